/*
 * Robolectric tests drive the red-packet screens end to end against the per-test server from
 * ShopTest: drawing a packet at a shop, listing and paging owned packets, sending them to WeChat
 * and QQ, and redeeming them into free or paid orders. Each test first logs a user in and often
 * seeds awards straight on the server through its redPackets store. It then opens screens, taps
 * views and calls settle() so pending HTTP calls and main-looper work finish before asserting.
 * Intents read with started() carry data from one screen into the next, so a test can open the
 * following activity with exactly what the app passed on. Two tests hold back or break server
 * answers to check that late or malformed responses change nothing.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapView;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.Orders;
import standin.RedPackets;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends ShopTest for the fresh server per test, the settle, open and started helpers, and the
 * re-enabled ButterKnife click listener.
 */
public class RedPacketTest extends ShopTest {
    /**
     * Set by login(); award() and the share query strings read its id, so login() must run before
     * either.
     */
    private Accounts.User me;

    /**
     * Besides creating and logging in the user, stores one address under the user's id on the
     * server.
     */
    private void login() {
        me = login("13900000002", "小红");
        server.addresses.add(me.id, "小红", me.mobile, "云南省", "昆明市", "五华区", "人民中路1号");
    }

    /**
     * Draws directly on the server without going through any screen; tests use it to seed packets
     * for a given shop id before opening a screen.
     */
    private RedPackets.Award award(String shopId) {
        return (RedPackets.Award) server.redPackets.draw(me.id, shopId);
    }

    /**
     * Registers the package name with the shadow package manager; the sharing tests install the
     * WeChat and QQ package names before they share.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Message text of the most recent AlertDialog, used for the server's refusal and for the
     * notice shown when no packet is left.
     */
    private static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Opens the packet list with no intent and waits for its list request to finish.
     */
    private MyRedPacketActivity myPackets() {
        return open(MyRedPacketActivity.class, null);
    }

    /** From my packets, uses the only packet: the order screen opens with what the check handed on. */
    private RedPacketOrderActivity redeem() {
        // Tapping the packet image starts the order screen; settle() lets any request behind the
        // tap finish before started() reads the intent.
        myPackets().findViewById(R.id.iv_user_redpacket).performClick();
        settle();
        // The order screen is built from the captured intent, so it sees the same extras the
        // packet list sent.
        RedPacketOrderActivity order = open(RedPacketOrderActivity.class, started());
        order.findViewById(R.id.tv_redpacket_submit).performClick();
        settle();
        return order;
    }

    @Test
    public void the_entry_screen_shows_the_winners() {
        login();
        RedPackets.Award award = award("7");
        RedPackEnterActivity screen = open(RedPackEnterActivity.class, null);

        ListView list = screen.findViewById(R.id.lv_marquee);
        // One drawn award gives one marquee row; its prize line is the award time followed by the
        // prize text of shop 7's packet.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小红", text(row, R.id.tv_marquee_user1));
        assertEquals(award.time + "获得 精致洗车", text(row, R.id.tv_marquee_prize1));
        assertEquals("(注:限本店兑换)", text(row, R.id.tv_marquee_hint1));
    }

