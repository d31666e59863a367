/*
 * Lets the stored user change the account password through three masked inputs, each with a
 * 16-character cap and a show/hide eye icon, and shows the bound phone number partly masked. The
 * submit click validates the inputs in a fixed order before SetPawd runs. SetPawd turns each
 * password into an MD5-based string, builds a signature over the request fields plus a key, and
 * posts them. The flag1 to flag3 fields carry each icon's visibility state between clicks. A reply
 * status of 1 closes the settings screen and this one and opens the login screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.Date;

import okhttp3.Call;

public class UpdatePaswActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.et_old_password)
    EditText et_old_pasw;
    @BindView(R.id.et_new_password)
    EditText et_new_pasw;
    @BindView(R.id.et_affirm_password)
    EditText et_affirm_pasw;
    @BindView(R.id.tv_bind_phone)
    TextView tv_bind;
    @BindView(R.id.iv_pass1)
    ImageView iv_pass1;
    @BindView(R.id.iv_pass2)
    ImageView iv_pass2;
    @BindView(R.id.iv_pass3)
    ImageView iv_pass3;

    /**
     * Each flag is true while its matching field shows plain text. All three start false, so the
     * first click on an icon reveals the text.
     */
    boolean flag1;
    boolean flag2;
    boolean flag3;
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_update_pasw;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("设置密码");
        initEvent();
    }

    private void initEvent() {
        /***
         * 获取手机号码
         */
        String phoneNo = SPUtils.getMobile();
        // Masks only numbers longer than six characters, so index 6 always exists. Positions 3 to
        // 6 become '*'; for example, 12345678901 shows as 123****8901.
        if(!TextUtils.isEmpty(phoneNo)&&phoneNo.length()>6){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phoneNo.length(); i++) {
                char c = phoneNo.charAt(i);
                if(i >=3 && i<=6){
                    sb.append('*');
                }else{
                    sb.append(c);
                }
            }
            tv_bind.setText("己绑定手机 "+sb.toString());
        }

        /***
         * 旧密码
         */
        et_old_pasw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 16 characters, the last character is dropped. setText runs this watcher
                // again, so an 18-character paste trims to 17 and then to 16, where the next
                // branch shows the eye icon and moves the cursor to the end.
                if(s.length()>16){
                    String str = et_old_pasw.getText().toString();
                    String substring = str.substring(0, str.length() - 1);
                    et_old_pasw.setText(substring);
                    et_old_pasw.setSelection(substring.length());
                }else if(s.length()>0){
                    iv_pass1.setVisibility(View.VISIBLE);
                    et_old_pasw.setSelection(s.length());
                }else if(s.length()==0){
                    // Hides the eye icon only when the field is empty. INVISIBLE keeps the icon's
                    // space in the layout.
                    iv_pass1.setVisibility(View.INVISIBLE);
                }
            }
        });
        /***
         * 新密码
         */
        et_new_pasw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same 16-character cap and icon handling as the old-password watcher,
                // for the new-password field and iv_pass2.
                if(s.length()>16){
                    String str = et_new_pasw.getText().toString();
                    String substring = str.substring(0, str.length() - 1);
                    et_new_pasw.setText(substring);
                    et_new_pasw.setSelection(substring.length());
                }else if(s.length()>0){
                    iv_pass2.setVisibility(View.VISIBLE);
                    et_new_pasw.setSelection(s.length());
                }else if(s.length()==0){
                    iv_pass2.setVisibility(View.INVISIBLE);
                }
            }
        });
        /***
         * 确认密码
         */
        et_affirm_pasw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same cap and icon handling again, for the confirmation field and
                // iv_pass3.
                if(s.length()>16){
                    String str = et_affirm_pasw.getText().toString();
                    String substring = str.substring(0, str.length() - 1);
                    et_affirm_pasw.setText(substring);
                    et_affirm_pasw.setSelection(substring.length());
                }else if(s.length()>0){
                    iv_pass3.setVisibility(View.VISIBLE);
                    et_affirm_pasw.setSelection(s.length());
                }else if(s.length()==0){
                    iv_pass3.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.iv_pass1)
    public void Pass1(){
        // HideReturnsTransformationMethod shows the characters as typed, and
        // PasswordTransformationMethod masks them again. The icon image is switched to follow the
        // state.
        if(flag1==false){
            iv_pass1.setImageResource(R.drawable.visable);
            et_old_pasw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag1 = true;
        }else{
            iv_pass1.setImageResource(R.drawable.password_icon_so);
            et_old_pasw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag1=false;
        }
    }
    @OnClick(R.id.iv_pass2)
    public void Pass2(){
        // Same toggle as Pass1, applied to the new-password field.
        if(flag2==false){
            iv_pass2.setImageResource(R.drawable.visable);
            et_new_pasw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag2 = true;
        }else{
            iv_pass2.setImageResource(R.drawable.password_icon_so);
            et_new_pasw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag2=false;
        }
    }
    @OnClick(R.id.iv_pass3)
    public void Pass3(){
        // Same toggle as Pass1, applied to the confirmation field.
        if(flag3==false){
            iv_pass3.setImageResource(R.drawable.visable);
            et_affirm_pasw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag3 = true;
        }else{
            iv_pass3.setImageResource(R.drawable.password_icon_so);
            et_affirm_pasw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag3=false;
        }
    }

    @OnClick(R.id.btn_update_pasd)
    public void UpderPawd(){
        // The checks stop at the first failure. Each failure shows a Snackbar anchored to the
        // title and, except in the same-password case, shakes the offending field.
        String oldPasw = et_old_pasw.getText().toString();
        String newPasw = et_new_pasw.getText().toString();
        String affirPasw = et_affirm_pasw.getText().toString();
        if(TextUtils.isEmpty(oldPasw)){
            Snackbar.make(tv_title,"旧密码不能为空", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_old_pasw);
        }else if(oldPasw.length()<6){
            Snackbar.make(tv_title,"旧密码位数必须大于6位", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_old_pasw);
        }else if(TextUtils.isEmpty(newPasw)){
            Snackbar.make(tv_title,"新密码不能为空", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_new_pasw);
        }else if(newPasw.length()<6){
            Snackbar.make(tv_title,"新密码位数必须大于6位", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_new_pasw);
        }else if(newPasw.equals(oldPasw)){
            Snackbar.make(tv_title,"新旧密码不能相同", Snackbar.LENGTH_LONG).show();
        }else if(!TextUtils.isEmpty(affirPasw)&&affirPasw.equals(newPasw)){
            SetPawd(oldPasw,newPasw);
        }else{
            Snackbar.make(tv_title,"确认密码和新密码不一致", Snackbar.LENGTH_LONG).show();
            Anmiation.Sharke(et_affirm_pasw);
        }
    }

    /***
     * 修改密码
     * @param oldPasw
     * @param newPasw
     */
    private void SetPawd(String oldPasw, String newPasw) {
        // The old password is joined with a key and hashed with MD5. The loop then keeps digits,
        // swaps the case of ASCII letters and drops anything else, so a3f9 becomes A3F9 and A3F9
        // would become a3f9.
        String str = "pwd=" + oldPasw + "&key=PASSWORD_HASH_KEY";
        String md5 = MdsUitl.stringToMD5(str);
        StringBuilder sb_past = new StringBuilder();
        for (int i = 0; i < md5.length(); i++) {
            char c = md5.charAt(i);
            //遍历所有为数字的字符
            if (c >= '0' && c <= '9') {
                sb_past.append(c);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                if (Character.isUpperCase(c)) {
                    sb_past.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) {
                    sb_past.append(Character.toUpperCase(c));
                }
            }
        }
        // The new password goes through the same hash and case swap, so the server receives both
        // passwords in one form.
        String str1 = "pwd=" + newPasw + "&key=PASSWORD_HASH_KEY";
        String md52 = MdsUitl.stringToMD5(str1);
        StringBuilder sb_new = new StringBuilder();
        for (int i = 0; i < md52.length(); i++) {
            char c = md52.charAt(i);
            //遍历所有为数字的字符
            if (c >= '0' && c <= '9') {
                sb_new.append(c);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                if (Character.isUpperCase(c)) {
                    sb_new.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) {
                    sb_new.append(Character.toUpperCase(c));
                }
            }
        }
        // Whole seconds since the epoch. The timestamp is computed once so that the signed value
        // and the sent value are identical.
        Long timestamp = new Date().getTime() / 1000;
        String m = "setpwd";
        // The signed string lists m, newpwd, pwd, timestamp and user_id in alphabetical order and
        // appends a key that is never sent. Reordering these fields or changing a sent value
        // without updating this string produces a different sign.
        String str_sign = "m=" + m + "&newpwd=" + sb_new + "&pwd=" + sb_past + "&timestamp=" + timestamp + "&user_id=" + SPUtils.getUserID() + "&key=YOUR_SIGN_KEY";
        String md5_sign = MdsUitl.stringToMD5(str_sign);
        StringBuilder sb_sign = new StringBuilder();
        // Unlike the password loops, this loop upper-cases lower-case letters and keeps upper-case
        // ones, so the sign contains only digits and capitals; for example, a3f9 becomes A3F9.
        for (int i = 0; i < md5_sign.length(); i++) {
            char c = md5_sign.charAt(i);
            //遍历所有为数字的字符
            if (c >= '0' && c <= '9') {
                sb_sign.append(c);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                if (Character.isUpperCase(c)) {
                    sb_sign.append(c);
                } else if (Character.isLowerCase(c)) {
                    sb_sign.append(Character.toUpperCase(c));
                }
            }
        }
        // Sends the same five values that were signed, plus the sign itself. The callback receives
        // the reply as a status object.
        OkHttpUtils
                .post()
                .url(url.baseUrl + "mindex/action_login.php?")
                .tag(this)
                .addParams("user_id", SPUtils.getUserID())
                .addParams("newpwd", String.valueOf(sb_new))
                .addParams("pwd", String.valueOf(sb_past))
                .addParams("m", m)
                .addParams("timestamp", String.valueOf(timestamp))
                .addParams("sign", String.valueOf(sb_sign))
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures land here and only show a retry message; the typed
                        // inputs are left in place.
                        Snackbar.make(tv_title,"网络异常,请重试",Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(status response, int id) {
                        // The status is compared as text. A status of 1 means success and 1311
                        // shows a wrong-old-password message; any other status shows nothing.
                        String status = String.valueOf(response.getStatus());
                        if ("1".equals(status)) {
                            // Finishes the settings screen through its static instance, opens the
                            // login screen, and then closes this one.
                            SettingActivity.instance.finish();
                            startActivity(PALoginActivity.class);
                            finish();
                        }else if("1311".equals(status)){
                            Snackbar.make(tv_title,"旧密码输入错误",Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        // Delegates to the system back handling, so it behaves like the back key.
        onBackPressed();
    }
}
