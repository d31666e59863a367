/*
 * Shows the points-exchange goods as a two-level list: one row per category, each holding its own
 * inner list of goods. onCreateView binds the views and starts a tagged GET request. When the
 * reply arrives, initRecy builds an outer adapter, and that adapter builds a fresh inner adapter
 * every time a category row is bound. Tapping a good opens GodsXqActivity with that good's id. Any
 * request still pending is cancelled by tag in onDestroy.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.Category;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

public class Pa1ragment extends Fragment {
    /**
     * Filled in by ButterKnife.bind in onCreateView, so it is null until then; initRecy uses it
     * only after a reply arrives.
     */
    @BindView(R.id.recy_pa1)
    RecyclerView recyclerview;


    public Pa1ragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_pa1ragment, container, false);
        // Binding has to happen before the request starts, because the reply callback reaches
        // recyclerview through the bound field.
        ButterKnife.bind(this, view);
        // The request runs each time the view is created, so a rebuilt view loads the list again
        // rather than reusing an old adapter.
        Refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the tag(this) set in Refresh, so a reply still in flight is dropped and never
        // touches this fragment's views.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void Refresh() {
        // JsonGenericsSerializator parses the reply into a Category, and its data list goes
        // straight into initRecy.
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "goods/action_goods.php?m=getgoodstype_jifen")
                .build()
                .execute(new GenericsCallback<Category>(new JsonGenericsSerializator()) {
                    // Failures are ignored: no adapter is set, so the list stays empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Category response, int id) {
                        List<Category.DataBean> beanlist = response.getData();
                        initRecy(beanlist);
                    }


                });
    }

    private void initRecy(final List<Category.DataBean> beanlist) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The single decoration built here is shared by every inner list created by this adapter.
        final DividerItemDecoration div = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div.setDrawable(MyApp.getInstance().getResources().getDrawable(R.drawable.divider2_item));

        // Each outer row uses p1_header_item, which holds the category title and the
        // recy_pa1_inner list that the hooks below use.
        CommonAdapter<Category.DataBean> adapter = new CommonAdapter<Category.DataBean>(MyApp.getInstance(), R.layout.p1_header_item, beanlist) {
            // The divider goes on each inner RecyclerView once, when its row is created, as a
            // recycled row runs convert again.
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder holder = super.onCreateViewHolder(parent, viewType);
                ((RecyclerView) holder.getView(R.id.recy_pa1_inner)).addItemDecoration(div);
                return holder;
            }

            @Override
            protected void convert(ViewHolder holder, final Category.DataBean dataBean, int position) {
                holder.setText(R.id.tv_pa1_cate_title, dataBean.getCategory_name());
                RecyclerView recy_inner = holder.getView(R.id.recy_pa1_inner);
                // The layout manager and the inner adapter are created anew on every bind, so a
                // recycled row drops the previous category's goods.
                recy_inner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                final List<Category.DataBean.DataChildBean> dataChildBeanList = dataBean.getData_child();
                CommonAdapter<Category.DataBean.DataChildBean> InnerAdapte = new CommonAdapter<Category.DataBean.DataChildBean>
                        (MyApp.getInstance(), R.layout.commn_item, dataChildBeanList) {
                    @Override
                    protected void convert(ViewHolder holder, Category.DataBean.DataChildBean dataChildBean, int position) {
                        Picasso.with(MyApp.getInstance())
                                .load(dataChildBean.getImg_url())
                                .noFade()
                                .into(((ImageView) holder.getView(R.id.iv_category)));
                        holder.setText(R.id.tv_catagroy_name, dataChildBean.getGoods_name());
                        holder.setText(R.id.tv_saleas, "立即兑换");
                        // Shows the point cost with the points suffix; a point value of 200
                        // displays as 200 followed by that suffix.
                        holder.setText(R.id.tv_category_pice, dataChildBean.getPoint()+"积分");
                        TextView tv_seales = holder.getView(R.id.tv_seales2);
                        // Html.fromHtml lets only the number be enlarged; a sales count of 35
                        // shows the label in normal size and 35 in a bigger font.
                        tv_seales.setText(Html.fromHtml("销量:  <big>" + dataChildBean.getSales_count() + "</big>"));
                    }

                };
                recy_inner.setAdapter(InnerAdapte);
                InnerAdapte.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The position is looked up in the child list captured for this row, so it
                        // picks a good from the tapped category only.
                        Category.DataBean.DataChildBean dataChildbean = dataChildBeanList.get(position);
                        Intent intent=new Intent(MyApp.context, GodsXqActivity.class);
                        intent.putExtra("godsId",dataChildbean.getId());
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves the long press unconsumed, so it has no effect
                        // here.
                        return false;
                    }
                });
            }


        };
        recyclerview.setAdapter(adapter);
    }

}
