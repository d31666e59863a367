/*
 * Shows a two-tab points screen in which a radio group swaps fragments inside pa_frmlayout, and a
 * label shows the user's first car model. Opening the second tab (rb_tc) needs a stored user id.
 * Without one, the login screen opens and the selection falls back to the first tab. The car label
 * is fetched again on every onResume, so a car added through the add label shows up after
 * returning. sharke puts the screen back on the first tab and shakes the add label with a Snackbar
 * hint.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.TabFragments.Pa1ragment;
import com.example.jxky.myapplication.TabFragments.Pa2ragment;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * 平安积分
 */
public class PingAnActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.rg_pa)
    RadioGroup rg;
    @BindView(R.id.rb_dh)
    RadioButton rb1;
    @BindView(R.id.rb_tc)
    RadioButton rb2;
    @BindView(R.id.tv_tc_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_tc_car_add)
    TextView tv_add;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ping_an;
    }


    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("平安积分");
        // The listener is registered before rb1 is checked, so that initial check already fires
        // onCheckedChanged and loads Pa1ragment into the frame.
        rg.setOnCheckedChangeListener(this);
        rb1.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A fresh transaction is begun for every change, but it is committed only on paths that
        // reach the commit at the end.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // rb is the button that just became checked; the login branch uses it to clear that
        // selection.
        RadioButton rb = group.findViewById(checkedId);
        switch (checkedId){
            case R.id.rb_dh:
                transaction.replace(R.id.pa_frmlayout,new Pa1ragment());
                break;
            case R.id.rb_tc:
                // A null user id counts as logged out, so the second tab is refused and the login
                // screen is started instead.
                if(SPUtils.getUserID() == null){
                    startActivity(PALoginActivity.class);
                    // Checking rb1 re-enters this method with rb_dh, which commits its own
                    // Pa1ragment transaction; the transaction begun in this call is dropped by the
                    // return below.
                    rb1.setChecked(true);
                    rb.setChecked(false);
                    return;
                }
                transaction.replace(R.id.pa_frmlayout,new Pa2ragment());
                break;
        }
        // The switch has no default, so an unlisted id commits a transaction with no operations.
        transaction.commit();
    }

    @OnClick(R.id.tv_tc_car_add)
    public void add(){
        // Uses the same null user id test as the tab switch: logged-out users are sent to login,
        // and others open the car manager with extra from=pa.
        if(SPUtils.getUserID()==null){
            startActivity(new Intent(MyApp.context,PALoginActivity.class));
        }else {
            Intent intent = new Intent(MyApp.context,CarMangerActivity.class);
            intent.putExtra("from","pa");
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void paback(){
        onBackPressed();
    }
    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so the car label tracks changes made on other
        // screens.
        super.onResume();
        //查询用户的车型信息;
        Log.i("我的车型",url.baseUrl+"car/car_parts.php?m=car_list&userid="+SPUtils.getUserID());
        // The request is tagged with this activity and sends the stored user id, which is null
        // when logged out.
        OkHttpUtils.get().url(url.baseUrl+"car/car_parts.php?m=car_list").tag(this).addParams("userid",SPUtils.getUserID()).build().execute(new GenericsCallback<CarManagerBean>(new JsonGenericsSerializator()) {
            // Failures are ignored, so the label keeps whatever text it had.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CarManagerBean response, int id) {
                // Status "0" or "1113" means no car and shows "暂无". Any other status shows the
                // first data entry as q and r joined by a hyphen, e.g. q "A" and r "B" give "A-B".
                if("0".equals(response.getStatus()) || "1113".equals(response.getStatus())){
                    tv_car_name.setText("暂无");
                }else{
                    CarManagerBean.DataBean dataBean = response.getData().get(0);
                    tv_car_name.setText(dataBean.getQ()+"-"+dataBean.getR());
                }
            }
        });
    }

    /**
     * Forces the first tab back on, shakes the add label and shows a long Snackbar asking the user
     * to add a car.
     */
    public void sharke(){
        rb1.setChecked(true);
        rb2.setChecked(false);
        Anmiation.Sharke(tv_add);
        Snackbar.make(tv_add,"您需要添加车型才能为您推荐合适的套餐",Snackbar.LENGTH_LONG).show();
    }
}
