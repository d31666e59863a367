/*
 * Shows a daily-sale product list split into tabs by a radio group. Each resume fetches the sale
 * data, keeps its groups in beanlist and makes sure the first tab is checked. The check listener
 * then picks the group that matches the checked tab, stores its children in childBeanList and
 * hands them to the adapter. The row binder and the click handler both read each item's first
 * pro_data entry: the binder for the original price, the click handler for the discount id passed
 * to the detail screen.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.MrtmBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpecialSaleActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_mrtm)
    RecyclerView recyclerview;
    @BindView(R.id.rg_mrtm)
    RadioGroup rg_mrtm;
    @BindView(R.id.rb_mrtm_lqxt)
    RadioButton rb1;
    private CommonAdapter<MrtmBean.DataBean.DataChildBean> adapter;
    /**
     * Sale groups from the latest response, one per tab, read by index 0 to 3. It is null until
     * the first response, and the check listener tests for that.
     */
    private List<MrtmBean.DataBean> beanlist;

    /**
     * Children of the group on the checked tab. It is reassigned on every tab change, so the click
     * handler indexes the list last given to the adapter, not the empty list the adapter was built
     * with.
     */
    List<MrtmBean.DataBean.DataChildBean> childBeanList=new ArrayList<>();
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_special_sale;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("每日特卖");
        initRecy();
        // The listener is set after initRecy because onCheckedChanged calls add on the adapter.
        rg_mrtm.setOnCheckedChangeListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("每日特卖", url.baseUrl+"mindex/action_index.php?m=category&api_val=daysale");
        // Runs on every resume, so returning to the screen fetches the sale data again. onError
        // does nothing, so on a failed request the list keeps what it already showed.
        OkHttpUtils.get()
                   .url(url.baseUrl+"mindex/action_index.php?m=category&api_val=daysale")
                   .tag(this)
                   .build()
                   .execute(new GenericsCallback<MrtmBean>(new JsonGenericsSerializator()) {
                       @Override
                       public void onError(Call call, Exception e, int id) {

                       }

                       @Override
                       public void onResponse(MrtmBean response, int id) {
                           beanlist = response.getData();
                           // Checking the button fires onCheckedChanged, which fills the list. If
                           // the button is already checked, the listener does not fire, so it is
                           // called here to show the data fetched again on later resumes.
                           if (rb1.isChecked()) {
                               onCheckedChanged(rg_mrtm, R.id.rb_mrtm_lqxt);
                           } else {
                               rb1.setChecked(true);
                           }
                       }
                   });
    }

    private void initRecy() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration div = new DividerItemDecoration(MyApp.context,DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable used between rows.
        div.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        recyclerview.addItemDecoration(div);
        adapter = new CommonAdapter<MrtmBean.DataBean.DataChildBean>(MyApp.context,R.layout.commn_item,childBeanList) {
            @Override
            protected void convert(ViewHolder holder, MrtmBean.DataBean.DataChildBean dataBean, int position) {
                Picasso.with(MyApp.context)
                       .load(dataBean.getImg_url())
                       .into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataBean.getGoods_name());
                holder.setText(R.id.tv_category_pice,"￥"+dataBean.getSeal_price());
                TextView tv_maker = holder.getView(R.id.tv_maker_price);
                // setFlags replaces all of the paint's flags with anti-aliasing plus
                // strike-through, so the original price is drawn crossed out.
                tv_maker.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // Each item is expected to hold at least one pro_data entry. Only the first is
                // read, here for the market price and in the click handler for the discount id.
                MrtmBean.DataBean.DataChildBean.ProDataBean proDataBean = dataBean.getPro_data().get(0);
                tv_maker.setText("原价￥"+proDataBean.getMarket_price());

                TextView tv_sales = holder.getView(R.id.tv_saleas);
                // The shared row layout has a sales view, and this screen hides it.
                tv_sales.setVisibility(View.GONE);
            }
        };
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes childBeanList, which holds the group of the tab checked
                // last.
                MrtmBean.DataBean.DataChildBean dataBean = childBeanList.get(position);
                Intent intent=new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", dataBean.getId());
                intent.putExtra("type", "0");
                // Unlike the goods list in TcActivity, this opener also passes discounts 1 and the
                // first pro_data entry's dis_p_id as discount_id.
                intent.putExtra("discounts", 1);
                intent.putExtra("discount_id", dataBean.getPro_data().get(0).getDis_p_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }



    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Before the response, or for a tab past the groups it holds, the list stays as it is.
        if (beanlist == null || group.indexOfChild(group.findViewById(checkedId)) >= beanlist.size()) {
            return;
        }
        // Tabs map to fixed group indices: rb_mrtm_lqxt 0, rb_mrtm_diy 1, rb_mrtm_scxt 2 and
        // rb_mrtm_rhxt 3. For example, if the checked button is the group's fourth child and the
        // response holds three groups, 3 >= 3 and the method returns early. Any id outside these
        // four leaves childBeanList as it was, and that same list is added again.
        switch (checkedId){
            case R.id.rb_mrtm_lqxt:
                childBeanList = beanlist.get(0).getData_child();

                break;
            case R.id.rb_mrtm_diy:
                childBeanList = beanlist.get(1).getData_child();
                break;
            case R.id.rb_mrtm_scxt:
                childBeanList = beanlist.get(2).getData_child();
                break;
            case R.id.rb_mrtm_rhxt:
                childBeanList = beanlist.get(3).getData_child();
                break;

        }
        // Reached on every handled tab change, including the direct call from onResume, so the
        // rows show the latest response's group for the checked tab.
        adapter.add(childBeanList,true);
    }
}
