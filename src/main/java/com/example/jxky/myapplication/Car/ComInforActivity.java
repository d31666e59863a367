/*
 * Lets the user change three attributes of one car. A copy holding the car's car_pp, car_cx,
 * car_pl and car_nf goes to ComInfor2Activity for each pick, the picked id comes back by request
 * code into that copy or into nkId, and save sends the result to the server.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.CarComInforBean;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import okhttp3.Call;

/**
 * Shows one of the user's cars (extra "bean") and lets the user pick its displacement, year and
 * model year again through ComInfor2Activity, then saves them.
 */
public class ComInforActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_com_infor_name)
    TextView tv_name;
    @BindView(R.id.tv_com_infor_pl)
    TextView tv_pl;
    @BindView(R.id.tv_com_infor_nf)
    TextView tv_nf;
    @BindView(R.id.tv_com_infor_nk)
    TextView tv_nk;

    /**
     * car is the object passed in; bean is a separate object that collects the new choices.
     */
    private CarManagerBean.DataBean car;
    private CarComInforBean.DataBean bean;
    private String nkId;

    @Override
    public void initParms(Bundle parms) {
        // The activity needs the "bean" extra; its four car_ fields seed the copy, so car_pl and
        // car_nf keep their old ids if not picked again.
        car = (CarManagerBean.DataBean) getIntent().getSerializableExtra("bean");
        bean = new CarComInforBean.DataBean();
        bean.setCar_pp(car.getCar_pp());
        bean.setCar_cx(car.getCar_cx());
        bean.setCar_pl(car.getCar_pl());
        bean.setCar_nf(car.getCar_nf());
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_com_infor;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("完善信息");
        // The rows show getQ, getE, getR and getW of the car, in the order name, pl, nf, nk.
        tv_name.setText(car.getQ());
        tv_pl.setText(car.getE());
        tv_nf.setText(car.getR());
        tv_nk.setText(car.getW());
    }

    //1 排量 2 年份 3 年款
    @OnClick({R.id.tv_com_infor_pl, R.id.tv_com_infor_nf, R.id.tv_com_infor_nk})
    public void choose(View v) {
        // The tapped view picks the code: tv_pl gives 1, tv_nf 2, anything else 3; the same number
        // goes as idx and as request code, so onActivityResult knows which row answered. bean goes
        // along with the choices made so far.
        int idx = v == tv_pl ? 1 : v == tv_nf ? 2 : 3;
        Intent intent = new Intent(this, ComInfor2Activity.class);
        intent.putExtra("idx", idx);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, idx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String id = data.getStringExtra("id");
        String title = data.getStringExtra("title");
        if (requestCode == 1) {
            bean.setCar_pl(id);
            tv_pl.setText(title);
        } else if (requestCode == 2) {
            bean.setCar_nf(id);
            tv_nf.setText(title);
        } else if (requestCode == 3) {
            // The model year is kept outside bean, so later picks do not send it to
            // ComInfor2Activity.
            nkId = id;
            tv_nk.setText(title);
        }
    }

    @OnClick(R.id.btn_com_infor_save)
    public void save() {
        // Request 1's id (car_pl) is sent as nf and request 2's (car_nf) as pz; nk carries nkId,
        // which stays null unless a request 3 result came back.
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_update").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("id", car.getId())
                .addParams("nf", bean.getCar_pl())
                .addParams("pz", bean.getCar_nf())
                .addParams("nk", nkId)
                .build().execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(status response, int id) {
                // Only status "1" closes the screen; otherwise the server's message is shown.
                // Errors show nothing.
                if ("1".equals(response.getStatus())) {
                    ToastUtils.showShortToast(MyApp.context, "已保存");
                    finish();
                } else {
                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
