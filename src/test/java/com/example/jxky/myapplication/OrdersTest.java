/*
 * Robolectric tests for the order flow: the cashier creating orders and paying through the Alipay
 * and WeChat SDK classes, booking a shop and date after payment, the status tabs of
 * MyOrderActivity, cancelling, confirming service, changing the shop and date, the detail screen,
 * reviews with photo uploads into OSSClient.storageDir, red packet fees and two deletes in a row.
 * The tests set up state in server.orders and server.reviews and in static hooks on PayTask,
 * WXAPIFactory, OSSClient and ImageSelector, then drive the screens and check both the views and
 * the stored orders and reviews. Results between activities are handed over by hand with
 * receiveResult or newIntent. The user me is logged in before each test.
 */
package com.example.jxky.myapplication;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alipay.sdk.app.PayTask;
import com.example.jxky.myapplication.TabFragments.QRActivity;
import com.example.jxky.myapplication.ui.BrowseImageActivity;
import com.example.jxky.myapplication.ui.EvaluationActivity;
import com.example.jxky.myapplication.ui.MenDianActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.wxapi.PaySucceedActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.myapplication.uis_pj.PJActivity;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.jaiky.imagespickers.ImageSelector;
import com.jaiky.imagespickers.ImageSelectorActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import okhttp3.Dispatcher;
import standin.Accounts;
import standin.Orders;
import standin.Reviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends ShopTest {
    /**
     * Gives each test its own photo files and upload folder, and deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Accounts.User me;

    @Before
    public void login() {
        me = login("13900000001", "小周");
    }

    /** An order of goods 101 x1 and 102 x2 booked at shop 1, brought to the status. */
    private Orders.Order order(String status) {
        // The goods and counts are comma lists with a trailing comma, matched by position: 101 x1
        // and 102 x2, which makes 3 items. The next lines overwrite the name, mobile, shop and
        // time so every row shows fixed values.
        Orders.Order order = server.orders.place(me.id, "0", "", "101,102,", "1,2,");
        order.names = "小周";
        order.mobiles = me.mobile;
        order.shopId = "1";
        order.expectTime = "2030-01-02 10:00:00";
        // An unpaid order stays as placed; for any other status paid() runs first, and then the
        // status is set to the one asked for.
        if (!Orders.UNPAID.equals(status)) {
            server.orders.paid(order);
            order.status = status;
        }
        return order;
    }

    private MyOrderActivity tabs(int id) {
        // The "id" extra picks the tab, as the tests use it: 0 all, 1 to pay, 2 to serve, 3 to
        // review.
        return open(MyOrderActivity.class, new Intent().putExtra("id", id));
    }

    private static ViewGroup list(Activity screen, int id) {
        // findViewById is generic, so the result is typed as ViewGroup without a cast; an id of
        // another view type fails at the caller with ClassCastException.
        return screen.findViewById(id);
    }

    /** Clicks the text views under the view that show the text. */
    private static void click(View view, String text) {
        // Each matching TextView in the subtree is clicked, the view itself before its children,
        // not only the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private Intent cashOrder() {
        // Cashier extras for a new order: product 101 x1 at shop 12, coupon 7 worth 10 and a shown
        // total of ￥459.00; the order created from them stores a coupon of 10.00 and zje 449.00
        // (459.00 − 10.00).
        return new Intent().putExtra("from", "Order").putExtra("iscar", "1").putExtra("msg", "上午到店")
                .putExtra("pice", "￥459.00").putExtra("mdId", "").putExtra("date", "").putExtra("mobile", me.mobile)
                .putExtra("names", "小周").putExtra("carid", "-1").putExtra("proid", "101").putExtra("num", "1")
                .putExtra("shopid", "12").putExtra("yhqId", "7").putExtra("amount_coupon", "10");
    }

    @Test
    public void the_cashier_creates_the_order_and_unpaid_answers_leave_it_under_to_pay() {
        ActivityController<WXPayEntryActivity> cashier = Robolectric.buildActivity(WXPayEntryActivity.class, cashOrder()).setup();
        assertEquals("￥459.00", text(cashier.get(), R.id.tv_total_cash));
        // The first tap pays with the default way, as the cancelled Alipay toast shows, and
        // until() waits for that toast.
        cashier.get().findViewById(R.id.btn_pay).performClick();
        until(() -> "支付宝支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        // Order 0 is the one the cashier created before asking for payment.
        Orders.Order alipay = server.orders.all.get(0);
        assertEquals(Orders.UNPAID, alipay.status);
        assertEquals("10.00", alipay.coupon);
        assertEquals("449.00", alipay.zje());
        assertEquals("上午到店", alipay.message);
        // The last string handed to PayTask must start with out_trade_no= and this order's seqno.
        assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).startsWith("out_trade_no=" + alipay.seqno));

        // Row 1 of the payment ways is chosen for the second attempt, which ends with the WeChat
        // toast.
        ListView ways = cashier.get().findViewById(R.id.lv_cash);
        ((ViewGroup) ways.getChildAt(1)).getChildAt(1).performClick(); // the row's CheckBox
        settle();
        cashier.get().findViewById(R.id.btn_pay).performClick();
        settle();
        // The next started intent is delivered back to the cashier as a new intent, and that is
        // how the WeChat answer reaches it.
        cashier.newIntent(started());
        assertEquals("微信支付已取消", ShadowToast.getTextOfLatestToast());
        // Each pay tap creates its own order, so two exist now.
        assertEquals(2, server.orders.all.size());

        MyOrderActivity orders = tabs(1);
        ViewGroup toPay = list(orders, R.id.recy_dfk);
        // Both unpaid orders are listed in the to-pay tab; row 1 shows the unpaid status and the
        // 449.00 total.
        assertEquals(2, toPay.getChildCount());
        assertEquals(Orders.UNPAID, text(toPay.getChildAt(1), R.id.tv_statusing));
        assertEquals("总价格 : ￥449.00", text(toPay.getChildAt(1), R.id.tv_order_pay));
    }

    @Test
    public void a_paid_alipay_answer_leads_to_booking_a_shop_and_date_which_the_order_shows() {
        Orders.Order order = order(Orders.UNPAID);
        MyOrderActivity orders = tabs(1);
        list(orders, R.id.recy_dfk).getChildAt(0).findViewById(R.id.tv_play_order).performClick();
        // The pay link starts the cashier with the order's seqno as orderNo.
        Intent pay = started();
        assertEquals(order.seqno, pay.getStringExtra("orderNo"));

        // Makes PayTask's next answer a paid one.
        PayTask.setNextPaid();
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().findViewById(R.id.btn_pay).performClick();
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] succeeded = new Intent[1];
        until(() -> (succeeded[0] = started()) != null);
        assertEquals(PaySucceedActivity.class.getName(), succeeded[0].getComponent().getClassName());
        assertEquals(order.id, succeeded[0].getStringExtra("order_id"));
        server.orders.paid(order); // the payment provider's notice to the shop

        PaySucceedActivity booking = Robolectric.buildActivity(PaySucceedActivity.class, succeeded[0]).setup().get();
        booking.findViewById(R.id.tv_chose_shop).performClick();
        // Choosing a shop starts MenDianActivity for a result, and the picked shop 7 is handed
        // back by hand.
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        assertEquals(MenDianActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mdID", "7").putExtra("name", "翠湖精修钣喷中心"));
        settle();
        booking.findViewById(R.id.tv_chose_date).performClick();
        // The date dialog's button with the text 确定 is clicked, which accepts the dialog's own
        // date; the assertions below expect that to be today.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        // Submitting sends the shop and date, so the order holds shop 7 and a time that starts
        // with today's date.
        booking.findViewById(R.id.btn_submit_pay).performClick();
        settle();

        assertTrue(booking.isFinishing());
        assertEquals("7", order.shopId);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(order.expectTime.startsWith(today + " "));
        MyOrderActivity toServe = tabs(2);
        View row = list(toServe, R.id.recy_daz).getChildAt(0);
        assertEquals("翠湖精修钣喷中心", text(row, R.id.tv_order_shopname));
        // The QR link opens QRActivity with the order's service code.
        row.findViewById(R.id.tv_qr).performClick();
        Intent code = shadowOf(toServe).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(order.serviceCode, code.getStringExtra("Service_code"));
    }

    @Test
    public void booking_without_a_shop_asks_first_and_keeps_the_order_shop() {
        Orders.Order order = order(Orders.TO_SERVE);
        PaySucceedActivity booking = Robolectric.buildActivity(PaySucceedActivity.class,
                new Intent().putExtra("order_id", order.id)).setup().get();
        // Submitting with no shop picked asks first, and confirming with tv_toggle finishes the
        // screen with the order's shop "1" kept.
        booking.findViewById(R.id.btn_submit_pay).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定现在不选择服务门店吗?", ((TextView) ask.findViewById(R.id.tv_myDialog_msg)).getText().toString());
        ask.findViewById(R.id.tv_toggle).performClick();
        settle();

        assertTrue(booking.isFinishing());
        assertEquals("1", order.shopId);
    }

    @Test
    public void each_tab_lists_the_orders_of_its_status() {
        // One order per status; the all tab lists three, without the cancelled one, with the
        // newest first.
        order(Orders.UNPAID);
        order(Orders.TO_SERVE);
        order(Orders.TO_REVIEW);
        order(Orders.CANCELLED);
        MyOrderActivity orders = tabs(0);

        ViewGroup all = list(orders, R.id.all_recycler);
        assertEquals(3, all.getChildCount());
        View review = all.getChildAt(0), serve = all.getChildAt(1), pay = all.getChildAt(2);
        // 101 x1 plus 102 x2 makes 3 items.
        assertEquals("共3件商品", text(pay, R.id.tv_order_no));
        assertEquals("五华汽车服务中心", text(pay, R.id.tv_order_shopname));
        // The unpaid row shows the pay link and keeps the QR link's space hidden. The to-serve row
        // hides pay and offers the shop change, and the to-review row hides the shop change.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_play_order).getVisibility());
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.tv_qr).getVisibility());
        assertEquals(View.GONE, serve.findViewById(R.id.tv_play_order).getVisibility());
        assertEquals(View.VISIBLE, serve.findViewById(R.id.tv_chose_md).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.tv_chose_md).getVisibility());

        TabLayout tabs = orders.findViewById(R.id.tab_my_order);
        String[] shown = new String[4];
        // For i = 0 to 2, tab child i + 1 is tapped and list lists[i] must hold exactly one row.
        int[] lists = {R.id.recy_dfk, R.id.recy_daz, R.id.recy_dpj};
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i + 1).performClick();
            settle();
            ViewGroup tab = list(orders, lists[i]);
            assertEquals(1, tab.getChildCount());
            shown[i] = text(tab.getChildAt(0), R.id.tv_statusing);
        }
        // The fourth entry is the to-review row's action text, not a status.
        shown[3] = text(list(orders, R.id.recy_dpj).getChildAt(0), R.id.tv_play_order);
        assertArrayEquals(new String[]{Orders.UNPAID, Orders.TO_SERVE, Orders.TO_REVIEW, "晒图评价"}, shown);
        // Tab child 4 moves the pager to item 4, and the pager's last child must show the
        // empty-order text.
        tabs.getChildAt(4).performClick();
        settle();
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.vp_my_order)).getCurrentItem());
        assertEquals(View.VISIBLE, ((ViewGroup) orders.findViewById(R.id.vp_my_order)).getChildAt(
                ((ViewGroup) orders.findViewById(R.id.vp_my_order)).getChildCount() - 1).findViewById(R.id.tv_empty_order).getVisibility());
        // Resolving the action "android.intent.action.MyOrder" must lead to MyOrderActivity, which
        // checks the manifest's filter.
        assertEquals(MyOrderActivity.class.getName(), orders.getPackageManager()
                .resolveActivity(new Intent("android.intent.action.MyOrder"), 0).activityInfo.name);
    }

    @Test
    public void cancelling_an_unpaid_order_needs_a_reason() {
        Orders.Order order = order(Orders.UNPAID);
        MyOrderActivity orders = tabs(1);
        ViewGroup toPay = list(orders, R.id.recy_dfk);
        toPay.getChildAt(0).findViewById(R.id.tv_cancle_order).performClick();
        View reasons = popup();
        // Submitting before any reason is picked only shows a toast.
        reasons.findViewById(R.id.tv_submit_cancle_order).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());

        ListView lv = reasons.findViewById(R.id.lv_cancle);
        // The adapter builds a fresh view for reason 1 and its click picks it, so the following
        // submit cancels with that reason and the row leaves the list.
        lv.getAdapter().getView(1, null, lv).performClick();
        reasons.findViewById(R.id.tv_submit_cancle_order).performClick();
        settle();

        assertEquals(Orders.CANCELLED, order.status);
        assertEquals("我不想买了", order.returnReason);
        assertEquals(0, toPay.getChildCount());
    }

    @Test
    public void confirming_the_service_done_moves_the_order_to_review() {
        Orders.Order order = order(Orders.TO_SERVE);
        MyOrderActivity orders = tabs(2);
        TextView done = list(orders, R.id.recy_daz).getChildAt(0).findViewById(R.id.tv_play_order);
        // A to-serve row's action reads 确认完成, and confirming moves the order to review and the
        // pager to item 3.
        assertEquals("确认完成", done.getText().toString());
        done.performClick();
        settle();

        assertEquals(Orders.TO_REVIEW, order.status);
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.vp_my_order)).getCurrentItem());
        assertEquals(1, list(orders, R.id.recy_dpj).getChildCount());

        // A second tap on the row still bound in recy_daz ends with the network error snackbar.
        list(orders, R.id.recy_daz).getChildAt(0).findViewById(R.id.tv_play_order).performClick();
        settle();
        assertEquals("网络异常,请重试", snackbar(orders));
    }

    @Test
    public void changing_the_shop_and_date_of_an_order_to_serve() {
        Orders.Order order = order(Orders.TO_SERVE);
        MyOrderActivity orders = tabs(2);
        list(orders, R.id.recy_daz).getChildAt(0).findViewById(R.id.tv_chose_md).performClick();
        // The first popup shows the order's current shop, and tapping the shop closes it and
        // starts MenDianActivity for a result.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("五华汽车服务中心", text(first.getContentView(), R.id.tv_pop_shop));
        first.getContentView().findViewById(R.id.tv_pop_shop).performClick();
        assertFalse(first.isShowing());

        Intent pick = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(MenDianActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(orders).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mdID", "7").putExtra("name", "翠湖精修钣喷中心"));
        // After the shop result a second popup shows the new shop name.
        View second = popup();
        assertEquals("翠湖精修钣喷中心", text(second, R.id.tv_pop_shop));
        second.findViewById(R.id.tv_pop_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (2030, 2, 5) is 5 March; the popup shows
        // "2030-3-5" without padding and the order gets "2030-3-5 00:00:00".
        date.updateDate(2030, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2030-3-5", text(second, R.id.tv_pop_date));
        second.findViewById(R.id.tv_pop_upload).performClick();
        settle();

        assertEquals("7", order.shopId);
        assertEquals("2030-3-5 00:00:00", order.expectTime);
        // After the upload the order's detail screen is started with its orderId.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(order.id, detail.getStringExtra("orderId"));
        assertEquals("翠湖精修钣喷中心", text(list(orders, R.id.recy_daz).getChildAt(0), R.id.tv_order_shopname));
    }

    @Test
    public void the_detail_screen_shows_an_order() {
        Orders.Order order = order(Orders.TO_SERVE);
        Order_Xq_Activity detail = open(Order_Xq_Activity.class, new Intent().putExtra("orderId", order.id));

        ViewGroup rows = list(detail, R.id.recy_order_xq);
        // Four rows: the header, two rows between and the footer, with row 2 holding goods 102 and
        // its count of 2.
        assertEquals(4, rows.getChildCount());
        View header = rows.getChildAt(0), footer = rows.getChildAt(3);
        assertEquals(Orders.TO_SERVE, text(header, R.id.tv_order_status));
        assertEquals("小周", text(header, R.id.tv_order_name));
        assertEquals("五华汽车服务中心", text(header, R.id.tv_md));
        assertEquals("2030-01-02 10:00:00", text(header, R.id.tv_date));
        assertEquals("无骨雨刷片 一对", text(rows.getChildAt(2), R.id.tv_catagroy_name));
        assertEquals("￥89.00", text(rows.getChildAt(2), R.id.tv_category_pice));
        assertEquals("x2", text(rows.getChildAt(2), R.id.tv_goods_count));
        assertEquals("总金额 ￥677.00", text(footer, R.id.tv_account));
        assertEquals("￥100.00", text(footer, R.id.tv_order_service));
        assertEquals("订单编号:   " + order.seqno, text(footer, R.id.tv_order_number));
        // No message was left, so the footer shows the placeholder.
        assertEquals("买家留言:   暂无", text(footer, R.id.tv_order_xq_msg));
    }

    /**
     * Opens the to-review tab, taps the first row's action and builds EvaluationActivity from the
     * started intent, which has one row per order line.
     */
    private EvaluationActivity review(Orders.Order order) {
        MyOrderActivity orders = tabs(3);
        list(orders, R.id.recy_dpj).getChildAt(0).findViewById(R.id.tv_play_order).performClick();
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals(order.lines.size(), list(screen, R.id.reyc_evaluation).getChildCount());
        return screen;
    }

    /**
     * Submits with the action bar's right view and expects PJActivity next. It returns the last
     * entry of server.reviews.all, which the tests below read as the first goods' review, since
     * the list holds the newest first.
     */
    private Reviews.Review submit(EvaluationActivity screen) {
        screen.findViewById(R.id.tv_actionbar_right).performClick();
        until(screen::isFinishing); // the photos are uploaded on their own thread
        assertEquals(PJActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        return server.reviews.all.get(server.reviews.all.size() - 1);
    }

    @Test
    public void a_photo_review_uploads_its_photos_and_is_listed() throws Exception {
        // Two small files with different bytes; setAvailable offers them to the picker, and
        // storageDir is where uploads are written.
        File a = folder.newFile("a.jpg"), b = folder.newFile("b.png");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5});
        OSSClient.storageDir = folder.newFolder("oss");
        ImageSelector.setAvailable(Arrays.asList(a.getPath(), b.getPath()));
        Orders.Order order = order(Orders.TO_REVIEW);
        EvaluationActivity screen = review(order);

        View first = list(screen, R.id.reyc_evaluation).getChildAt(0);
        GridView photos = first.findViewById(R.id.gv_photo);
        // Tapping grid cell 0 starts the image picker for a result, and its result is handed back
        // by hand.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picked = Robolectric.buildActivity(ImageSelectorActivity.class, picker).setup().get();
        shadowOf(screen).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        // The row is looked up again after the result, so the views read below are the ones bound
        // now.
        first = list(screen, R.id.reyc_evaluation).getChildAt(0);
        photos = first.findViewById(R.id.gv_photo);
        // Three cells: the two picked photos and one more; tapping cell 1 opens the browser at
        // page 1 of the 2 photos.
        assertEquals(3, photos.getAdapter().getCount());
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_item).performClick();
        BrowseImageActivity browse = Robolectric.buildActivity(BrowseImageActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager) browse.findViewById(R.id.vp_browse_image)).getCurrentItem());
        assertEquals(2, ((ViewPager) browse.findViewById(R.id.vp_browse_image)).getAdapter().getCount());
        ((RatingBar) first.findViewById(R.id.item_ratingbar)).setRating(5);
        ((EditText) first.findViewById(R.id.et_ev_content)).setText("师傅很专业");

        Reviews.Review saved = submit(screen);
        assertEquals(Orders.DONE, order.status);
        assertEquals("师傅很专业", saved.remark);
        assertEquals(5, saved.gradsum);
        assertEquals(2, saved.imgUrls.size());
        // The upload key is the part of the first URL from "evalute_img/"; the file under the
        // yntz2 folder must hold a.jpg's bytes {1, 2, 3}, so the photos keep their order.
        String key = saved.imgUrls.get(0).substring(saved.imgUrls.get(0).indexOf("evalute_img/"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(OSSClient.storageDir, "yntz2/" + key).toPath()));

        PJActivity mine = open(PJActivity.class, new Intent().putExtra("userid", me.id));
        View listed = list(mine, R.id.recy_pj).getChildAt(1); // newest first: the order's second goods comes first
        assertEquals("全合成机油保养套装 4L", text(listed, R.id.tv_pj_goods_name));
        assertEquals(2, ((GridView) listed.findViewById(R.id.gv_inner)).getAdapter().getCount());
    }

    @Test
    public void an_untouched_review_sends_the_default_rating_and_no_text() {
        Orders.Order order = order(Orders.TO_REVIEW);
        Reviews.Review saved = submit(review(order));

        // With nothing touched, the review is sent with a rating of 4, empty text and no photos.
        assertEquals(4, saved.gradsum);
        assertEquals("", saved.remark);
        assertEquals(0, saved.imgUrls.size());
    }

    /** Picks the offered photos for the row of the review screen. */
    private void pickPhotos(EvaluationActivity screen, int row) {
        // Taps cell 0 of the row's photo grid, builds the picker from the started intent and hands
        // its result back to the review screen.
        GridView photos = list(screen, R.id.reyc_evaluation).getChildAt(row).findViewById(R.id.gv_photo);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageSelectorActivity picked = Robolectric.buildActivity(ImageSelectorActivity.class, picker).setup().get();
        shadowOf(screen).receiveResult(picker, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    @Test
    public void a_rating_before_a_photo_pick_and_the_photos_of_the_second_goods_stay_with_their_goods() throws Exception {
        OSSClient.storageDir = folder.newFolder("oss");
        ImageSelector.setAvailable(Arrays.asList(folder.newFile("a.jpg").getPath(), folder.newFile("b.png").getPath()));
        EvaluationActivity screen = review(order(Orders.TO_REVIEW));
        ((RatingBar) list(screen, R.id.reyc_evaluation).getChildAt(0).findViewById(R.id.item_ratingbar)).setRating(5);
        // Row 0 is rated before row 1's photos are picked; server.reviews.all[1] is the first
        // goods' review and [0] the second's.
        pickPhotos(screen, 1);
        submit(screen);

        Reviews.Review first = server.reviews.all.get(1), second = server.reviews.all.get(0); // newest first
        assertEquals(5, first.gradsum);
        assertEquals(0, first.imgUrls.size());
        assertEquals(2, second.imgUrls.size());
    }

    /** Taps submit on a review whose upload or request fails: the screen stays, without its loading dialog. */
    private void failedSubmit(EvaluationActivity screen) {
        // Only a toast shown after the tap counts, so an earlier toast with the same text can't
        // end the wait.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_actionbar_right).performClick();
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
        // The latest dialog, the loading one, must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void a_failed_photo_upload_or_request_sends_no_review_and_says_so() throws Exception {
        File photo = folder.newFile("a.jpg");
        OSSClient.storageDir = folder.newFolder("oss");
        ImageSelector.setAvailable(Arrays.asList(photo.getPath()));
        Orders.Order order = order(Orders.TO_REVIEW);
        EvaluationActivity screen = review(order);
        pickPhotos(screen, 0);
        assertTrue(photo.delete()); // gone from the phone before the upload
        failedSubmit(screen);

        // With the file back, the upload can work, and the failure comes from the review request
        // answered with text that isn't JSON; after it, the STS request fails the same way.
        assertTrue(photo.createNewFile());
        server.route("ios/ios_sheill.php", "qupinjia", r -> "not json");
        failedSubmit(screen);
        server.route("sts-server/sts.php", "", r -> "not json");
        failedSubmit(screen);
        // After three failed submits the order is still waiting for review and no review is
        // stored.
        assertEquals(Orders.TO_REVIEW, order.status);
        assertEquals(0, server.reviews.all.size());
    }

    @Test
    public void a_paid_wechat_answer_opens_my_orders_and_closes_the_cashier() {
        ActivityController<WXPayEntryActivity> cashier = Robolectric.buildActivity(WXPayEntryActivity.class, cashOrder()).setup();
        ListView ways = cashier.get().findViewById(R.id.lv_cash);
        ((ViewGroup) ways.getChildAt(1)).getChildAt(1).performClick(); // the row's CheckBox
        // 0 is the WeChat SDK's success code, so the WeChat answer delivered by newIntent opens
        // MyOrderActivity and finishes the cashier.
        WXAPIFactory.setNextPayResult(0);
        cashier.get().findViewById(R.id.btn_pay).performClick();
        settle();
        cashier.newIntent(started());

        assertEquals(MyOrderActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(cashier.get().isFinishing());
    }

    @Test
    public void a_red_packet_order_is_paid_at_the_fee_its_row_shows() {
        // A red packet order's row shows offset() as its total, and both the to-pay tab and the
        // all tab pass that same value as "pice" to the cashier.
        Orders.Order order = server.orders.place(me.id, "0", Orders.RED_PACKET, "101,", "1,");
        View row = list(tabs(1), R.id.recy_dfk).getChildAt(0);
        assertEquals("总价格 : ￥" + order.offset(), text(row, R.id.tv_order_pay));
        row.findViewById(R.id.tv_play_order).performClick();
        assertEquals(order.offset(), started().getStringExtra("pice"));

        list(tabs(0), R.id.all_recycler).getChildAt(0).findViewById(R.id.tv_play_order).performClick();
        assertEquals(order.offset(), started().getStringExtra("pice"));
    }

    /** Waits until the requests in flight are answered; what they post to the main thread waits there. */
    private static void answered() throws InterruptedException {
        // Polls OkHttp's dispatcher every 5 ms with no time limit until no call runs; the main
        // looper isn't run, so the callbacks stay queued.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(5);
        }
    }

    /** Cancels an unpaid order's row, giving a reason. */
    private static void cancel(View row) {
        // Picks reason 1 in the cancel popup and submits it; popup() is called again to reach the
        // submit button.
        row.findViewById(R.id.tv_cancle_order).performClick();
        ListView reasons = popup().findViewById(R.id.lv_cancle);
        reasons.getAdapter().getView(1, null, reasons).performClick();
        popup().findViewById(R.id.tv_submit_cancle_order).performClick();
    }

    @Test
    public void two_orders_deleted_one_right_after_the_other_both_leave_the_list() throws InterruptedException {
        // The first delete is answered while its main-thread callback stays queued, so row 1 is
        // tapped before the list changes; settle() then runs both callbacks, and both rows must be
        // gone.
        order(Orders.TO_REVIEW);
        order(Orders.TO_REVIEW);
        ViewGroup toReview = list(tabs(3), R.id.recy_dpj);
        // In the to-review tab tv_cancle_order deletes at once, with no reason popup.
        toReview.getChildAt(0).findViewById(R.id.tv_cancle_order).performClick();
        answered();
        toReview.getChildAt(1).findViewById(R.id.tv_cancle_order).performClick();
        settle();
        assertEquals(0, toReview.getChildCount());

        // The same two quick steps for unpaid orders in the to-pay tab, this time through the
        // reason popup.
        order(Orders.UNPAID);
        order(Orders.UNPAID);
        ViewGroup toPay = list(tabs(1), R.id.recy_dfk);
        cancel(toPay.getChildAt(0));
        answered();
        cancel(toPay.getChildAt(1));
        settle();
        assertEquals(0, toPay.getChildCount());

        // And once more in the all tab.
        order(Orders.UNPAID);
        order(Orders.UNPAID);
        ViewGroup all = list(tabs(0), R.id.all_recycler);
        cancel(all.getChildAt(0));
        answered();
        cancel(all.getChildAt(1));
        settle();
        assertEquals(0, all.getChildCount());
    }
}
