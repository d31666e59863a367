/*
 * Shows an order-confirmation screen for a single red-packet product and submits that order.
 * Launch extras are read in initParms. doBusiness then requests the order data and, without
 * waiting for it, shows an image dialog. When the response arrives, initRecy builds the product
 * list with a header (contact, store, date) and a footer (price, offset, message). The header
 * fields, et_ly and offset are filled only at that point, and redpacket_submit does nothing before
 * then. On submit, an offset of "0.00" places the order directly and shows a success dialog; any
 * other offset passes the order details to WXPayEntryActivity.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.myapplication.AddressActivity;
import com.example.mylibrary.HttpClient.Bean.Address;
import com.example.mylibrary.HttpClient.Bean.OrderBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CustomDatePicker;
import com.handmark.pulltorefresh.library.CustomView.MyDialog;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class RedPacketOrderActivity extends MyBaseAcitivity implements View.OnClickListener {


    /**
     * Launch extras: id is sent as coupon_id or yhqId and pice as amount_coupon, shopId is the
     * default service store, and pro_id is the single product ordered.
     */
    private String id;
    private String pice;
    private String shopId;
    private String pro_id;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.recy_redpacket_order)
    RecyclerView recyclerView;
    @BindView(R.id.tv_redpacket_service)
    TextView tv_service;

    @Override
    public void initParms(Bundle parms) {

        // shopName and open_list are also read here, although their fields are declared further
        // down the class.
        id = getIntent().getStringExtra("id");
        pice = getIntent().getStringExtra("pice");
        shopId = getIntent().getStringExtra("shopid");
        pro_id = getIntent().getStringExtra("pro_id");
        shopName = getIntent().getStringExtra("shopName");
        open_list = getIntent().getStringExtra("openlist");
    }

    @Override
    public View bindView() {
        // Returns no view, because the screen's layout comes from bindLayout.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_red_packet_order;
    }

    @Override
    public void doBusiness(Context mContext) {

        tv_title.setText("订单确认");
        // Refresh only starts an asynchronous request, so the image dialog below appears before
        // the list is built.
        Refresh();

        showImageDialog();
    }

    /**
     * The dialog is not cancelable, so the back key and outside touches leave it open; only
     * tapping the image dismisses it.
     */
    private void showImageDialog() {
        final Dialog dialog = new Dialog(this);
        ImageView iv = new ImageView(MyApp.context);
        iv.setImageResource(R.mipmap.rb_img_pp);
        dialog.setContentView(iv);
        dialog.setCancelable(false);
        dialog.create();
        dialog.show();

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }


    //数据
    private void Refresh() {

        Log.i("查询的商品", url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car&car_id=-1" + "&shop_id=" + shopId
                + "&num=1&is_match=&match_id=&pro_id=" + pro_id);

        // Requests the order preview for one unit (num is 1) of pro_id at shopId, with the match
        // parameters left empty.
        OkHttpUtils.get().url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car").tag(this)
                .addParams("car_id", "-1")
                .addParams("shop_id", shopId)
                .addParams("num", "1")
                .addParams("is_match", "")
                .addParams("match_id", "")
                .addParams("pro_id", pro_id).build()
                .execute(new GenericsCallback<OrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(OrderBean response, int id) {

                        // The header and footer views, and so tv_phone, tv_name, tv_md, tv_date
                        // and et_ly, exist only after this runs; until then submit does nothing.
                        initRecy(response);

                    }
                });
    }

    //初始化列表
    private void initRecy(OrderBean bena) {

        List<OrderBean.DataBean> beanList = bena.getData();

        // Sets the layout manager and adds a divider decoration on each call, so initRecy is meant
        // to run once per Refresh.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        //添加Android自带的分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));

        // Each row shows the item image (with a placeholder while loading), the title, the
        // quantity as "x" plus the count, and the price; the tv_saleas view is hidden.
        CommonAdapter<OrderBean.DataBean> adapter = new CommonAdapter<OrderBean.DataBean>(this, R.layout.commn_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, OrderBean.DataBean dataBean, final int position) {

                Picasso.with(MyApp.context).load(dataBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataBean.getTitle());
                holder.setText(R.id.tv_goods_count, "x" + dataBean.getNumber());
                holder.setText(R.id.tv_category_pice, "￥" + dataBean.getSeal_price());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);

            }
        };

        // Wraps the item adapter so that the header view comes before the rows and the footer view
        // after them.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        View headerView = LayoutInflater.from(MyApp.context).inflate(R.layout.dingdan_header1, recyclerView, false);
        View fooerView = LayoutInflater.from(MyApp.context).inflate(R.layout.dingdan_footerview, recyclerView, false);
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFooterView(fooerView);
        recyclerView.setAdapter(headerAndFooterWrapper);

        // The header and footer views are wired only after inflation, and this is the point where
        // tv_phone, tv_md, tv_date and et_ly stop being null.
        initHeader(headerView);
        initFooterview(fooerView,bena);

    }

    /**
     * offset comes from the order response; redpacket_submit compares it with "0.00" to choose
     * between placing the order directly and going to payment.
     */
    private String offset;
    private TextView tv_md;
    private TextView tv_date;
    private CustomDatePicker customDatePicker;
    private void initFooterview(View fooerView, OrderBean bean) {

        TextView tv_footer_pice = fooerView.findViewById(R.id.pt_order_footer_picer);
        TextView tv_offset = fooerView.findViewById(R.id.tv_order_offset);
        TextView tv_type = fooerView.findViewById(R.id.tv_pay_type);
        et_ly = fooerView.findViewById(R.id.et_ly);
        TextView tv_yhq = fooerView.findViewById(R.id.tv_yhq);

        tv_type.setText("天降红包");
        tv_type.setTextColor(Color.RED);


        offset = bean.getOffset();
        tv_footer_pice.setText("￥" + bean.getAmount_pay());
        // Moves the cursor to the end of any existing message text.
        et_ly.setSelection(et_ly.getText().length());
        tv_yhq.setText("暂不支持优惠活动");
        tv_offset.setText("￥" + offset);
        // Html.fromHtml renders the offset amount inside a big tag in the bottom service line.
        tv_service.setText(Html.fromHtml("本产品需支付服务费  <big>￥" + offset + "</big>"));

    }

    private TextView tv_phone;
    private TextView tv_name;
    /**
     * mdId is the store the order is sent to; it starts as shopId and is replaced by the store
     * picker's result (request 104).
     */
    private String mdId;
    private String shopName;
    private String open_list;


    private void initHeader(View headerview) {

        LinearLayout ll_consignee = headerview.findViewById(R.id.ll_consignee);
        tv_phone = headerview.findViewById(R.id.tv_order_mobile);
        tv_name = headerview.findViewById(R.id.tv_order_name);
        tv_md = headerview.findViewById(R.id.tv_md);
        tv_date = headerview.findViewById(R.id.tv_date);


        ll_consignee.setOnClickListener(this);
        tv_md.setText(shopName);
        mdId = shopId;

        // Only an open_list of "1" lets the user pick another store; otherwise the store view is
        // disabled and mdId stays shopId.
        if ("1".equals(open_list)) {
            tv_md.setOnClickListener(this);
        } else {
            tv_md.setEnabled(false);
        }
        tv_date.setOnClickListener(this);
        // getAddress fills the name and phone asynchronously; until its response arrives they hold
        // the layout defaults.
        getAddress();
        initTime();


    }

    private void initTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        // The formatter yields "yyyy-MM-dd HH:mm"; splitting on the space keeps only the date
        // part, so tv_date always holds a date without a time.
        tv_date.setText(now.split(" ")[0]);

        // The picker range starts at the current time, so earlier dates cannot be chosen; the
        // handler keeps only the date part of the result.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_date.setText(time.split(" ")[0]);

            }
        }, now, "2050-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm

        // The hour and minute wheels are hidden, so only a day is selected.
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    //获取地址
    private void getAddress() {

        OkHttpUtils.get().url(url.baseUrl + "orders/address.php?m=address_list")
                .addParams("userid", SPUtils.getUserID()).build()
                .execute(new GenericsCallback<Address>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Address response, int id) {

                        // A status of "0" falls back to the mobile number and nickname stored in
                        // SPUtils; any other status uses the first entry of the address list.
                        if ("0".equals(response.getStatus())) {
                            tv_phone.setText(SPUtils.getMobile());
                            tv_name.setText(SPUtils.getUserNick());
                        } else {

                            Address.DataBean bena = response.getData().get(0);
                            tv_phone.setText(bena.getMobile());
                            tv_name.setText(bena.getUser_name());

                        }

                    }

                });
    }

    @Override
    public void onClick(View v) {
        // Request codes 103 (address) and 104 (store) must match the branches in onActivityResult.
        switch (v.getId()) {
            case R.id.ll_consignee:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("from", "Redpacket");
                intent.putExtra("userid", SPUtils.getUserID());
                startActivityForResult(intent, 103);

                break;

            case R.id.tv_md:
                startActivityForResult(new Intent(MyApp.context, MenDianActivity.class), 104);
                break;

            case R.id.tv_date:
                // Opens the picker at the date currently shown.
                customDatePicker.show(tv_date.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The address screen returns the chosen entry as the serializable "AddressBean" extra.
        if (requestCode == 103 && resultCode == RESULT_OK) {

            Address.DataBean bean = (Address.DataBean) data.getSerializableExtra("AddressBean");

            tv_name.setText(bean.getUser_name());
            tv_phone.setText(bean.getMobile());
        } else if (requestCode == 104 && resultCode == RESULT_OK) {

            // The store screen returns its id as "mdID" and its display name as "name".
            mdId = data.getStringExtra("mdID");
            tv_md.setText(data.getStringExtra("name"));
        }

    }


    private EditText et_ly;

    @OnClick(R.id.tv_redpacket_submit)
    public void redpacket_submit() {
        // tv_phone is null until the order response has built the header, so a tap before then is
        // ignored.
        if (tv_phone == null) {
            return;
        }

        String phone = tv_phone.getText().toString();
        String name = tv_name.getText().toString();
        String date = tv_date.getText().toString();

        Calendar ca = Calendar.getInstance();
        int mHour = ca.get(Calendar.HOUR_OF_DAY);
        int mMinute = ca.get(Calendar.MINUTE);
        int second = ca.get(Calendar.SECOND);


        // Combines the chosen date with the current clock time, unpadded. For example, 9:05:07
        // gives "<date> 9:5:7".
        String exTime = date + " " + mHour + ":" + mMinute + ":" + second;

        Log.i("预约时间", "" + exTime);

        String mesg = et_ly.getText().toString();

        // Both name and phone must be non-empty; otherwise a Snackbar asks for the consignee
        // details.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {

            if (TextUtils.isEmpty(mdId)) {
                Snackbar.make(tv_md, "请选择服务门店", Snackbar.LENGTH_SHORT).show();
            } else {

                // This is an exact string match, so only the text "0.00" takes the direct-order
                // path. Values such as "0" or "0.0" go to payment.
                if ("0.00".equals(offset)) {


                    Log.i("红包订单", url.baseUrl + "orders/orders.php?m=order_add&userid=" + SPUtils.getUserID() + "&" +
                            "username=" + SPUtils.getMobile() + "seck=1&names=" + name +
                            "&mobiles=" + phone + "fran_id=" + mdId + "&fran_tech=" +
                            "&expect_time=" + exTime + "&goods_id=" + pro_id +
                            "&number=1&is_car=2&is_point_product=0&coupon_type=2" +
                            "&activity_id=3&pay_device=Android&coupon_id=" + id + "&amount_coupon=" + pice);

                    // Places the order directly, sending fixed values for quantity, cart flag,
                    // coupon type, activity and device, together with the coupon id and amount.
                    OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=order_add").tag(this)
                            .addParams("userid", SPUtils.getUserID())
                            .addParams("username", SPUtils.getMobile())
                            .addParams("seck", "1")
                            .addParams("names", name)
                            .addParams("mobiles", phone)
                            .addParams("message", mesg)
                            .addParams("fran_id", mdId)
                            .addParams("fran_tech", "")
                            .addParams("expect_time", exTime)
                            .addParams("goods_id", pro_id)
                            .addParams("shop_id", shopId)
                            .addParams("number", "1")
                            .addParams("is_car", "2")
                            .addParams("is_point_product", "0")
                            .addParams("coupon_type", "2")
                            .addParams("activity_id", "3")
                            .addParams("pay_device", "Android")
                            .addParams("coupon_id", id)
                            .addParams("amount_coupon", pice)
                            .build()
                            .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(status response, int id) {
                                    Log.i("提交订单返回", "" + response.getStatus());
                                    // Only a status of "1" shows the success dialog; other
                                    // statuses are only logged.
                                    if ("1".equals(response.getStatus())) {
                                        showMyDialog();
                                    }


                                }
                            });
                } else {

                    // A non-zero offset is paid on the next screen: its "pice" extra carries
                    // offset (the amount due), while amount_coupon carries the coupon amount.
                    Intent intent = new Intent(this, WXPayEntryActivity.class);
                    intent.putExtra("from", "Redpacket");
                    intent.putExtra("iscar", "2");
                    intent.putExtra("msg", mesg);
                    intent.putExtra("pice", offset);
                    intent.putExtra("mdId", mdId);
                    intent.putExtra("date", exTime);
                    intent.putExtra("mobile", phone);
                    intent.putExtra("names", name);
                    intent.putExtra("proid", pro_id);
                    intent.putExtra("num", "1");
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("yhqId", id);
                    intent.putExtra("amount_coupon", pice);
                    intent.putExtra("is_match", "");
                    intent.putExtra("match_id", "");
                    startActivity(intent);
                }

            }
        } else {
            Snackbar.make(tv_phone, "请填写收货人信息", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * After a successful order, one button opens the order list and finishes this screen; the
     * other dismisses the dialog and goes back.
     */
    private void showMyDialog() {

        final MyDialog dialog = new MyDialog(this);
        dialog.setTitle("恭喜您");
        dialog.setMsg("红包已兑换成功,请尽快前往对应门店使用该服务!");
        dialog.setToggle("查看订单");
        dialog.setNoToggle("返回上页");
        dialog.show();

        dialog.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_no_toggle:
                        dialog.dismiss();
                        onBackPressed();
                        break;
                    case R.id.tv_toggle:
                        startActivity(new Intent(MyApp.context, MyOrderActivity.class));
                        finish();
                        break;
                }
            }
        });

        // The first back-key press (repeat count 0) dismisses the dialog and leaves the screen.
        // Returning false leaves the event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    onBackPressed();
                }
                return false;
            }
        });
    }
}
