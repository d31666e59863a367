/*
 * Drives a login screen where the user signs in with a phone number plus either a password or an
 * SMS code, picked with a radio group. doBusiness wires the text watchers and the mode listener
 * after the views are bound. The watchers keep both inputs within their length and character
 * limits and recolour the login button. The login click goes to PassLogin or Yzmlogin depending on
 * which radio button is checked, and getYzm asks for a code and starts the countdown. A successful
 * login replaces the stored preferences with the phone number and the returned user ID, then
 * leaves the screen through onBackPressed.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Setting.ModificationPasd1Activity;
import com.example.jxky.myapplication.Setting.RegisterActivity;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.mylibrary.HttpClient.Bean.LoginBean;
import com.example.mylibrary.HttpClient.Bean.Register;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class PALoginActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in doBusiness and used by the watchers and getYzm to hide the keyboard, so it is
     * null until doBusiness has run.
     */
    private InputMethodManager imm;//键盘管理
    /**
     * Created when the field is initialised and shared by both login paths. Each success calls
     * clear before writing, so the commit removes every earlier entry in MyApp.sp, not only the
     * two keys written.
     */
    private SharedPreferences.Editor editor = MyApp.sp.edit();
    /**
     * Sent as the "tjr" parameter of code login only. It is empty unless the activity was started
     * with from="tjr".
     */
    private String tjrId;

    @BindView(R.id.et_phNo)//手机号
            EditText editText_no;
    @BindView(R.id.et_yanzheng)//输入验证码
    EditText et_yzm;


    @BindView(R.id.tv_login_yzm)//获取验证号
    CountDownTextView tv_login_yzm;

    @BindView(R.id.btn_login)//登陆按钮
    Button btn_login;

    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;

    @BindView(R.id.rb_password)
    RadioButton rb_pasw;

    @BindView(R.id.rb_yzm)
    RadioButton rb_yzm;

    @BindView(R.id.rg_login)
    RadioGroup rg_login;

    @BindView(R.id.login_actionbar)
    View actionbar;

    @Override
    public void initParms(Bundle bundle) {
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if ("tjr".equals(from)) {
            // getStringExtra returns null when the extra is absent, so tjrId can be null even on
            // this branch.
            tjrId = intent.getStringExtra("tjrId");
        } else {
            tjrId = "";
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_palogin;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_back.setVisibility(View.INVISIBLE);
        actionbar.setBackgroundColor(Color.parseColor("#FD6440"));
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        initEvent();
        tv_login_yzm.setCountDownColor(R.color.colorGray, R.color.red, R.color.black, R.color.white);
        // The listener is registered before the check so that a switch to password mode here runs
        // onCheckedChanged, which hides the code button and sets the hint.
        rg_login.setOnCheckedChangeListener(this);
        rb_pasw.setChecked(true);

    }

    private void initEvent() {
        editText_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Eleven digits is the only length isMobileNO accepts, so the keyboard is hidden
                // once a full number is typed.
                if (s.length() == 11) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Over 11 characters the last character is dropped. For example, "139123456789"
                // (12) becomes "13912345678" with the cursor at the end, and the setText call
                // re-runs this watcher at length 11.
                if (s.length() > 11) {
                    String str = editText_no.getText().toString();
                    String edt = str.substring(0, str.length() - 1);
                    editText_no.setText(edt);
                    editText_no.setSelection(edt.length());
                }

            }
        });
        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same field holds a password or an SMS code, so the filtering, button colour
                // and masking depend on which radio button is checked.
                if (rb_pasw.isChecked()) {
                    // The button turns colorOracle from 4 characters upward and stays gray below
                    // that, but this only changes colour and does not block the click.
                    if (s.length() < 4) {
                        btn_login.setBackgroundColor(getResources().getColor(R.color.colorGray));
                    } else {
                        btn_login.setBackgroundColor(getResources().getColor(R.color.colorOracle));
                    }
                    //不能输入汉字
                    String editable = et_yzm.getText().toString();
                    // Strips everything except ASCII letters and digits, so "ab中1" becomes "ab1"
                    // and a toast is shown.
                    String regEx = "[^a-zA-Z0-9]";
                    Pattern p = Pattern.compile(regEx);
                    String str = p.matcher(editable).replaceAll("").trim();
                    if (!editable.equals(str)) {
                        ToastUtils.showMomentToast(PALoginActivity.this, MyApp.context, "请输入数字或者大小写英文字母");
                        // setText fires this watcher again, but the second pass finds nothing to
                        // strip, so it does not recurse further.
                        et_yzm.setText(str);
                        et_yzm.setSelection(str.length());
                    }
                    et_yzm.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else if (rb_yzm.isChecked()) {
                    // In code mode the button is highlighted only when the code has exactly 4
                    // digits and the phone field has 11 characters.
                    if (s.length()==4&&editText_no.getText().length()==11) {
                        btn_login.setBackgroundColor(getResources().getColor(R.color.colorOracle));
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    } else {
                        btn_login.setBackgroundColor(getResources().getColor(R.color.colorGray));
                    }

                    //不能输入汉字
                    String editable = et_yzm.getText().toString();
                    // Code mode keeps digits only, so "12a3" becomes "123".
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    String str = p.matcher(editable).replaceAll("").trim();
                    if (!editable.equals(str)) {
                        ToastUtils.showMomentToast(PALoginActivity.this, MyApp.context, "请输入数字");
                        et_yzm.setText(str);
                        et_yzm.setSelection(str.length());
                    }
                    // Codes are shown in plain text, while password mode masks them.
                    et_yzm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(rb_pasw.isChecked()){
                // A password is capped at 16 characters by dropping the last one, and the SMS code
                // below is capped at 4.
                if (s.length() > 16) {
                    String str = et_yzm.getText().toString();
                    String edt = str.substring(0, str.length() - 1);
                    et_yzm.setText(edt);
                    et_yzm.setSelection(edt.length());
                }}
                else  if(rb_yzm.isChecked()){
                    if (s.length() > 4) {
                        String str = et_yzm.getText().toString();
                        String edt = str.substring(0, str.length() - 1);
                        et_yzm.setText(edt);
                        et_yzm.setSelection(edt.length());
                    }
                }

            }
        });
    }

    //获取验证码网络请求
    @OnClick(R.id.tv_login_yzm)
    public void getYzm() {
        // The number is sent as typed, without the isMobileNO check that the login paths apply.
        String mobile = editText_no.getText().toString();
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        OkHttpUtils
                .post()
                .tag(this)
                .url("https://api.example/qapi/aliyun-dysms-php-sdk/api_demo/api_Sms.php")
                .addParams("m", "login")
                .addParams("mobile", mobile)
                .build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    // A network failure shows nothing and leaves the countdown stopped, so the
                    // user can tap again.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        String code = response.getCode();
                        // Only "OK" starts the countdown. The three listed codes show a message,
                        // and any other code shows nothing.
                        if ("OK".equals(code)) {
                            Snackbar.make(tv_login_yzm, "验证码已发送至您的手机,请查收!", Snackbar.LENGTH_SHORT).show();
                            tv_login_yzm.start();
                        } else if ("isv.OUT_OF_SERVICE".equals(code)) {
                            Snackbar.make(tv_login_yzm, "此号码已停机", Snackbar.LENGTH_SHORT).show();

                        } else if ("isv.MOBILE_NUMBER_ILLEGAL".equals(code)) {
                            Snackbar.make(tv_login_yzm, "手机号码不正确", Snackbar.LENGTH_SHORT).show();

                        } else if ("isv.BUSINESS_LIMIT_CONTROL".equals(code)) {
                            Snackbar.make(tv_login_yzm, "此手机号因发送频繁,被限制获取", Snackbar.LENGTH_SHORT).show();

                        }
                    }
                });
    }


    @OnClick(R.id.btn_login)
    public void login() {
        // If neither radio button is checked, the click does nothing.
        if(rb_pasw.isChecked()){
            PassLogin();
        }else if(rb_yzm.isChecked()){
            Yzmlogin();
        }

    }

    @OnClick(R.id.tv_forget_pas)
    public void ForgetPaw() {
        // This screen closes when going to password recovery, but it stays on the back stack for
        // registration.
        startActivity(ModificationPasd1Activity.class);
        finish();
    }

    @OnClick(R.id.tv_start_regist)
    public void Regist() {
        startActivity(RegisterActivity.class);
    }
    //密码登录网络请求
    private void PassLogin() {
        final String phoneNo = editText_no.getText().toString();
        final String pwd = et_yzm.getText().toString();
        // An empty or malformed number fails here, before the password is checked.
        if (!isMobileNO(phoneNo)) {
            ToastUtils.showShortToast(MyApp.context, "请输入正确的手机号");
        } else if (isMobileNO(phoneNo) && TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(MyApp.context, "请输入密码");
        } else {
            String key1 = "pwd=" + pwd;
            // The password is hashed as "pwd=<password>&key=<constant>", and the reshaped result
            // is sent in place of the plain password.
            String md5 = MdsUitl.stringToMD5(key1 + "&key=PASSWORD_HASH_KEY");

            StringBuilder sb = new StringBuilder();
            // Digits are copied and ASCII letters have their case swapped; any other character is
            // dropped. For example, "a1B" becomes "A1b".
            for (int i = 0; i < md5.length(); i++) {

                //判断是不是数字
                if (md5.charAt(i) >= '0' && md5.charAt(i) <= '9') {
                    sb.append(md5.charAt(i));
                } else if ((md5.charAt(i) >= 'a' && md5.charAt(i) <= 'z') || (md5.charAt(i) >= 'A' && md5.charAt(i) <= 'Z')) {
                    //字母大小写互换
                    if (Character.isUpperCase(md5.charAt(i))) {
                        sb.append(Character.toLowerCase(md5.charAt(i)));
                    } else if (Character.isLowerCase(md5.charAt(i))) {
                        sb.append(Character.toUpperCase(md5.charAt(i)));
                    }
                }
            }
            // Unix time in seconds. The same value is both signed and sent.
            Long time = new Date().getTime() / 1000;
            String m = "login";
            // The signed string lists m, pwd, timestamp and usern in that order, with the reshaped
            // hash from the previous loop as pwd. Changing the order or the values breaks the
            // sign.
            String key2 = "m=" + m + "&pwd=" + sb + "&timestamp=" + time + "&usern=" + phoneNo;
            String md5_1 = MdsUitl.stringToMD5(key2 + "&key=REQUEST_SIGN_KEY");
            StringBuilder sb_1 = new StringBuilder();
            // This loop applies the same case swap to the signature hash.
            for (int i = 0; i < md5_1.length(); i++) {

                //判断是不是数字
                if (md5_1.charAt(i) >= '0' && md5_1.charAt(i) <= '9') {
                    sb_1.append(md5_1.charAt(i));
                } else if ((md5_1.charAt(i) >= 'a' && md5_1.charAt(i) <= 'z') || (md5_1.charAt(i) >= 'A' && md5_1.charAt(i) <= 'Z')) {
                    //字母大小写互换
                    if (Character.isUpperCase(md5_1.charAt(i))) {
                        sb_1.append(Character.toLowerCase(md5_1.charAt(i)));
                    } else if (Character.isLowerCase(md5_1.charAt(i))) {
                        sb_1.append(Character.toUpperCase(md5_1.charAt(i)));
                    }
                }
            }
            // The five parameters must match the fields in key2, because the sign is computed from
            // those values.
            OkHttpUtils.post()
                    .url(url.baseUrl + "mindex/action_login.php?")
                    .tag(this)
                    .addParams("usern", phoneNo)
                    .addParams("pwd", String.valueOf(sb))
                    .addParams("m", m)
                    .addParams("timestamp", String.valueOf(time))
                    .addParams("sign", String.valueOf(sb_1))
                    .build()
                    .execute(new GenericsCallback<Register>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Any request or parse failure is shown as a wrong password.
                            Snackbar.make(tv_back, "密码错误", Snackbar.LENGTH_LONG).show();
                        }
                        @Override
                        public void onResponse(Register response, int id) {
                            Log.i("密码登录状态是", response.getMsg() + "___" + response.getStatus());
                            // Only status "1" logs the user in. Any other status is just logged,
                            // and the user stays on the screen.
                            if ("1".equals(response.getStatus())) {
                                editor.clear();
                                editor.putString("phoneNo", phoneNo);
                                editor.putString("UserID", response.getData().getID());
                                editor.commit();
                                // The user ID from response data is saved before going back, so
                                // later screens can read UserID from MyApp.sp.
                                PALoginActivity.this.onBackPressed();
                                ToastUtils.showShortToast(MyApp.context, "登录成功");
                            }
                        }
                    });
        }
    }
    //验证码登录网络请求
    private void Yzmlogin() {
        final String phoneNo = editText_no.getText().toString();
        String code = et_yzm.getText().toString();
        if (!isMobileNO(phoneNo)) {
            Snackbar.make(tv_login_yzm, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code) || code.length() < 4) {
            Snackbar.make(tv_login_yzm, "请输入验证码", Snackbar.LENGTH_SHORT).show();
        } else {
            OkHttpUtils
                    .post()
                    .url(url.baseUrl + "login/action_login.php?&m=login")
                    .tag(this)
                    .addParams("mobile", phoneNo)
                    .addParams("code", code)
                    .addParams("tjr", tjrId)
                    .build()
                    .execute(new GenericsCallback<Register>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(Register response, int id) {

                            if ("1".equals(response.getStatus())) {
                                editor.clear();
                                editor.putString("phoneNo", phoneNo);
                                editor.putString("UserID", response.getData().getID());
                                editor.commit();
                                PALoginActivity.this.onBackPressed();
                                ToastUtils.showShortToast(MyApp.context, "登录成功");
                            }else {
                                // On a non-success status, the server's message is shown as is.
                                Snackbar.make(tv_login_yzm, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    }

    //验证手机号码是否正确
    private boolean isMobileNO(String mobile) {
        // The number must be exactly 11 digits: an allowed three-digit prefix followed by 8
        // digits. For example, "13912345678" matches, while "12345678901" fails because 12 is not
        // a listed prefix.
        Pattern p = Pattern.compile("^(13[0-9]|15([0-3]|[5-9])|14[5,7,9]|17[1,3,5,6,7,8]|18[0-9])\\d{8}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    //点击切换输入框
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_password:
                tv_login_yzm.setVisibility(View.INVISIBLE);
                et_yzm.setHint(R.string.hint5);
                // Clearing the field on each switch makes the watcher run in the new mode on empty
                // text, which resets the button to gray.
                et_yzm.setText("");


                break;
            case R.id.rb_yzm:
                tv_login_yzm.setVisibility(View.VISIBLE);
                et_yzm.setHint(R.string.hint2);
                et_yzm.setText("");
                break;
        }
    }


}
