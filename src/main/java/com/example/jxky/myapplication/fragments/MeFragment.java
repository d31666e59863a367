/*
 * Shows the user's profile page, refreshing its labels and avatar on every onResume through three
 * HTTP GETs keyed by the user ID read from SPUtils. A null user ID means "not logged in". In that
 * case the click handlers open PALoginActivity instead of their target, and the callbacks show
 * "未登录". Three radio groups act as menus rather than selections: checking a button opens that
 * button's page, and the button is then unchecked. All three requests are tagged with the fragment
 * so that onDestroy can cancel them, and views must be bound in onCreateView before initUi or any
 * callback uses them.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.RedPackerActivity.MyRedPacketActivity;
import com.example.jxky.myapplication.Setting.SettingActivity;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PingAnActivity;
import com.example.jxky.myapplication.yhq.YhqActivity;
import com.example.myapplication.AddressActivity;
import com.example.myapplication.uis_lookhistory.LookActivity;
import com.example.myapplication.uis_pj.PJActivity;
import com.example.myapplication.uis_sc.SCActivity;
import com.example.myapplication.usi_tj.TJActivity;
import com.example.mylibrary.HttpClient.Bean.MyInforBean;
import com.example.mylibrary.HttpClient.Bean.MyRedPacketBean;
import com.example.mylibrary.HttpClient.Bean.YhqBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

/**
 * 我的Fragment
 */
