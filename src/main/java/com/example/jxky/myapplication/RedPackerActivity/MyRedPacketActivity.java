/*
 * Shows the user's red packets as a swipeable gallery and lets each one be used or given away.
 * Each onResume resets the page index and fetches the list from the fest_list endpoint. A
 * non-empty list feeds initRpv, which builds one page per packet and wires its buttons; an empty
 * list shows the server message and leaves the screen. The shared field number tracks the current
 * page, and the page-change listener and the left and right arrow handlers all keep it and the "n
 * / total" label in step. Using a packet first asks the server whether it may be used, then opens
 * RedPacketOrderActivity; giving one sends a WeChat mini-program card, and the underlined share
 * link opens a sheet that routes to WeChat or QQ targets.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.Util.ShareUtils;
import com.example.jxky.myapplication.View.RollViewPager.ImageUtil;
import com.example.jxky.myapplication.View.RollViewPager.PageTransform.GalleryTransformer;
import com.example.jxky.myapplication.View.RollViewPager.adapter.DynamicPagerAdapter;
import com.example.jxky.myapplication.View.SharePow;
import com.example.mylibrary.HttpClient.Bean.CheckRedpacketUserNumber;
import com.example.mylibrary.HttpClient.Bean.MyRedPacketBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyRedPacketActivity extends MyBaseAcitivity {
    @BindView(R.id.my_redpacke_actionbar)
    View actionbar;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_pager_number)
    TextView tv_pager;
    @BindView(R.id.vp_redpacket)
    ViewPager vp;
    @BindView(R.id.ll_myredpacket_parent)
    LinearLayout ll_parent;
    /**
     * Zero-based index of the page on screen. It is reset to 0 on each resume and is read by left,
     * right and initRpv to build the one-based label.
     */
    private int number;
    /**
     * Last list from the server. It is null until the first response arrives, which is why left
     * and right check it before paging.
     */
    private List<MyRedPacketBean.DataBean> beanList;
    /**
     * Set in bindLayout. Every WeChat path uses it, both to check that the client is installed and
     * to send the request.
     */
    private  IWXAPI msgApi;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        return R.layout.activity_my_red_packet;
    }

    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(Color.parseColor("#1F1F39"));
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText("我的红包");
        tv_back.setTextColor(Color.WHITE);
        // Puts the left-arrow icon on the start side of the back text; the three nulls leave the
        // other sides without a drawable.
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left),
                null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before refetching keeps the label that initRpv writes at "1 / n", so coming
        // back from the order screen rebuilds the gallery from the first packet.
        number = 0;
        initUi();
    }

    private void initUi() {
        Log.i("我的红包", url.baseUrl + "user/user_act.php?m=fest_list&userid=" + SPUtils.getUserID());
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "user/user_act.php?m=fest_list")
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<MyRedPacketBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(MyRedPacketBean response, int id) {
                        // A non-empty list builds the gallery. For an empty one the dialog below
                        // cannot be cancelled, so its only exit is the button, which also leaves
                        // the screen through onBackPressed.
                        beanList = response.getData();
                        if (beanList.size() != 0) {
                            initRpv(beanList);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyRedPacketActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage(response.getMsg())
                                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            onBackPressed();
                                        }
                                    });
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    }
                });
    }


    /**
     * 为ViewPage适配数据
     *
     * @param list
     */
    private void initRpv(final List<MyRedPacketBean.DataBean> list) {
        // The label is one-based: with number at 0 and three packets it reads "1 / 3".
        tv_pager.setText(number + 1 + " / " + list.size());
        // All pages are inflated up front, one per packet. The adapter hands back these same views
        // by position and never inflates on demand, so viewList and list must have the same
        // length.
        final List<View> viewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(MyApp.context).inflate(R.layout.my_redpacketr_item, null);
            viewList.add(view);
        }
        // Keeps up to three pages on each side of the current one attached.
        vp.setOffscreenPageLimit(3);
        // The pager takes three fifths of the screen width. On a 1080 px wide screen that is
        // (int)(3 * 1080 / 5) = 648 px.
        int pagerWidth = (int) (3f * getResources().getDisplayMetrics().widthPixels / 5f);
        ViewGroup.LayoutParams lp = vp.getLayoutParams();
        // The fallback builds new params at that width and full height when the layout supplies
        // none.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = pagerWidth;
        }
        vp.setLayoutParams(lp);
        // A margin of -50 px makes neighbouring pages overlap by that amount. GalleryTransformer
        // is then applied to each page, with reverse drawing order set to true.
        vp.setPageMargin(-50);
        vp.setPageTransformer(true, new GalleryTransformer());
        vp.setAdapter(new DynamicPagerAdapter() {
            @Override
            public View getView(ViewGroup container, final int position) {
                // Fills the pre-inflated view at this position from the packet at the same index.
                View itemView = viewList.get(position);
                TextView tv_pice = itemView.findViewById(R.id.tv_my_redpcket_pice);
                TextView tv_name = itemView.findViewById(R.id.tv_my_redpacket_name);
                TextView tv_date = itemView.findViewById(R.id.tv_my_redpacket_indate);
                ImageView iv = itemView.findViewById(R.id.iv_my_redpcket);
                TextView tv_shop = itemView.findViewById(R.id.tv_redpacket_shop);
                ImageView iv_user = itemView.findViewById(R.id.iv_user_redpacket);
                ImageView iv_give = itemView.findViewById(R.id.iv_give_redpacket);
                final TextView tv_share = itemView.findViewById(R.id.tv_share_my_redapter);
                final MyRedPacketBean.DataBean bean = list.get(position);
                tv_pice.setText("价值:  ￥" + bean.getSeal_price());
                tv_name.setText(bean.getProduct_title());
                tv_date.setText("有效期至" + bean.getEnd_time());
                tv_shop.setText("《" + bean.getShop_name() + "》");
                // Picasso loads the packet image asynchronously and shows bucket_no_picture if the
                // load fails.
                Picasso.with(MyApp.context)
                        .load(bean.getImg_url())
                        .error(R.drawable.bucket_no_picture)
                        .into(iv);
                // Use tap: the server check in CheckUseRedPacketNumber decides whether the order
                // screen opens.
                iv_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckUseRedPacketNumber(bean);
                    }
                });
                iv_give.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!msgApi.isWXAppInstalled()){
                            ToastUtils.showShortToast(MyApp.context, "您还未安装微信客户端");
                        }else {
                            // The mini-program path carries the user id, packet id and the
                            // packet's activity_id as inline JSON. For user 7, packet 12 and
                            // activity 3 it gives d={"user_id":7,"id":12,"activity_id":3}.
                            String miniProgess = "/pages/index/index?page=/pages/Other/red-pack/get-red&d={\"user_id\":" + SPUtils.getUserID() + ",\"id\":" + bean.getId() + ",\"activity_id\":" + bean.getActivity_id() + "}";
                            // The web link base64-encodes the same three values as a query string,
                            // again taking activity_id from the packet.
                            String result = "http://www.share-host.example/share.html?" + Base64Utils.getBase64("m=tran_date&user_id=" + SPUtils.getUserID() + "&id=" + bean.getId() + "&activity_id=" + bean.getActivity_id());
                            shareMiniProgess(result, miniProgess);
                        }
                    }
                });
                // setFlags replaces all of the paint's flags with the underline flag alone.
                tv_share.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This link fixes activity_id at 3 instead of reading it from the packet,
                        // and it goes through the share sheet, not straight to WeChat.
                        String result = Base64Utils.getBase64("m=tran_date&user_id=" + SPUtils.getUserID() + "&id=" + bean.getId() + "&activity_id=3");
                        String url = "https://www.share-site.example/share.html?" + result;
                        Log.i("分享的是什么", url);
                        showPop(url);
                    }
                });

                return itemView;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }
        });

        // Swipes update number and the label, so the arrow buttons continue from whatever page the
        // user swiped to.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                number = position;
                tv_pager.setText(position + 1 + " / " + MyRedPacketActivity.this.beanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 分享
     */
    private void showPop(final String url) {
        // Runs showAnim on the decor view as the sheet opens; the dismiss listener below runs
        // hideAnim, so the two calls always pair up.
        final Anmiation anmiation = new Anmiation();
        anmiation.showAnim(getWindow().getDecorView());
        final SharePow sp = new SharePow(MyApp.context);
        sp.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
        sp.setShareType(new SharePow.ShareInterface() {
            @Override
            public void shareType(int position) {
                // Sheet positions 0 and 1 go to WeChat and 2 and 3 go to QQ. Any other position
                // only closes the sheet.
                if (position == 0 || position == 1) {
                    if (!msgApi.isWXAppInstalled()) {
                        ToastUtils.showShortToast(MyApp.context, "您还未安装微信客户端");
                    } else {
                        shareWx(position, url);
                    }
                } else if (position == 2 || position == 3) {
                    if (!isQQClientAvailable(MyApp.context)) {
                        ToastUtils.showShortToast(MyApp.context, "您还未安装QQ客户端");
                    } else {
                        shareQq(position, url);
                    }
                }
                // The sheet closes after every choice, even when the client is missing, and that
                // triggers the onDismiss below.
                sp.dismiss();
            }
        });
        sp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anmiation.hideAnim(getWindow().getDecorView());
            }
        });

    }

    /**
     * 微信分享
     *
     * @param type
     */
    private void shareWx(int type, String url) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = "车途优选百万养护礼包活动,您也来抢一个吧";
        msg.description = "天降红包";
        // The thumbnail comes from activity_img_home2, compressed to 100 by 100 before it is
        // turned into bytes.
        Bitmap bitmap = ImageUtil.CompressImg(MyApp.context, R.mipmap.activity_img_home2, 100, 100);
        msg.thumbData = ImageUtil.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Type 0 posts to a chat and 1 to the timeline; any other value leaves scene unset.
        switch (type) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        msgApi.sendReq(req);
    }

    /**
     * QQ分享
     *
     * @param position
     */
    private void shareQq(int position, String url) {
        // Position 2 shares the page to QQ and 3 to QZone through ShareUtils. Their results come
        // back through onActivityResult.
        switch (position) {
            case 2:
                ShareUtils.shareWeb(this, url, "车途优选百万养护礼包活动,您也来抢一个吧", "天降红包", null, R.mipmap.activity_img_home2, SHARE_MEDIA.QQ);
                break;
            case 3:
                ShareUtils.shareWeb(this, url, "车途优选百万养护礼包活动,您也来抢一个吧", "天降红包", null, R.mipmap.activity_img_home2, SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * Unlike shareWx, this always sends to a chat session, and it uses a larger 200 by 200
     * thumbnail.
     */
    private void shareMiniProgess(String webpageUrl, String path) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "送你一个红包,别问为什么就是任性";
        msg.thumbData = ImageUtil.bmpToByteArray(ImageUtil.CompressImg(MyApp.context, R.mipmap.activity_img_home2, 200, 200), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }

    /**
     * 检测红包使用次数
     *
     * @param bean
     */
    private void CheckUseRedPacketNumber(final MyRedPacketBean.DataBean bean) {
        Log.i("检测红包次数", url.baseUrl + "user/user_act.php?m=fest_pro&user_id=" + SPUtils.getUserID() + "&id=" + bean.getId() + "&activity_id=3");
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "user/user_act.php?m=fest_pro")
                .addParams("user_id", SPUtils.getUserID())
                .addParams("id", bean.getId())
                .addParams("activity_id", "3")
                .build()
                .execute(new GenericsCallback<CheckRedpacketUserNumber>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CheckRedpacketUserNumber response, int id) {
                        // Status 1 means the packet may be used, so its id, price, shop, product
                        // and open_list go to RedPacketOrderActivity. Any other status shows the
                        // server message in a dialog whose button only closes it.
                        if (response.getStatus() == 1) {
                            Intent intent = new Intent(MyApp.context, RedPacketOrderActivity.class);
                            intent.putExtra("id", bean.getId());
                            intent.putExtra("pice", bean.getSeal_price());
                            intent.putExtra("shopid", bean.getShop_id());
                            intent.putExtra("pro_id", bean.getProduct_id());
                            intent.putExtra("shopName", bean.getShop_name());
                            intent.putExtra("openlist", bean.getOpen_list());
                            startActivity(intent);
                        } else {
                            new AlertDialog.Builder(MyRedPacketActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage(response.getMsg())
                                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create().show();
                        }
                    }
                });
    }


    @OnClick(R.id.iv_my_redpacker_left)
    public void left() {
        // Before the first response there is nothing to page through.
        if (beanList == null) {
            return;
        }
        number--;
        // Clamped at zero, so pressing left on the first page stays on page 1.
        if (number <= 0) {
            number = 0;
        }
        vp.setCurrentItem(number);
        tv_pager.setText(number + 1 + " / " + beanList.size());
    }

    @OnClick(R.id.iv_my_redpacket_right)
    public void right() {
        if (beanList == null) {
            return;
        }
        number++;
        // Past the end, number snaps back to the last index. With 4 packets, pressing right on
        // index 3 makes number 4, which resets it to 3 and keeps the label at "4 / 4".
        if (number < beanList.size()) {
            vp.setCurrentItem(number);
            tv_pager.setText(number + 1 + " / " + beanList.size());
        } else if (number >= beanList.size()) {
            // stay on the last page index
            number = Math.max(beanList.size() - 1, 0);
            vp.setCurrentItem(number);
            tv_pager.setText(beanList.size() + " / " + beanList.size());
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share API so the QQ and QZone shares started in shareQq get
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans every installed package and returns true on the first whose name matches either QQ
     * package name, ignoring case. It returns false if none match or the list is null.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
