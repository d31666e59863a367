/*
 * Lists car-cleaning shops for the current city under five service tabs. onResume reads the saved
 * city and calls Refresh, which requests the shop groups and sends the current coordinates when
 * they are known. The response stores the groups in childBeanlist and selects the first tab.
 * onCheckedChanged then picks the group for the checked tab and loads its shops into the adapter,
 * or shows a tab-specific hint if it is empty. Each row shows the shop image, name, order count,
 * address and distance, and tapping a row opens MdActivity with the shop id and name.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.mylibrary.HttpClient.Bean.CleanCarBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：    洗车服务activity
 */
public class CleaningCarActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Built once in initRecy over shopList. onCheckedChanged refills it through add(shopList,
     * true) rather than replacing the adapter.
     */
    private CommonAdapter<CleanCarBean.DataBean.ChildDataBean.ShopDataBean> adapter;

    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_clean)
    RecyclerView recyclerview;

    @BindView(R.id.clean_actionbar)
    View actionbar;
    @BindView(R.id.tv_cleang_title)
    TextView tv_clean_title;
    @BindView(R.id.rg_cleaning)
    RadioGroup rg;
    @BindView(R.id.rb_bzxc)
    RadioButton rb_bzxc;
    @BindView(R.id.rb_qcjx)
    RadioButton rb_qcjx;
    @BindView(R.id.rb_nsqx)
    RadioButton rb_nsqx;
    @BindView(R.id.rb_qcdl)
    RadioButton rb_qcdl;
    @BindView(R.id.rb_cldj)
    RadioButton rb_cldj;

    @BindView(R.id.tv_cleancar_hint)
    TextView tv_hitn;

    /**
     * Holds the per-tab groups from the latest response, indexed 0 to 4 in radio button order. It
     * stays null until the first response, and onCheckedChanged checks for that.
     */
    private List<CleanCarBean.DataBean.ChildDataBean> childBeanlist;

  /**
   * Starts as the empty list handed to the adapter. onCheckedChanged reassigns it to the checked
   * tab's shops, and the item click reads it by position, so it must match the rows on screen.
   */
  List<CleanCarBean.DataBean.ChildDataBean.ShopDataBean>shopList=new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cleaning_car;
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    /**
     * initRecy must run before any response arrives, because onCheckedChanged calls adapter.add.
     * The listener is registered last so it only fires once the list is ready.
     */
    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorOracle));
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.tab_icon_left), null, null, null);
        tv_back.setTextColor(Color.WHITE);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText("清洗美容");
        initRecy();
        rg.setOnCheckedChangeListener(this);

    }

    private void initRecy() {
        recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        // Nested scrolling is turned off so the list does not scroll apart from its parent layout.
        recyclerview.setNestedScrollingEnabled(false);
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider_item));
        recyclerview.addItemDecoration(div);

        adapter = new CommonAdapter<CleanCarBean.DataBean.ChildDataBean.ShopDataBean>(MyApp.context, R.layout.cleaning_lv_item, shopList) {
            @Override
            protected void convert(ViewHolder holder, CleanCarBean.DataBean.ChildDataBean.ShopDataBean shopDataBean, int position) {

                // Each image is scaled to 280x240 pixels before it is placed in the row.
                Picasso.with(MyApp.getInstance()).load(shopDataBean.getImg())
                        .resize(280,240)
                        .into((ImageView) holder.getView(R.id.iv_shop_cleaning));
                holder.setText(R.id.tv_cleang_md_name, shopDataBean.getShop_name());
                holder.setText(R.id.tv_clean_order_num, "总订单 " + shopDataBean.getSales_count());
                holder.setText(R.id.tv_cleang_address, shopDataBean.getShop_address());

                // The distance from DistanceUtil is treated as metres. It is divided by 1000 and
                // formatted with at most two fraction digits, so 1234.567 becomes "1.23Km". The
                // grouping and decimal marks follow the default locale.
                if (MyApp.myLoctation != null) {
                    double distance = DistanceUtil.getDistance(new LatLng(shopDataBean.getCoordinate_Latitude(), shopDataBean.getCoordinate_Longitude()), MyApp.myLoctation);
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);

                    String result = nf.format(distance / 1000.00);
                    holder.setText(R.id.tv_clean_distance, result + "Km");
                } else {
                    // Rows are recycled, so the text must be cleared here. Otherwise a reused row
                    // would keep another shop's distance.
                    holder.setText(R.id.tv_clean_distance, "");
                }
            }


        };
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Takes the shop from shopList at the clicked position, which works only while
                // shopList is the list the adapter is showing.
                CleanCarBean.DataBean.ChildDataBean.ShopDataBean bean = shopList.get(position);
                Intent intent=new Intent(MyApp.context, MdActivity.class);
                intent.putExtra("id",bean.getID());
                intent.putExtra("name",bean.getShop_name());
                Log.i("清洗数据是",bean.getID()+"______"+bean.getShop_name());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        String city = SPUtils.getCurrentCity();
        // "选择城市" is treated as no city chosen, and the request then falls back to "云南省".
        if ("选择城市".equals(city)) {
            Refresh("云南省");
        } else {
            Refresh(city);
        }
    }

    /**
     * 按当前城市刷新数据
     */

    private void Refresh(String city) {
        // Without a known location (MyApp.myLoctation) no position is sent, and the adapter shows
        // no distance.
        Log.i("清洗美容", url.baseUrl + "mindex/action_index.php?m=carclear&current=" + (MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude) + "&address=" + city);
        // The "current" parameter is "latitude,longitude" or empty, and "address" is the city
        // string passed in.
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=carclear")
                .tag(this)
                .addParams("current", MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude)
                .addParams("address", city)
                .build().execute(new GenericsCallback<CleanCarBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CleanCarBean response, int id) {
                childBeanlist = response.getData().getChild_data();
                // If rb_bzxc is already checked, RadioGroup fires no change, so the first tab
                // is shown from this response here.
                if (rb_bzxc.isChecked()) {
                    onCheckedChanged(rg, R.id.rb_bzxc);
                } else {
                    rb_bzxc.setChecked(true); //默认选中第一个
                }

            }
        });
    }

    /**
     * A tab change before a response has set childBeanlist shows nothing; the response then
     * checks the first tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (childBeanlist == null) {
            return;
        }
        switch (checkedId) {
            // Each tab maps to a fixed index in childBeanlist, so the response must hold at least
            // five groups in this order. Otherwise get throws.
            case R.id.rb_bzxc:
                tv_clean_title.setText("标准洗车");
                shopList = childBeanlist.get(0).getShop_data();
                break;
            case R.id.rb_qcjx:
                tv_clean_title.setText("全车精洗");
                shopList = childBeanlist.get(1).getShop_data();

                break;
            case R.id.rb_nsqx:
                tv_clean_title.setText("内饰清洗");
                shopList = childBeanlist.get(2).getShop_data();

                break;
            case R.id.rb_qcdl:
                tv_clean_title.setText("全车打蜡");
                shopList = childBeanlist.get(3).getShop_data();

                break;
            case R.id.rb_cldj:
                tv_clean_title.setText("车辆镀晶");
                shopList = childBeanlist.get(4).getShop_data();

                break;
            default:
                break;

        }
        // An empty group hides the list without updating the adapter, so the previous tab's rows
        // stay in it while hidden. The hint names the tab that is checked.
        if (shopList.size() == 0) {
            recyclerview.setVisibility(View.GONE);
            tv_hitn.setVisibility(View.VISIBLE);

            if (rb_bzxc.isChecked()) {
                tv_hitn.setText("该范围内，暂无提供《标准洗车》的加盟店铺。您可换个搜索条件");
            } else if (rb_qcjx.isChecked()) {
                tv_hitn.setText("该范围内，暂无提供《全车精洗》的加盟店铺。您可换个搜索条件");

            } else if (rb_nsqx.isChecked()) {
                tv_hitn.setText("该范围内，暂无提供《内饰清洗》的加盟店铺。您可换个搜索条件");

            } else if (rb_qcdl.isChecked()) {
                tv_hitn.setText("该范围内，暂无提供《全车打蜡》的加盟店铺。您可换个搜索条件");

            } else if (rb_cldj.isChecked()) {
                tv_hitn.setText("该范围内，暂无提供《车辆镀晶》的加盟店铺。您可换个搜索条件");

            }

        } else {
            tv_hitn.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

            // The new group replaces the adapter data, and notifyDataSetChanged redraws the list.
            adapter.add(shopList, true);
            adapter.notifyDataSetChanged();
        }
    }
}
