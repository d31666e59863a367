/*
 * After a payment, this screen lets the user pick an expected service date and, optionally, a
 * store, then submits both with the order id to the server. initParms takes order_id from the
 * launching intent. doBusiness fills the title and calls initTime, which shows today's date and
 * builds the date picker. Picking a store goes through MenDianActivity and comes back in
 * onActivityResult, which sets mdId. submit sends the order directly when a store is set, or asks
 * for confirmation first. goOrder then calls the server and, on status "1", opens the order list
 * and closes this screen.
 */
package com.example.jxky.myapplication.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CustomDatePicker;
import com.handmark.pulltorefresh.library.CustomView.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

public class PaySucceedActivity extends MyBaseAcitivity {


    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_chose_date)
    TextView tv_date;
    @BindView(R.id.tv_chose_shop)
    TextView tv_chose_shop;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;

    /**
     * Built once in initTime and reused by chosDate, so doBusiness must run before the date view
     * can be clicked.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Stays null until a store result arrives; submit treats null as "no store chosen" and shows
     * the confirmation dialog.
     */
    private String mdId;
    /**
     * Read from the intent extra and sent unchanged as the order_id parameter; it is null if the
     * extra is absent.
     */
    private String order_id;
    @Override
    public void initParms(Bundle parms) {
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("支付状态");
        tv_back.setVisibility(View.INVISIBLE);

        initTime();
    }

    private void initTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // Shows only the date part, e.g. "2024-05-01 14:30" displays as "2024-05-01"; goOrder
        // later reads this text back.
        tv_date.setText(now.split(" ")[0]);
        // The picker's range runs from the current time to 2050-12-31 23:59, both in the same
        // yyyy-MM-dd HH:mm format as sdf. The handler drops the time part so that tv_date always
        // holds a bare date.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_date.setText(time.split(" ")[0]);
            }
        }, now, "2050-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }
    @OnClick(R.id.tv_chose_shop)
    public void ch_shop(){
        Intent intent = new Intent(MyApp.context, MenDianActivity.class);
        // Request code 101 must match the check in onActivityResult, or the chosen store is
        // ignored.
        startActivityForResult(intent,101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request 101 update the store, so cancelling the picker keeps any
        // earlier selection in mdId.
        if( requestCode == 101 && resultCode == RESULT_OK){
            mdId = data.getStringExtra("mdID");
            tv_chose_shop.setText(data.getStringExtra("name"));
        }

    }

    @OnClick(R.id.tv_chose_date)
    public void chosDate() {
        // Opens the picker on the date currently shown, which holds only the date part because the
        // time was stripped.
        customDatePicker.show(tv_date.getText().toString());
    }
    @OnClick(R.id.btn_submit_pay)
    public void submit()
    {
        if(mdId == null){
            ShowDialog();
        }else {
            goOrder();
        }
    }

    // 弹出未选择服务门店的确认框
    private void ShowDialog(){
        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMsg("确定现在不选择服务门店吗?");
        dialog.show();
        //监听dialog的点击事件
        dialog.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_no_toggle:    //返回取消
                        dialog.dismiss();
                        break;
                    case R.id.tv_toggle:      //不选门店，直接提交
                        // Submits with mdId still null, so franchisee_id is built from a null
                        // store id.
                        goOrder();
                        break;
                }
            }
        });
    }

    private void goOrder() {
        String date = tv_date.getText().toString();
        Calendar ca = Calendar.getInstance();
        int mHour = ca.get(Calendar.HOUR_OF_DAY);// 时
        int mMinute = ca.get(Calendar.MINUTE);// 分
        int second = ca.get(Calendar.SECOND);
        // Adds the current clock time to the chosen date without zero-padding, so 9:05:07 becomes
        // "9:5:7" after the date.
        String exTime = date+" "+mHour+":"+mMinute+":"+second;
        OkHttpUtils
                .get()
                .url(url.baseUrl+"PAY/action_orders_s.php?m=shop_upload")
                .tag(this)
                .addParams("order_id",order_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("expect_time",exTime)
                .addParams("fran_tech","")
                .addParams("franchisee_id",mdId)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    // Network failures leave the user on this screen with a message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Snackbar.make(tv_back,"网络异常,请重试",Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(status response, int id) {
                        String status = response.getStatus();
                        // Only "1" counts as success; any other status shows the server's msg and
                        // leaves the user here to retry.
                        if("1".equals(status)){
                            startActivity(MyOrderActivity.class);
                            // Finishing means Back from the order list does not return to this
                            // payment screen.
                            finish();
                        }else {
                            Snackbar.make(tv_back,response.getMsg(),Snackbar.LENGTH_LONG).show();
                        }

                    }
                });
    }
}
