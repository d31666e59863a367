/*
 * Shows the user's own reviews, each row holding the author, date, text, goods picture, name and
 * price, a star image for the grade, and a grid built from the review list. doBusiness sets up the
 * list and its adapter once; onResume fetches the reviews for the user id read in initParms and
 * either fills the adapter or swaps in the empty view. The back text leaves the screen, and the
 * empty-state button opens an order screen through an implicit Intent action.
 */
package com.example.myapplication.uis_pj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.myapplication.Adapter.GrildInnerAdapter;
import com.example.myapplication.BaseAcitivity;
import com.example.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.MyPjBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PJActivity extends BaseAcitivity {



    private TextView tv_back;
    private RecyclerView recyview;
    private List<MyPjBean.DataBean> beanlist;
    private CommonAdapter<MyPjBean.DataBean> adapter;
    /**
     * Taken from the "userid" extra in initParms and sent as the loging_in_id query parameter.
     */
    private String userid;
    private View empty;
    private Button btn_pj;

    @Override
    public void initParms(Bundle parms) {
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pj;
    }

    @Override
    public void initView(View view) {
        tv_back = $(R.id.tv_actionbar_back);
        TextView tv_title = $(R.id.tv_actionbar_title);
        recyview = $(R.id.recy_pj);
        empty = $(R.id.include_emp_pj);
        btn_pj = $(R.id.btn_add_pj);
        tv_title.setText("我的评价");


    }

    @Override
    public void setListener() {
        tv_back.setOnClickListener(this);
        btn_pj.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        intiRecy();


    }

    private void intiRecy() {
        recyview.setLayoutManager(new LinearLayoutManager(this));
        // Default vertical dividers are drawn between review rows.
        recyview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        beanlist = new ArrayList<>();
        adapter = new CommonAdapter<MyPjBean.DataBean>(this, R.layout.mypj_item, beanlist) {


            @Override
            protected void convert(ViewHolder holder, final MyPjBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_user_nick, dataBean.getUser_name());
                holder.setText(R.id.tv_pj_date, dataBean.getAdd_time());
                holder.setText(R.id.tv_pj_content, dataBean.getRemark());
                String shopPic = dataBean.getShop_pic();
                ImageView iv = holder.getView(R.id.iv_pj);


                // An empty picture path falls back to the no-picture drawable without a network
                // load; otherwise that drawable serves as the placeholder while Picasso loads.
                if (shopPic.isEmpty()){
                    iv.setImageResource(R.drawable.bucket_no_picture);
                }else {
                    Picasso.with(getApplicationContext()).load(dataBean.getShop_pic()).placeholder(R.drawable.bucket_no_picture).into(iv);
                }
                holder.setText(R.id.tv_pj_goods_name, dataBean.getShop_name());

                ImageView iv_art = holder.getView(R.id.iv_user_art);
                // An author without an avatar has an empty path, which Picasso refuses.
                String headImg = dataBean.getHead_img();
                if (headImg == null || headImg.isEmpty()) {
                    iv_art.setImageResource(R.drawable.cir_img);
                } else {
                    Picasso.with(getApplicationContext()).load(headImg).into(iv_art);
                }
                // The sale price is prefixed with a yen sign.
                holder.setText(R.id.tv_pj_goods_pice, "￥" + dataBean.getSale_price());

                ImageView iv_start = holder.getView(R.id.iv_pj_pf);
                // Star images are chosen by index from this array; worked example: a gradsum of
                // "4" parses to 4 and selects start[3], and "3" selects start[2].
                int[] start = {R.drawable.stor_list_icon_pf2, R.drawable.stor_list_icon_pf3, R.drawable.stor_list_icon_pf4, R.drawable.stor_list_icon_pf5, R.drawable.stor_list_icon_pf6};
                // A gradsum that is not a decimal integer makes parseInt throw
                // NumberFormatException while the row binds.
                int pf = Integer.parseInt(dataBean.getGradsum());
                // grades 0 to 2 share one star image; other values leave the image unchanged
                switch (pf) {
                    case 0:

                        iv_start.setImageResource(start[1]);
                        break;
                    case 1:
                        iv_start.setImageResource(start[1]);

                        break;
                    case 2:
                        iv_start.setImageResource(start[1]);

                        break;
                    case 3:
                        iv_start.setImageResource(start[2]);

                        break;
                    case 4:
                        iv_start.setImageResource(start[3]);

                        break;
                    case 5:
                        iv_start.setImageResource(start[4]);

                        break;
                }

                GridView gv = holder.getView(R.id.gv_inner);
                // The grid adapter gets the whole review list plus this row's position, not just
                // this row's data.
                GrildInnerAdapter InnerAdapre = new GrildInnerAdapter(beanlist, position);

                gv.setAdapter(InnerAdapre);

            }

        };

        recyview.setAdapter(adapter);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_actionbar_back:
                onBackPressed();
                break;
            case R.id.btn_add_pj:
                // Opens the order screen through an implicit action, passing id as the int 4.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MyOrder");
                intent.putExtra("id",4);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so coming back from the order screen reloads the reviews.
        OkHttpUtils
                .get()
                .url("https://shop.example/qapi/ios/ios_sc.php?m=wdpl")
                .addParams("loging_in_id", userid)
                .build()
                .execute(new GenericsCallback<MyPjBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(MyPjBean response, int id) {
                        beanlist = response.getData();
                        // A zero-size data list switches to the empty view, any other back to the
                        // list. The data list must be non-null for size() to be called.
                        if(beanlist.size()==0){
                            empty.setVisibility(View.VISIBLE);
                            recyview.setVisibility(View.GONE);

                        }else {
                            empty.setVisibility(View.GONE);
                            recyview.setVisibility(View.VISIBLE);
                            beanlist = response.getData();
                            // The new list replaces the adapter's contents; the field already
                            // holds this list from the first getData call.
                            adapter.add(beanlist, true);

                        }





                    }
                });
    }
}
