/*
 * Shows one order's details. Each time the activity resumes, it requests the order from the server
 * by user id and order id, and the response's data object drives a list of ordered items. A header
 * above the list shows customer, store and status information, and a footer shows totals, payment
 * method and order metadata. initParms captures the order id, doBusiness sets the title and
 * divider once, and onResume fetches. initUi then builds the adapter and passes the inflated
 * header and footer to initHeader and initFooter. On a request error a retry toast appears and the
 * list is left as it was.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.example.mylibrary.HttpClient.Bean.OrderXqBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Order_Xq_Activity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_order_xq)
    RecyclerView recyclerView;
    private String orderId;

    @Override
    public void initParms(Bundle parms) {
        // The extra must be a String or absent, which gives null; any other Serializable type
        // throws ClassCastException here.
        orderId = (String)getIntent().getSerializableExtra("orderId");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order__xq_;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("订单详情");
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the full URL with both parameters appended by hand; the request below sends the
        // same values through addParams.
        Log.i("订单详情", url.baseUrl +"orders/orders.php?m=order_deta&userid="+ SPUtils.getUserID() +"&order_ids="+orderId);
        // Fetching in onResume instead of doBusiness means the details are requested again every
        // time the activity comes back to the foreground, such as after another screen on top of
        // it closes.
        OkHttpUtils
                .get()
                .url(url.baseUrl +"orders/orders.php?m=order_deta")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("order_ids", orderId)
                .build()
                .execute(new GenericsCallback<OrderXqBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(OrderXqBean response, int id) {
                        // Only the nested data object is used; the other fields of the response
                        // are ignored.
                        OrderXqBean.DataBean bean = response.getData();
                        initUi(bean);
                    }
                });
    }

    private void initUi(OrderXqBean.DataBean bean) {
        // This runs on every response; the divider decoration is added once, in doBusiness.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        // Copies the child items into a new list that is handed to the adapter.
        List<OrderXqBean.DataBean.ChildDataBean> beanlist = new ArrayList<>();
        for (int i = 0; i < bean.getChild_data().size(); i++) {
            OrderXqBean.DataBean.ChildDataBean childBean = bean.getChild_data().get(i);
            beanlist.add(childBean);
        }
        CommonAdapter<OrderXqBean.DataBean.ChildDataBean> adapter = new CommonAdapter<OrderXqBean.DataBean.ChildDataBean>(MyApp.context, R.layout.commn_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, OrderXqBean.DataBean.ChildDataBean childDataBean, int position) {
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).
                        placeholder(R.drawable.bucket_no_picture).error(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, childDataBean.getProduct_title());
                // For example, a quantity of 3 shows as "x3".
                holder.setText(R.id.tv_goods_count, "x" + childDataBean.getQuantity());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                // Buy type "1" marks a points purchase, so a point value of 200 shows as "200积分"
                // (points). Any other value, including null, shows the real price with a yuan
                // sign, for example "￥59.00".
                if ("1".equals(childDataBean.getOrder_buy_type())) {
                    holder.setText(R.id.tv_category_pice, childDataBean.getPoint() + "积分");
                } else {
                    holder.setText(R.id.tv_category_pice, "￥" + childDataBean.getReal_price());
                }
            }
        };
        // The wrapper places the header before the first item and the footer after the last, so
        // adapter positions are offset by one for the header.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        View header = getLayoutInflater().inflate(R.layout.dingdan_header1, recyclerView, false);
        View footer = getLayoutInflater().inflate(R.layout.order_xq_footer, recyclerView, false);
        headerAndFooterWrapper.addHeaderView(header);
        headerAndFooterWrapper.addFooterView(footer);
        recyclerView.setAdapter(headerAndFooterWrapper);
        initHeader(header, bean);
        initFooter(footer, bean);
    }

    private void initFooter(View footer, OrderXqBean.DataBean databean) {
        TextView tv_total = footer.findViewById(R.id.tv_order_total_pice);
        TextView tv_add_time = footer.findViewById(R.id.tv_order_time);
        TextView tv_order_number = footer.findViewById(R.id.tv_order_number);
        TextView tv_msg = footer.findViewById(R.id.tv_order_xq_msg);
        TextView tv_service = footer.findViewById(R.id.tv_order_service);
        TextView tv_yh = footer.findViewById(R.id.tv_orxq_yh);
        TextView tv_zf_type = footer.findViewById(R.id.tv_order_xq_zf);
        TextView tv_account = footer.findViewById(R.id.tv_account);
        tv_add_time.setText("下单时间:   " + databean.getAdd_time());
        tv_order_number.setText("订单编号:   " + databean.getOrder_seqno());
        // An empty or null message shows "暂无" (none). "".equals(null) is false, so the null case
        // reaches the second test without an exception.
        if ("".equals(databean.getMessage())|| databean.getMessage()== null){
            tv_msg.setText("买家留言:   " +"暂无");
        }else {
            tv_msg.setText("买家留言:   " +databean.getMessage());
        }

        // The service and coupon amounts are shown as given, with a yuan sign prefixed, whatever
        // the payment branch.
        tv_service.setText("￥" + databean.getAmount_offset());
        tv_yh.setText("￥" + databean.getAmount_coupon());
        // Activity id "天降红包" (a red-packet promotion) sets its own payment label, and its account
        // line shows the offset amount rather than the total. Other orders show online payment and
        // then split on buy type like the item rows: "1" shows point totals, anything else money
        // totals.
        if ("天降红包".equals(databean.getActivity_id())) {
            tv_zf_type.setText("支付方式:   天降红包");
            tv_total.setText("￥" + databean.getZje());
            tv_account.setText("总金额 ￥" + databean.getAmount_offset());
        } else {
            tv_zf_type.setText("支付方式:   在线支付");
            if ("1".equals(databean.getOrder_buy_type())) {
                tv_total.setText(databean.getZjf() + "积分");
                tv_account.setText("总积分 " + databean.getZjf());
            } else {
                tv_total.setText("￥" + databean.getZje());
                tv_account.setText("总金额 ￥" + databean.getZje());
            }

        }

    }

    private void initHeader(View header, OrderXqBean.DataBean databean) {
        TextView tv_order_name = header.findViewById(R.id.tv_order_name);
        TextView tv_order_mobile = header.findViewById(R.id.tv_order_mobile);
        TextView tv_md = header.findViewById(R.id.tv_md);
        TextView tv_date = header.findViewById(R.id.tv_date);
        TextView tv_js = header.findViewById(R.id.tv_js);
        TextView tv_shop_name = header.findViewById(R.id.tv_shop_name);
        RelativeLayout rl_status = header.findViewById(R.id.rl_order_status);
        TextView tv_status = header.findViewById(R.id.tv_order_status);
        // The status row is made visible whatever status arrives.
        rl_status.setVisibility(View.VISIBLE);
        tv_status.setText(databean.getStatus());
        tv_order_name.setText(databean.getName());
        tv_order_mobile.setText(databean.getMobile());
        // The store name fills both tv_md and tv_shop_name.
        tv_md.setText(databean.getShop_name());
        tv_date.setText(databean.getExpect_time());
        // tv_js always shows "不限" (unlimited), whatever the response contains.
        tv_js.setText("不限");
        tv_shop_name.setText(databean.getShop_name());
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
