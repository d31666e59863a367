/*
 * Presents a checkout screen where the user picks Alipay or WeChat Pay and then pays the amount
 * passed in by the calling screen. onCreate registers the WeChat API, reads intent extras through
 * getParames and fills the method list in initUi, whose click callback stores the chosen row in
 * temIndex. Pay switches on temIndex and on the from extra to pick one of six request builders,
 * each calling the server's order_add endpoint for payment data. Alipay replies run PayTask on a
 * worker thread and post the result map to mHandler on the UI thread. WeChat replies are handed to
 * the WeChat app, whose result comes back through onNewIntent and onResp.
 */
package com.example.jxky.myapplication.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.jxky.myapplication.Adapter.CashAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.AuthResult;
import com.example.jxky.myapplication.Util.PayResult;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.mylibrary.HttpClient.Bean.WxBean;
import com.example.mylibrary.HttpClient.Bean.ZfbBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 收银台集合
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat API handle, created and registered in onCreate; onNewIntent uses it to dispatch
     * results, and the payWx methods use it to launch payment.
     */
    private IWXAPI api;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_total_cash)
    TextView tv_cash;
    @BindView(R.id.lv_cash)
    ListView lv_cash;
    private String pice;//钱数
    /**
     * Selected payment row, 0 for Alipay and 1 for WeChat as built in initUi; it starts at 0, so
     * Alipay is used if the user never taps a row.
     */
    private int temIndex;
    private String car_id;
    private String from;//从哪个界面传过来的
    /**
     * These order-form fields are read from the intent only for the Order and Redpacket flows and
     * stay null otherwise; payZfb_1/3 and payWx_1/3 forward them as query parameters.
     */
    private String mobile;
    private String orderPath;
    private String name;
    private String mesg;
    private String date;
    private String proid;
    private String shopid;
    private String num;
    private String iscar;
    private String mdId;
    /**
     * Set only when from is neither Order nor Redpacket; payZfb_2 and payWx_2 send it as
     * out_trade_no.
     */
    private String orderNo;
    /**
     * Written by the Alipay reply callbacks before the pay thread starts, then read by mHandler
     * for the success screen.
     */
    private String orderId;//支付宝下单返回的订单id

    private String yhqId;
    private String yhqPice;
    /**
     * Message.what codes that mHandler switches on; every Alipay runnable here posts SDK_PAY_FLAG.
     */
    private final int SDK_PAY_FLAG=1;
    private final int SDK_AUTH_FLAG=2;
    /**
     * Read only for the Order and Redpacket flows, and sent only by payZfb_1 and payWx_1.
     */
    private String is_match;
    private String car_match;
    private String match_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later, content is laid out behind a transparent status bar that uses dark
        // icons.
        if (Build.VERSION.SDK_INT>=21){
            View decorView = getWindow().getDecorView();
            int option= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Registration must happen before any sendReq in the payWx methods.
        api = WXAPIFactory.createWXAPI(MyApp.context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(R.layout.pay_result);
        // Binding must follow setContentView so the views exist, and it must precede initUi, which
        // writes to tv_title, tv_cash and lv_cash.
        ButterKnife.bind(this);
        // getParames runs before initUi because initUi displays pice.
        getParames();
        initUi();
    }

    /**
     * The extras copied depend on from: Order and Redpacket read the full order form, and any
     * other value, null included, reads only pice and orderNo. Extras that are absent leave their
     * fields null.
     */
    private void getParames() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");

        if("Order".equals(from)||"Redpacket".equals(from)){
            pice = intent.getStringExtra("pice");
            iscar = intent.getStringExtra("iscar");
            mdId = intent.getStringExtra("mdId");
            date = intent.getStringExtra("date");
            mobile = intent.getStringExtra("mobile");
            name = intent.getStringExtra("names");
            mesg = intent.getStringExtra("msg");
            car_id= intent.getStringExtra("carid");
            proid = intent.getStringExtra("proid");
            num = intent.getStringExtra("num");
            shopid = intent.getStringExtra("shopid");
            yhqId = intent.getStringExtra("yhqId");
            yhqPice =intent.getStringExtra("amount_coupon");//优惠金额
            yhqId =intent.getStringExtra("yhqId");
            is_match = intent.getStringExtra("is_match");
            car_match = intent.getStringExtra("car_match");
            match_id = intent.getStringExtra("match_id");
        }else{
            pice = intent.getStringExtra("pice");
            orderNo = intent.getStringExtra("orderNo");
        }



    }

    /**
     * Shows pice exactly as received. The list positions 0 and 1 map directly to the cases in Pay.
     */
    private void initUi() {
        tv_title.setText("健行收银台");
        tv_cash.setText(pice);
        //支付方式
        String[] title = {"支付宝", "微信支付"};
        List<String> titleList = Arrays.asList(title);
        CashAdapter adapter = new CashAdapter(MyApp.context, titleList);
        lv_cash.setAdapter(adapter);
        // The callback only records the index; nothing is paid until btn_pay is clicked.
        adapter.setClickPosition(new CashAdapter.ClickPosition() {
            @Override
            public void onClick(int index) {
                temIndex = index;
            }
        });
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs on the UI
     * thread and can start activities and show toasts for results posted from the Alipay worker
     * threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch(msg.what){
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if(TextUtils.equals(resultStatus,"9000")){
                        // orderId here is the value stored by whichever payZfb callback started
                        // this payment.
                        startActivity(new Intent(MyApp.context, PaySucceedActivity.class).putExtra("order_id", orderId));
                    }else{
                      // Any status other than 9000 ends here, whatever the SDK reported.
                      ToastUtils.showShortToast(MyApp.context,"支付宝支付已取消");
                    }
                }break;
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Authorization counts as a success only when the status is 9000 and the
                    // result code is 200.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                      ToastUtils.showShortToast(MyApp.context,"授权成功");

                    } else {
                      ToastUtils.showShortToast(MyApp.context,"授权失败");
                    }
                }
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * When the WeChat app returns to this activity, setIntent keeps getIntent current, and
     * handleIntent parses the intent and calls onReq or onResp on this object.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * errCode 0 opens the order list and closes the checkout. Code -1 and every other code show a
     * toast and leave the screen open, so the user can pay again.
     */
    @Override
    public void onResp(BaseResp resp) {

        if (resp.errCode == 0) {
            startActivity(new Intent(MyApp.context, MyOrderActivity.class));
            finish();
        } else if (resp.errCode == -1) {
            ToastUtils.showShortToast(MyApp.context, "调试版");
        } else {
            ToastUtils.showShortToast(MyApp.context, "微信支付已取消");
        }
    }

    /**
     * Bound to btn_pay. Example: with temIndex 1 and from Redpacket, this calls payWx_3; with
     * temIndex 0 and from null, it falls through to payZfb_2.
     */
    @OnClick(R.id.btn_pay)
    public void Pay() {
        switch (temIndex) {
            case 0://支付宝
                if("Order".equals(from)){
                    payZfb_1();
                }else if ("Redpacket".equals(from)){
                  payZfb_3();
                }else{
                    payZfb_2();
                }

                break;
            case 1://微信
                 if("Order".equals(from)){
                    payWx_1();
                }else if ("Redpacket".equals(from)){
                       payWx_3();
                }else{
                    payWx_2();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Pays an existing order by sending only orderNo with pay_type wx, then turns the reply's
     * WxPayBean into a PayReq.
     */
    private void payWx_2() {
        OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=order_add")
                .tag(this)
                .addParams("out_trade_no",orderNo)
                .addParams("pay_type","wx")
                .addParams("pay_device","Android")

                .build().execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(WxBean response, int id) {
                // Each field of the PayReq comes from the server reply. packageValue is the fixed
                // string the WeChat SDK uses for app payments. sendReq only hands off to the
                // WeChat app, and the outcome arrives later in onResp.
                WxBean.WxPayBean bean = response.getWxPay();
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = bean.getTimestamp();
                request.sign = bean.getSign();
                api.sendReq(request);
            }
        });
    }

    /**
     * Redpacket flow: creates a new order with number fixed at 1, is_car at 2 and fixed coupon and
     * activity values. payWx_1 takes num and iscar from the intent instead.
     */
    private void payWx_3() {
        OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=order_add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username",SPUtils.getMobile())
                .addParams("seck","1")
                .addParams("names",name)
                .addParams("mobiles",mobile)
                .addParams("message",mesg)
                .addParams("fran_id",mdId)
                .addParams("fran_tech","")
                .addParams("expect_time",date)
                .addParams("goods_id",proid)
                .addParams("shop_id",shopid)
                .addParams("number","1")
                .addParams("is_car","2")
                .addParams("pay_type","wx")
                .addParams("is_point_product","0")
                .addParams("coupon_type","2")
                .addParams("activity_id","3")
                .addParams("pay_device","Android")
                .addParams("coupon_id",yhqId)
                .addParams("amount_coupon",yhqPice)
                .build().execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(WxBean response, int id) {
                //微信返回的信息
                WxBean.WxPayBean bean = response.getWxPay();

                // Built the same way as in payWx_2.
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = bean.getTimestamp();
                request.sign = bean.getSign();
                api.sendReq(request);
            }
        });
    }

    /**
     * Pays an existing order through Alipay. The reply carries the order string and order id, and
     * both are stored in fields before the worker thread reads orderPath.
     */
    private void payZfb_2() {
        OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=order_add")
                .tag(this)
                .addParams("out_trade_no",orderNo)
                .addParams("pay_type","zfb")
                .addParams("pay_device","Android")
                .build().execute(new GenericsCallback<ZfbBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ZfbBean response, int id) {
                //这个是重要的参数，供支付宝调用
                orderPath = response.getOrder();
                orderId = response.getOrder_id();
                // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread,
                // and its result map returns to the UI thread through mHandler.
                Runnable payRunnable=new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay=new PayTask(WXPayEntryActivity.this);
                        Map<String, String> result = alipay.payV2(orderPath,true);
                        Message msg=new Message();
                        msg.what=SDK_PAY_FLAG;
                        msg.obj=result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread=new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * Sends the same fixed Redpacket form as payWx_3, with pay_type zfb.
     */
    private void payZfb_3() {
        OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=order_add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username",SPUtils.getMobile())
                .addParams("seck","1")
                .addParams("names",name)
                .addParams("mobiles",mobile)
                .addParams("message",mesg)
                .addParams("fran_id",mdId)
                .addParams("fran_tech","")
                .addParams("expect_time",date)
                .addParams("goods_id",proid)
                .addParams("shop_id",shopid)
                .addParams("number","1")
                .addParams("is_car","2")
                .addParams("pay_type","zfb")
                .addParams("is_point_product","0")
                .addParams("coupon_type","2")
                .addParams("activity_id","3")
                .addParams("pay_device","Android")
                .addParams("coupon_id",yhqId)
                .addParams("amount_coupon",yhqPice)
                .build().execute(new GenericsCallback<ZfbBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ZfbBean response, int id) {
                // The pay flow from here on matches payZfb_2.
                orderPath = response.getOrder();//这个是重要的参数，支付宝
                orderId = response.getOrder_id();
                Runnable payRunnable=new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay=new PayTask(WXPayEntryActivity.this);
                        Map<String, String> result = alipay.payV2(orderPath,true);
                        Message msg=new Message();
                        msg.what=SDK_PAY_FLAG;
                        msg.obj=result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread=new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * Order flow through Alipay. The log line is assembled separately, and the request that is
     * actually sent is defined only by the addParams chain below, which adds sids, num, iscar and
     * the match fields.
     */
    private void payZfb_1() {
        Log.i("支付宝完整路径是",url.baseUrl+"orders/orders.php?m=order_add&sids="+car_id+"&userid="+SPUtils.getUserID()+"&username=aaa&mobiles="+mobile
                +"&names="+name+"&message=aaa&fran_id=aaa&expect_time="+date+"&goods_id="+proid+"&shop_id="+shopid+"&number="+num+"&is_car="+iscar+"&is_point_product=0&pay_type=zfb&pay_device=Android"
                +"&is_match="+is_match+"&car_match="+car_match+"&match_id="+car_match
                +"&coupon_id="+yhqId+"&amount_coupon="+yhqPice);
        OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=order_add")
                .tag(this)
                .addParams("sids",car_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username",SPUtils.getMobile())
                .addParams("names",name)
                .addParams("mobiles",mobile)
                .addParams("message",mesg)
                .addParams("fran_id",mdId)
                .addParams("fran_tech","")
                .addParams("expect_time",date)
                .addParams("goods_id",proid)
                .addParams("shop_id",shopid)
                .addParams("number",num)
                .addParams("is_car",iscar)
                .addParams("is_point_product",String.valueOf(0))
                .addParams("pay_type","zfb")
                .addParams("pay_device","Android")
                .addParams("is_match",is_match)
                .addParams("car_match",car_match)
                .addParams("match_id",match_id)
                .addParams("coupon_id",yhqId)
                .addParams("amount_coupon",yhqPice)
                .build().execute(new GenericsCallback<ZfbBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged, so the user stays on the checkout with no message.
                Log.i("支付宝信息错误原因", String.valueOf(e));
            }

            @Override
            public void onResponse(ZfbBean response, int id) {
                // The server message is logged before the order fields are used.
                Log.i("支付宝返回信息", ""+response.getMsg());
              orderPath = response.getOrder();//这个是重要的参数，支付宝
              orderId = response.getOrder_id();
              Runnable payRunnable=new Runnable() {
                  @Override
                  public void run() {
                      PayTask alipay=new PayTask(WXPayEntryActivity.this);
                      Map<String, String> result = alipay.payV2(orderPath,true);
                      Message msg=new Message();
                      msg.what=SDK_PAY_FLAG;
                      msg.obj=result;
                      mHandler.sendMessage(msg);
                  }
              };
              Thread payThread=new Thread(payRunnable);
              payThread.start();
            }
        });
    }
    /**
     * 微信支付
     */
    private void payWx_1() {
        // WeChat counterpart of payZfb_1. The request is defined only by the addParams chain
        // below, and the reply is handled as in payWx_2.
        Log.i("微信完整路径是",url.baseUrl+"orders/orders.php?m=order_add&sids="+car_id+"&userid="+SPUtils.getUserID()+"&username=aaa&mobiles="+mobile
                +"&names="+name+"&message=aaa&fran_id=aaa&expect_time="+date+"&goods_id="+proid+"&shop_id="+shopid+"&number="+num+"&is_car="+iscar+"&is_point_product=0&pay_type=wx&pay_device=Android"
                +"&is_match="+is_match+"&car_match="+car_match+"&match_id="+car_match
                +"&coupon_id="+yhqId+"&amount_coupon="+yhqPice);
        OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=order_add")
                .tag(this)
                .addParams("sids",car_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username",SPUtils.getMobile())
                .addParams("names",name)
                .addParams("mobiles",mobile)
                .addParams("message",mesg)
                .addParams("fran_id",mdId)
                .addParams("fran_tech","")
                .addParams("expect_time",date)
                .addParams("goods_id",proid)
                .addParams("shop_id",shopid)
                .addParams("number",num)
                .addParams("is_car",iscar)
                .addParams("is_point_product","0")
                .addParams("pay_type","wx")
                .addParams("pay_device","Android")
                .addParams("is_match",is_match)
                .addParams("car_match",car_match)
                .addParams("match_id",match_id)
                .addParams("coupon_id",yhqId)
                .addParams("amount_coupon",yhqPice)
                .build().execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(WxBean response, int id) {
                //微信返回的信息
                WxBean.WxPayBean bean = response.getWxPay();
              //进入微信支付
              PayReq request = new PayReq();
              request.appId = bean.getAppid();
              request.partnerId = bean.getPartnerid();
              request.prepayId = bean.getPrepayid();
              request.packageValue = "Sign=WXPay";
              request.nonceStr = bean.getNoncestr();
              request.timeStamp = bean.getTimestamp();
              request.sign = bean.getSign();
              api.sendReq(request);
            }
        });
    }
    /**
     * Bound to the action-bar back view; onBackPressed finishes this activity by default.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }


}
