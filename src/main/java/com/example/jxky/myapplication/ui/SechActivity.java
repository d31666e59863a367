/*
 * Keyword search over goods. The search button sends the trimmed text as a GET request, and the
 * response's groups are flattened into one hit list. A CommonAdapter shows the hits in the
 * RecyclerView, and tv_empty appears when nothing matched. Tapping a hit opens GodsXqActivity for
 * that goods id.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Search of goods by name: the words go to the goods listing, the hits are listed, and a hit opens the
 * goods' detail.
 */
public class SechActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_sech)
    EditText et_sech;
    @BindView(R.id.recy_sech)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_sech)
    TextView tv_empty;
    /**
     * Backing list handed to the adapter; the click handler reads hits from it by position.
     */
    private List<CommonBena.DataBean.DataChildBean> list = new ArrayList<>();
    private CommonAdapter<CommonBena.DataBean.DataChildBean> adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sech;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("搜索");
        // A vertical LinearLayoutManager lists the hits one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<CommonBena.DataBean.DataChildBean>(this, R.layout.commn_item, list) {
            @Override
            protected void convert(ViewHolder holder, CommonBena.DataBean.DataChildBean child, int position) {
                holder.setText(R.id.tv_catagroy_name, child.getGoods_name());
                // Picasso loads the image asynchronously into the row's ImageView.
                Picasso.with(MyApp.context).load(child.getImg_url()).into((ImageView) holder.getView(R.id.iv_category));
                // Hides the first sales view and puts sales into tv_seales2 instead, prefixed with
                // 销量：. The price goes into tv_category_pice, prefixed with 价格：.
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_seales2, "销量：" + child.getSales());
                holder.setText(R.id.tv_category_pice, "价格：" + child.getSeal_price());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                // Opens the detail screen with the hit's id as godsId and the fixed type "0".
                intent.putExtra("godsId", list.get(position).getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.tv_sech)
    public void sech() {
        // Each tap fires a new request to the category action, with keywords set to the trimmed
        // text and tagged with this activity.
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=category")
                .tag(this)
                .addParams("keywords", et_sech.getText().toString().trim())
                .build()
                .execute(new GenericsCallback<CommonBena>(new JsonGenericsSerializator()) {
                    // On failure, the list and the empty text stay as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonBena response, int id) {
                        List<CommonBena.DataBean.DataChildBean> hits = new ArrayList<>();
                        // Joins the hits of every group in response order: groups with 2 and 3
                        // children give 5 hits.
                        for (CommonBena.DataBean group : response.getData()) {
                            hits.addAll(group.getData_child());
                        }
                        // The whole hit list goes to the adapter in one call rather than group by
                        // group.
                        adapter.add(hits, true);
                        // tv_empty is shown only when no group held a child, and hidden otherwise.
                        tv_empty.setVisibility(hits.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        // Leaves the search screen the same way the system back key does.
        onBackPressed();
    }
}
