/*
 * Shows one shop's page: a scrolling list with a header carousel, groups of services and a footer
 * of goods, plus a small cart panel for that shop. The shop id and name come from the starting
 * intent. doBusiness loads the page body and builds the cart list, and onResume reloads the cart
 * each time the screen returns. The cart items in gwcList are shared by the cart rows, the edit
 * toggle, the total, the quantity upload and checkout. Adding from the page and deleting from the
 * cart both finish by calling getGwcData, which replaces gwcList with the server's list.
 */
package com.example.jxky.myapplication.uis_shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.jxky.myapplication.Adapter.LoopAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.BesseView;
import com.example.jxky.myapplication.View.RollViewPager.PageTransform.OverreturnTransform;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.jxky.myapplication.map.MapActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.mylibrary.HttpClient.Bean.MdBean;
import com.example.mylibrary.HttpClient.Bean.SmallGwcBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.handmark.pulltorefresh.library.animUtils.WeiboDialogUtils;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MdActivity extends MyBaseAcitivity {
    /**
     * Shop id from the intent extra "id"; sent as shop_id or shopid in the page, cart-list, upload
     * and add requests, and passed on to checkout and Md2Activity.
     */
    private String id;
    private String name;
    /**
     * Running sum of every dy the main list reports, in pixels. Scrolling up gives negative dy, so
     * the sum follows the list's offset back toward zero.
     */
    private int mDistanceY;
    /**
     * True while the cart is in edit mode. It decides whether a cart reload keeps local
     * quantities, and leaving edit mode triggers the upload.
     */
    private boolean isEditing = false;
    /**
     * Read by each cart row as it binds: true shows the finished layout, false shows the quantity
     * controls. changeStatus always sets it to the opposite of isEditing.
     */
    private boolean isShow = true;
    /**
     * Current cart items. The whole list is replaced on each cart response, so a reference taken
     * earlier may point to an old list.
     */
    private List<SmallGwcBean.DataBean.ChildDataBean> gwcList = new ArrayList<>();
    private CommonAdapter<SmallGwcBean.DataBean.ChildDataBean> gwcAdapter;
    @BindView(R.id.recy_md)
    RecyclerView recyview;
    @BindView(R.id.recy_small_gwc)
    RecyclerView recy_gwc;
    /**
     * Bar whose background fades in as the main list scrolls.
     */
    @BindView(R.id.md_toobar)
    View toobar;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Overlay that the cart icon shows and hides; tapping the overlay itself hides it.
     */
    @BindView(R.id.view_gone)
    View gone;
    @BindView(R.id.iv_small_gwc_icon)
    ImageView iv_car;
    @BindView(R.id.tv_small_gwc_total)
    TextView tv_total;
    @BindView(R.id.tv_small_gwc_shopName)
    TextView tv_md_name;
    @BindView(R.id.tv_small_gwc_edit)
    TextView tv_edit;
    /**
     * Badge that shows the server's item count; hidden when the cart is empty.
     */
    @BindView(R.id.red_bg)
    BadgeView red_bg;
    /**
     * Container passed to the add-to-cart animation together with the cart icon.
     */
    @BindView(R.id.rl_md_parent)
    RelativeLayout rl_parent;

    /**
     * Both extras are read with getStringExtra, so either one is null when the caller did not put
     * it.
     */
    @Override
    public void initParms(Bundle parms) {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        Log.i("门店id",""+id);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_md;
    }

    /**
     * The back arrow starts hidden and only shows once the list has scrolled past the bar. initGwc
     * must create gwcAdapter before any cart response arrives, because that response calls
     * gwcAdapter.add.
     */
    @Override
    public void doBusiness(Context mContext) {
        tv_back.setVisibility(View.INVISIBLE);
        tv_back.setTextColor(Color.WHITE);
        Drawable drawable = getDrawable(R.mipmap.tab_icon_left);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText(name);
        getData();
        initGwc();
        // Fades the bar from clear to dark red over the first toolbar-height pixels of scroll. For
        // example, with a bar bottom of 150 and a scroll sum of 75: scale is 0.5 and alpha is
        // 127.5, cast to 127. Past 150 the bar takes colorRead, and the title and back arrow
        // appear.
        recyview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;
                int toolbarHeight = toobar.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    toobar.setBackgroundColor(Color.argb((int) alpha, 128, 0, 0));
                    tv_title.setVisibility(View.INVISIBLE);
                    tv_back.setVisibility(View.INVISIBLE);
                } else {
                    toobar.setBackgroundResource(R.color.colorRead);
                    tv_title.setVisibility(View.VISIBLE);
                    tv_back.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The cart is fetched on every resume, so it is current again after returning from login,
     * checkout or another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGwcData();
    }

    /**
     * GETs the shop page for shop_id and hands its data to initBody. onError does nothing, so a
     * failed load leaves the main list without an adapter.
     */
    private void getData() {
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=shop_shows")
                .tag(this)
                .addParams("shop_id", id)
                .build()
                .execute(new GenericsCallback<MdBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(MdBean response, int id) {
                        MdBean.DataBean dataBean = response.getData();
                        initBody(dataBean);
                    }
                });
    }

    /**
     * POSTs the user id and shop id and redraws the cart panel from the reply. Both the page and
     * the add and delete callbacks call it.
     */
    private void getGwcData() {
        Log.i("我的购物车",url.baseUrl+"orders/action_orders.php?m=car_list&userid="+SPUtils.getUserID()+"&shop_id="+id);
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders.php?m=car_list")
                .tag(this)
                .addParams("userid", "" + SPUtils.getUserID())
                .addParams("shop_id",id)
                .build()
                .execute(new GenericsCallback<SmallGwcBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(SmallGwcBean response, int id) {
                        SmallGwcBean.DataBean dataBean = response.getData();
                        // In edit mode the quantities changed and not yet saved are kept over the
                        // server's.
                        if (isEditing) {
                            // Items are matched by aid. A new item with no old match keeps the
                            // server's number. For example, if the old aid 7 had 3 and the server
                            // says 2, the row shows 3.
                            for (SmallGwcBean.DataBean.ChildDataBean bean : dataBean.getChild_data()) {
                                for (SmallGwcBean.DataBean.ChildDataBean old : gwcList) {
                                    if (old.getAid().equals(bean.getAid())) {
                                        bean.setNumber(old.getNumber());
                                    }
                                }
                            }
                        }
                        // From here on, the total and badge use the server's totals and number
                        // fields. Only the edit-mode branch below recomputes the total locally.
                        gwcList = dataBean.getChild_data();
                        tv_md_name.setText(dataBean.getShop_name());
                        gwcAdapter.add(gwcList,true);
                        // An empty cart shows a zero total and the empty icon and hides the badge.
                        // Otherwise the server's total and item count are shown.
                        if(gwcList.size()==0){
                            tv_total.setText("合计：￥0.00");
                            iv_car.setImageResource(R.drawable.sc_choice_empty);
                            red_bg.setVisibility(View.INVISIBLE);
                        }else {
                            iv_car.setImageResource(R.drawable.sc_choice_yes);
                            tv_total.setText("合计： ￥" + dataBean.getTotals());
                            red_bg.setText("" + dataBean.getNumber());
                            red_bg.setVisibility(View.VISIBLE);
                        }
                        // In edit mode the total shown is that of the quantities kept above.
                        if (isEditing) {
                            statistics();
                        }
                    }
                });
    }

    /**
     * Vertical cart list with a divider. The adapter is built once, over the list that gwcList
     * holds at this time.
     */
    private void initGwc() {
        recy_gwc.setLayoutManager(new LinearLayoutManager(MyApp.context));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        recy_gwc.addItemDecoration(div);
        gwcAdapter = new CommonAdapter<SmallGwcBean.DataBean.ChildDataBean>(MyApp.context, R.layout.item_shopping_cart_layout, gwcList) {
            @Override
            protected void convert(ViewHolder holder, final SmallGwcBean.DataBean.ChildDataBean childDataBean, int position) {
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).noFade().into((ImageView) holder.getView(R.id.iv_show_pic));
                holder.setText(R.id.tv_commodity_name, childDataBean.getTitle());
                holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getSeal_price());
                final TextView tv_show_num = holder.getView(R.id.tv_bigshopcar_show_num);
                holder.setText(R.id.tv_bigshopcar_show_num, "" + childDataBean.getNumber());
                holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getNumber());
                // Plus has no upper bound and changes only the local item. Nothing reaches the
                // server until saveNumber runs on leaving edit mode.
                holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        number++;
                        childDataBean.setNumber(number);
                        tv_show_num.setText("" + number);
                        statistics();
                    }
                });
                // Minus stops at 1, so these buttons never take a quantity below 1. Removing an
                // item needs the delete button.
                holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        if (number != 1) {
                            number--;
                            childDataBean.setNumber(number);
                            tv_show_num.setText("" + number);
                            statistics();
                        }
                    }
                });
                // Deletes on the server at once, without asking, and relies on Delt's reload to
                // drop the row.
                holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Delt(childDataBean.getAid());
                    }
                });
                RelativeLayout layout1= holder.getView(R.id.rl_gwc_finsh);
                RelativeLayout layout2= holder.getView(R.id.rl_gwc_edti);
                // Both layouts are in every row; isShow picks which one is visible.
                if(isShow){
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                }else {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                }
            }
        };
        recy_gwc.setAdapter(gwcAdapter);
    }

    /**
     * Entering edit mode sets the label to "完成" and rebinds the rows to their quantity controls.
     * Leaving it sets "编辑", rebinds to the finished layout and uploads the quantities.
     */
    @OnClick(R.id.tv_small_gwc_edit)
    public void changeStatus() {
        isEditing = !isEditing;
        if (isEditing) {
            tv_edit.setText("完成");
            isShow=false;
            gwcAdapter.notifyDataSetChanged();
        } else {
            tv_edit.setText("编辑");
            isShow=true;
            gwcAdapter.notifyDataSetChanged();
            saveNumber();
        }
    }

    /**
     * Builds three parallel lists in gwcList order, each ending with a comma. For example, items
     * (aid 5, qty 2, pro 9) and (aid 6, qty 1, pro 11) give car_id "5,6,", number "2,1,", goods_id
     * "9,11,". An empty cart sends three empty strings. The reply is ignored and the cart is not
     * reloaded.
     */
    private void saveNumber(){
        StringBuilder cartIds= new StringBuilder();
        StringBuilder numbers= new StringBuilder();
        StringBuilder goodsIds= new StringBuilder();
        for(int i = 0;i<gwcList.size();i++){
            SmallGwcBean.DataBean.ChildDataBean bena = gwcList.get(i);
            cartIds.append(bena.getAid()).append(",");
            numbers.append(bena.getNumber()).append(",");
            goodsIds.append(bena.getPro_id()).append(",");
        }
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id",String.valueOf(cartIds))
                .addParams("number",String.valueOf(numbers))
                .addParams("goods_id",String.valueOf(goodsIds))
                .addParams("shop_id",id)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(status response, int id) {

                    }
                });
    }

    /**
     * Sends only the cart row id. Status "1" reloads the cart; any other status shows the server's
     * message.
     */
    private void Delt(String aid) {
        Log.i("小购物车删除",url.baseUrl + "orders/action_orders_shoppingcars.php?m=del&id="+aid);
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=del")
                .tag(this)
                .addParams("id", aid)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(status response, int id) {
                        if ("1".equals(response.getStatus())) {
                            getGwcData();
                        } else {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                        }

                    }
                });
    }

    /**
     * Sums price times quantity over gwcList. The text is set inside the loop, so the last pass
     * leaves the full total, and an empty list leaves the old text. For example, 2 × 12.5 + 1 × 30
     * gives "合计：￥ 55.0", because a double is printed without rounding to two places.
     */
    private void statistics() {
        double totalPrice = 0;
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
            totalPrice += bean.getSeal_price() * bean.getNumber();
            tv_total.setText("合计：￥ " + totalPrice);
        }
    }

    /**
     * Any state other than GONE, including INVISIBLE, becomes GONE. So the overlay toggles between
     * hidden and shown.
     */
    @OnClick(R.id.iv_small_gwc_icon)
    public void popu() {
        int flag = gone.getVisibility();
        if (flag == View.GONE) {
            gone.setVisibility(View.VISIBLE);

        } else {
            gone.setVisibility(View.GONE);
        }
    }

    /**
     * An empty cart shows a toast and goes nowhere. Otherwise it builds the same comma lists as
     * saveNumber from gwcList, which can include edited quantities not yet uploaded. It then opens
     * PtOrderActivity with the shop id, iscar "0" and the int discounts 1.
     */
    @OnClick(R.id.tv_settle_accounts)
    public void Settle() {
        if(gwcList.size()==0){
            ToastUtils.showShortToast(MyApp.context,"亲,您的购物车是空的喔....");
        }else {
            StringBuilder cartIds= new StringBuilder();
            StringBuilder numbers= new StringBuilder();
            StringBuilder goodsIds= new StringBuilder();
            for(int i = 0;i<gwcList.size();i++){
                SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
                cartIds.append(bean.getAid()).append(",");
                numbers.append(bean.getNumber()).append(",");
                goodsIds.append(bean.getPro_id()).append(",");
            }
            Intent intent=new Intent(MyApp.context, PtOrderActivity.class);
            intent.putExtra("shopid",id);
            intent.putExtra("car_id",cartIds.toString());
            intent.putExtra("num",numbers.toString());
            intent.putExtra("pro_id",goodsIds.toString());
            intent.putExtra("iscar","0");
            intent.putExtra("discounts",1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_gone)
    public void dissBG() {
        gone.setVisibility(View.GONE);
    }

    /**
     * Builds the main list: service groups in the middle, wrapped with a header for the shop and a
     * footer for goods. div2 is created once here and shared by every inner service list. Each
     * call adds another divider to recyview.
     */
    private void initBody(MdBean.DataBean bean) {
        final List<MdBean.DataBean.BodyBean> bodyBeanList = bean.getBody();
        DividerItemDecoration div = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div.setDrawable(MyApp.getInstance().getResources().getDrawable(R.drawable.divider_item));
        final DividerItemDecoration div2 = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div2.setDrawable(MyApp.getInstance().getResources().getDrawable(R.drawable.divider2_item));
        recyview.addItemDecoration(div);
        recyview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        CommonAdapter<MdBean.DataBean.BodyBean> adapter = new CommonAdapter<MdBean.DataBean.BodyBean>(this, R.layout.md_body_item, bodyBeanList) {

            @Override
            protected void convert(ViewHolder holder, final MdBean.DataBean.BodyBean bodyBean, int position) {
                holder.setText(R.id.tv_service_title, bodyBean.getGoods_name());
                // position includes the header row of the wrapper
                final List<MdBean.DataBean.BodyBean.ProDataBean> proBeanList = bodyBeanList.get(position - 1).getPro_data();
                final TextView tv_more = holder.getView(R.id.tv_more_service);
                List<MdBean.DataBean.BodyBean.ProDataBean> tempList = new ArrayList<>();
                // A group with more than two services shows the first two in a new list and a
                // "more" button. With two or fewer, tempList is the group's own list and the
                // button is hidden.
                if (proBeanList.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        MdBean.DataBean.BodyBean.ProDataBean proDataBean = proBeanList.get(i);
                        tempList.add(proDataBean);
                    }
                    tv_more.setVisibility(View.VISIBLE);
                } else {
                    tempList = proBeanList;
                    tv_more.setVisibility(View.GONE);
                }
                RecyclerView recyInner = holder.getView(R.id.recy_inner_service);
                // Only a row bound for the first time has no layout manager yet, so a recycled row
                // keeps the one div2 decoration of its inner list.
                if (recyInner.getLayoutManager() == null) {
                    recyInner.setLayoutManager(new LinearLayoutManager(MyApp.context));
                    recyInner.addItemDecoration(div2);
                }
                // A new inner adapter is made on every bind, over the trimmed or full list chosen
                // above.
                final CommonAdapter<MdBean.DataBean.BodyBean.ProDataBean> InnerAdapter = new CommonAdapter<MdBean.DataBean.BodyBean.ProDataBean>(MyApp.context, R.layout.md_service_item, tempList) {
                    @Override
                    protected void convert(ViewHolder holder, final MdBean.DataBean.BodyBean.ProDataBean proDataBean, int idex) {
                        holder.setText(R.id.tv_service_name, proDataBean.getTitle());
                        holder.setText(R.id.tv_service_pice, "￥" + proDataBean.getSeal_price());
                        holder.setText(R.id.tv_service_ms, proDataBean.getMiaoshu());
                        holder.getView(R.id.tv_qg_servcice).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no stored user id the login screen opens and nothing is
                                // added. Otherwise an animation runs from the tapped button to the
                                // cart icon, and one unit is added.
                                if (SPUtils.getUserID() == null) {
                                    startActivity(new Intent(MyApp.context, PALoginActivity.class));
                                } else {
                                    BesseView.addCart(MyApp.context, rl_parent, v, iv_car);
                                    putGwc(proDataBean.getId());
                                }
                            }
                        });
                    }
                };
                recyInner.setAdapter(InnerAdapter);
                // The list is copied into a final variable so the listener below can grow the same
                // list the inner adapter shows.
                final List<MdBean.DataBean.BodyBean.ProDataBean> finalTempList = tempList;
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts at the number already shown. For example, with 5 services and 2
                        // shown, indices 2 to 4 are appended, then the button hides, so it acts
                        // only once.
                        int count = InnerAdapter.getItemCount();
                        for (int i = count; i < proBeanList.size(); i++) {
                            finalTempList.add(proBeanList.get(i));
                        }
                        InnerAdapter.notifyDataSetChanged();
                        tv_more.setVisibility(View.GONE);
                    }
                });
            }
        };
        // The header and footer are inflated against recyview without being attached. The wrapper
        // adds them as the first and last rows, which is why body positions are offset by one.
        View header = getLayoutInflater().inflate(R.layout.md_header, recyview, false);
        View footer = getLayoutInflater().inflate(R.layout.md_gods_item, recyview, false);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header);
        headerAndFooterWrapper.addFooterView(footer);
        recyview.setAdapter(headerAndFooterWrapper);
        initHeader(header, bean);
        initFooter(footer, bean);
    }

    /**
     * Adds one unit of the item with type "0" to this shop's cart. On success it shows a toast and
     * reloads the cart, so the badge and total update.
     */
    private void putGwc(String godsId) {
        OkHttpUtils
                .post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("num", "1")
                .addParams("type", "0")
                .addParams("shopid", id)
                .addParams("childid", godsId)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(status response, int id) {
                        if ("1".equals(response.getStatus())) {
                            ToastUtils.showShortToast(MyApp.context, "添加成功");
                            getGwcData();
                        } else {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the header from the top block: name, address and a looping image carousel. Each image
     * shows for 3000 ms, changes over 1500 ms, with red and white page dots.
     */
    private void initHeader(View header, MdBean.DataBean bean) {
        RollPagerView rpv = header.findViewById(R.id.rvp_shop);
        TextView tv_md_name = header.findViewById(R.id.tv_md_name);
        TextView tv_md_address = header.findViewById(R.id.tv_md_address);
        ImageView iv_md_phone = header.findViewById(R.id.iv_md_phone);
        final MdBean.DataBean.TopBean topBean = bean.getTop();
        tv_md_name.setText(topBean.getShop_name());
        tv_md_address.setText(topBean.getShop_address());
        final List<String> imgList = topBean.getImgs();
        LoopAdapter loopAdapter = new LoopAdapter(rpv, imgList);
        rpv.setTransformer(new OverreturnTransform());
        rpv.setAdapter(loopAdapter);
        rpv.setAdapter(loopAdapter);
        rpv.setPlayDelay(3000);
        rpv.setAnimationDurtion(1500);
        rpv.setHintView(new ColorPointHintView(MyApp.context, Color.RED, Color.WHITE));
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        iv_md_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + topBean.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Shows a loading dialog, opens MapActivity with the top block, and dismisses the dialog
        // after 1000 ms through a Handler on the main thread.
        tv_md_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = WeiboDialogUtils.createLoadingDialog(MdActivity.this, "请稍等");
                dialog.show();
                Intent intent = new Intent(MyApp.context, MapActivity.class);
                intent.putExtra("bean", topBean);
                startActivity(intent);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Fills the footer with a list of goods for this shop. Each item has the same login check and
     * add-to-cart path as the services, and "more" opens Md2Activity for this shop id.
     */
    private void initFooter(View footer1, MdBean.DataBean dataBean) {
        RecyclerView recy = footer1.findViewById(R.id.recy_inner_gods);
        recy.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recy.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));
        List<MdBean.DataBean.FootBean> footBeanList = dataBean.getFoot();
        CommonAdapter<MdBean.DataBean.FootBean> footBeanCommonAdapter = new CommonAdapter<MdBean.DataBean.FootBean>(MyApp.context, R.layout.md1_gods_item, footBeanList) {

            @Override
            protected void convert(ViewHolder holder, final MdBean.DataBean.FootBean footBean, int position) {
                Picasso.with(MyApp.context).load(footBean.getPic()).into((ImageView) holder.getView(R.id.iv_md));
                holder.setText(R.id.tv_md1_gods_name, footBean.getTitle());
                holder.setText(R.id.tv_md1_gods_pice, "￥" + footBean.getSeal_price());
                holder.setText(R.id.tv_md1_gods_sales, "销量 :" + footBean.getSales());
                holder.getView(R.id.tv_put_smlla_gwc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtils.getUserID() == null) {
                            startActivity(new Intent(MyApp.context, PALoginActivity.class));
                        } else {
                            BesseView.addCart(MyApp.context, rl_parent, v, iv_car);
                            putGwc(footBean.getId());
                        }
                    }
                });
            }
        };
        recy.setAdapter(footBeanCommonAdapter);
        TextView tv_more = footer1.findViewById(R.id.tv_more_gods);
        tv_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.context, Md2Activity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * The back arrow is INVISIBLE until the list scrolls past the bar, and an invisible view takes
     * no clicks, so this only runs after that.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
