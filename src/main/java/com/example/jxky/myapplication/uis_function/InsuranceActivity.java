/*
 * Collects a car owner's name, ID card number and licence plate, checks them when the submit
 * button is tapped, and posts them as JSON to a server endpoint. A status of "1" in the reply
 * opens InsuranceWebActivity with the returned data. Two text watchers keep the ID and plate
 * fields upper-case and cap them at 18 and 6 characters. The plate's province character is held in
 * provincePrefix and set from a pop-up list, and a store picked through MenDianActivity (request
 * code 103) fills mdId. goInsurance reads all of this shared state, so a non-default value only
 * takes effect once the watchers, the pop-up or onActivityResult have run.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.IdCardUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.AbbreviationPopWindow;
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.ZABean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.et_owner_name)
    EditText et_owner_name;

    @BindView(R.id.et_ID_number)
    EditText et_id_number;

    @BindView(R.id.et_cp_number)
    EditText et_cp_number;

    @BindView(R.id.tv_chose_abbreviation)
    TextView tv_abbrviation;

    @BindView(R.id.ll_insurance_parent)
    LinearLayout parent;

    @BindView(R.id.tv_insurance_md)
    TextView tv_insurance_md;
    /**
     * Store id sent as "userID". It is set from the store picker's result, or forced to "12" in
     * goInsurance when no store name is shown.
     */
    private String mdId;

    /**
     * Province abbreviations offered by the pop-up. The same characters, in the same order, appear
     * as a single string in isCarNo.
     */
    String[] provinces = new String[]{"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "台", "港", "澳"};
    /**
     * Must stay below provinces because field initialisers run in textual order. It starts as the
     * first entry and changes only through the pop-up selection.
     */
    String provincePrefix = provinces[0];

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_insurance;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("填写信息");
        // Shows the default prefix so the label matches provincePrefix before the user picks one.
        tv_abbrviation.setText(provincePrefix);
        initTextChanger();
    }

    private void initTextChanger() {
        et_id_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Rewrites the text in upper case, so a typed x becomes X for the ID checks. The
            // watcher is detached around setText because setText would otherwise re-enter this
            // method without end. The cursor is moved to the end because setText resets the
            // selection.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //移除监听
                et_id_number.removeTextChangedListener(this);
                //改变输入内容
                et_id_number.setText(s.toString().toUpperCase());
                //设置光标位置
                et_id_number.setSelection(s.toString().length());

                et_id_number.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims one trailing character when over 18. The setText call fires this
                // still-attached watcher again, so a longer paste is cut back one character at a
                // time: 20 characters become 19, then 18.
                if (s.length() > 18) {
                    String sp = et_id_number.getText().toString();
                    sp = sp.substring(0, sp.length() - 1);
                    et_id_number.setText(sp);
                    et_id_number.setSelection(sp.length());
                }
            }
        });

        et_cp_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same upper-casing as the ID field, with the watcher detached for the same reason.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_cp_number.removeTextChangedListener(this);

                et_cp_number.setText(s.toString().toUpperCase());
                et_cp_number.setSelection(s.toString().length());

                et_cp_number.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cap of 6 plus the one-character prefix gives the 7 characters that isCarNo's
                // regex requires.
                if (s.length() > 6) {
                    String sp = et_cp_number.getText().toString();
                    sp = sp.substring(0, sp.length() - 1);
                    et_cp_number.setText(sp);
                    et_cp_number.setSelection(sp.length());
                }

            }
        });
    }

    @OnClick(R.id.btn_insurance)
    public void goInsurance() {
        // A user who is not logged in is sent to the login screen, and no input is checked.
        if (SPUtils.getUserID() == null) {
            startActivity(PALoginActivity.class);
            return;
        }
        // Falls back to store id "12" when no store name is shown. A store chosen through
        // onActivityResult keeps its own mdId.
        if (TextUtils.isEmpty(tv_insurance_md.getText())) {
            mdId = "12";
        }
        String owner_name = et_owner_name.getText().toString();
        if (TextUtils.isEmpty(owner_name)) {
            Snackbar.make(et_owner_name, "请填写姓名", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_owner_name);
            return;
        }
        String ID_NO = et_id_number.getText().toString();
        // All three checks must pass: the text is non-empty, IdCardUtil.isCorrect returns 0, and
        // the digit pattern matches.
        if (TextUtils.isEmpty(ID_NO) || !isRealIDCard(ID_NO) || !isIDCard(ID_NO)) {
            Snackbar.make(et_id_number, "请输入正确的身份证号码", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_id_number);
            return;
        }
        String plateBody = et_cp_number.getText().toString();
        // Joins prefix and body, so "京" + "A12345" gives "京A12345". This joined value is what gets
        // validated and sent.
        String no = provincePrefix + plateBody;
        if (TextUtils.isEmpty(plateBody)) {
            Snackbar.make(et_cp_number, "车牌号不能为空", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cp_number);
            return;
        }
        // isCarNo returns true to reject, so a true result here stops the submit.
        if (isCarNo(no)) {
            Snackbar.make(et_cp_number, "车牌号不正确", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cp_number);
            return;
        }

        // These keys form the payload, and the whole object travels as the single string parameter
        // bitContent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ownerName", owner_name);
            jsonObject.put("certificateNo", ID_NO);
            jsonObject.put("vehicleLicencePlateNo", no);
            jsonObject.put("userID", mdId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // 联网
        OkHttpUtils
                .post()
                .tag(this)
                .url(url.baseUrl + "zhonganPR/Decrypt_.encryption.php?m=pass")
                .addParams("openlist", "open20160501")
                .addParams("bitContent", jsonStr)
                .build()
                .execute(new GenericsCallback<ZABean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ZABean response, int id) {
                        // On status "1", getJia_data is passed as the "params" extra to
                        // InsuranceWebActivity. Any other status shows a retry message.
                        if ("1".equals(response.getStatus())) {
                            String parmes = response.getJia_data();
                            Intent intent = new Intent(MyApp.context, InsuranceWebActivity.class);
                            intent.putExtra("params", parmes);
                            startActivity(intent);
                        } else {
                            Snackbar.make(tv_title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_insurance_md)
    public void insurance() {
        Intent intent = new Intent(MyApp.context, MenDianActivity.class);
        intent.putExtra("from", "Insurance");
        // Request code 103 is the one onActivityResult checks before reading back the store id and
        // name.
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.tv_chose_abbreviation)
    public void showPow() {
        final List<String> list = Arrays.asList(provinces);
        AbbreviationPopWindow apw = new AbbreviationPopWindow(MyApp.context, list);
        apw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The selection updates both provincePrefix and the label, so the next goInsurance uses
        // the new prefix.
        apw.setListener(new AbbreviationPopWindow.onClickListener() {
            @Override
            public void Click(String str) {
                provincePrefix = str;
                tv_abbrviation.setText(provincePrefix);
            }
        });
    }

    /**
     * 判断是否是有效身份证
     */
    public boolean isRealIDCard(String IdCard) {
        // Null returns false without building IdCardUtil. Only isCorrect() == 0 counts as valid.
        if (!(IdCard == null)) {
            IdCardUtil idCardUtil = new IdCardUtil(IdCard);
            int code = idCardUtil.isCorrect();
            if (code == 0) return true;
        }

        return false;

    }

    /**
     * 是否符合身份证规则
     */
    public boolean isIDCard(String IDCard) {
        Boolean flag = false;
        if (!(IDCard == null)) {
            // Accepts 15 digits, 18 digits, or 17 digits followed by X, x, Y or y. For example, 17
            // digits plus "X" matches.
            String IDCardRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
            flag = IDCard.matches(IDCardRegex);
        }
        return flag;
    }

    // 首位为省份简称时，含I、O或格式不符返回true，其余情况返回false
    public boolean isCarNo(String CarNum) {
        // Starts true, so a string that gets past the province and I/O checks but fails the regex
        // is rejected.
        boolean boo = true;
        String province = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼台港澳";
        // 判断车牌号合法性
        if (CarNum == null || CarNum.equals("")) return false;
        // 判断第一位
        String s1 = CarNum.substring(0, 1);
        // A first character outside the list returns false at once.
        if (province.contains(s1)) {
            boo = true;
        } else {
            return false;
            //第二位
        }
        String s2 = CarNum.substring(1, CarNum.length());
        if (s2.contains("I") || s2.contains("i") || s2.contains("O") || s2.contains("o")) {
            return true;
        }
        // The pattern is one CJK character, one upper-case letter, then exactly five upper-case
        // letters, digits or underscores, 7 characters in all. "京A12345" matches, so boo becomes
        // false and the plate is accepted.
        String regex = "^[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5}$";
        boolean matches = CarNum.matches(regex);
        if (matches) {
            boo = false;
        }
        return boo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the store picker's result with RESULT_OK is read. Its extras "mdID" and "name"
        // become the payload id and the displayed store name.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            mdId = data.getStringExtra("mdID");
            tv_insurance_md.setText(data.getStringExtra("name"));
        }
    }
}
