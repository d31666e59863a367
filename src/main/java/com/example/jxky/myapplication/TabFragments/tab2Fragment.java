/*
 * Shows the saved user's orders from the m=11 query, the tab labelled unpaid. lazyLoad builds the
 * outer list over beanLis before the request, then appends the orders or shows the empty-order
 * text when none return. Each row lists its line items and links each one to the order detail
 * screen. It wires a cancel button, which deletes all line items through the same type_sc call as
 * the full order list, and a pay button, which opens the payment screen with the shown total.
 * There is no store choice, QR code, points total or button visibility switching here.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.example.jxky.myapplication.View.DeletePopupWindow;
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
import java.util.List;

import okhttp3.Call;

/**
 * 待付款
 *
 */

public class tab2Fragment extends MyBaseFragment {

    @BindView(R.id.recy_dfk)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    /**
     * Outer adapter over beanLis; the delete callback notifies it after removing an order.
     */
    private CommonAdapter<orderStatusBean.DataBean> adapter;
   /**
    * Backing list of adapter; delete removes the order from it.
    */
   List<orderStatusBean.DataBean> beanLis;
    @Override
    protected int setContentView() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void lazyLoad() {
        // initUi must run first, as onResponse adds into the adapter it builds.
        initUi();
        lazyLoadData();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Only the list request carries this tag, so a pending delete keeps running.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Confirming the popup sends every line item id of the order, each followed by a comma (ids 7
     * and 9 give "7,9,"), with a fixed reason; on status "1" the order is dropped from beanLis and
     * the list redrawn.
     */
    private void showDeletPop(final List<orderStatusBean.DataBean.ChildDataBean> childDataBeanList, final orderStatusBean.DataBean order) {
        final DeletePopupWindow dpw = new DeletePopupWindow(MyApp.context);
        // The popup is anchored at the bottom of the host activity's order container.
        dpw.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        dpw.setDeleterInterface(new DeletePopupWindow.DeleterInterface() {
            @Override
            public void delete() { //删除接口删除订单传的参数为子订单的id
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < childDataBeanList.size(); i++) {
                    sb.append(childDataBeanList.get(i).getId()).append(",");
                }
                OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=type_sc")
                        .addParams("order_ids", String.valueOf(sb))
                        .addParams("return_reason", "我不想买了")
                        .build()
                        .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(status response, int id) {
                                if ("1".equals(response.getStatus())) {
                                    // Removed as the order itself, since an earlier delete may
                                    // have moved it since its row was bound.
                                    beanLis.remove(order);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Any status other than "1" keeps the row and shows the server
                                    // message.
                                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                                }

                            }
                        });
            }
        });
    }

    private void lazyLoadData() {
        Log.i("待付款",url.baseUrl + "orders/orders.php?m=11&userid=" + SPUtils.getUserID());
        // The m=11 query returns this tab's orders for the saved user id; the log line prints the
        // same URL with the id appended.
        OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=11").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(orderStatusBean response, int id) {
                        List<orderStatusBean.DataBean> beanList = response.getData();
                        // An empty result hides the list and shows the empty-order text instead.
                        if (beanList.size() == 0) {
                            tv_empty_order.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanList, true);
                        }
                    }
                });
    }

    private void initUi() {
        // A new backing list and adapter are made on every initUi call.
        beanLis = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanLis) {


            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean dataBean, final int index) {
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.setText(R.id.tv_order_no, "共" + dataBean.getNumbers() + "件商品");
                final TextView tv_zjg = holder.getView(R.id.tv_order_pay);
                // Red-packet orders show amount_offset, and the pay button sends that amount.
                if ("天降红包".equals(dataBean.getActivity_id())) {
                    tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getAmount_offset() + "</big>"));
                } else {
                    tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getZje() + "</big>"));
                }

                // The inner layout manager and adapter are rebuilt on every bind, so a recycled
                // row shows only the current order's child_data.
                RecyclerView recyInner = holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));

                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnerAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>
                        (MyApp.context, R.layout.item_shopping_cart_layout, InnList) {
                    @Override
                    protected void convert(ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context)
                                .load(childDataBean.getImg_url())
                                .into((ImageView) holder.getView(R.id.iv_show_pic));

                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());

                        // Line items always show real_price in ￥ here; there is no points branch.
                        holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());
                        holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());
                    }
                };
                recyInner.setAdapter(InnerAdapter);
                // Tapping a line item opens the detail screen with that item's own order_id.
                InnerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                        String orderid = InnList.get(position).getOrder_id();
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // The pay and cancel buttons keep their layout visibility, since this adapter
                // never hides either one.
                final TextView tv_pay = holder.getView(R.id.tv_play_order);
                TextView tv_cancle = holder.getView(R.id.tv_cancle_order);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeletPop(InnList, dataBean);
                    }
                });
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.getInstance(), WXPayEntryActivity.class);
                        intent.putExtra("orderNo", dataBean.getOrder_seqno());
                        intent.putExtra("pice", String.valueOf("天降红包".equals(dataBean.getActivity_id()) ? dataBean.getAmount_offset() : dataBean.getZje()));
                        startActivity(intent);
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);

    }
}
