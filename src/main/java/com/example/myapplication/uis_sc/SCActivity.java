/*
 * Shows the favorites of the user whose id arrives in the "userid" intent extra, as a vertical
 * list of rows with an image, a title and a price. Each time the screen resumes, Refresh fetches
 * the list by GET and shows either the rows or an empty-state message. The shared beanList and
 * adapter must already exist by then, so intiRecy has to run before any response is handled. A
 * row's cancel view sends that row's id to a removal endpoint and refreshes on success. Tapping
 * the row opens a detail screen through an implicit intent carrying the goods id and type.
 */
package com.example.myapplication.uis_sc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.myapplication.BaseAcitivity;
import com.example.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.ScBena;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SCActivity extends BaseAcitivity {

    private TextView tv_back;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter; Refresh replaces this reference with each response's data, and
     * the row click handlers read from whatever list it holds at click time.
     */
    private List<ScBena.DataBean> beanList;
    private CommonAdapter<ScBena.DataBean> adapter;
    /**
     * Sent as the "loging_in_id" query parameter on every refresh.
     */
    private String userid;
    private TextView tv_empty_sc;

    @Override
    public void widgetClick(View v) {

        // setListener wires only the back view to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.tv_actionbar_back:
                onBackPressed();
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // getStringExtra gives null when the launching intent has no "userid" extra.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sc;
    }

    @Override
    public void initView(final View view) {
        TextView tv_title = $(R.id.tv_actionbar_title);
        tv_back = $(R.id.tv_actionbar_back);
        recyclerView = $(R.id.sc_recyview);
        tv_empty_sc = $(R.id.tv_empty_sc);
        tv_title.setText("我的收藏");
    }

    @Override
    public void setListener() {
        tv_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only builds the list and its adapter here; the data itself is loaded from onResume
        // through Refresh.
        intiRecy();
    }

    private void intiRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        beanList = new ArrayList<>();
        // Each row binds the DataBean at its position: an image loaded by Picasso with the same
        // drawable used while loading and on failure, the title, and the price.
        adapter = new CommonAdapter<ScBena.DataBean>(this, R.layout.sc_item, beanList) {

            @Override
            protected void convert(ViewHolder holder, ScBena.DataBean dataBean, final int position) {
                Picasso.with(getApplicationContext())
                        .load(dataBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture) //占位图
                        .error(R.drawable.bucket_no_picture)//失败占位图
                        .into((ImageView) holder.getView(R.id.iv_sc));
                holder.setText(R.id.tv_sc_name, dataBean.getTitle());
                // The price string gets a currency sign prepended, so a seal price of "1999" shows
                // as "￥1999".
                holder.setText(R.id.tv_sc_pice, "￥" + dataBean.getSeal_price());
                TextView tv_cancle = holder.getView(R.id.tv_cancle_sc);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, and the id is looked up in
                        // beanList at click time, so it indexes whichever list Refresh last
                        // stored.
                        String id = beanList.get(position).getId();
                        deletFav(id);
                    }
                });
                //查看详情
                View view = holder.getView(R.id.epty_view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScBena.DataBean bean = beanList.get(position);
                        Intent intent = new Intent();
                        // This is an implicit intent, so some activity must declare this action in
                        // an intent filter; otherwise startActivity throws
                        // ActivityNotFoundException.
                        intent.setAction("android.intent.action.Gods");
                        intent.putExtra("godsId", bean.getGoods_id());
                        intent.putExtra("type", bean.getType());
                        startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);
    }

    private void deletFav(String id) {
        // Sends the favorite id as "ids". The parsed status body is never inspected: any response
        // that parses triggers a reload, and on error nothing happens and the list stays as it
        // was.
        OkHttpUtils.get()
                .url("https://wx.carmall.example/qapi/ios/ios_sc.php?m=sclist_z")
                .addParams("ids", id)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(status response, int id) {
                        Refresh();
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from the detail screen
        // or after a removal.
        Refresh();
    }

    private void Refresh() {
        OkHttpUtils.get().url("https://wx.carmall.example/qapi/ios/ios_sc.php?m=sclist")
                .addParams("loging_in_id", userid)
                .build()
                .execute(new GenericsCallback<ScBena>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ScBena response, int id) {
                        // A status of "0" shows the empty message and hides the list; any other
                        // status shows the list again and hides the message.
                        if ("0".equals(response.getStatus())) {
                            tv_empty_sc.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tv_empty_sc.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The new data becomes beanList before it is handed to the adapter, so
                            // the click handlers and the adapter refer to the same rows.
                            beanList = response.getData();
                            adapter.add(beanList,true);
                        }
                    }
                });
    }
}
