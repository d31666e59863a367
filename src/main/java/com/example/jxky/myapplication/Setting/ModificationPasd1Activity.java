package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

/**
 * Forgotten password, step 1: the phone number; step 2 (ModificationPasd22Activity) sends the code.
 */
public class ModificationPasd1Activity extends MyBaseAcitivity {
    public static ModificationPasd1Activity instance;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_mdfi_phone)
    EditText et_modifi;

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
        return R.layout.activity_modification_pasd1;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("找回密码");
    }

    public void Modifi_paswd() {
        String mobile = et_modifi.getText().toString();
        if (!RegisterActivity.isMobileNO(mobile)) {
            showToast("请输入正确的手机号");
        } else {
            startActivity(new Intent(this, ModificationPasd22Activity.class).putExtra("mobile", mobile));
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
