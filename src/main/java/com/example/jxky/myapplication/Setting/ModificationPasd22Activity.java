/*
 * Handles the second step of a password reset. It shows the phone number passed in from the
 * previous screen, requests an SMS verification code for it at once, and lets the user enter that
 * code and a new password. Confirming checks the lengths, hashes the password into pwd, signs the
 * request fields into sign, and posts them. On status "1" it closes the first reset screen through
 * its static instance, opens the login screen and finishes itself. mobile, read in initParms,
 * feeds every request, and imm, set in doBusiness, is needed by Sure_mdif.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.LoginBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

import okhttp3.Call;

public class ModificationPasd22Activity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_tite;
    @BindView(R.id.tv_mdfi2_pasd_wraing)
    TextView tv_mdfi2_wraing;
    @BindView(R.id.tv_mdfi2_yzm)
    CountDownTextView tv_get_yzm;
    @BindView(R.id.et_mdfi2_yzm)
    EditText et_yzm;
    @BindView(R.id.et_mdfi2__password)
    EditText et_pasd;
    @BindView(R.id.iv_pass1)
    ImageView iv_pas1;

    /**
     * True while the password is shown as plain text; Pass1 flips it together with the icon and
     * the transformation method.
     */
    boolean flag1;
    private String mobile;
    private InputMethodManager imm;


    @Override
    public void initParms(Bundle parms) {
        // An absent extra gives null, which then goes unchanged into the warning text and both
        // requests.
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modification_pasd22;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_mdfi2_wraing.setText("我们己将验证码发送至 " +mobile);
        tv_tite.setText("修改密码");

        tv_get_yzm.setCountDownColor(R.color.colorGray, R.color.red, R.color.black, R.color.white);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The code request goes out as soon as the screen is set up; tapping tv_get_yzm later
        // repeats it through getYzm.
        GetYzm();
        initEvent();
    }

    /**
     * Asks the SMS endpoint to send a code in mode retrievepwd and reports the outcome in a
     * Snackbar. Only the "OK" code starts the countdown on tv_get_yzm, and any code not listed
     * here shows nothing.
     */
    private void GetYzm() {
        OkHttpUtils.post()
                .tag(this)
                .url("https://sms.example/qapi/aliyun-dysms-php-sdk/api_demo/api_Sms.php")
                .addParams("m", "retrievepwd")
                .addParams("mobile",mobile)
                .build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Snackbar.make(tv_get_yzm,"网络异常,请重试",Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        String code = response.getCode();
                        if ("OK".equals(code)) {
                            Snackbar.make(tv_get_yzm,"验证码已发送至您的手机,请查收!",Snackbar.LENGTH_SHORT).show();
                            tv_get_yzm.start();
                        } else if ("isv.OUT_OF_SERVICE".equals(code)) {
                            Snackbar.make(tv_get_yzm,"此号码已停机",Snackbar.LENGTH_SHORT).show();
                        } else if ("isv.MOBILE_NUMBER_ILLEGAL".equals(code)) {
                            Snackbar.make(tv_get_yzm,"手机号码不正确",Snackbar.LENGTH_SHORT).show();
                        } else if ("isv.BUSINESS_LIMIT_CONTROL".equals(code)) {
                            Snackbar.make(tv_get_yzm,"此手机号因发送频繁,被限制获取",Snackbar.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    private void initEvent() {
        et_pasd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the password at 16 characters by dropping the last character. setText
                // re-runs this watcher, so pasting 18 characters trims to 17 and then to 16. That
                // next pass takes the length>0 branch and shows the eye icon.
                if (editable.length() > 16) {
                    String str = et_pasd.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    et_pasd.setText(str);
                    et_pasd.setSelection(str.length());
                } else if (editable.length() > 0) {
                    iv_pas1.setVisibility(View.VISIBLE);
                    // Keeps the cursor at the end after each edit.
                    et_pasd.setSelection(editable.length());
                } else if (editable.length() == 0) {
                    // Hides the visibility toggle when the field is empty.
                    iv_pas1.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same re-entrant trimming as the password watcher to cap the code at 4
                // characters. Together with the check in Sure_mdif, only a code of exactly 4
                // characters is ever sent.
                if (editable.length() > 4) {
                    String str = et_yzm.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    et_yzm.setText(str);
                    et_yzm.setSelection(str.length());
                }
            }
        });
    }

    @OnClick(R.id.tv_mdfi2_yzm)
    public void getYzm() {
        GetYzm();
    }

    @OnClick(R.id.tv_sure_mdfi2)
    public void Sure_mdif() {
        String yzm = et_yzm.getText().toString();
        String pas1 = et_pasd.getText().toString();

        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        // A code must be present and at least 4 long. The password must be at least 6 long, and
        // the watcher keeps it at 16 or fewer, so an empty password also fails here.
        if (TextUtils.isEmpty(yzm) || yzm.length() < 4) {
            Snackbar.make(tv_tite, "请输入4位数的验证码", Snackbar.LENGTH_LONG).show();
            Anmiation.Sharke(et_yzm);
        } else {
            if (pas1.length() < 6) {
                Snackbar.make(tv_tite, "密码请输入6-16位字母或数字", Snackbar.LENGTH_LONG).show();
                Anmiation.Sharke(et_pasd);
            } else {
                Modifi(yzm, pas1);
            }
        }
    }

    /**
     * Builds the two derived values the reset request needs. pwd is the MD5 of
     * "pwd=<password>&key=<key>" with each letter's case swapped and digits kept. sign is the MD5
     * of the ordered field list with every letter upper-cased. Example: a hash fragment "3aF9"
     * becomes "3Af9" in pwd and "3AF9" in sign.
     */
    private void Modifi(String yzm, String pas1) {
        String pas = "pwd=" + pas1;
        String key = "PASSWORD_HASH_KEY";
        String keys = pas + "&" + "key=" + key;
        String pwd = MdsUitl.stringToMD5(keys);
        StringBuilder stringBuilderA = new StringBuilder();
        // Characters that are neither ASCII digits nor ASCII letters are dropped.
        for (int j = 0; j < pwd.length(); j++) {
            char c = pwd.charAt(j);
            if (c >= 48 && c <= 57) {
                stringBuilderA.append(c);
            } else if (((c >= 97) && (c <= 122)) || (c >= 65 && c <= 90)) {
                if (Character.isUpperCase(c)) { // 大写
                    stringBuilderA.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) { // 小写
                    stringBuilderA.append(Character.toUpperCase(c));
                }
            }
        }

        // Seconds since the epoch; this one value is both signed and sent as timestamp, so it is
        // read only once.
        Long time = System.currentTimeMillis() / 1000;
        String m = "retrievepwd";

        // Fields are joined in alphabetical key order, and the signature uses the transformed pwd
        // rather than the typed password.
        String sign = MdsUitl.stringToMD5("code=" + yzm + "&m=" + m + "&pwd=" + stringBuilderA + "&timestamp=" + time + "&user_name=" + mobile + "&key=YOUR_SIGN_KEY");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < sign.length(); i++) {
            char c = sign.charAt(i);
            if (c >= 48 && c <= 57) {
                stringBuilder.append(c);
            } else if (((c >= 97) && (c <= 122)) || (c >= 65 && c <= 90)) {
                if (Character.isUpperCase(c)) { // 大写 
                    stringBuilder.append(c);
                } else if (Character.isLowerCase(c)) { // 小写 
                    stringBuilder.append(Character.toUpperCase(c));
                }
            }
        }
        // m goes in the query string, while the other fields travel as form parameters.
        OkHttpUtils.post()
                .url(url.baseUrl + "mindex/action_login.php?m=" + m)
                .tag(this)
                .addParams("user_name", mobile)
                .addParams("pwd", stringBuilderA.toString())
                .addParams("timestamp", time.toString())
                .addParams("code", yzm)
                .addParams("sign", stringBuilder.toString())
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Snackbar.make(tv_tite, "网络异常,请重试", Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(status response, int id) {
                        if ("1".equals(response.getStatus())) {
                            // Closes the first reset screen through its static instance and then
                            // this one, so neither stays on the back stack under the login screen.
                            ModificationPasd1Activity.instance.finish();
                            startActivity(PALoginActivity.class);
                            finish();
                        } else {
                            // Any status other than "1" shows the server's message.
                            Snackbar.make(tv_tite, response.getMsg(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_pass1)
    public void Pass1() {
        // HideReturnsTransformationMethod shows the characters as typed, and
        // PasswordTransformationMethod masks them.
        if (!flag1) {
            iv_pas1.setImageResource(R.drawable.visable);
            et_pasd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag1 = true;
        } else {
            iv_pas1.setImageResource(R.drawable.password_icon_so);
            et_pasd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag1 = false;
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
