/*
 * Shows the user's orders that are waiting for service as a two-level list. Each outer row is one
 * order, with its own inner list of items and buttons to confirm completion, show a QR code, or
 * pick a store and date. lazyLoad builds the adapter before it fetches, because the fetch callback
 * feeds rows into that adapter. The fields orderid, time and mdId are shared by the row click
 * handlers, the store-chooser popup, the date picker and onActivityResult, so whichever handler
 * ran last decides what upload sends. A confirmed completion moves the host's pager to another
 * page, and a successful upload reloads the list and opens the order detail.
 */
package com.example.jxky.myapplication.TabFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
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
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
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

public class tab3Fragment extends MyBaseFragment {
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    @BindView(R.id.recy_daz)
    RecyclerView recyclerView;
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    private List<orderStatusBean.DataBean> beanList;
    /**
     * Order id that upload sends and that is passed to the detail screen. It is set from the first
     * item when the store chooser opens, and any inner-item click also overwrites it.
     */
    private String orderid;
    /**
     * Expected service time sent as expect_time. It starts as the order's expect time, the date
     * picker replaces it, and it is reused when the popup reopens after a store is picked.
     */
    private String time;
    /**
     * Store id sent as franchisee_id. It starts as the order's shop id and is replaced by the mdID
     * extra returned from the store list.
     */
    private String mdId;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void lazyLoad() {
        // initUi must run before lazyLoadData, because the response handler adds rows to the
        // adapter that initUi creates.
        initUi();
        lazyLoadData();
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Cancels requests tagged with this fragment, such as the completion request that Sure
        // posts.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void initUi() {
        beanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        // Each outer row binds one order. beanList is handed over empty here and is filled through
        // adapter.add once the fetch returns.
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {
            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.setText(R.id.tv_order_no, "共" + dataBean.getNumbers() + "件商品");
                final TextView tv_over = holder.getView(R.id.tv_play_order);
                TextView tv_qr = holder.getView(R.id.tv_qr);
                TextView tv_chosdMd = holder.getView(R.id.tv_chose_md);
                TextView tv_cancle = holder.getView(R.id.tv_cancle_order);
                TextView tv_zjg = holder.getView(R.id.tv_order_pay);
                // The total line shows one of three values: an order_buy_type of "1" shows the
                // points total zjf, an activity id of 天降红包 shows amount_offset, and anything else
                // shows zje. The big tags enlarge the number.
                if ("1".equals(dataBean.getOrder_buy_type())) {
                    tv_zjg.setText(Html.fromHtml("总积分 : <big>" + dataBean.getZjf() + "</big>"));
                } else if ("天降红包".equals(dataBean.getActivity_id())) {
                    tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getAmount_offset() + "</big>"));
                } else {
                    tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" + dataBean.getZje() + "</big>"));
                }
                // Each bind builds a new inner adapter over the order's child items, so a recycled
                // row always shows the items of the order now bound to it.
                RecyclerView recyInner = holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                    @Override
                    protected void convert(ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_show_pic));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());
                        // The item price follows the item's own order_buy_type: "1" shows points,
                        // and anything else shows the real price in yuan.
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
                        // Clicking an item opens the detail screen for that item's order id and
                        // also leaves that id in the shared orderid field.
                        orderid = InnList.get(position).getOrder_id();
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // This tab never offers cancelling. The store chooser appears only when is_shop is
                // "1".
                tv_cancle.setVisibility(View.GONE);
                if ("1".equals(dataBean.getIs_shop())) {
                    tv_chosdMd.setVisibility(View.VISIBLE);
                } else {
                    tv_chosdMd.setVisibility(View.GONE);
                }
                tv_over.setText("确认完成");
                // Confirming completion hands this order, with all its items, to Sure.
                tv_over.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Sure(dataBean);
                    }
                });
                tv_qr.setVisibility(View.VISIBLE);
                tv_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QR screen receives the order's service code under the key
                        // Service_code.
                        String serviceCode = dataBean.getService_code();
                        Intent intent = new Intent(MyApp.getInstance(), QRActivity.class);
                        intent.putExtra("Service_code", serviceCode);
                        startActivity(intent);
                    }
                });
                tv_chosdMd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fills the shared fields from this order before the popup opens: the
                        // store id, the expected time, and the order id of the first item. The
                        // order therefore needs at least one item here.
                        String name = dataBean.getShop_name();
                        mdId = dataBean.getShop_id();
                        time = dataBean.getExpect_time();
                        orderid = InnList.get(0).getOrder_id();
                        PopWindow(name, time);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the store-and-date popup at the bottom of the host activity's ll_my_order_parent view,
     * so the host layout must contain that view. The popup's callbacks read and write orderid,
     * time and mdId, which the caller sets first.
     */
    private void PopWindow(String name, String date) {
        final ChoseShopPop csp = new ChoseShopPop(getActivity(), name, date);
        csp.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        csp.setUploadInfor(new ChoseShopPop.UploadInfor() {
            @Override
            public void choseShop() {
                // Request code 101 is matched in onActivityResult, which reopens this popup with
                // the chosen store.
                startActivityForResult(new Intent(MyApp.getInstance(), MenDianActivity.class), 101);
            }

            @Override
            public void upload() {
                // Sends orderid, time and mdId as they are when upload runs, with fran_tech left
                // empty. A store or date chosen after the popup opened is therefore included.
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
                                // Status "1" means accepted: the list is reloaded, the order
                                // detail opens, and the popup closes. Any other status keeps the
                                // popup open and shows a retry toast.
                                if ("1".equals(status)) {
                                    lazyLoadData();
                                    Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                                    intent.putExtra("orderId", orderid);
                                    startActivity(intent);
                                    csp.dismiss();
                                } else {
                                    ToastUtils.showShortToast(MyApp.getInstance(), "网络异常，请重试");
                                }
                            }
                        });
            }

            @Override
            public void choseDate(final TextView tv) {
                DatePickerDialog datePickerDialog;
                Calendar calendar = Calendar.getInstance();
                // The picker starts on the current date taken from Calendar.
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Picking the fifth day of the
                        // first month shows year-1-5 with no zero padding, and time becomes that
                        // text plus " 00:00:00".
                        tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        time = tv.getText().toString() + " 00:00:00";

                    }
                }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            }
        });
    }

    /**
     * Joins every item id with a trailing comma, so ids 7 and 9 become "7,9,", and posts them as
     * order_ids. On status "1" the host's vp_my_order pager moves to page index 3. Otherwise a
     * Snackbar anchored on the empty label asks the user to retry.
     */
    private void Sure(orderStatusBean.DataBean dataBean) {
        StringBuilder sb = new StringBuilder();
        List<orderStatusBean.DataBean.ChildDataBean> childList = dataBean.getChild_data();
        for (int i = 0; i < childList.size(); i++) {
            String id = childList.get(i).getId();
            sb.append(id).append(",");
        }
        OkHttpUtils.post().url(url.baseUrl + "orders/orders.php?m=type_dete")
                .tag(this)
                .addParams("order_ids", String.valueOf(sb))
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(status response, int id) {
                        if ("1".equals(response.getStatus())) {
                            ((ViewPager) getActivity().findViewById(R.id.vp_my_order)).setCurrentItem(3);

                        } else {
                            Snackbar.make(tv_empty_order, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Fetches this user's orders with m=22. An empty list hides the RecyclerView and shows the
     * empty label; otherwise the rows go into the adapter. The callback's local beanList is the
     * response data, not the field.
     */
    private void lazyLoadData() {
        Log.i("待服务", url.baseUrl + "orders/orders.php?m=22&userid=" + SPUtils.getUserID());
        OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=22")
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the request-101 store list counts. Its mdID replaces the
        // store id, and the popup is rebuilt with the returned name and the time already held, so
        // a date picked earlier survives the round trip.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            mdId = data.getStringExtra("mdID");
            String name = data.getStringExtra("name");
            PopWindow(name, time);
        }
    }
}
