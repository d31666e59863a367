/*
 * Shows a spinning red-packet screen for one shop, lets the signed-in user open a packet, then
 * either redeem it or share it through WeChat. onCreate reads shopId and shopName from the
 * launching intent and starts the background rotation. Tapping the open button asks the server for
 * an award. On status 1 it stores the returned data in bean and swaps the button for the prize
 * card. goOrder and share both read bean, so they depend on a successful open having run first.
 * goOrder checks with the server before handing the award fields to RedPacketOrderActivity and
 * closing this screen.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.RollViewPager.ImageUtil;
import com.example.mylibrary.HttpClient.Bean.CheckRedpacketUserNumber;
import com.example.mylibrary.HttpClient.Bean.OpenRedPacketBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class OpenRedPackerActivity extends Activity {
    @BindView(R.id.open_redpacket_parent)
    RelativeLayout parent;
    @BindView(R.id.iv_opent_redpacket_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_open_redpacket)
    ImageView iv_open;
    @BindView(R.id.rl_redpacket_content)
    RelativeLayout rl_content;
    @BindView(R.id.iv_redpacket_content)
    ImageView iv_content;
    @BindView(R.id.tv_redpacket_name)
    TextView tv_redpacket_name;
    @BindView(R.id.tv_redpacket_pice)
    TextView tv_redpacket_pice;
    @BindView(R.id.tv_redpacket_indate)
    TextView tv_indate;
    /**
     * Award returned by the last successful open; null until then, and read by goOrder and share.
     */
    private OpenRedPacketBean.DataBean bean;
    /**
     * Both come from the launching intent extras. shopId is sent with the award request, and both
     * are forwarded to the order screen.
     */
    private String shopId;
    private String shopName;


    /**
     * WeChat API handle created in onCreate; share uses it to check that the WeChat app is
     * installed before sending anything.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_red_packer);
        ButterKnife.bind(this);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Rotates around the view's own centre, at half its width and half its height. Ending at
        // 359 rather than 360 avoids showing the same angle twice where one turn joins the next.
        RotateAnimation ra1 = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra1.setDuration(8000);//设置旋转一周的时间

        ra1.setRepeatCount(Animation.INFINITE);//执行无穷次
        // Android's default interpolator slows down and speeds up at each end; a linear one keeps
        // the turn at a constant speed across repeats.
        ra1.setInterpolator(new LinearInterpolator());
        iv_bg.startAnimation(ra1);//开始旋转

        // getStringExtra returns null when the extra is absent, so either field may be null here.
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
    }

    @OnClick(R.id.iv_open_redpacket)
    public void open() {
        // The logged address leaves out activity_id, which the request below adds as a separate
        // parameter.
        Log.i("我的红包是", url.baseUrl + "activity/action_activity_setting.php?m=award" + "&user_id=" + SPUtils.getUserID() + "&shop_id=" + shopId);
        // Tagged with this activity so onDestroy can cancel it through cancelTag.
        OkHttpUtils.get().tag(this).url(url.baseUrl + "activity/action_activity_setting.php?m=award")
                .addParams("activity_id", "3")
                .addParams("user_id", SPUtils.getUserID())
                .addParams("shop_id", shopId)
                .build().execute(new GenericsCallback<OpenRedPacketBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network or parsing failure only shows a retry toast; the open button stays
                // visible so the user can tap again.
                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
            }

            @Override
            public void onResponse(OpenRedPacketBean response, int id) {
                // Status 1 means an award was granted. Any other status shows the server's msg in
                // a dialog and leaves the open button in place.
                if (1 == response.getStatus()) {
                    bean=response.getData();
                    iv_open.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    // An empty image URL goes straight to the placeholder. A non-empty one that
                    // fails to load falls back to the same placeholder through error().
                    if (!bean.getImg_url().isEmpty()) {
                        Picasso.with(MyApp.context).load(bean.getImg_url()).error(R.drawable.bucket_no_picture).into(iv_content);
                    } else {
                        iv_content.setImageResource(R.drawable.bucket_no_picture);
                    }
                    // Price and end time are shown as the server returned them, after fixed value
                    // and valid-until labels.
                    tv_redpacket_pice.setText("价值:  ￥" + bean.getSeal_price());
                    tv_redpacket_name.setText(bean.getProduct_title());
                    tv_indate.setText("有效期至:  " + bean.getEnd_time());
                } else {
                    // The button listener is empty, so tapping it only dismisses the dialog.
                    new AlertDialog.Builder(OpenRedPackerActivity.this).setTitle("温馨提示").setMessage(response.getMsg())
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }


            }
        });

    }


    @OnClick(R.id.iv_start_use_redpacketr)
    public void goOrder() {
        Log.i("检测红包次数", url.baseUrl + "user/user_act.php?m=fest_pro" + "&user_id=" + SPUtils.getUserID() + "&id=" + bean.getAward_id() + "&activity_id=3");
        // Asks the server whether this award can still be used by this user before moving on; it
        // needs bean's award id, so open must have succeeded first.
        OkHttpUtils.get().tag(this).url(url.baseUrl + "user/user_act.php?m=fest_pro")
                .addParams("user_id", SPUtils.getUserID())
                .addParams("id", bean.getAward_id())
                .addParams("activity_id", "3")
                .build().execute(new GenericsCallback<CheckRedpacketUserNumber>(new JsonGenericsSerializator()) {
            // Failures are ignored here: no message is shown and the screen stays as it is.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CheckRedpacketUserNumber response, int id) {
                // On status 1 the award id, price, product id and open list go to the order screen
                // with the shop extras. This screen then finishes, so back from the order screen
                // skips it.
                if (response.getStatus() == 1) {
                    Intent intent = new Intent(MyApp.context, RedPacketOrderActivity.class);
                    intent.putExtra("id", bean.getAward_id());
                    intent.putExtra("pice", bean.getSeal_price());
                    intent.putExtra("shopid", shopId);
                    intent.putExtra("pro_id", bean.getProduct_id());
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("openlist", bean.getOpen_list());
                    startActivity(intent);
                    OpenRedPackerActivity.this.finish();
                } else {
                    new AlertDialog.Builder(OpenRedPackerActivity.this).setTitle("温馨提示").setMessage(response.getMsg())
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }


            }
        });

    }

    @OnClick(R.id.iv_start_share_redpacket)
    public void share() {
        //检测是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showShortToast(MyApp.context, "您还未安装微信客户端");
        } else {
            // Mini-program page path with the user, award and activity ids as an inline object in
            // the d parameter. For example, user 12 and award 5 in activity 3 give
            // d={"user_id":12,"id":5,"activity_id":3}.
            String miniProgess = "/pages/index/index?page=/pages/Other/red-pack/get-red&d={" + "\"user_id\":" + SPUtils.getUserID() + ",\"id\":" + bean.getAward_id() + ",\"activity_id\":" + bean.getActivity_id() + "}";
            // Web link for the card: the same three values as a query string, Base64-encoded and
            // placed after the '?' of the share page address.
            String result = "http://www.share.example/share.html?" + Base64Utils.getBase64("m=tran_date" + "&user_id=" + SPUtils.getUserID() + "&id=" + bean.getAward_id() + "&activity_id=" + bean.getActivity_id());


            shareMiniProgess(result, miniProgess);

        }
    }

    /**
     * Sends a mini-program card to a WeChat chat. webpageUrl is what older clients open; path is
     * the page the mini-program opens.
     */
    private void shareMiniProgess(String webpageUrl, String path) {
        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "送你一个红包,别问为什么就是任性";                    // 小程序消息title
        // 小程序消息封面图片
        msg.thumbData = ImageUtil.bmpToByteArray(ImageUtil.CompressImg(MyApp.context, R.mipmap.activity_img_home2, 200, 200), true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction id, which WeChat returns in its
        // response so requests can be told apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat conversation rather than to Moments or
        // favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        msgApi.sendReq(req);
    }

    @OnClick(R.id.iv_close_redpacket)
    public void close() {
        // Goes through onBackPressed, so closing behaves exactly like the system back key.
        onBackPressed();
    }

    /**
     * Requests are tagged with this screen, so an answer arriving after it is gone is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
