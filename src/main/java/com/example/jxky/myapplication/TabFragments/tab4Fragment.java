/*
 * Lists the user's orders that are waiting for evaluation, each as a row holding an inner list of
 * its items. Each row has a button to write a photo review and one to delete the order. lazyLoad
 * builds the adapter before the tagged fetch fills it, and stopLoad cancels that fetch. A delete
 * sends every item id of the order; when the server answers with status "1", the order is removed
 * from the list given to the adapter and the list is redrawn.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
import com.example.jxky.myapplication.ui.EvaluationActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class tab4Fragment extends MyBaseFragment {
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    @BindView(R.id.recy_dpj)
    RecyclerView recyclerView;
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    /**
     * The list given to the outer adapter. DeleOrder removes an order from it once its deletion is
     * accepted.
     */
    List<orderStatusBean.DataBean> beanList;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void lazyLoad() {
        // The adapter must exist before the response arrives, because the callback adds rows to
        // it.
        initUi();
        lazyLoadData();
    }


    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Cancels the list request, which is tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }
    private void lazyLoadData() {
        // Logs the full request URL including the user id, while the request itself sends userid
        // as a parameter.
        Log.i("待评价",url.baseUrl + "orders/orders.php?m=44&userid=" + SPUtils.getUserID());
        // m=44 selects this tab's orders. An empty result shows the empty label and hides the
        // list; otherwise the rows go into the adapter. The callback's local beanList is the
        // response data, not the field.
        OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=44")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(orderStatusBean response, int id) {
                        List<orderStatusBean.DataBean> beanList = response.getData();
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
        beanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        // Each row shows the shop name, status, item count and a total whose source depends on the
        // order type.
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {
            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean dataBean, final int index) {
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.setText(R.id.tv_order_no, "共" + dataBean.getNumbers() + "件商品");
                final TextView tv_pay = holder.getView(R.id.tv_play_order);
                TextView tv_cancle = holder.getView(R.id.tv_cancle_order);
                TextView tv_zjg = holder.getView(R.id.tv_order_pay);
                // An order_buy_type of "1" shows the points total zjf, an activity id of 天降红包
                // shows amount_offset, and anything else shows zje.
                if ("1".equals(dataBean.getOrder_buy_type())){
                    tv_zjg.setText(Html.fromHtml("总积分 : <big>" + dataBean.getZjf() + "</big>"));
                }else if("天降红包".equals(dataBean.getActivity_id())){
                    tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getAmount_offset() + "</big>"));
                }else{
                    tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getZje() + "</big>"));
                }

                RecyclerView recyInner = holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                // A fresh inner adapter on each bind keeps a recycled row in step with the order
                // now bound to it.
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                    @Override
                    protected void convert(ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {

                        Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_show_pic));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());
                        // The item price uses the item's own order_buy_type: points for "1",
                        // otherwise the real price.
                        if ("1".equals(childDataBean.getOrder_buy_type())) {
                            holder.setText(R.id.tv_commodity_price, childDataBean.getPoint() + "积分");
                        } else {
                            holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());
                        }
                        holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());
                    }
                };
                recyInner.setAdapter(InnAdapter);
                InnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final RecyclerView.ViewHolder holder, final int position) {
                        Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                        // Tapping any item opens the detail screen for that item's order id.
                        String orderid = InnList.get(position).getOrder_id();
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // The main button becomes the photo-review action. It passes the whole order as
                // the bean extra, so DataBean must be Serializable or Parcelable for this putExtra
                // to compile.
                tv_pay.setText("晒图评价");
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.getInstance(), EvaluationActivity.class);
                        intent.putExtra("bean", dataBean);
                        startActivity(intent);

                    }
                });
                // The order itself is captured, as an earlier delete may move it before this one is
                // answered.
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleOrder(InnList,dataBean);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds order_ids from every item id with a trailing comma, so ids 3 and 5 give "3,5,". It
     * also sends a fixed return reason.
     */
    private void DeleOrder(final List<orderStatusBean.DataBean.ChildDataBean> clildList, final orderStatusBean.DataBean order) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < clildList.size(); i++) {
            String id = clildList.get(i).getId();
            sb.append(id).append(",");
        }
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
                            // remove matches the captured order by equals and drops it wherever it
                            // now sits. Any other status, or an error, leaves the list unchanged.
                            beanList.remove(order);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