public class MeFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Shows the username from getArt, or "未登录" when the profile request fails or reports an empty
     * status. Clicks on it go to status().
     */
    @BindView(R.id.tv_login_staues)
    TextView tv_staues;
    /**
     * Holds the coupon count written by getYhq with the "张" suffix, and is also the click target
     * for goYhq.
     */
    @BindView(R.id.tv_yhq_num)
    TextView tv_yhq_num;
    /**
     * Avatar image: either the bundled cir_img drawable or the remote head image loaded by
     * Picasso.
     */
    @BindView(R.id.iv_arrt)
    ImageView iv_arrt;
    /**
     * Holds the red packet count written by getRedPacket with the "个" suffix.
     */
    @BindView(R.id.tv_my_redpacket_number)
    TextView tv_redpacket_number;
    /**
     * All three groups use this fragment as their check listener, which treats each check as a
     * navigation click.
     */
    @BindView(R.id.me_tool_rg_up)
    RadioGroup rg_up;
    @BindView(R.id.me_tool_rg_down)
    RadioGroup rg_down;
    @BindView(R.id.rg_order_status)
    RadioGroup rg_status;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it does nothing.
     */
    public MeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding fills the annotated fields and click handlers, so it has to run before initUi,
        // which uses the radio group fields.
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment by the three fetches started in onResume.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void initUi() {
        rg_up.setOnCheckedChangeListener(this);
        rg_down.setOnCheckedChangeListener(this);
        rg_status.setOnCheckedChangeListener(this);
    }

    /**
     * 设置
     */
    @OnClick(R.id.iv_shezhi)
    public void shezhi() {
        // A null stored user ID means no login, so the settings icon leads to the login screen
        // first.
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(MyApp.context, PALoginActivity.class));
        } else {
            startActivity(new Intent(MyApp.context, SettingActivity.class));
        }
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.tv_login_staues)
    public void status() {
        // Routes the same way as shezhi: to login without a user ID, to settings otherwise.
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(MyApp.context, PALoginActivity.class));
        } else {
            startActivity(new Intent(MyApp.context, SettingActivity.class));
        }
    }

    /**
     * 界面生命周期
     */
    @Override
    public void onResume() {
        // Runs on every return to this page, so login changes made in other screens show up here.
        // The three requests are independent, may complete in any order, and each writes only its
        // own views.
        super.onResume();
        getArt();
        getYhq();
        getRedPacket();
    }

    /**
     * 获取我的红包数量
     */
    private void getRedPacket() {
        // tag(this) links the call to the cancelTag in onDestroy. The userid parameter is the
        // value SPUtils holds when the request is sent.
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "user/user_act.php?m=fest_list")
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<MyRedPacketBean>(new JsonGenericsSerializator()) {
                    // A failed request leaves the label with its previous text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(MyRedPacketBean response, int id) {
                        List<MyRedPacketBean.DataBean> beanlist = response.getData();
                        // SPUtils is read again when the reply arrives, so a logout during the
                        // request still gives "未登录". Otherwise the label is the entry count; for
                        // example, three entries give "3个".
                        if (SPUtils.getUserID() == null) {
                            tv_redpacket_number.setText("未登录");
                        } else {
                            tv_redpacket_number.setText(beanlist.size() + "个");
                        }
                    }
                });
    }

    /**
     * 点击优惠券 执行跳转动作
     */

    @OnClick(R.id.tv_yhq_num)
    public void goYhq() {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(MyApp.context, PALoginActivity.class));
        } else {
            startActivity(new Intent(MyApp.context, YhqActivity.class));
        }
    }

    /**
     * 点击我的红包 执行跳转动作
     */

    @OnClick(R.id.tv_my_redpacket_number)
    public void redpacket_number() {
        if (SPUtils.getUserID() == null) {
            startActivity(new Intent(MyApp.context, PALoginActivity.class));
        } else {
            startActivity(new Intent(MyApp.context, MyRedPacketActivity.class));
        }
    }

    /**
     * 获取优惠券
     */
    private void getYhq() {
        // Logs the request address with the user ID written into the query by hand, for reading in
        // logcat.
        Log.i("我的优惠全", url.baseUrl + "user/user_act.php?m=user_act&userid=" + SPUtils.getUserID());
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "user/user_act.php?m=user_act")
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<YhqBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(YhqBean response, int id) {
                        // Here the data list is read only in the logged-in branch. With a user ID
                        // the label becomes the list size; for example, two coupons show "2张".
                        if (SPUtils.getUserID() == null) {
                            tv_yhq_num.setText("未登录");
                        } else {
                            List<YhqBean.DataBean> beanlist = response.getData();
                            tv_yhq_num.setText(beanlist.size() + "张");
                        }
                    }
                });
    }

    /**
     * 获取用户头像
     */
    private void getArt() {
        Log.i("我的头像", url.baseUrl + "mindex/action_my.php?m=getmy&user_id=" + SPUtils.getUserID());
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "mindex/action_my.php?m=getmy")
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<MyInforBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network or parse failure falls back to the logged-out look: the
                        // default avatar and "未登录".
                        iv_arrt.setImageResource(R.drawable.cir_img);
                        tv_staues.setText("未登录");
                    }

                    @Override
                    public void onResponse(MyInforBean response, int id) {
                        // The status field in the reply, not the HTTP result, decides login: an
                        // empty status is shown as logged out.
                        if ("".equals(response.getStatus())) {
                            tv_staues.setText("未登录");
                            iv_arrt.setImageResource(R.drawable.cir_img);
                        } else {
                            MyInforBean.DataBean bean = response.getData();
                            tv_staues.setText(bean.getUsername());
                            String header = bean.getHead_img_a();
                            // An empty head image URL keeps the bundled default avatar instead of
                            // asking Picasso to load it.
                            if (header.isEmpty()) {
                                iv_arrt.setImageResource(R.drawable.cir_img);
                            } else {
                                // Picasso fetches the image, scales it to 200 by 200 pixels and
                                // sets it on iv_arrt.
                                Picasso.with(MyApp.context).load(header).resize(200, 200).into(iv_arrt);
                            }
                        }

                    }
                });
    }

    /**
     * 点击RadioButton 执行跳转动作
     */

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The checked button is looked up before branching because both the login path and the
        // navigation path end by unchecking it.
        RadioButton rb = group.findViewById(checkedId);
        Intent intent = new Intent();
        // Without a user ID, every menu button, the dial button included, goes to the login
        // screen.
        if (SPUtils.getUserID() == null) {
            intent.setClass(MyApp.context, PALoginActivity.class);
            startActivity(intent);
        } else {
            String userid = SPUtils.getUserID();
            // An ID that matches no case leaves intent without a component, so nothing opens.
            switch (checkedId) {
                // The five order buttons open the same MyOrderActivity and differ only in the int
                // extra "id", from 0 to 4; for example, rb_dpj passes 3.
                case R.id.rb_all:
                    intent.setClass(MyApp.context, MyOrderActivity.class);
                    intent.putExtra("id", 0);
                    break;
                case R.id.rb_dfk:
                    intent.setClass(MyApp.context, MyOrderActivity.class);
                    intent.putExtra("id", 1);
                    break;
                case R.id.rb_dfu:
                    intent.setClass(MyApp.context, MyOrderActivity.class);
                    intent.putExtra("id", 2);
                    break;

                case R.id.rb_dpj:
                    intent.setClass(MyApp.context, MyOrderActivity.class);
                    intent.putExtra("id", 3);
                    break;

                case R.id.rb_tk:
                    intent.setClass(MyApp.context, MyOrderActivity.class);
                    intent.putExtra("id", 4);
                    break;

                // The pages below receive the user ID as the "userid" extra, while rb_ck and
                // rb_jfsc open their pages without extras.
                case R.id.rb_address:

                    intent.setClass(MyApp.context, AddressActivity.class);
                    intent.putExtra("userid", userid);
                    break;

                case R.id.rb_me_sc:
                    intent.setClass(MyApp.context, SCActivity.class);
                    intent.putExtra("userid", userid);
                    break;

                case R.id.rb_ck:
                    intent.setClass(MyApp.context, CarMangerActivity.class);
                    break;
                case R.id.rb_pj:
                    intent.setClass(MyApp.context, PJActivity.class);
                    intent.putExtra("userid", userid);
                    break;

                case R.id.rb_jl:
                    intent.setClass(MyApp.context, LookActivity.class);
                    intent.putExtra("userid", userid);
                    break;
                case R.id.rb_tj:
                    intent.setClass(MyApp.context, TJActivity.class);
                    intent.putExtra("userid", userid);

                    break;

                case R.id.rb_jfsc:
                    intent.setClass(MyApp.context, PingAnActivity.class);
                    break;

                // This branch starts its own dial intent and never sets a class on intent, so the
                // shared startActivity below is skipped. ACTION_DIAL only opens the dialer with
                // the number filled in and places no call.
                case R.id.rb_lx:
                    String phoneNo = "0000-00000000";
                    Intent action = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                    action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(action);
                    break;
            }
            // 未指定目标页面时不跳转
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        }
        // Unchecking here does not call this listener again: the button is still reporting its
        // check, and a button does not report a change made meanwhile.
        rb.setChecked(false);
    }
}
