/*
 * Shows one product's detail screen. It reads the product id, type and flash-sale discount from
 * the launching intent, sets up a three-page tab pager and starts two asynchronous GET requests
 * whose results fill beanlist and sales_count. Taps on the footer radio group go to favoriting,
 * dialing, the cart, or a spec-picking popup, but users with no stored user id are sent to the
 * login screen first. The popup needs beanlist, so buying or adding to the cart only works once
 * the product request has answered. ChoseVp and getSales_count let other code switch tabs and read
 * the sales figure.
 */
package com.example.jxky.myapplication.usi_xq;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.Util.TabUtils;
import com.example.jxky.myapplication.View.XqPooWindwow;
import com.example.jxky.myapplication.ui.DingDanActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.mylibrary.HttpClient.Bean.ChildCategory;
import com.example.mylibrary.HttpClient.Bean.VerciaImaBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GodsXqActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.xq_tab)
    TabLayout tablayout;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.xq_vp)
    ViewPager vp;
    @BindView(R.id.rg_xq_footer)
    RadioGroup rg_footer;
    @BindView(R.id.rb_xq_sc)
    RadioButton rb_sc;
    @BindView(R.id.rb_xq_dh)
    RadioButton rb_dh;
    /**
     * Flash-sale discount from the intent, 0 when the extra is absent; it goes to the order screen
     * and is posted as "seck" with cart entries.
     */
    private int discounts;
    private String discount_id;
    private String godsId;
    private String type;
    /**
     * Set by initUi, "1" when type is "1" and "12" otherwise, and sent with cart posts; it must be
     * assigned before putGwc runs.
     */
    private String shopid;

    //是否是收藏状态
    private boolean Fav = false;
    /**
     * Stays null until getChildData succeeds; popWindow reads it and its dismiss listener resets
     * the selection flag on each item.
     */
    private List<ChildCategory.DataBean> beanlist;
    /**
     * Stays 0 until the getImg response arrives, so getSales_count can return 0 if called earlier
     * or after a failed request.
     */
    private int sales_count;


    @Override
    public void initParms(Bundle parms) {
        // Values come from getIntent(), not from the parms bundle, so a missing extra gives null
        // strings and a discount of 0.
        Intent intent = getIntent();
        godsId = intent.getStringExtra("godsId");
        type = intent.getStringExtra("type");
        //秒杀折扣信息
        discounts = intent.getIntExtra("discounts", 0);
        discount_id = intent.getStringExtra("discount_id");

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {

        return R.layout.activity_gods_xq;

    }

    @Override
    public void doBusiness(Context mContext) {
        // initUi runs first because it assigns shopid; the two requests below are asynchronous and
        // may complete in either order.
        initUi();
        initTab();
        //获取商品下所有详情
        getChildData(godsId);
        //获取销售量
        getImg(godsId);
        rg_footer.setOnCheckedChangeListener(this);


    }


    private void initUi() {
        tv_title.setText("商品详情");
        // Deferred with post so the indicator is adjusted after the tab strip has been laid out,
        // not while the screen is still being built.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tablayout, 30, 30, 0);
            }
        });
        //根据type判断是兑换还是购买
        if ("1".equals(type)) {
            rb_dh.setText("立即兑换");
            shopid = "1";
        } else {
            // Any other type, including a missing extra (null), lands here; for example type "2"
            // gives the buy label and shopid "12".
            rb_dh.setText("立即购买");
            shopid = "12";
        }
    }


    private void initTab() {

        // The three pages are created once and kept in this final list, so getItem returns the
        // same instance for positions 0 to 2.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoodsFragment());
        fragments.add(new InforFragment());
        fragments.add(new EvaluateFragment());

        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions outside 0 to 2 fall through the switch and get an empty title.
                String s = "";
                switch (position) {
                    case 0:
                        s = "商品";
                        break;
                    case 1:
                        s = "详情";
                        break;
                    case 2:
                        s = "评价";
                        break;

                }
                return s;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });


        // Builds one tab per adapter page using getPageTitle, so it has to come after setAdapter.
        tablayout.setupWithViewPager(vp);

        vp.setCurrentItem(0);


    }


    /*获得商品下的子商品*/
    private void getChildData(String godsId) {

        Log.i("查询到的商品", url.baseUrl + "goods/action_goods.php?m=getproduct&id=" + godsId);
        // onError is empty, so on failure beanlist stays null and popWindow does nothing.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "goods/action_goods.php?m=getproduct")
                .tag(this)
                .addParams("id", godsId)
                .build()
                .execute(new GenericsCallback<ChildCategory>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(ChildCategory response, int id) {

                        // Replaces any earlier list with the server's child products; these are
                        // what the spec popup offers.
                        beanlist = response.getData();

                    }
                });

    }


    //获取销售量
    private void getImg(String godsId) {


        OkHttpUtils
                .get()
                .url("https://shop.example/qapi/ios/ios_detaills.php?m=lists")
                .tag(this)
                .addParams("id", godsId)
                .build()
                .execute(new GenericsCallback<VerciaImaBean>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(VerciaImaBean response, int id) {

                        // Only the sales count is kept from this response.
                        sales_count = response.getData().getSales_count();
                    }
                });


    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();

    }


    /*底部按钮点击*/
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Looked up before the login check so the tapped button can be unchecked on every path
        // below.
        RadioButton rb = group.findViewById(checkedId);
        // A missing user id counts as logged out, and no footer action runs, favoriting included.
        if (SPUtils.getUserID() == null) {
            startActivity(PALoginActivity.class);
        } else {
            switch (checkedId) {
                case R.id.rb_xq_sc:
                    //收藏
                    toggleFavorite();
                    break;
                case R.id.rb_xq_kf:
                    //拨打客服电话
                    String phoneNo = "0000-00000000";
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.rb_put_gouwuche:
                    //加入购物车
                    popWindow();
                    break;
                case R.id.rb_to_gwc:
                    //去购物车
                    Intent intent1 = new Intent(MyApp.context, MainActivity.class);
                    // MainActivity gets -100 as the "from" extra, and finish() takes this screen
                    // off the back stack.
                    intent1.putExtra("from", -100);
                    startActivity(intent1);
                    finish();
                    break;
                case R.id.rb_xq_dh:
                    //购买/兑换
                    popWindow();
                    break;
                default:
                    break;
            }

        }
        // Unchecking leaves no footer button selected, so tapping the same button again fires its
        // action again.
        rb.setChecked(false);

    }

    /*选择规格参数*/
    private void popWindow() {
        // Nothing to pick from before the product request has answered, or after it failed.
        if (beanlist == null) {
            return;
        }

        // A new popup is built on each call from the current beanlist and type.
        XqPooWindwow xpw = new XqPooWindwow(this, type, beanlist);

        xpw.showAtLocation((View) findViewById(R.id.xp_parent), Gravity.BOTTOM, 0, 0);
        xpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the selection flag on every child product so the next popup starts with
                // nothing chosen.
                for (int i = 0; i < beanlist.size(); i++) {
                    beanlist.get(i).setCleck(false);
                }

            }
        });

        xpw.setChoseOrder(new XqPooWindwow.ChoseOrder() {
            @Override
            public void Rushbuy(String chidId, String num) {
                // A null id means no spec was chosen; the toast shows and the popup stays open.
                if (chidId == null) {
                    ToastUtils.showShortToast(MyApp.context, "请选择商品规格");
                } else {
                    // Type "1" opens DingDanActivity with shopid "1"; any other type opens
                    // PtOrderActivity with shopid "12" and the discount. car_id "-1" and iscar "1"
                    // are the same in both cases.
                    if ("1".equals(type)) {
                        Intent intent = new Intent(MyApp.context, DingDanActivity.class);
                        intent.putExtra("shopid", "1");
                        intent.putExtra("car_id", "-1");
                        intent.putExtra("num", num);
                        intent.putExtra("pro_id", chidId);
                        intent.putExtra("iscar", "1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyApp.context, PtOrderActivity.class);
                        intent.putExtra("shopid", "12");
                        intent.putExtra("car_id", "-1");
                        intent.putExtra("num", num);
                        intent.putExtra("pro_id", chidId);
                        intent.putExtra("iscar", "1");
                        intent.putExtra("discounts", discounts);
                        startActivity(intent);

                    }
                    // Dismissal, which also clears the selection flags, happens only after an
                    // order screen has been started.
                    xpw.dismiss();
                }
            }

            @Override
            public void putGwc(String childId, String num) {
                if (childId == null) {
                    ToastUtils.showShortToast(MyApp.context, "请选择商品规格");
                } else {
                    Log.i("加入购物车", url.baseUrl + "orders/action_orders_shoppingcars.php?m=add&userid=" + SPUtils.getUserID() + "&num=" + num + "&type=" + type + "&shopid=" + shopid + "&childid=" + childId + "&seck=" + discounts + "&disc_id=" + discount_id);
                    // Here tag(this) is the anonymous ChoseOrder object, not the activity. A null
                    // discount_id is sent as the text "null" through String.valueOf.
                    OkHttpUtils
                            .post()
                            .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                            .tag(this)
                            .addParams("userid", SPUtils.getUserID())
                            .addParams("num", String.valueOf(num))
                            .addParams("type", type)
                            .addParams("shopid", shopid)
                            .addParams("childid", childId)
                            .addParams("seck", String.valueOf(discounts))
                            .addParams("disc_id", String.valueOf(discount_id))
                            .build()
                            .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(status response, int id) {
                                    Log.i("加入购物车", response.getStatus() + "_____" + discount_id);
                                    // This toast appears for every parsed response; the status
                                    // value is only logged.
                                    ToastUtils.showShortToast(MyApp.context, "已放入购物车");
                                }
                            });
                    // The popup closes as soon as the request is queued, without waiting for the
                    // server's answer.
                    xpw.dismiss();
                }
            }
        });

    }


    /*加入收藏**/
    private void toggleFavorite() {
        // Both icons are loaded on each toggle; Context.getDrawable(int) needs API level 21 or
        // higher.
        Drawable unfavIcon = getDrawable(R.drawable.tabbar_icon_sc1);
        Drawable favIcon = getDrawable(R.drawable.tabbar_icon_sc2);

        // Fav starts false and is never loaded from the server, so the first tap always shows the
        // favorited state.
        Fav = !Fav;
        if (Fav) {
            ToastUtils.showMomentToast(this, MyApp.context, "已收藏");
            rb_sc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, favIcon, null, null);
            // Both branches send the same request; only the toast and icon differ.
            Favoritev();
        } else {
            ToastUtils.showMomentToast(this, MyApp.context, "已取消");
            rb_sc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, unfavIcon, null, null);
            Favoritev();
        }
    }

    private void Favoritev() {
        // The request sends the user id, godsId as cid and type as fid, plus a fixed shop id and
        // name; both callbacks ignore the result.
        OkHttpUtils
                .get()
                .url("https://shop.example/qapi/ios/ios_sc.php?m=jrsc")
                .tag(this)
                .addParams("loging_in_id", SPUtils.getUserID())
                .addParams("cid", godsId)
                .addParams("fid", type)
                .addParams("shop_id", "12")
                .addParams("shop_name", "示例商店")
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
     * ViewPager clamps idx to the valid range 0 to 2.
     */
    public void ChoseVp(int idx) {
        vp.setCurrentItem(idx);
    }

    public int getSales_count() {
        return sales_count;

    }
}
