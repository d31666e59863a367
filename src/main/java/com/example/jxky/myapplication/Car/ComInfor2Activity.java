/*
 * Shows one step of vehicle detail selection, chosen by the integer extra idx: 1 for displacement,
 * 2 for year, 3 for model year. It returns the picked item's id and title to the caller with
 * setResult. The request parameters come from the DataBean passed as extra "bean", and each later
 * step sends one more field. Every onResume fetches the options for the current step again, and an
 * empty result hides the list and shows the empty view instead.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.CarComInforBean;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ComInfor2Activity extends MyBaseAcitivity {

    @BindView(R.id.recy_cominfor2)
    RecyclerView recyclerview;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.tv_empty_comifor2)
    TextView tv_emtpy;

    /**
     * Selection step from the intent, -1 when absent; any value other than 1, 2 or 3 sets no title
     * and starts no request.
     */
    private int idx;
    private CommonAdapter<Carbean.ResultBean> adapter;
    /**
     * Replaced by each response's list, so item clicks index into the data loaded last.
     */
    private List<Carbean.ResultBean> beanlist;


    /**
     * Values chosen in earlier steps; every request reads its parameters from it.
     */
    private CarComInforBean.DataBean bean;


    @Override
    public void initParms(Bundle parms) {
        idx = getIntent().getIntExtra("idx", -1);
        bean = (CarComInforBean.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_com_infor2;
    }

    @Override
    public void doBusiness(Context mContext) {

        //1 排量 2 年份 3 年款
        if (idx == 1) {
            tv_title.setText("请选择排量");
        } else if (idx == 2) {
            tv_title.setText("请选择年份");
        } else if (idx == 3) {
            tv_title.setText("选择年款");
        }
        initRecy();
    }

    private void initRecy() {
        beanlist = new ArrayList<>();
        recyclerview.addItemDecoration(new DividerItemDecoration(ComInfor2Activity.this, DividerItemDecoration.VERTICAL));
        recyclerview.setLayoutManager(new LinearLayoutManager(ComInfor2Activity.this));
        // Rows use the same tag item layout as the series list on the brand screen, with a
        // slightly larger padding.
        adapter = new CommonAdapter<Carbean.ResultBean>(this, R.layout.tag_tv_itme, beanlist) {
            @Override
            protected void convert(ViewHolder holder, Carbean.ResultBean resultBean, int position) {
                TextView tv_tag = holder.getView(R.id.tv_tag_item);
                tv_tag.setPadding(20, 20, 0, 20);
                tv_tag.setText(resultBean.getTitle());
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The picked id and title go back in the result intent, and finishing hands
                // RESULT_OK to whichever activity started this one for a result.
                Carbean.ResultBean bean = beanlist.get(position);
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the list each time the screen becomes visible, not only
        // when it is first created.
        if (idx == 1) {
            getPl();
        } else if (idx == 2) {
            getNf();
        } else if (idx == 3) {
            getNk();
        }
    }

    //获得年款
    private void getNk() {
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=menulistsrss")
                .tag(this)
                .addParams("jmz", bean.getCar_pp())
                .addParams("pl", bean.getCar_cx())
                .addParams("nf", bean.getCar_pl())
                .addParams("pz", bean.getCar_nf())
                .build()
                .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a short toast asking the user to retry is shown, and the
                        // list keeps whatever it held.
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(Carbean response, int id) {
                        beanlist = response.getResult();
                        // An empty result hides the list and shows the empty text; nothing
                        // switches them back later in this activity.
                        if (beanlist.size() == 0) {
                            tv_emtpy.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    //获得年份
    private void getNf() {
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=menulistsrs")
                .tag(this)
                .addParams("jmz", bean.getCar_pp())
                .addParams("pl", bean.getCar_cx())
                .addParams("nf", bean.getCar_pl())
                .build()
                .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(Carbean response, int id) {
                        beanlist = response.getResult();
                        if (beanlist.size() == 0) {
                            tv_emtpy.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    // 获得排量
    private void getPl() {
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=menulistsr")
                .tag(this)
                .addParams("jmz", bean.getCar_pp())
                .addParams("pl", bean.getCar_cx())
                .build()
                .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(Carbean response, int id) {
                        beanlist = response.getResult();
                        if (beanlist.size() == 0) {
                            tv_emtpy.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanlist, true);
                        }
                    }
                });

    }


}