    @Test
    public void entering_asks_to_log_in_first_then_opens_the_map() {
        // Built without open(), so nothing settles before the first tap, and no user is logged in
        // yet.
        RedPackEnterActivity screen = Robolectric.buildActivity(RedPackEnterActivity.class).setup().get();
        screen.findViewById(R.id.rl_red_packet_enter).performClick();
        assertEquals(PALoginActivity.class.getName(), started().getComponent().getClassName());
        // Without a login the tap only starts the login screen, and the entry screen stays open.
        assertFalse(screen.isFinishing());

        login();
        settle();
        // The same screen instance is tapped again after login; this time the map starts and the
        // entry screen finishes.
        screen.findViewById(R.id.rl_red_packet_enter).performClick();
        assertEquals(RedPacketMapActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void a_shop_of_the_map_opens_a_packet_and_the_prize_shows() {
        login();
        RedPacketMapActivity map = open(RedPacketMapActivity.class, null);
        ListView shops = map.findViewById(R.id.lv_red_packet_shop);
        // Each shop on the server gives one list row and one map overlay.
        assertEquals(server.shops.all.size(), shops.getAdapter().getCount());
        assertEquals(server.shops.all.size(), ((MapView) map.findViewById(R.id.red_packet_mapView)).getMap().getOverlays().size());
        map.findViewById(R.id.tv_red_packet_rule).performClick();
        assertEquals(RedPackerRuleActivity.class.getName(), started().getComponent().getClassName());

        // Position 1 is the second shop, whose id is 2; a null view is enough for the list's item
        // listener.
        shops.performItemClick(null, 1, 1);
        Intent intent = started();
        assertEquals("2", intent.getStringExtra("shopId"));
        assertEquals("盘龙快修养护中心", intent.getStringExtra("shopName"));
        // The open screen is built from the intent the map sent, carrying shopId and shopName.
        OpenRedPackerActivity open = Robolectric.buildActivity(OpenRedPackerActivity.class, intent).setup().get();
        open.findViewById(R.id.iv_open_redpacket).performClick();
        settle();

        // The award the screen drew is the first and only one stored on the server.
        RedPackets.Award award = server.redPackets.awards.get(0);
        assertEquals("2", award.shopId);
        assertEquals(View.GONE, open.findViewById(R.id.iv_open_redpacket).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.rl_redpacket_content).getVisibility());
        assertEquals("无骨雨刷片 一对", text(open, R.id.tv_redpacket_name));
        assertEquals("价值:  ￥89.00", text(open, R.id.tv_redpacket_pice));
        assertEquals("有效期至:  2030-12-31", text(open, R.id.tv_redpacket_indate));

        // Using the prize hands the award id, product id and shop on to the order screen and
        // closes this one.
        open.findViewById(R.id.iv_start_use_redpacketr).performClick();
        settle();
        Intent use = started();
        assertEquals(RedPacketOrderActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(award.id, use.getStringExtra("id"));
        assertEquals("102", use.getStringExtra("pro_id"));
        assertEquals("2", use.getStringExtra("shopid"));
        assertEquals("盘龙快修养护中心", use.getStringExtra("shopName"));
        assertTrue(open.isFinishing());
    }

    @Test
    public void a_second_draw_at_the_same_shop_is_refused_with_the_server_message() {
        login();
        // Seeds a draw at shop 1 so the screen's own draw for the same shop is refused.
        award("1");
        Intent intent = new Intent().putExtra("shopId", "1").putExtra("shopName", "五华汽车服务中心");
        OpenRedPackerActivity open = Robolectric.buildActivity(OpenRedPackerActivity.class, intent).setup().get();
        open.findViewById(R.id.iv_open_redpacket).performClick();
        settle();

        assertEquals("您已经在本店拆过红包了,每家门店只能拆一次哦", lastMessage());
        // After the refusal the open button stays visible and no second award is stored.
        assertEquals(View.VISIBLE, open.findViewById(R.id.iv_open_redpacket).getVisibility());
        assertEquals(1, server.redPackets.awards.size());
    }

    @Test
    public void my_packets_show_one_page_each_and_the_arrows_move() {
        login();
        award("7");
        award("2");
        MyRedPacketActivity screen = myPackets();
        ViewPager pager = screen.findViewById(R.id.vp_redpacket);
        // Two awards give two pages; the counter reads current over total, starting at 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1 / 2", text(screen, R.id.tv_pager_number));

        screen.findViewById(R.id.iv_my_redpacket_right).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", text(screen, R.id.tv_pager_number));
        // A right tap on the last page leaves the counter at 2 / 2.
        screen.findViewById(R.id.iv_my_redpacket_right).performClick();
        settle();
        assertEquals("2 / 2", text(screen, R.id.tv_pager_number));
        // No settle() follows this tap, so the page change and counter update happen within the
        // click itself.
        screen.findViewById(R.id.iv_my_redpacker_left).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1 / 2", text(screen, R.id.tv_pager_number));
    }

    @Test
    public void giving_and_sharing_hand_the_packet_link_and_card_to_wechat_and_qq() {
        login();
        RedPackets.Award award = award("7");
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        MyRedPacketActivity screen = myPackets();
        // The plain share query, encoded with Base64Utils for every link below; activity_id is 3
        // in each share.
        String query = "m=tran_date&user_id=" + me.id + "&id=" + award.id + "&activity_id=3";

        // Giving sends a mini-program card to a WeChat chat; the newest entry of
        // WXAPIFactory.sentRequests is the request just sent.
        screen.findViewById(R.id.iv_give_redpacket).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals("/pages/index/index?page=/pages/Other/red-pack/get-red&d={\"user_id\":" + me.id + ",\"id\":" + award.id
                + ",\"activity_id\":3}", card.path);
        assertEquals("http://www.share-host.example/share.html?" + Base64Utils.getBase64(query), card.webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        // The shared link uses another host than the card's webpageUrl but the same encoded query.
        String link = "https://www.share-site.example/share.html?" + Base64Utils.getBase64(query);
        screen.findViewById(R.id.tv_share_my_redapter).performClick();
        ViewGroup sheet = (ViewGroup) popup();
        // Child 1 of the share sheet sends a webpage to the WeChat timeline; child 3, further
        // down, shares to QZone through ShareAction.
        sheet.getChildAt(1).performClick();
        req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

        screen.findViewById(R.id.tv_share_my_redapter).performClick();
        sheet = (ViewGroup) popup();
        sheet.getChildAt(3).performClick();
        ShareAction shared = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.QZONE, shared.getPlatform());
        assertEquals(link, shared.getWeb().toUrl());
        assertEquals("车途优选百万养护礼包活动,您也来抢一个吧", shared.getWeb().getTitle());
    }

    @Test
    public void the_opened_packet_is_given_by_its_award_id() {
        login();
        install("com.tencent.mm");
        Intent intent = new Intent().putExtra("shopId", "7").putExtra("shopName", "翠湖精修钣喷中心");
        OpenRedPackerActivity open = Robolectric.buildActivity(OpenRedPackerActivity.class, intent).setup().get();
        open.findViewById(R.id.iv_open_redpacket).performClick();
        settle();
        // Sharing from the freshly opened packet must use the award id the server just created,
        // read back below.
        open.findViewById(R.id.iv_start_share_redpacket).performClick();

        String id = server.redPackets.awards.get(0).id;
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertTrue(card.path.endsWith("{\"user_id\":" + me.id + ",\"id\":" + id + ",\"activity_id\":3}"));
        assertEquals("http://www.share.example/share.html?"
                + Base64Utils.getBase64("m=tran_date&user_id=" + me.id + "&id=" + id + "&activity_id=3"), card.webpageUrl);
    }

    @Test
    public void a_free_packet_is_redeemed_into_an_order_listed_in_my_orders() {
        login();
        RedPackets.Award award = award("7");
        // Shop 7's packet costs no fee, so submitting completes the order directly and shows a
        // confirmation dialog.
        RedPacketOrderActivity screen = redeem();
        assertEquals("本产品需支付服务费 ￥0.00", text(screen, R.id.tv_redpacket_service));

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("红包已兑换成功,请尽快前往对应门店使用该服务!", text(done.getWindow().getDecorView(), R.id.tv_myDialog_msg));
        done.findViewById(R.id.tv_toggle).performClick();
        Intent orders = started();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The stored order records the red-packet activity, a coupon of 30.00 and the shop, and
        // the award is marked used.
        Orders.Order order = server.orders.all.get(0);
        assertEquals(Orders.RED_PACKET, order.activity);
        assertEquals("30.00", order.coupon);
        assertEquals("7", order.shopId);
        assertTrue(award.used);
        MyOrderActivity list = open(MyOrderActivity.class, orders);
        // The new order appears in my orders with the to-serve status.
        assertEquals(List.of(Orders.TO_SERVE), texts(list.findViewById(R.id.all_recycler), R.id.tv_statusing));

        // The used packet is gone: with none left, my packets say so and leave.
        MyRedPacketActivity mine = myPackets();
        assertEquals("您还没有可用的红包,快去门店拆红包吧", lastMessage());
        // The negative button of the empty-list notice closes the packet screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void a_paid_packet_reaches_the_cashier_with_the_fee_to_pay_and_the_packet_as_coupon() {
        login();
        RedPackets.Award award = award("2");
        // Shop 2's packet carries a fee, so submitting goes to the cashier instead: pice is the
        // 20.00 to pay and amount_coupon the packet's 89.00 value.
        RedPacketOrderActivity screen = redeem();
        Intent pay = started();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20.00", pay.getStringExtra("pice"));
        assertEquals("89.00", pay.getStringExtra("amount_coupon"));
        assertEquals(award.id, pay.getStringExtra("yhqId"));

        // Counts payment orders before paying, so the order this payment adds is found at index
        // sent.
        int sent = PayTask.orders.size();
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().findViewById(R.id.btn_pay).performClick();
        // until() is needed because the payment answer arrives on its own thread, which settle()
        // does not wait for.
        until(() -> PayTask.orders.size() > sent);
        Orders.Order order = server.orders.all.get(0);
        assertEquals("89.00", order.coupon);
        // The order's offset is the fee actually paid, 20.00, matching total_amount in the payment
        // order.
        assertEquals("20.00", order.offset());
        assertTrue(PayTask.orders.get(sent).contains("total_amount=20.00"));
        assertTrue(award.used);
    }

    @Test
    public void a_refusal_that_arrives_after_leaving_the_packet_is_dropped() {
        login();
        CountDownLatch answer = new CountDownLatch(1);
        // The draw request waits on the latch, so its refusal can only arrive after the screen has
        // been closed and destroyed.
        holdAnswer("activity/action_activity_setting.php", "award", answer,
                StandInServer.obj("status", 0, "msg", "您已经在本店拆过红包了,每家门店只能拆一次哦"));
        ActivityController<OpenRedPackerActivity> open = Robolectric.buildActivity(OpenRedPackerActivity.class,
                new Intent().putExtra("shopId", "1").putExtra("shopName", "五华汽车服务中心")).setup();
        open.get().findViewById(R.id.iv_open_redpacket).performClick();
        open.get().findViewById(R.id.iv_close_redpacket).performClick();
        // The activity runs through to destroy before the answer is released.
        open.pause().stop().destroy();
        answer.countDown();
        settle();

        // No alert appears, so the late refusal is ignored once the screen is gone.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void arrows_and_submit_tapped_when_the_screen_has_no_data_do_nothing() {
        login();
        // A non-JSON answer for the packet list leaves the screen with no data; arrow taps must
        // neither crash nor close it.
        server.route("user/user_act.php", "fest_list", r -> "not json");
        MyRedPacketActivity mine = myPackets();
        mine.findViewById(R.id.iv_my_redpacker_left).performClick();
        mine.findViewById(R.id.iv_my_redpacket_right).performClick();
        assertFalse(mine.isFinishing());

        // Breaks the order submit answer the same way, so submitting has nothing usable to act on.
        server.route("orders/action_orders_shoppingcars.php", "go_car", r -> "not json");
        // The intent carries the extras the packet screens normally send to the order screen.
        RedPacketOrderActivity order = open(RedPacketOrderActivity.class, new Intent().putExtra("id", "1").putExtra("pice", "89.00")
                .putExtra("shopid", "2").putExtra("pro_id", "102").putExtra("shopName", "盘龙快修养护中心"));
        order.findViewById(R.id.tv_redpacket_submit).performClick();
        settle();
        // No order is stored and no further screen is started.
        assertTrue(server.orders.all.isEmpty());
        assertNull(started());
    }
}
