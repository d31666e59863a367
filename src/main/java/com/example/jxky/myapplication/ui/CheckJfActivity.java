/*
 * Collects the vehicle and points details a user must give to redeem points for a product, checks
 * them, and submits them with the order data this screen was opened with. `initParms` copies the
 * order fields from the launching intent, `doBusiness` styles the action bar and attaches the
 * input watchers, and the generated binding routes clicks to `back`, `jc` and `check`. The
 * watchers cap each field's length as the user types. `check` then validates the fields in a fixed
 * order and, only when all pass, posts one order request. A success status opens the order list
 * and closes this screen.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.AbbreviationPopWindow;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 核销积分
 */
public class CheckJfActivity  extends MyBaseAcitivity{
    /**
     * Order fields taken from the launching intent in `initParms`; `check` forwards them unchanged
     * under the same parameter names.
     */
    private String car_id,name,phone,mesg,fran_id,exTime,pro_id,shopid,num,iscar,mdName;
    /**
     * Smallest points amount `check` accepts. It is -1 when the intent has no "Credits" extra, so
     * any entered number passes that check.
     */
    private int Credits;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_check_md)
    TextView tv_md;
    @BindView(R.id.et_check_cj_number)
    EditText et_cj;
    @BindView(R.id.et_check_cp_number)
    EditText et_cp;
    @BindView(R.id.et_check_mobile)
    EditText et_mobile;
    @BindView(R.id.et_check_cooker)
    EditText et_libao;
    @BindView(R.id.et_check_jf_number)
    EditText et_jf_number;
    @BindView(R.id.check_jf_actionbar)
    View actionbar;
    @BindView(R.id.btn_abbreviation)
    Button btn_abbreviation;
    @BindView(R.id.ll_jf_check_parent)
    LinearLayout parent;
    /**
     * Set only in `check`, from the points field, just before the comparison with `Credits` and
     * the request.
     */
    private long jf;
    /**
     * Choices shown by the popup in `jc`; the chosen one becomes the plate prefix sent with the
     * licence number.
     */
    String[] provinces = new String[]{"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁",
            "琼", "台", "港", "澳"};
    /**
     * Holds the last popup choice; `check` reads the button label instead of this field.
     */
    String result=provinces[0];
    @Override
    public void initParms(Bundle parms) {
        car_id=getIntent().getStringExtra("sids");
        name=getIntent().getStringExtra("names");
        phone=getIntent().getStringExtra("mobiles");
        mesg=getIntent().getStringExtra("message");
        fran_id=getIntent().getStringExtra("fran_id");
        exTime=getIntent().getStringExtra("expect_time");
        pro_id=getIntent().getStringExtra("pro_id");
        shopid=getIntent().getStringExtra("shop_id");
        num=getIntent().getStringExtra("num");
        iscar=getIntent().getStringExtra("is_car");
        mdName=getIntent().getStringExtra("mdName");
        Credits=getIntent().getIntExtra("Credits",-1);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_check_jf;
    }

    /**
     * Runs after the views are bound, so the bound fields used here and in `initEvent` are already
     * set.
     */
    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(Color.RED);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.tab_icon_left), null, null, null);
        tv_back.setTextColor(Color.WHITE);
        tv_title.setText("填写信息");
        tv_title.setTextColor(Color.WHITE);
        tv_md.setText(mdName);
        initEvent();
    }

    /**
     * Attaches one watcher per input field. Each watcher drops the last character whenever the
     * text grows past the field's cap: 17 for the frame number, 6 for the plate, 11 for the mobile
     * number, 4 for the gift count and 10 for the points. `setText` runs the watcher again, so a
     * longer paste is cut one character per pass until it fits.
     */
    private void initEvent() {
    et_cj.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher is detached while it rewrites the text; otherwise `setText` would call
            // `onTextChanged` again without end. It is attached again afterwards.
            et_cj.removeTextChangedListener(this);
            et_cj.setText(s.toString().toUpperCase());//全部改为大写
            // `setText` puts the cursor at the start, so it is moved back to the end of the new
            // text.
            et_cj.setSelection(s.toString().length());
            et_cj.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Together with the `length() < 17` check in `check`, this makes exactly 17 characters
            // the only frame number accepted.
            if (s.length()>17){
                String a=et_cj.getText().toString();
                String b=a.substring(0,a.length()-1);
                et_cj.setText(b);
                et_cj.setSelection(b.length());
            }
        }
    });
        et_cp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same upper-casing as the frame number field, for example "a12345" becomes
                // "A12345".
                et_cp.removeTextChangedListener(this);
                et_cp.setText(s.toString().toUpperCase());//全部改为大写
                et_cp.setSelection(s.toString().length());
                et_cp.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the plate at 6 characters; `check` rejects fewer, so exactly 6 are sent
                // after the province prefix.
                if (s.length()>6){
                    String a=et_cp.getText().toString();
                    String b=a.substring(0,a.length()-1);
                    et_cp.setText(b);
                    et_cp.setSelection(b.length());
                }
            }
        });
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the minimum in `check`, the mobile number must be exactly 11 characters
                // before `isMobileNO` tests it.
                if (s.length()>11){
                    String a=et_mobile.getText().toString();
                    String b=a.substring(0,a.length()-1);
                    et_mobile.setText(b);
                    et_mobile.setSelection(b.length());
                }
            }
        });
        et_libao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Allows at most 4 characters for the gift count; `check` only requires that the
                // field is not empty.
                if (s.length()>4){
                    String a=et_libao.getText().toString();
                    String b=a.substring(0,a.length()-1);
                    et_libao.setText(b);
                    et_libao.setSelection(b.length());
                }
            }
        });
        et_jf_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ten digits can be above Integer.MAX_VALUE, for example "9999999999", so check()
                // parses the value as a long.
                if (s.length()>10){
                    String a=et_jf_number.getText().toString();
                    String b=a.substring(0,a.length()-1);
                    et_jf_number.setText(b);
                    et_jf_number.setSelection(b.length());
                }
            }
        });
    }

    /**
     * Shows the province popup anchored to the bottom of the root layout. A tap in it stores the
     * choice and relabels the button, and `check` reads that label as the plate prefix.
     */
    @OnClick({R.id.btn_abbreviation})
    public void jc() {
        List<String> list = Arrays.asList(provinces);
        AbbreviationPopWindow window = new AbbreviationPopWindow(MyApp.context, list);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        window.setListener(new AbbreviationPopWindow.onClickListener() {
            @Override
            public void Click(String w) {
                result = w;
                btn_abbreviation.setText(result);
            }
        });
    }
    /**
     * Validates the fields in order and stops at the first failure, showing a snackbar and shaking
     * that field. The order is: frame number, plate, mobile length, mobile pattern, gift count,
     * points present, and points at least `Credits`. Only when every check passes is the order
     * posted.
     */
    @OnClick(R.id.btn_check)
    public void check(){
        final String vin=et_cj.getText().toString();
        final String mobile=et_mobile.getText().toString();
        final String linces=et_cp.getText().toString();
        String libao=et_libao.getText().toString();
        // The plate prefix is read from the button label, for example "京" plus "A12345" gives
        // "京A12345" for `pingan_chepai`.
        String abbreviation=btn_abbreviation.getText().toString();
        String strJf=et_jf_number.getText().toString();
        if (vin.isEmpty()||vin.length()<17){
            Snackbar.make(et_cj,"请输入17位车架号",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cj);
        }else if (linces.isEmpty()||linces.length()<6){
            Snackbar.make(et_cp,"请输入正确的车牌号",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cp);
        }else if (mobile.isEmpty()||mobile.length()<11){
            Snackbar.make(et_mobile,"手机号码不能为空",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_mobile);
        }else if (!isMobileNO(mobile)){
            Snackbar.make(et_mobile,"手机号码不正确",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_mobile);
        }else if (libao.isEmpty()){
            Snackbar.make(et_libao,"请输入礼包数量",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_libao);
        }else if (strJf.isEmpty()){
            Snackbar.make(et_jf_number,"核销积分数不够",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_jf_number);
        }else {
            // Can throw NumberFormatException for non-digit text; the layout's input type is what
            // limits the characters, and the ten-digit cap keeps the value in long range.
            jf=Long.parseLong(strJf);
            // The points must reach `Credits`. With `Credits` 500, "499" is rejected and "500" is
            // submitted.
            if (jf<Credits){
                Snackbar.make(et_jf_number,"核销积分数不够",Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(et_jf_number);
            }else {
                // The tag ties this request to the activity. The intent fields are forwarded as
                // received, the entered details go in the `pingan_*` parameters, and
                // `is_point_product` marks a points order.
                OkHttpUtils
                        .post()
                        .url(url.baseUrl+"orders/orders.php?m=order_adds&")
                        .tag(this)
                        .addParams("sids", car_id)
                        .addParams("userid", SPUtils.getUserID())
                        .addParams("username",SPUtils.getMobile())
                        .addParams("names",name)
                        .addParams("mobiles",phone)
                        .addParams("message",mesg)
                        .addParams("fran_id",fran_id)
                        .addParams("fran_tech","")
                        .addParams("expect_time",exTime)
                        .addParams("pro_id",pro_id)
                        .addParams("shop_id",shopid)
                        .addParams("num",num)
                        .addParams("is_car",iscar)
                        .addParams("pingan_chejia",vin)
                        .addParams("pingan_libao",libao)
                        .addParams("pingan_mobile",mobile)
                        .addParams("pingan_chepai",abbreviation+linces)
                        .addParams("pingan_jifen",String.valueOf(jf))
                        .addParams("pay_device","Android")
                        .addParams("is_point_product","1")
                        .build()
                        .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                            }

                            @Override
                            public void onResponse(status response, int id) {
                                String status=response.getStatus();
                                // Only status "1" counts as success. `finish` removes this form,
                                // so pressing back from the order list does not return to it. Any
                                // other status shows the server message and keeps the form open.
                                if ("1".equals(status)){
                                    startActivity(new Intent(MyApp.context,MyOrderActivity.class));
                                    finish();
                                }else {
                                    ToastUtils.showShortToast(MyApp.context,response.getMsg());
                                }
                            }
                        });
            }

        }
    }
    /**
     * 验证手机格式
     */
    private boolean isMobileNO(String phoneNo) {
        // Accepts exactly 11 digits: a three-digit prefix from the listed 13, 14, 15, 17 and 18
        // groups, then any 8 digits. For example "13812345678" matches and "16012345678" does not.
        Pattern p = Pattern.compile("^((13[0-9])|(15([0-3]|[5-9]))|(14[5,7,9])|(17[1,3,5,6,7,8])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phoneNo);
        return m.matches();

    }
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }
}
