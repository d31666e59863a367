/*
 * Shows a list of recommended goods under two header views, a banner image and a title label, and
 * opens a goods detail screen when a row is tapped. doBusiness sets the title, starts the network
 * request in Refresh and then builds the list in initUi. Refresh flattens the nested response into
 * one list for the adapter and sets the header wrapper on the RecyclerView. Pull-to-refresh reruns
 * Refresh after a 2000 ms delay, while pull-to-load only closes the footer. The adapter, the
 * wrapper and beanlist are shared between these methods.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.SpringView.DefaultFooter;
import com.example.baserecyclerview.SpringView.DefaultHeader;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.RecommendBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商家推荐的界面
 */

public class RecommendActivity extends MyBaseAcitivity {

    @BindView(R.id.recommend_sv)
    SpringView springView;
    @BindView(R.id.recyview_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * List given to the adapter at construction and read by the click handler to find the tapped
     * goods' id.
     */
    private List<RecommendBean.DataBean.DataChildBean> beanlist = new ArrayList<>();
    private CommonAdapter<RecommendBean.DataBean.DataChildBean> adapter;
    /**
     * Wraps the adapter so that the header views come before the goods rows; this wrapper, not the
     * adapter itself, is what the RecyclerView shows once data arrives.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("商家推荐");
        // The request starts here, before initUi; its callback reads adapter and
        // mHeaderAndFooterWrapper, which initUi assigns during this same call.
        Refresh();
        initUi();

    }


    private void initUi() {


        //设置刷新样式
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each row binds the item's image, name and price; the no-picture drawable is shown both
        // while the image loads and if loading fails.
        adapter = new CommonAdapter<RecommendBean.DataBean.DataChildBean>(this, R.layout.commn_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, RecommendBean.DataBean.DataChildBean dataChildBean, int position) {
                Picasso.with(MyApp.context).load(dataChildBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture)
                        .error(R.drawable.bucket_no_picture)
                        .into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataChildBean.getGoods_name());
                // Only the first pro_data entry's seal price is shown, so every item needs at
                // least one pro_data entry or get(0) throws.
                holder.setText(R.id.tv_category_pice, "￥" + dataChildBean.getPro_data().get(0).getSeal_price());
                // The shared row layout is adjusted for this screen: the sales text is hidden and
                // the cart icon shown.
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.getView(R.id.iv_gwc_icon).setVisibility(View.VISIBLE);
            }
        };

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.recommend_banner);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView tv = new TextView(this);
        tv.setText("商家推荐");
        tv.setTextColor(getResources().getColor(R.color.colorOracle));
        Drawable drawable1 = getResources().getDrawable(R.drawable.recommend_bg_img);
        Drawable drawable2 = getResources().getDrawable(R.drawable.recommend_bg_img2);

        // The first drawable goes at the start of the text and the second at the end, with 6 px
        // between each drawable and the text.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1,null,drawable2,null);
        tv.setCompoundDrawablePadding(6);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        // Padding is 20 px at the start, top and bottom, with none at the end.
        tv.setPadding(20,20,0,20);
        // Headers are added in this order, banner first and then title, which places them at
        // positions 0 and 1 ahead of the goods.
        mHeaderAndFooterWrapper.addHeaderView(iv);
        mHeaderAndFooterWrapper.addHeaderView(tv);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position counts the header rows, so tapping position 2 opens beanlist index 0;
                // the goods id is sent together with type "0".
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                // two header views precede the items
                intent.putExtra("godsId", beanlist.get(position-2).getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // After 2000 ms the runnable shows a toast, sends a new request and closes the
                // refresh header at once, without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("刷新完成");
                        Refresh();//刷新网络数据
                        springView.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                // Load-more requests no data: after 2000 ms it only ends the footer animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });


    }

    private void Refresh() {
        // Requests the recommended categories (is_recommend=1), tagged with this activity; errors
        // are ignored, so the list keeps what it showed before.
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=category&is_recommend=1")
                .tag(this)
                .build()
                .execute(new GenericsCallback<RecommendBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(RecommendBean response, int id) {
                        // The response groups goods, and each group's data_child list is appended
                        // in order, so groups with 3 and 2 children yield 5 rows, first group
                        // first.
                        List<RecommendBean.DataBean> dataBeen = response.getData();
                        List<RecommendBean.DataBean.DataChildBean> dtatChildlist = new ArrayList<>();
                        for (int i = 0; i < dataBeen.size(); i++) {
                            List<RecommendBean.DataBean.DataChildBean> dataBenalist = dataBeen.get(i).getData_child();
                            dtatChildlist.addAll(dataBenalist);
                        }
                        adapter.add(dtatChildlist, true);
                        // The wrapper is set as the adapter on every response, so the headers and
                        // the new rows are bound again each time.
                        recyclerView.setAdapter(mHeaderAndFooterWrapper);
                    }
                });

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

}
