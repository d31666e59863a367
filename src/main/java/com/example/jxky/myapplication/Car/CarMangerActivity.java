/*
 * A garage screen that lists the user's cars from the car_list endpoint. Each row shows the car's
 * image, title, year and displacement, with delete, edit and set-default controls. Refresh runs on
 * every onResume and again after each successful delete or set-default, and it reloads the list.
 * When opened with from set to "pa" or "main", the screen becomes a picker: checkboxes are
 * disabled, and tapping a row sets that car as default, returns it as "bean" with RESULT_OK, and
 * finishes. The add button opens ChooseCarActivity.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarMangerActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_manager)
    RecyclerView recyclerView;
    @BindView(R.id.btn_car_manager_add)
    Button btn_add;
    private CommonAdapter<CarManagerBean.DataBean> adapter;
    /**
     * Starts as the adapter's initial list, and Refresh replaces it with each response's data. The
     * picker's item click indexes into it, so it must match the rows on screen.
     */
    private List<CarManagerBean.DataBean> beanlist;
    private SharedPreferences.Editor editor = MyApp.sp.edit();
    /**
     * "pa" or "main" selects picker mode. Any other value, or no extra at all, gives plain
     * management mode.
     */
    private String from;

    @Override
    public void initParms(Bundle parms) {
        from = getIntent().getStringExtra("from");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_manger;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("车库管理");
        initRecy();


    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider_item));
        recyclerView.addItemDecoration(div);
        // The list stays empty until the first Refresh response arrives.
        beanlist = new ArrayList<>();


        adapter = new CommonAdapter<CarManagerBean.DataBean>(this, R.layout.car_manager_item, beanlist) {
            @Override
            protected void convert(com.example.baserecyclerview.base.ViewHolder holder, final CarManagerBean.DataBean dataBean, int position) {
                Picasso.with(MyApp.context).load(dataBean.getS()).into((ImageView) holder.getView(R.id.iv_ck_manager));
                holder.setText(R.id.tv_ck_manager_title, dataBean.getQ());
                // For example, an r of "2015" is shown as "2015年产".
                holder.setText(R.id.tv_ck_manager_date, dataBean.getR() + "年产");
                holder.setText(R.id.tv_ck_manager_pl, dataBean.getE());


                holder.getView(R.id.tv_ck_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCar(dataBean.getId());
                    }
                });
                CheckBox cb = holder.getView(R.id.cb_ck_manager);

                cb.setId(position);
                cb.setEnabled(true);
                // In picker mode the row tap does the choosing, so every checkbox is disabled.
                if ("pa".equals(from)||"main".equals(from)) {
                    cb.setEnabled(false);
                }

                // Row 0 is always shown checked and locked, as the list comes back with the
                // default car first; the else branch and the enabling above clear a recycled
                // view's state.
                if (position == 0) {
                    cb.setChecked(true);
                    cb.setEnabled(false);
                } else {
                    cb.setChecked(false);

                }
                // A disabled checkbox gets no clicks. So DefultCar runs from here only for rows 1
                // and up in management mode.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DefultCar(dataBean.getId());
                    }
                });
                // The row's bean goes to ComInforActivity as the "bean" extra. The list reloads
                // through onResume on return.
                holder.getView(R.id.tv_ck_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.context, ComInforActivity.class);
                        intent.putExtra("bean", dataBean);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        if ("pa".equals(from)||"main".equals(from)) {

            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position indexes beanlist, so this is the bean most recently received
                    // from Refresh.
                    CarManagerBean.DataBean bean = beanlist.get(position);

                    // The result is returned and the activity finishes without waiting for the
                    // set-default request. Its response is handled whenever it arrives.
                    DefultCar(bean.getId());
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }


    //设置默认车辆
    private void DefultCar(String id) {
        // Sends a GET with userid and the car id. A status of "1" reloads the list; any other
        // status shows the server's msg in a Snackbar. Network errors are ignored without notice.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=upload_type")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("id", id)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(status response, int id) {
                        // Comparing from the literal side means a null status falls into the else
                        // branch instead of throwing.
                        if ("1".equals(response.getStatus())) {
                            Refresh();
                        } else {
                            Snackbar.make(tv_title, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //删除车辆
    private void deleteCar(String id) {
        // Same request shape as DefultCar. On status "1" it shows a "deleted" toast and reloads;
        // any other status gets a generic retry toast, and onError does nothing.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_del").tag(this)
                .addParams("userid", SPUtils.getUserID()).addParams("id", id).build().execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(status response, int id) {
                if ("1".equals(response.getStatus())) {
                    ToastUtils.showShortToast(MyApp.context, "已删除");
                    Refresh();
                } else {
                    ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the first display and the return from ComInforActivity
        // or ChooseCarActivity.
        Refresh();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    private void Refresh() {

        Log.i("查询车型", url.baseUrl + "car/car_parts.php?m=car_list&userid=" + SPUtils.getUserID());

        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_list").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build().execute(new GenericsCallback<CarManagerBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CarManagerBean response, int id) {

                // The field is reassigned before the adapter gets the new list, which keeps the
                // picker's beanlist.get(position) in step with the rows.
                beanlist = response.getData();
                adapter.add(beanlist, true);


            }
        });
    }

    @OnClick(R.id.btn_car_manager_add)
    public void addCar() {
        startActivity(ChooseCarActivity.class);
    }
}
