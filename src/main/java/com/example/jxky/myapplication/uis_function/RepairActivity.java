/*
 * Lists scratch-repair shops and opens a shop screen when one is tapped. doBusiness sets the title
 * and builds an adapter over an initially empty beanList. onResume then requests shops for skill
 * 16, passing the current location and the saved city, and the response replaces beanList and
 * hands it to the adapter. Each row shows its distance from MyApp.myLoctation when a location is
 * known. The click handler reads the beanList field, so it always uses the list from the latest
 * response.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.example.mylibrary.HttpClient.Bean.RepairBean;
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
 * 划痕补漆的界面
 */


public class RepairActivity extends MyBaseAcitivity {

    @BindView(R.id.recy_repair)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Replaced by each response in onResume; the click handler indexes it by adapter position, so
     * it must match the rows that are shown.
     */
    private List<RepairBean.DataBean> beanList;
    private CommonAdapter<RepairBean.DataBean> adapter;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_repair;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("划痕补漆");
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        beanList = new ArrayList<>();
        adapter = new CommonAdapter<RepairBean.DataBean>(MyApp.context, R.layout.cleaning_lv_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, RepairBean.DataBean dataBean, int position) {
                // Shop images are resized to 280 by 240 px before being shown; no placeholder or
                // error image is set.
                Picasso.with(MyApp.context).load(dataBean.getImg()).resize(280, 240).into(((ImageView) holder.getView(R.id.iv_shop_cleaning
                )));
                holder.setText(R.id.tv_cleang_md_name, dataBean.getShop_name());
                holder.setText(R.id.tv_cleang_address, dataBean.getShop_address());
                holder.setText(R.id.tv_clean_order_num, "总订单 " + dataBean.getSales_count());


                // Distance is computed only when a location fix exists; otherwise the text is set
                // to empty so that a recycled row doesn't keep an old distance.
                if (MyApp.myLoctation != null) {
                    LatLng endll = new LatLng(dataBean.getCoordinate_Latitude(), dataBean.getCoordinate_Longitude());
                    double distance = DistanceUtil.getDistance(endll, MyApp.myLoctation);
                    // 创建一个数值格式化对象
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    // 设置精确到小数点后2位
                    nf.setMaximumFractionDigits(2);
                    // The distance is divided by 1000 and shown in km with at most two fraction
                    // digits, e.g. 1234.567 becomes "1.23Km"; separators follow the default
                    // locale.
                    String result = nf.format(distance / 1000);
                    holder.setText(R.id.tv_clean_distance, result + "Km");
                } else {
                    holder.setText(R.id.tv_clean_distance, "");
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position maps straight to beanList because this list has no header rows; the
                // shop's id and name are passed on to MdActivity.
                RepairBean.DataBean bean = beanList.get(position);
                Intent intent = new Intent(MyApp.context, MdActivity.class);
                intent.putExtra("id", bean.getID());
                intent.putExtra("name", bean.getShop_name());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    /**
     * Data is reloaded on every resume. Without a known location (MyApp.myLoctation) no position
     * is sent, and convert() shows no distance.
     */
    @Override
    protected void onResume() {
        super.onResume();


        // Only writes a request URL to the log; the request actually sent is built below with its
        // own parameters.
        Log.i("划痕补漆", url.baseUrl + "mindex/action_index.php?&m=quick&skill=16&current=" + (MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude) + "&address=昆明市");
        // The location is sent as "latitude,longitude", e.g. a fix at 1.5, 2.5 gives
        // current=1.5,2.5, and the address comes from the city saved by SPUtils.
        OkHttpUtils.get().tag(this)
                .url(url.baseUrl + "mindex/action_index.php?&m=quick")
                .addParams("current", MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude)
                .addParams("skill", "16")
                .addParams("address", SPUtils.getCurrentCity())
                .build()
                .execute(new GenericsCallback<RepairBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(RepairBean response, int id) {

                        // The field is reassigned before add, so clicks index the same list that
                        // the adapter receives.
                        beanList = response.getData();
                        adapter.add(beanList, true);
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

}
