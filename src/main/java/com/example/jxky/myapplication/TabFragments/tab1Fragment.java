/*
 * Shows every order of the saved user in a list. lazyLoad first builds the outer RecyclerView and
 * its adapter over the field beanList, then requests the order list. It appends the result, or
 * swaps in the empty-order text when the server returns no orders; initUi has to run first because
 * the response handler writes into adapter. Each bound order row gets its own nested list of line
 * items plus cancel, pay, choose-store and QR buttons. The choose-store tap fills orderid, time
 * and mdId, which the store popup, its date picker, its upload request and onActivityResult then
 * read and overwrite, so that tap must come before any of them.
 */
package com.example.jxky.myapplication.TabFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseFragment;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.ChoseShopPop;
import com.example.jxky.myapplication.View.DeletePopupWindow;
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 订单管理fragment
 */

public class tab1Fragment extends MyBaseFragment {
    @BindView(R.id.all_recycler)
    RecyclerView recyclerView;
    /**
     * Outer adapter over beanList, recreated by every initUi call; the delete callback notifies it
     * after removing an order.
     */
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    /**
     * Backing list handed to the adapter in initUi, so adapter.add fills it and showDeletPop
     * removes from it.
     */
    List<orderStatusBean.DataBean> beanList;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    /**
     * Order id of the first line item of the order whose store button was last tapped; upload
     * sends it and, on success, opens the detail screen with it.
     */
    private String orderid;
    /**
     * Expected service time sent by upload: it starts as the order's expect_time on the store tap
     * and is replaced with "year-month-day 00:00:00" when a date is picked.
     */
    private String time;
    /**
     * Store id sent as franchisee_id: set from the order on the store tap, then replaced by the id
     * returned from the store picker.
     */
    private String mdId;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void lazyLoad() {
        // initUi must precede the request because onResponse adds into the adapter it creates.
        initUi();
        lazyLoadData();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Only the list request is tagged with this fragment, so the upload and delete requests
        // below keep running after stopLoad.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void lazyLoadData() {
        Log.i("查询订单",url.baseUrl + "orders/orders.php?m=orderslist&userid=" + SPUtils.getUserID());
        OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=orderslist").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(orderStatusBean response, int id) {
                        List<orderStatusBean.DataBean> beanList = response.getData();
                        // An empty result hides the list and shows the empty-order text in its
                        // place.
                        if (beanList.size() == 0) {
                            tv_empty_order.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // The adapter was built on the field beanList, so later removals in
                            // showDeletPop act on that same backing list; the local beanList here
                            // only shadows it.
                            adapter.add(beanList, true);
                        }
                    }
                });
    }

    private void initUi() {
        beanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {


            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean dataBean, final int index) {
                TextView tv_pay = holder.getView(R.id.tv_play_order);
                TextView tv_qr = holder.getView(R.id.tv_qr);
                final TextView tv_chosdMd = holder.getView(R.id.tv_chose_md);
                TextView tv_cancle = holder.getView(R.id.tv_cancle_order);
                TextView tv_zjg = holder.getView(R.id.tv_order_pay);

                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_order_no, "共" + dataBean.getNumbers() + "件商品");
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                // The total follows the buy type: type "1" shows points (zjf), a "天降红包" activity
                // shows amount_offset, and any other order shows zje.
                if ("1".equals(dataBean.getOrder_buy_type())) {
                    tv_zjg.setText(Html.fromHtml("总积分 : <big>" + dataBean.getZjf() + "</big>"));
                } else {
                    if ("天降红包".equals(dataBean.getActivity_id())) {
                        tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getAmount_offset() + "</big>"));
                    } else {
                        tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getZje() + "</big>"));
                    }
                }
                // A new layout manager and inner adapter are made on every bind, so a recycled row
                // is rebuilt from the current order's child_data.
                RecyclerView recy_inner = holder.getView(R.id.recy_order_inner);
                recy_inner.setLayoutManager(new LinearLayoutManager(MyApp.context));

                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();

                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter =
                        new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                            @Override
                            protected void convert(ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                                Picasso.with(MyApp.context)
                                        .load(childDataBean.getImg_url())
                                        .into((ImageView) holder.getView(R.id.iv_show_pic));

                                holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());

                                // Each line item follows the same rule on its own buy type: points
                                // for "1", otherwise real_price with a ￥ sign.
                                if ("1".equals(childDataBean.getOrder_buy_type())) {
                                    holder.setText(R.id.tv_commodity_price, childDataBean.getPoint() + "积分");
                                } else {
                                    holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());
                                }
                                holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());

                            }
                        };
                recy_inner.setAdapter(InnAdapter);
                // Tapping a line item opens the detail screen with that item's own order_id.
                InnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(getActivity(), Order_Xq_Activity.class);
                        String orderid = InnList.get(position).getOrder_id();
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // The store button appears only when is_shop is "1".
                if ("1".equals(dataBean.getIs_shop())) {
                    tv_chosdMd.setVisibility(View.VISIBLE);
                } else {
                    tv_chosdMd.setVisibility(View.GONE);
                }

                //判断支付方式是什么
                if ("1".equals(dataBean.getOrder_buy_type())) {//积分支付
                    // Points orders and paid cash orders hide pay and show cancel and QR; unpaid
                    // cash orders show pay and cancel and make QR INVISIBLE, which keeps its
                    // space. Any other combination of buy type and payment status sets none of the
                    // three.
                    tv_pay.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.VISIBLE);
                    tv_qr.setVisibility(View.VISIBLE);
                } else if ("0".equals(dataBean.getOrder_buy_type()) && "1".equals(dataBean.getPayment_status())) {//已支付
                    tv_pay.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.VISIBLE);
                    tv_qr.setVisibility(View.VISIBLE);
                } else if ("0".equals(dataBean.getOrder_buy_type()) && "0".equals(dataBean.getPayment_status())) {//未支付
                    tv_pay.setVisibility(View.VISIBLE);
                    tv_cancle.setVisibility(View.VISIBLE);
                    tv_qr.setVisibility(View.INVISIBLE);
                }
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order itself goes to showDeletPop, as a row removed above without
                        // rebinding shifts the positions.
                        showDeletPop(InnList, dataBean);
                    }
                });
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.getInstance(), WXPayEntryActivity.class);
                        intent.putExtra("orderNo", dataBean.getOrder_seqno());
                        // Payment passes the total shown: amount_offset for red-packet orders.
                        intent.putExtra("pice", String.valueOf("天降红包".equals(dataBean.getActivity_id()) ? dataBean.getAmount_offset() : dataBean.getZje()));
                        startActivity(intent);
                    }
                });
                tv_chosdMd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = dataBean.getShop_name();
                        // The tap copies this order's shop id, expected time and first line item's
                        // order id into the shared fields before opening the popup, since upload
                        // reads them later from there.
                        mdId = dataBean.getShop_id();
                        time = dataBean.getExpect_time();
                        orderid = InnList.get(0).getOrder_id();
                        PopWindow(name, time);
                    }
                });
                tv_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QR screen receives only the order's service code.
                        String serviceCode = dataBean.getService_code();
                        Intent intent = new Intent(MyApp.getInstance(), QRActivity.class);
                        intent.putExtra("Service_code", serviceCode);
                        startActivity(intent);
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the store-choice popup at the bottom of the activity's order container, with the given
     * store name and date text. Its three callbacks share state through the fields: choseShop
     * opens the store picker for request 101, choseDate rewrites time, and upload sends orderid,
     * time and mdId.
     */
    private void PopWindow(String name, String date) {
        final ChoseShopPop csp = new ChoseShopPop(getActivity(), name, date);
        csp.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        //设置选择门店到接口
        csp.setUploadInfor(new ChoseShopPop.UploadInfor() {
            @Override
            public void choseShop() {
                // The result arrives in onActivityResult, which reopens this popup with the chosen
                // store's name.
                startActivityForResult(new Intent(MyApp.getInstance(), MenDianActivity.class), 101);
            }

            @Override
            public void upload() {
                //请求上传订单接口
                OkHttpUtils.get().url(url.baseUrl + "PAY/action_orders_s.php?m=shop_upload")
                        .addParams("order_id", orderid)
                        .addParams("userid", SPUtils.getUserID())
                        .addParams("expect_time", time)
                        .addParams("fran_tech", "")
                        .addParams("franchisee_id", mdId)
                        .build()
                        .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(status response, int id) {
                                String status = response.getStatus();
                                // Status "1" reloads the list, opens the order's detail screen and
                                // closes the popup; any other status shows the server message and
                                // leaves the popup open.
                                if ("1".equals(status)) {
                                    lazyLoadData();
                                    Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                                    intent.putExtra("orderId", orderid);
                                    startActivity(intent);
                                    csp.dismiss();
                                } else {
                                    ToastUtils.showShortToast(MyApp.getInstance(), response.getMsg());
                                }
                            }
                        });
            }

            @Override
            public void choseDate(final TextView tv) {
                // The picker opens on today's date from the device calendar.
                Calendar calendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.i("日期是", year + "-" + monthOfYear);
                                // monthOfYear is zero-based, so the shown month adds one: year Y,
                                // monthOfYear 2 and day 5 show "Y-3-5" and set time to "Y-3-5
                                // 00:00:00", with no zero padding.
                                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                time = tv.getText().toString() + " 00:00:00";
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();

            }
        });
    }

    /**
     * Shows the delete popup and, on confirm, cancels every line item of the given order in one
     * request, then drops the order from the list on success.
     */
    private void showDeletPop(final List<orderStatusBean.DataBean.ChildDataBean> childDataBeanList, final orderStatusBean.DataBean order) {
        final DeletePopupWindow dpw = new DeletePopupWindow(MyApp.getInstance());
        dpw.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        dpw.setDeleterInterface(new DeletePopupWindow.DeleterInterface() {
            @Override
            public void delete() { //删除接口删除订单传的参数为子订单的id
                StringBuilder sb = new StringBuilder();
                // Each id is followed by a comma, so ids 7 and 9 give "7,9,"; an order with no
                // line items sends an empty string.
                for (int i = 0; i < childDataBeanList.size(); i++) {
                    sb.append(childDataBeanList.get(i).getId()).append(",");
                }
                // The return reason is fixed, and the request is untagged, so stopLoad does not
                // cancel it.
                OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=type_sc")
                        .addParams("order_ids", sb.toString())
                        .addParams("return_reason", "我不想买了")
                        .build()
                        .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(status response, int id) {
                                if ("1".equals(response.getStatus())) {
                                    // Removes the order's row, then redraws the whole list.
                                    beanList.remove(order);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Any status other than "1" leaves the list unchanged and
                                    // shows the server message.
                                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Handles the store picker started by choseShop: only request 101 with RESULT_OK updates mdId
     * and reopens the popup, keeping the time already chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read without a null check.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            mdId = data.getStringExtra("mdID");
            String name = data.getStringExtra("name");
            PopWindow(name,time);
        }
    }
}
