package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.mylibrary.HttpClient.Bean.LoginBean;
import com.example.mylibrary.HttpClient.Bean.Register;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * A new account: phone, SMS code and password (hashed as the login screen does); on success the user is signed in.
 */
public class RegisterActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_register_phone)
    EditText et_phone;
    @BindView(R.id.et_register_yzm)
    EditText et_yzm;
    @BindView(R.id.et_register_password)
    EditText et_pasd;
    @BindView(R.id.tv_register_yzm)
    CountDownTextView tv_get_yzm;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("注册");
        tv_get_yzm.setCountDownColor(R.color.colorGray, R.color.red, R.color.black, R.color.white);
    }

    static boolean isMobileNO(String mobile) {
        return Pattern.matches("^(13[0-9]|15([0-3]|[5-9])|14[5,7,9]|17[1,3,5,6,7,8]|18[0-9])\\d{8}$", mobile);
    }

    @OnClick(R.id.tv_register_yzm)
    public void getYzm() {
        String mobile = et_phone.getText().toString();
        if (!isMobileNO(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        OkHttpUtils.post()
                .tag(this)
                .url("https://api.example/qapi/aliyun-dysms-php-sdk/api_demo/api_Sms.php")
                .addParams("m", "register")
                .addParams("mobile", mobile)
                .build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        if ("OK".equals(response.getCode())) {
                            Snackbar.make(tv_get_yzm, "验证码已发送至您的手机,请查收!", Snackbar.LENGTH_SHORT).show();
                            tv_get_yzm.start();
                        } else {
                            Snackbar.make(tv_get_yzm, "验证码获取失败", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_register)
    public void register() {
        final String mobile = et_phone.getText().toString();
        String code = et_yzm.getText().toString();
        String pwd = et_pasd.getText().toString();
        if (!isMobileNO(mobile)) {
            showToast("请输入正确的手机号");
        } else if (code.length() < 4) {
            showToast("请输入4位数的验证码");
        } else if (pwd.length() < 6) {
            showToast("密码请输入6-16位字母或数字");
        } else {
            OkHttpUtils.post()
                    .url(url.baseUrl + "mindex/action_login.php?")
                    .tag(this)
                    .addParams("usern", mobile)
                    .addParams("pwd", MdsUitl.stringToMD5("pwd=" + pwd + "&key=PASSWORD_HASH_KEY").toUpperCase())
                    .addParams("code", code)
                    .addParams("m", "register")
                    .build()
                    .execute(new GenericsCallback<Register>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(Register response, int id) {
                            if ("1".equals(response.getStatus())) {
                                MyApp.sp.edit().putString("phoneNo", mobile).putString("UserID", response.getData().getID()).commit();
                                showToast("注册成功");
                                finish();
                            } else {
                                Snackbar.make(tv_title, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
