/*
 * Drives an order confirmation screen. Order parameters arrive as intent extras, one GET request
 * fetches the order lines, and its response builds a list with a consignee header and a
 * price/coupon/message footer. The consignee comes from the first saved address or from the stored
 * profile, and the address picker (request 102) can replace it. A coupon picked in Yhq2Activity
 * (request 5) is subtracted from the saved undiscounted total, and both price labels are updated.
 * The header and footer fields stay null until the response arrives, which is why submit checks
 * tv_consignee_name first.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.jxky.myapplication.yhq.Yhq2Activity;
import com.example.myapplication.AddressActivity;
import com.example.mylibrary.HttpClient.Bean.Address;
import com.example.mylibrary.HttpClient.Bean.OrderBean;
import com.example.mylibrary.HttpClient.Bean.YhqBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

/**
 * 拼团订单
 */
public class PtOrderActivity extends MyBaseAcitivity {


    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_pt_order)
    RecyclerView recyclerView;
    @BindView(R.id.tv_pt_hj)
    TextView tv_price_hj;
    @BindView(R.id.ll_pt_submit)
    LinearLayout pt_submit;
    private String car_id;
    private String shopid;
    private String num;
    private String pro_id;
    private TextView tv_consignee_name;
    private TextView tv_consignee_phone;
    private TextView tv_footer_pice;
    private TextView tv_yhq;
    private EditText et_ly;
    private String iscar;
    /**
     * Read with a default of 0 and only passed on to the coupon picker.
     */
    private int discounts;
    /**
     * Stays null until a coupon is chosen, and is sent to payment as is.
     */
    private String yhqId;
    private LinearLayout ll_consignee;
    private String is_match;
    private String match_id;
    private String car_match;


    @Override
    public void initParms(Bundle parms) {
        Intent data = getIntent();
        car_id = data.getStringExtra("car_id");
        shopid = data.getStringExtra("shopid");
        num = data.getStringExtra("num");
        pro_id = data.getStringExtra("pro_id");
        iscar = data.getStringExtra("iscar");
        // getIntExtra returns 0 when the caller did not supply discounts.
        discounts = data.getIntExtra("discounts", 0);
        is_match = data.getStringExtra("is_match");
        match_id = data.getStringExtra("match_id");
        car_match = data.getStringExtra("car_match");


    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pt_order;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("订单确认");

        // The order is loaded only once here, not again on resume.
        Refresh();

    }



    private void Refresh() {
        Log.i("查询的商品", url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car&car_id=" + car_id + "&shop_id=" + shopid + "&num=" + num + "&is_match=" + is_match + "&match_id=" + match_id + "&pro_id=" + pro_id);
        // The same values shown in the log are sent as query parameters on top of m=go_car.
        OkHttpUtils.get().url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car").tag(this).addParams("car_id", car_id).addParams("shop_id", shopid).addParams("num", num)
                .addParams("is_match", is_match).addParams("match_id", match_id).addParams("pro_id", pro_id)
                .build().execute(new GenericsCallback<OrderBean>(new JsonGenericsSerializator()) {
            // Failures are ignored, so the list, header and footer are never built and submit
            // returns early.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(OrderBean response, int id) {
                initRecy(response);
            }
        });
    }

    private void initRecy(final OrderBean bean) {
        List<OrderBean.DataBean> beanList = bean.getData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row shows the image (placeholder and error both use bucket_no_picture), the title,
        // "x" plus the quantity and "￥" plus the sale price, and hides the sales label.
        CommonAdapter<OrderBean.DataBean> adapter = new CommonAdapter<OrderBean.DataBean>(this, R.layout.commn_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, OrderBean.DataBean dataBean, int position) {
                Picasso.with(MyApp.context).load(dataBean.getImg_url()).placeholder(R.drawable.bucket_no_picture).error(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataBean.getTitle());
                holder.setText(R.id.tv_goods_count, "x" + dataBean.getNumber());
                holder.setText(R.id.tv_category_pice, "￥" + dataBean.getSeal_price());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
            }
        };
        // The wrapper puts the single header before the items and the single footer after them.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        View headerView = LayoutInflater.from(MyApp.context).inflate(R.layout.dingdan_header1, recyclerView, false);
        View fooerView = LayoutInflater.from(MyApp.context).inflate(R.layout.dingdan_footerview, recyclerView, false);
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFooterView(fooerView);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // The header and footer are wired after setAdapter, using the same inflated instances the
        // wrapper displays, so the fields refer to visible views.
        initHeader(headerView);
        initFooterview(fooerView, bean);
    }

    private void initHeader(View headerView) {
        // Hides the order-detail block and shows the hint row instead.
        headerView.findViewById(R.id.ll_order_detail).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_order_hint).setVisibility(View.VISIBLE);
        tv_consignee_name = headerView.findViewById(R.id.tv_order_name);
        tv_consignee_phone = headerView.findViewById(R.id.tv_order_mobile);
        ll_consignee = headerView.findViewById(R.id.ll_consignee);
        getAddress(tv_consignee_name, tv_consignee_phone);
        ll_consignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.context, AddressActivity.class);
                intent.putExtra("from","Ptorder");
                intent.putExtra("userid", SPUtils.getUserID());
                // Request code 102 matches the address branch in onActivityResult.
                startActivityForResult(intent,102);
            }
        });

    }

    private void getAddress(final TextView tv_order_name, final TextView tv_order_mobile) {
        OkHttpUtils.get().url(url.baseUrl + "orders/address.php?m=address_list").tag(this).addParams("userid", SPUtils.getUserID()).build().execute(new GenericsCallback<Address>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Address response, int id) {
                // Status "0" means no saved address, so the stored mobile and nickname are shown.
                // Otherwise the first address in the list is used.
                if ("0".equals(response.getStatus())) {
                    tv_order_mobile.setText(SPUtils.getMobile());
                    tv_order_name.setText(SPUtils.getUserNick());
                } else {
                    Address.DataBean bena = response.getData().get(0);
                    tv_order_mobile.setText(bena.getMobile());
                    tv_order_name.setText(bena.getUser_name());
                }
            }
        });
    }

    private void initFooterview(View fooerView, final OrderBean bean) {
        tv_footer_pice = fooerView.findViewById(R.id.pt_order_footer_picer);
        TextView tv_offset = fooerView.findViewById(R.id.tv_order_offset);
        et_ly = fooerView.findViewById(R.id.et_ly);
        tv_yhq = fooerView.findViewById(R.id.tv_yhq);
        // Moves the cursor to the end of any text the layout preloads.
        et_ly.setSelection(et_ly.getText().length());
        // Keeps the undiscounted total so each coupon choice is subtracted from it rather than
        // from the shown price. Example: total 100 with coupon 20 shows 80, then coupon 30 shows
        // 70, not 50.
        amountPay = bean.getAmount_pay();
        double temPice = bean.getAmount_pay() - couponValue;
        tv_offset.setText(bean.getOffset());
        // Both labels show the same double, so a total of 80 appears as "￥80.0".
        tv_price_hj.setText(Html.fromHtml("实付: <big>￥" + temPice + "</big>"));
        tv_footer_pice.setText("￥" + temPice);
        tv_yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderBean.DataBean> beanList = bean.getData();
                // Builds comma lists with a trailing comma, e.g. lines with id 3 ×2 and id 7 ×1
                // give pro_id "3,7," and num "2,1,".
                StringBuilder ids = new StringBuilder();
                StringBuilder numbers = new StringBuilder();
                for (int i = 0; i < beanList.size(); i++) {
                    ids.append(beanList.get(i).getId()).append(",");
                    numbers.append(beanList.get(i).getNumber()).append(",");
                }
                Intent intent = new Intent(MyApp.context, Yhq2Activity.class);
                intent.putExtra("pro_id", ids.toString());
                intent.putExtra("num", numbers.toString());
                intent.putExtra("discounts", discounts);
                intent.putExtra("car_id", car_id);
                intent.putExtra("iscar", iscar);
                // Request code 5 matches the coupon branch in onActivityResult.
                startActivityForResult(intent, 5);
            }
        });

    }


    @OnClick(R.id.tv_pt_submit)
    public void submit() {
        // The header and footer fields exist only once the order request has answered.
        if (tv_consignee_name == null) {
            return;
        }
        String name = tv_consignee_name.getText().toString();
        String mobile = tv_consignee_phone.getText().toString();
        String mesg = et_ly.getText().toString();
        // The only check is that name and mobile are non-empty; format is not validated.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(MyApp.context, WXPayEntryActivity.class);
            intent.putExtra("from", "Order");
            intent.putExtra("iscar", iscar);
            intent.putExtra("msg", mesg);
            // Sends the footer label's CharSequence, including the "￥" sign and any coupon
            // deduction.
            intent.putExtra("pice", tv_footer_pice.getText());
            intent.putExtra("mdId", "");
            intent.putExtra("date", "");
            intent.putExtra("mobile", mobile);
            intent.putExtra("names", name);
            intent.putExtra("carid", car_id);
            intent.putExtra("proid", pro_id);
            intent.putExtra("num", num);
            intent.putExtra("shopid", shopid);
            // Without a chosen coupon, yhqId is null and amount_coupon is "0".
            intent.putExtra("yhqId", yhqId);
            intent.putExtra("amount_coupon", String.valueOf(couponValue));
            intent.putExtra("is_match", is_match);
            intent.putExtra("match_id", match_id);
            intent.putExtra("car_match", car_match);
            startActivity(intent);
        } else {
            Anmiation.Sharke(ll_consignee);
            Snackbar.make(tv_consignee_name, "请填写收货人信息", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Whole-number coupon amount taken from the picker's total; it stays 0 until a coupon is
     * chosen.
     */
    int couponValue; //优惠券价值
    private double amountPay; //未减优惠券的总价

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch also requires RESULT_OK, so a cancelled picker leaves coupon and consignee
        // unchanged.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            YhqBean.DataBean bean = (YhqBean.DataBean) data.getSerializableExtra("bean");
            // A new coupon replaces the previous one; values are never added together.
            couponValue = bean.getTotal();
            yhqId = bean.getId();
            tv_yhq.setText("已优惠 ￥" + bean.getTotal());
            tv_price_hj.setText(Html.fromHtml("实付: <big>￥" + (amountPay - couponValue) + "</big>"));
            tv_footer_pice.setText("￥" + (amountPay - couponValue));
        }
        if(requestCode == 102 && resultCode == Activity.RESULT_OK){
            // The picked address overwrites only the displayed name and phone, which submit then
            // reads.
            Address.DataBean  bean  =(Address.DataBean) data.getSerializableExtra("AddressBean");
            tv_consignee_name.setText(bean.getUser_name());
            tv_consignee_phone.setText(bean.getMobile());
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
