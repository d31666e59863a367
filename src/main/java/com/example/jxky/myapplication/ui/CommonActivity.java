/*
 * Shows a product list for one category: it reads the category id from the launching intent,
 * requests that category's data, and fills the screen from the reply. The title comes from the
 * first data entry, and the rows come from that entry's child items. Tapping a row opens
 * `GodsXqActivity` for that item. A failed request changes nothing on screen.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.example.mylibrary.HttpClient.Bean.CommonBena;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

/**
 * 通用列表
 */
public class CommonActivity extends MyBaseAcitivity {
    /**
     * Sent as the "category" query parameter; it is null when the intent has no such extra.
     */
    private  String categoryId;
    @BindView(R.id.recy_common)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @Override
    public void initParms(Bundle parms) {
        categoryId=getIntent().getStringExtra("category");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common;
    }

    @Override
    public void doBusiness(Context mContext) {
        Refresh();
    }

    /**
     * Performs one GET request tagged with this activity. The reply is parsed into `CommonBena`
     * and used on `onResponse`.
     */
    private void Refresh() {
        OkHttpUtils
                .get()
                .url(url.baseUrl+"mindex/action_index.php?m=category")
                .tag(this)
                .addParams("category",categoryId)
                .build()
                .execute(new GenericsCallback<CommonBena>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonBena response, int id) {
                        // Only the first data entry is used. An empty data list leaves the title
                        // and the list empty.
                        if (response.getData().isEmpty()) {
                            return;
                        }
                        tv_title.setText(response.getData().get(0).getCategory_name());
                        List<CommonBena.DataBean.DataChildBean> list=response.getData().get(0).getData_child();
                        initUi(list);
                    }
                });
    }

    /**
     * Sets a vertical list with a custom divider, binds each child item to a row, and maps taps
     * back to `list` by position. Each call adds another divider, and `Refresh` calls it once per
     * reply.
     */
    private void initUi(final List<CommonBena.DataBean.DataChildBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(MyApp.context,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        recyclerView.addItemDecoration(divider);
        CommonAdapter<CommonBena.DataBean.DataChildBean> adapter=new CommonAdapter<CommonBena.DataBean.DataChildBean>(this,R.layout.commn_item,list) {
            @Override
            protected void convert(ViewHolder holder, CommonBena.DataBean.DataChildBean child, int position) {
                holder.setText(R.id.tv_catagroy_name,child.getGoods_name());
                Picasso.with(MyApp.context)
                        .load(child.getImg_url())
                        .into((ImageView) holder.getView(R.id.iv_category));
                holder.getView(R.id.iv_gwc_icon).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_seales2,"销量："+child.getSales());
                holder.setText(R.id.tv_category_pice,"价格："+child.getSeal_price());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter was built from this same list, so the tapped position indexes the
                // matching item.
                CommonBena.DataBean.DataChildBean child=list.get(position);
                Intent intent=new Intent(MyApp.context,GodsXqActivity.class);
                intent.putExtra("godsId",child.getId());
                Log.i("id",child.getId());
                // Passed as "0" for every item opened from this list.
                intent.putExtra("type","0");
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
}
