package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.myapplication.WithMeActivity;

/**
 * Settings of the signed-in user: change password, referrer, about us, log out.
 */
public class SettingActivity extends MyBaseAcitivity {
    public static SettingActivity instance;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @Override
    public void initParms(Bundle parms) {
        instance = this;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("设置");
    }

    @OnClick(R.id.tv_setting_pasw)
    public void updatePasw() {
        startActivity(UpdatePaswActivity.class);
    }

    @OnClick(R.id.tv_setting_tjr)
    public void tjr() {
        startActivity(TjrActivity.class);
    }

    @OnClick(R.id.tv_setting_about)
    public void about() {
        startActivity(WithMeActivity.class);
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        MyApp.sp.edit().remove("UserID").remove("phoneNo").commit();
        finish();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
