/*
 * Shows one shop's products by category tab and keeps a small per-shop cart overlay in step with
 * the server. The shop id from the launching intent goes into almost every request. The catalog
 * request fills dataBeanList once, and the first response and each later tab selection flatten the
 * matching category's products into the product adapter. Adding a product, deleting a cart row or
 * resuming the screen all end in getGwcData, which reloads gwcList, the badge and the total. The
 * edit toggle switches cart rows between display and quantity controls, and leaving edit mode
 * uploads every quantity; settling passes the cart to the order screen as comma lists.
 */
package com.example.jxky.myapplication.uis_shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.BesseView;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.mylibrary.HttpClient.Bean.Md2Bean;
import com.example.mylibrary.HttpClient.Bean.SmallGwcBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Md2Activity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tab_md2)
    TabLayout tabLayout;
    @BindView(R.id.recy_md2)
    RecyclerView recyview;
    @BindView(R.id.iv_small_gwc_icon)
    ImageView iv_small_gwc;
    @BindView(R.id.rl_md2_parent)
    RelativeLayout parent;
    @BindView(R.id.recy_small_gwc)
    RecyclerView recy_gwc;
    @BindView(R.id.tv_small_gwc_shopName)
    TextView tv_md_name;
    @BindView(R.id.inclue_small_gwc)
    View small_gwc_layout;
    @BindView(R.id.tv_small_gwc_edit)
    TextView tv_edit;
    @BindView(R.id.red_bg)
    BadgeView red_bg;
    @BindView(R.id.tv_small_gwc_total)
    TextView tv_total;
    /**
     * Shop id from the intent extra "id"; it is sent as shopid or shop_id with the add, quantity,
     * cart, catalog and settle calls.
     */
    private String id;
    /**
     * Categories from the catalog response, matched to tabs by position; null until that response
     * arrives, which onTabSelected checks before using it.
     */
    private List<Md2Bean.DataBean> dataBeanList;
    private CommonAdapter<Md2Bean.DataBean.DataChildBean.ProDataBean> adapter;
    private CommonAdapter<SmallGwcBean.DataBean.ChildDataBean> gwcAdapter;
    /**
     * Flipped only by changeStatus, which also sets isShow, so isShow is always the opposite of
     * this flag.
     */
    private  boolean isEditing=false;
    /**
     * Read by every cart row each time it is bound, to choose between the display layout and the
     * quantity-editing layout.
     */
    private boolean isShow=true;
    /**
     * Replaced, not refilled, by each getGwcData response; statistics, saveNumber and Settle all
     * read whichever list it currently points to.
     */
    private List<SmallGwcBean.DataBean.ChildDataBean> gwcList=new ArrayList<>();//购物车的数据
    /**
     * Position of the last selected tab, 0 until a tab is chosen; the catalog response reads it
     * too, so a tab picked before the data arrives is still the one shown.
     */
    int index;
    @Override
    public void initParms(Bundle parms) {
        id=getIntent().getStringExtra("id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_md2;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("门店商品");
        // Tabs come first so their positions exist before the catalog response, which is looked up
        // by the same positions.
        initTab();
        // Only starts an asynchronous request; its response hands products to adapter, which
        // initRecy creates in the next step.
        getMdData();//获取门店商品数据
        initRecy();//初始化recyview
        initGwc();//初始化小购物车的recyview
    }

    private void initRecy() {
        recyview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recyview.addItemDecoration(new DividerItemDecoration(MyApp.context,DividerItemDecoration.VERTICAL));
        // proBeanList is declared further down, but as a field initializer it already holds an
        // empty list when this runs.
        adapter = new CommonAdapter<Md2Bean.DataBean.DataChildBean.ProDataBean>(MyApp.context, R.layout.md1_gods_item, proBeanList) {
            @Override
            protected void convert(ViewHolder holder, final Md2Bean.DataBean.DataChildBean.ProDataBean proDataBean, int position) {
                Picasso.with(MyApp.context).load(proDataBean.getPic()).into((ImageView) holder.getView(R.id.iv_md));
                holder.setText(R.id.tv_md1_gods_name, proDataBean.getTitle());
                holder.setText(R.id.tv_md1_gods_pice, "￥" + proDataBean.getSeal_price());
                holder.setText(R.id.tv_md1_gods_sales, "销量: " + proDataBean.getSales());
                // The listener captures this row's proDataBean, so a tap adds exactly the product
                // shown in that row.
                holder.getView(R.id.tv_put_smlla_gwc).setOnClickListener(new View.OnClickListener() {//加入小购物车的按钮
                    @Override
                    public void onClick(View v) {
                        //先判断是否登录
                        if (SPUtils.getUserID() == null) {
                            // With no stored user id nothing is added and no request is sent; the
                            // login screen opens instead.
                            startActivity(new Intent(MyApp.context, PALoginActivity.class));
                        } else {

                            //加入购物车的动画
                            BesseView.addCart(MyApp.context, parent, v, iv_small_gwc);
                            //选中的这个加入购物车
                            putGwc(proDataBean.getId());
                        }
                    }
                });

            }
        };

        recyview.setAdapter(adapter);

    }

    /**
     * 加入小购物车
     */
    private void putGwc(String goodsId) {
        // Adds one unit (num 1, type 0) of the product to this shop's cart for the current user. A
        // status of "1" counts as success and reloads the cart so the badge and total include the
        // item; any other status shows the server's message.
        OkHttpUtils.post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("num", "1")
                .addParams("type", "0")
                .addParams("shopid", id)
                .addParams("childid", goodsId)
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(status response, int id) {
                        if ("1".equals(response.getStatus())) {
                            ToastUtils.showShortToast(MyApp.context,"添加成功");
                            getGwcData();
                        } else {
                            ToastUtils.showShortToast(MyApp.context,response.getMsg());
                        }
                    }
                });
    }

    /**
     * Cart rows are bound from gwcList; the adapter gets the first list here and each later list
     * through gwcAdapter.add in getGwcData.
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
                // Kept final so the plus and minus listeners can update this row's count text
                // directly without rebinding the row.
                final TextView tv_show_num = holder.getView(R.id.tv_bigshopcar_show_num);
                holder.setText(R.id.tv_bigshopcar_show_num, childDataBean.getNumber() + "");
                holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getNumber());
                // Raises the count by one on the item and in the row, then recomputes the total
                // locally; nothing is sent until edit mode is left and saveNumber runs.
                holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        tv_show_num.setText(++number + "");
                        childDataBean.setNumber(number);
                        statistics();//计算统计价格
                    }
                });

                holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = childDataBean.getNumber();
                        // The count never drops below 1: at 1 a tap does nothing, at 3 it becomes
                        // 2. Removing an item goes through the delete button instead.
                        if (number != 1) {
                            tv_show_num.setText(--number + "");
                            childDataBean.setNumber(number);
                            statistics();//计算统计价格
                        }
                    }
                });
                // Deletes by the cart row id (aid), not by the product id.
                holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Delt(childDataBean.getAid());

                    }
                });
                // Both layouts exist in every row and isShow picks the visible one;
                // notifyDataSetChanged in changeStatus rebinds all rows so one toggle reaches each
                // of them.
                RelativeLayout layout1 = holder.getView(R.id.rl_gwc_finsh);
                RelativeLayout layout2 = holder.getView(R.id.rl_gwc_edti);
                if (isShow) {//展示
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                } else {//编辑

                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);

                }
            }
        };
        recy_gwc.setAdapter(gwcAdapter);
    }

    /**
     * Asks the server to remove one cart row. On status "1" the whole cart is reloaded from the
     * server rather than the row being removed locally; otherwise the server message is shown.
     */
    private void Delt(String aid) {
        // The logged URL shows id in the query string, while the request below sends it as a post
        // parameter.
        Log.i("小购物车删除",url.baseUrl + "orders/action_orders_shoppingcars.php?m=del&id=" + aid);
        OkHttpUtils.post()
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
                            ToastUtils.showShortToast(MyApp.context,response.getMsg());
                        }
                    }
                });
    }

    /**
     * 统计购买商品的总价
     */
    private void statistics() {
        // Sums price times count over gwcList, e.g. 12.5 × 2 plus 30 × 1 gives 55.0, shown as
        // "合计：￥ 55.0" with Java's default double formatting.
        double totalPrice = 0d;
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
            totalPrice += bean.getSeal_price() * bean.getNumber();
            tv_total.setText("合计：￥ " + totalPrice);
        }
    }

    /**
     * The five tab titles are fixed; tab i shows dataBeanList entry i, so their order lines up
     * with the server's category order only by position.
     */
    private void initTab() {
        // Tab 0 is selected here before the listener below is registered, so no onTabSelected call
        // fires for it; the catalog response shows that first tab itself.
        tabLayout.addTab(tabLayout.newTab().setText("自营"), true);
        tabLayout.addTab(tabLayout.newTab().setText("防冻液"));
        tabLayout.addTab(tabLayout.newTab().setText("DIY"));
        tabLayout.addTab(tabLayout.newTab().setText("刹车"));
        tabLayout.addTab(tabLayout.newTab().setText("润滑"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored even when the data is not loaded yet, so the catalog response can later
                // show this tab.
                index = tab.getPosition();
                //门店数据还没加载完成
                if (dataBeanList == null || index >= dataBeanList.size()) {
                    return;
                }
                List<Md2Bean.DataBean.DataChildBean> dataChildBeanList = dataBeanList.get(index).getData_child();
                List<Md2Bean.DataBean.DataChildBean.ProDataBean> tempList=new ArrayList<>();
                // Flattens every subcategory's products into one list, e.g. two subcategories with
                // 3 and 2 products give 5 rows in server order.
                for (int i = 0; i < dataChildBeanList.size(); i++) {
                    List<Md2Bean.DataBean.DataChildBean.ProDataBean> proList= dataChildBeanList.get(i).getPro_data();
                    for (int j = 0; j < proList.size(); j++) {
                        Md2Bean.DataBean.DataChildBean.ProDataBean proBean=proList.get(j);
                        tempList.add(proBean);
                    }
                }
                adapter.add(tempList,true);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @OnClick(R.id.small_gwc_bg)
    public  void  dissBG() {
        small_gwc_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Each tap flips edit mode and rebinds the rows; only the tap that ends editing saves, so
     * counts changed while editing reach the server only on that tap.
     */
    @OnClick(R.id.tv_small_gwc_edit)
    public void changeStatus() {
        isEditing = !isEditing;
        if (isEditing) {
            tv_edit.setText("完成");
            isShow = false;
            gwcAdapter.notifyDataSetChanged();
        } else {
            tv_edit.setText("编辑");
            isShow = true;
            gwcAdapter.notifyDataSetChanged();
            // Saving runs after the rows switch back, and its response is not awaited.
            saveNumber();
        }
    }

    /**
     * 点击完成后，保存商品数量的修改
     */

    private void saveNumber() {
        // Uploads every cart row, not only the changed ones, as three lists where position k
        // belongs to the same row. Each value is followed by a comma: rows (aid 7, 2 pcs, product
        // 11) and (aid 8, 1 pc, product 12) give car_id "7,8,", number "2,1,", goods_id "11,12,".
        StringBuilder cartIds = new StringBuilder();//购物车id的集合
        StringBuilder numbers = new StringBuilder();//购物车商品数量的集合
        StringBuilder goodsIds = new StringBuilder();//商品id的集合
        for (int i = 0; i < gwcList.size(); i++) {
            SmallGwcBean.DataBean.ChildDataBean bena = gwcList.get(i);
            cartIds.append(bena.getAid()).append(",");
            numbers.append(bena.getNumber()).append(",");
            goodsIds.append(bena.getPro_id()).append(",");
        }
        // The response is ignored; the screen keeps the local counts until the next cart reload.
        OkHttpUtils.post()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id", String.valueOf(cartIds))
                .addParams("number", String.valueOf(numbers))
                .addParams("goods_id", String.valueOf(goodsIds))
                .addParams("shop_id", id)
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

    @OnClick(R.id.rl_small_gwc)
    public void popu() {
        //显示或者隐藏购物车
        int flag = small_gwc_layout.getVisibility();
        // Only GONE counts as hidden, so both VISIBLE and INVISIBLE lead to GONE.
        if (flag == View.GONE) {
            small_gwc_layout.setVisibility(View.VISIBLE);
        } else {
            small_gwc_layout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_small_gwc_settle)
    public void Settle() {
        // An empty cart only shows a toast and opens nothing.
        if (gwcList.size() == 0) {
            ToastUtils.showShortToast(MyApp.context, "亲,您的购物车是空的喔....");
        } else {
            // Builds the same three comma lists as saveNumber, with a comma after each value.
            StringBuilder cartIds = new StringBuilder();//购物车id的集合
            StringBuilder numbers = new StringBuilder();//购物车商品数量的集合
            StringBuilder goodsIds = new StringBuilder();//商品id的集合
            for (int i = 0; i < gwcList.size(); i++) {
                SmallGwcBean.DataBean.ChildDataBean bean = gwcList.get(i);
                cartIds.append(bean.getAid()).append(",");
                numbers.append(bean.getNumber()).append(",");
                goodsIds.append(bean.getPro_id()).append(",");
            }
            // Counts are passed as held locally, including counts edited but not yet saved.
            Intent intent = new Intent(MyApp.context, PtOrderActivity.class);
            intent.putExtra("shopid", id);
            intent.putExtra("car_id", cartIds.toString());
            intent.putExtra("num", numbers.toString());
            intent.putExtra("pro_id", goodsIds.toString());
            // iscar goes as a string and discounts as an int, so the order screen has to read each
            // with the matching getter.
            intent.putExtra("iscar", "0");
            intent.putExtra("discounts", 1);
            startActivity(intent);

        }

    }
    /**
     * Reloads the cart each time the screen comes back, e.g. after the login screen opened from an
     * add tap, so badge and total match the current user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGwcData();
    }
    /**
     * 获取小购物车的数据
     */
    private void getGwcData() {
        // Fetches this user's cart for the shop and rebuilds the cart list, shop name, badge and
        // total from it; it runs on resume, after a successful add and after a successful delete.
        Log.i("小购物车数据是", url.baseUrl + "orders/action_orders.php?m=car_list&userid=" + SPUtils.getUserID() + "&shop_id=" + id);
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/action_orders.php?m=car_list")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("shop_id", id)
                .build()
                .execute(new GenericsCallback<SmallGwcBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(SmallGwcBean response, int id) {
                        SmallGwcBean.DataBean dataBean=response.getData();
                        // In edit mode the quantities changed and not yet saved are kept over the
                        // server's.
                        if (isEditing) {
                            for (SmallGwcBean.DataBean.ChildDataBean bean : dataBean.getChild_data()) {
                                for (SmallGwcBean.DataBean.ChildDataBean old : gwcList) {
                                    // Rows are matched by cart id aid: a row the server no longer
                                    // returns drops out, and a new row keeps the server's count.
                                    if (old.getAid().equals(bean.getAid())) {
                                        bean.setNumber(old.getNumber());
                                    }
                                }
                            }
                        }
                        // gwcList now points at the response's list, so later edits, totals, saves
                        // and settles use these objects.
                        gwcList=dataBean.getChild_data();
                        tv_md_name.setText(dataBean.getShop_name());
                        gwcAdapter.add(gwcList, true);
                        if (gwcList.size()==0){//购物车是空的
                            // When the cart is empty the badge is hidden. When it is not, it is
                            // given the new count and shown again.
                            tv_total.setText("合计：￥0.00");
                            iv_small_gwc.setImageResource(R.drawable.sc_choice_empty);
                            red_bg.setVisibility(View.INVISIBLE);
                        }else {
                            iv_small_gwc.setImageResource(R.drawable.sc_choice_yes);
                            tv_total.setText("合计： ￥" + dataBean.getTotals());
                            // The badge shows the server's number field, not gwcList.size().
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
     * Backing list given to the product adapter at construction; tab changes pass new lists
     * through adapter.add instead of editing this one.
     */
    List<Md2Bean.DataBean.DataChildBean.ProDataBean> proBeanList = new ArrayList<>();

    /**
     * Loads the shop's whole catalog in one request and keeps it in dataBeanList, so later tab
     * changes are served from memory without another request.
     */
    private void getMdData() {
        Log.i("门店是", url.baseUrl + "mindex/action_index.php?m=category&shop_goods=1&shop_id=" + id);

        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=category&shop_goods=1")
                .addParams("shop_id", id)
                .build()
                .execute(new GenericsCallback<Md2Bean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Md2Bean response, int id) {
                        dataBeanList = response.getData();
                        // Shows the category of the selected tab (tab 0 unless another was chosen
                        // before this response); none when the data holds no such category.
                        if (index >= dataBeanList.size()) {
                            return;
                        }
                        // Same flattening as in onTabSelected, applied to whichever tab is current
                        // when the response arrives.
                        List<Md2Bean.DataBean.DataChildBean> dataChildBeanList = dataBeanList.get(index).getData_child();
                        List<Md2Bean.DataBean.DataChildBean.ProDataBean> tempList=new ArrayList<>();
                        for (int i = 0; i < dataChildBeanList.size(); i++) {
                            List<Md2Bean.DataBean.DataChildBean.ProDataBean> proList= dataChildBeanList.get(i).getPro_data();
                            for (int j = 0; j < proList.size(); j++) {
                                Md2Bean.DataBean.DataChildBean.ProDataBean proBean=proList.get(j);
                                tempList.add(proBean);
                            }
                        }
                        adapter.add(tempList,true);

                    }
                });

    }
}
