/*
 * Shows a best-selling goods ranking for one of four categories, with a banner image above the
 * list. doBusiness checks the first tab, starts Refresh and builds the adapter, header wrapper and
 * click handling. A change of radio button sets the category code and fetches again. Each response
 * replaces the adapter data with the first group's goods and attaches the header wrapper to the
 * RecyclerView. A tap opens GodsXqActivity with the goods id.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.HotTopBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：    热销榜单
 */
public class HotTopActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.rb_hottop1)
    RadioButton rb1;
    @BindView(R.id.hot_top_recyview)
    RecyclerView recyclerView;
    @BindView(R.id.rg_hottop)
    RadioGroup rg;

    /**
     * Sent as the "category" request parameter. The starting value 206 is the same one the
     * listener assigns for rb_hottop1.
     */
    private int category=206;


    private CommonAdapter<HotTopBean.DataBean.DataChildBean> adpater;
    List<HotTopBean.DataBean.DataChildBean> beanList=new ArrayList<>() ;
    /**
     * Wraps adpater so the banner image takes the first position. It is the adapter actually set
     * on the RecyclerView.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_hot_top;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("热销排行");
        // The first tab is checked before the listener is set, so this does not start a second
        // request.
        rb1.setChecked(true);
        // Refresh is asynchronous. Its response uses adpater and headerAndFooterWrapper, which
        // initRecy assigns right after this call.
        Refresh();
        initRecy();

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_hottop1:
                        category=206;
                        break;
                    case R.id.rb_hottop2:
                        category=4;
                        break;
                    case R.id.rb_hottop3:
                        category=3;
                        break;
                    case R.id.rb_hottop4:
                        category=1;
                        break;
                    default:
                        break;
                }
               // Runs for every change, including ids outside the four cases, which leave category
               // unchanged and refetch the same list.
               Refresh();
            }
        });

    }

    private void Refresh() {
        OkHttpUtils.get()
                .url(url.baseUrl+"mindex/action_index.php?m=category&sales=desc")
                .tag(this)
                .addParams("category",String.valueOf(category))
                .build()
                .execute(new GenericsCallback<HotTopBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The snackbar is anchored to the title view. The list keeps its previous
                        // contents.
                        Snackbar.make(tv_title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(HotTopBean response, int id) {
                      // Only the first group's goods are used. beanList is reassigned so that item
                      // clicks index the same list the adapter now holds.
                      beanList=  response.getData().get(0).getData_child();
                        adpater.add(beanList,true);
                        // The wrapper is attached on each response, so nothing is shown before the
                        // first response arrives.
                        recyclerView.setAdapter(headerAndFooterWrapper);

                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }


    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adpater = new CommonAdapter<HotTopBean.DataBean.DataChildBean>(MyApp.context,R.layout.commn_item,beanList) {
            @Override
            protected void convert(ViewHolder holder, HotTopBean.DataBean.DataChildBean dataChildBean, int position) {

                Picasso.with(MyApp.context)
                        .load(dataChildBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture)
                        .error(R.drawable.bucket_no_picture)
                        .into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name,dataChildBean.getGoods_name());
                // The price comes from the first pro_data entry, so each goods item needs at least
                // one.
                holder.setText(R.id.tv_category_pice,("￥"+dataChildBean.getPro_data().get(0).getSeal_price()));
                holder.setText(R.id.tv_saleas,("销量:  "+dataChildBean.getSales()));
            }
        };
        headerAndFooterWrapper=new HeaderAndFooterWrapper(adpater);
        ImageView imageView = new ImageView(MyApp.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.recommend_banner);

        headerAndFooterWrapper.addHeaderView(imageView);

        adpater.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 位置包含头部 banner，需减一
                Intent intent=new Intent(MyApp.context, GodsXqActivity.class);
                // For example, the first goods row arrives as position 1 and reads
                // beanList.get(0). The "type" extra is the string "0".
                intent.putExtra("godsId",beanList.get(position-1).getId());
                intent.putExtra("type",0+"");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
