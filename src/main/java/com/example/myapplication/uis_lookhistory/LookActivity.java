/*
 * Shows the user's browsing history as a list of date groups, each holding its own nested list of
 * goods. initView reads the user id from the launching Intent, and onResume calls Refresh, which
 * fetches the history from the server and either hands the groups to the outer adapter or swaps in
 * the empty view. Each goods row can open a detail screen through an implicit Intent action or ask
 * the server to delete that history entry. A successful delete calls Refresh again, so the whole
 * list is reloaded.
 */
package com.example.myapplication.uis_lookhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.myapplication.BaseAcitivity;
import com.example.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.LookHistoryBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LookActivity extends BaseAcitivity {

    private TextView tv_back;
    private RecyclerView recyclerView;
    /**
     * Backing list given to the outer adapter at construction; Refresh later points this field at
     * the response's data, and the outer convert reads child lists from it by position.
     */
    private List<LookHistoryBean.DataBean> beanList;
    private CommonAdapter<LookHistoryBean.DataBean> adapter;
    private View emptyView;
    private Button but_lok;
    /**
     * Read from the "userid" Intent extra in initView and sent as user_id by Refresh;
     * getStringExtra gives null when the extra is absent.
     */
    private String userid;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_look;
    }

    @Override
    public void initView(View view) {
        userid = getIntent().getStringExtra("userid");
        TextView tv_title = $(R.id.tv_actionbar_title);
        tv_back = $(R.id.tv_actionbar_back);
        recyclerView = $(R.id.recyview_lookhistroy);
        emptyView = $(R.id.include_empty_lookhistory);
        but_lok = $(R.id.btn_add_pj);
        tv_title.setText("浏览纪录");
        but_lok.setText("去看看");


    }

    @Override
    public void setListener() {

        tv_back.setOnClickListener(this);
        but_lok.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        beanList = new ArrayList<>();
        // Each outer row is one date group. Its goods are shown in a nested RecyclerView that gets
        // its layout manager and decorations on the row view's first bind, and a new adapter each
        // time the row is bound.
        adapter = new CommonAdapter<LookHistoryBean.DataBean>(this, R.layout.lookhistroy_header_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, final LookHistoryBean.DataBean dataBean,  int position) {
                // The group's add_time is shown as the date header above its goods.
                holder.setText(R.id.tv_lookhisstroy_date, dataBean.getAdd_time());

                RecyclerView recy_inner = holder.getView(R.id.recy_inner);
                // Set up once per row view: a rebind finds its layout manager already there.
                if (recy_inner.getLayoutManager() == null) {
                    recy_inner.setItemAnimator(new DefaultItemAnimator());
                    recy_inner.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    DividerItemDecoration div = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
                    div.setDrawable(getApplicationContext().getResources().getDrawable(R.drawable.divider2_item));

                    recy_inner.addItemDecoration(div);

                    // A second divider with the default drawable is added after the custom one, so
                    // both decorations are drawn for each gap.
                    recy_inner.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                }
                // Children come from the field beanList at this row's position, so that field must
                // hold the same groups, in the same order, as the adapter displays.
                List<LookHistoryBean.DataBean.ChildDataBean> InnerList = beanList.get(position).getChild_data();
                // A new inner adapter is built on every bind, so a recycled row view always shows
                // the goods of the group now bound to it.
                CommonAdapter<LookHistoryBean.DataBean.ChildDataBean> InnerAdapter = new CommonAdapter<LookHistoryBean.DataBean.ChildDataBean>(getApplicationContext(), R.layout.lookhistory_item, InnerList) {

                    @Override
                    protected void convert(ViewHolder holder, final LookHistoryBean.DataBean.ChildDataBean childDataBean, int position) {
                        // The no-picture drawable is shown while the image loads and again if the
                        // load fails.
                        Picasso.with(this.mContext).load(childDataBean.getImg_url()).placeholder(R.drawable.bucket_no_picture).error(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_lookhistory));
                        holder.setText(R.id.tv_lookhistroy_goodsname, childDataBean.getTitle());
                        holder.setText(R.id.tv_lookhistroy_goods_pice, "￥ " + childDataBean.getSeal_price());
                        holder.setText(R.id.tv_lookhistroy_market_price, "市场价：￥" + childDataBean.getMarket_price());

                        holder.getView(R.id.tv_lohistroy_go_xq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Opens the goods detail screen through an implicit action; godsId
                                // carries the goods id and type is passed as the string "0".
                                intent.setAction("android.intent.action.Gods");
                                intent.putExtra("godsId", childDataBean.getId());
                                intent.putExtra("type", "0");
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.tv_delete_lkhistory).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion is keyed by the entry's history_id, not the goods id;
                                // the reply is parsed as a LookHistoryBean and only its status is
                                // read.
                                OkHttpUtils
                                        .get()
                                        .url(url.baseUrl + "mindex/action_index.php?m=delhistory")
                                        .addParams("id", childDataBean.getHistory_id())
                                        .build()
                                        .execute(new GenericsCallback<LookHistoryBean>(new JsonGenericsSerializator()) {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }

                                            @Override
                                            public void onResponse(LookHistoryBean response, int id) {
                                                // Only status "1" counts as deleted; any other
                                                // status, null included, shows the retry toast.
                                                if ("1".equals(response.getStatus())) {
                                                    ToastUtils.showMomentToast(LookActivity.this, getApplicationContext(), "已经删除");
                                                    // Reloads the full history from the server instead
                                                    // of removing the row locally.
                                                    Refresh();
                                                } else {
                                                    ToastUtils.showMomentToast(LookActivity.this, getApplicationContext(), "网络异常,请重试");
                                                }
                                            }
                                        });
                            }
                        });


                    }


                };

                recy_inner.setAdapter(InnerAdapter);
            }

        };

        recyclerView.setAdapter(adapter);


    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_actionbar_back:
                // The back text and the empty-state button both just leave the screen.
                this.onBackPressed();
                break;
            case R.id.btn_add_pj:
                this.onBackPressed();
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the history is fetched again each time it becomes
        // visible.
        Refresh();
    }

    private void Refresh() {
        Log.i("查询到的历史",url.baseUrl + "mindex/action_index.php?m=myhistory"+"&user_id="+userid);
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=myhistory")
                .addParams("user_id",userid)
                .build()
                .execute(new GenericsCallback<LookHistoryBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LookHistoryBean response, int id) {
                        // On an empty result the list is hidden and the empty view is shown;
                        // the other branch switches them back.
                        if ("0".equals(response.getStatus())) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Repointing the field keeps the outer convert reading child lists
                            // from the same groups that the adapter is given.
                            beanList = response.getData();
                            adapter.add(beanList, true);
                        }


                    }
                });
    }
}
