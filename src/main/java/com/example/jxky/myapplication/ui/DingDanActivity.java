/*
 * Confirms an order paid in points and passes its details on to CheckJfActivity. On start it
 * fetches the order lines for the car, shop, product and quantity extras. The response builds the
 * list with a header and a footer, and the header setup loads the default consignee and prepares
 * the date picker. Taps on the consignee, store and date open AddressActivity, MenDianActivity or
 * the picker, and onActivityResult writes the chosen consignee and store back. Submit checks that
 * a consignee and a store are set, then forwards the collected values and the original extras.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.example.myapplication.AddressActivity;
import com.example.mylibrary.HttpClient.Bean.Address;
import com.example.mylibrary.HttpClient.Bean.OrderBean2;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CustomDatePicker;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class DingDanActivity extends MyBaseAcitivity implements View.OnClickListener {
    @BindView(R.id.tv_jf_hj)
    TextView tv_jf_hj;

    @BindView(R.id.ll_dd_submit)
    View ll_settlemt;
    @BindView(R.id.recy_jf_order)
    RecyclerView recyclerView;
    private EditText et_ly;
    private TextView tv_date, tv_name, tv_phone, tv_md;

    /**
     * Filled from the launching Intent and used twice: as query parameters for the order request
     * and as extras on submit. mdId is set only by a store pick (request 102) and stays null until
     * then.
     */
    private String shopid, car_id, num, pro_id, mdId, iscar;
    private CustomDatePicker customDatePicker;
    private LinearLayout ll_consignee;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Total points from the order response, shown in tv_jf_hj and forwarded as the "Credits"
     * extra.
     */
    private int Credits;

    @Override
    public void initParms(Bundle parms) {
        Intent data = getIntent();
        // Each extra is read as a String, so a missing key leaves the field null.
        car_id = data.getStringExtra("car_id");
        shopid = data.getStringExtra("shopid");
        num = data.getStringExtra("num");
        pro_id = data.getStringExtra("pro_id");
        iscar = data.getStringExtra("iscar");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ding_dan;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("订单确认");
        refresh();
    }

    private void refresh() {
        // Async request whose onResponse calls initRecy, so every header and footer field is
        // assigned only after it succeeds.
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car")
                .tag(this)
                .addParams("car_id", car_id)
                .addParams("num", num)
                .addParams("shop_id", shopid)
                .addParams("pro_id", pro_id)
                .build()
                .execute(new GenericsCallback<OrderBean2>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(OrderBean2 response, int id) {
                        // All response-driven view setup starts here: the list, the header
                        // (points, consignee, date) and the footer.
                        initRecy(response);
                    }
                });
    }

    private void initRecy(OrderBean2 bean) {
        List<OrderBean2.DataBean> dataBeanList = bean.getData();
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each order line shows its image, title, "x" plus the quantity, and its points plus "分",
        // and the sales label is hidden.
        CommonAdapter<OrderBean2.DataBean> adapter = new CommonAdapter<OrderBean2.DataBean>(this, R.layout.commn_item,
                dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, OrderBean2.DataBean dataBean, int position) {
                // The same drawable serves as placeholder and error image, so a failed load looks
                // like an image still loading.
                Picasso.with(MyApp.context)
                        .load(dataBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture)
                        .error(R.drawable.bucket_no_picture)
                        .into((ImageView) holder.getView(R.id.iv_category));

                holder.setText(R.id.tv_catagroy_name, dataBean.getTitle());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_goods_count, "x" + dataBean.getNumber());
                holder.setText(R.id.tv_category_pice, dataBean.getPoint() + "分");
            }
        };
        // The wrapper puts the single header above the rows and the footer below them.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Inflated with attachToRoot false because the wrapper, not the RecyclerView, adds them as
        // items.
        View headerview = getLayoutInflater().inflate(R.layout.dingdan_header1, recyclerView, false);
        View footerview = getLayoutInflater().inflate(R.layout.dingdan_footerview, recyclerView, false);
        // The footer's order-info block is hidden on this screen.
        footerview.findViewById(R.id.ll_order_infor).setVisibility(View.GONE);
        headerAndFooterWrapper.addHeaderView(headerview);
        headerAndFooterWrapper.addFooterView(footerview);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // Header and footer views are set up after inflation. Their children are found on those
        // views directly, since the annotation binding covers only the activity layout.
        initHeader(headerview, bean);
        initFooter(footerview);
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    //初始化
    private void initHeader(View headerview, OrderBean2 bean) {
        // These are looked up on the header, not bound by annotation, because the header exists
        // only after the response.
        ll_consignee = headerview.findViewById(R.id.ll_consignee);

        tv_phone = headerview.findViewById(R.id.tv_order_mobile);
        tv_name = headerview.findViewById(R.id.tv_order_name);
        Credits = bean.getAmount_point();
        // The big tag enlarges only the number after the label.
        tv_jf_hj.setText(Html.fromHtml("总积分: <big>" + Credits + "</big>"));
        tv_md = headerview.findViewById(R.id.tv_md);
        tv_date = headerview.findViewById(R.id.tv_date);
        // Asynchronous, so name and phone stay as the layout shows them until the address request
        // answers.
        getAddress(tv_name, tv_phone);
        // Runs only from initHeader, after the server response. Before that, customDatePicker and
        // tv_date are null, and a submit returns at once.
        initTime();

        // The activity itself handles these clicks, and onClick dispatches on the view id.
        ll_consignee.setOnClickListener(this);
        tv_md.setOnClickListener(this);
        tv_date.setOnClickListener(this);
    }

    private void initTime() {
        // The pattern puts the day before a space and the time after it, so splitting on the space
        // and keeping index 0 shows only the day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_date.setText(now.split(" ")[0]);
        // The picker's range runs from the current time to the fixed end string. Its result
        // handler also keeps only the day part, so the date field never holds a time.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_date.setText(time.split(" ")[0]);
            }
        }, now, "2050-12-31 23:59");
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    private void initFooter(View footerview) {
        et_ly = footerview.findViewById(R.id.et_ly);
        // Puts the cursor after any text the layout preloads in the message box.
        et_ly.setSelection(et_ly.getText().length());
    }

    //获取地址信息
    private void getAddress(final TextView tv_name, final TextView tv_mobile) {
        // Loads the address list for the stored user id to prefill the consignee.
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/address.php?m=address_list")
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<Address>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Address response, int id) {
                        // Status "0" falls back to the stored mobile and nickname. Any other
                        // status uses the first entry of the returned list.
                        if ("0".equals(response.getStatus())) {
                            tv_mobile.setText(SPUtils.getMobile());
                            tv_name.setText(SPUtils.getUserNick());
                        } else {
                            Address.DataBean bena = response.getData().get(0);
                            tv_mobile.setText(bena.getMobile());
                            tv_name.setText(bena.getUser_name());
                        }
                    }
                });
    }

    //提交订单
    @OnClick(R.id.tv_pingan_submit)
    public void Jfsubmit() {
        // The header and footer fields exist only once the order request has answered.
        if (tv_name == null) {
            return;
        }
        String name = tv_name.getText().toString();
        String phone = tv_phone.getText().toString();
        String mesg = et_ly.getText().toString();

        // Name and phone must both be non-empty; otherwise a snackbar appears and the consignee
        // row shakes.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Snackbar.make(tv_name, "请填写收货人信息", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(ll_consignee);
            return;
        }

        // A store must have been picked through MenDianActivity first.
        if (mdId == null) {
            Snackbar.make(tv_name, "请选择为您服务的门店", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(tv_md);
            return;
        }
        String date = tv_date.getText().toString();

        Calendar ca = Calendar.getInstance();
        int mHour = ca.get(Calendar.HOUR_OF_DAY);
        int mMinute = ca.get(Calendar.MINUTE);
        int second = ca.get(Calendar.SECOND);
        // Combines the picked day with the current clock time. Hour, minute and second are added
        // as plain integers, so 9:05:07 becomes "9:5:7".
        String exTime = date + " " + mHour + ":" + mMinute + ":" + second;

        Intent intent = new Intent(MyApp.context, CheckJfActivity.class);
        // The cart id travels under the key "sids".
        intent.putExtra("sids", car_id);
        intent.putExtra("names", name);//收货人
        intent.putExtra("Credits", Credits);//总积分
        intent.putExtra("mobiles", phone);
        intent.putExtra("message", mesg);
        intent.putExtra("fran_id", mdId);
        intent.putExtra("expect_time", exTime);
        intent.putExtra("pro_id", pro_id);
        intent.putExtra("shop_id", shopid);
        intent.putExtra("num", num);
        intent.putExtra("is_car", iscar);
        // Passes the store name as the TextView's CharSequence, not as a String.
        intent.putExtra("mdName",tv_md.getText());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_consignee:
                Intent intent = new Intent(MyApp.context, AddressActivity.class);
                intent.putExtra("from", "Jforder");
                intent.putExtra("userid", SPUtils.getUserID());
                // Request codes 101 (address) and 102 (store) are the ones onActivityResult
                // matches.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_md:
                startActivityForResult(new Intent(MyApp.context, MenDianActivity.class), 102);
                break;
            case R.id.tv_date:
                // Opens the picker at the day now shown.
                customDatePicker.show(tv_date.getText().toString());
                break;
        }
    }

    //收货地址和门店的选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied; a cancelled pick leaves the current consignee or
        // store unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The address screen returns the chosen entry as a Serializable under "AddressBean".
            Address.DataBean bean = (Address.DataBean) data.getSerializableExtra
                    ("AddressBean");
            tv_name.setText(bean.getUser_name());
            tv_phone.setText(bean.getMobile());
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // The store screen returns its id under "mdID" and its display name under "name".
            mdId = data.getStringExtra("mdID");
            tv_md.setText(data.getStringExtra("name"));
        }
    }
}
