/*
 * Drives the points checkout under Robolectric against the server object inherited from ShopTest.
 * DingDanActivity shows the cart order, MenDianActivity picks a shop whose result is handed back
 * by hand, and CheckJfActivity takes the write-off form and places the order. Before each test,
 * user() logs in one user and saves one address. written() and checkJf() let later tests open
 * CheckJfActivity directly with the intent DingDanActivity would pass on. Some tests reroute a
 * server endpoint to answer with text that is not JSON, to check how a screen handles a failed
 * reply.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsOrderTest extends ShopTest {
    /**
     * Id of the user logged in by user(); the cart line and the saved address belong to this user.
     */
    private String me;

    @Before
    public void user() {
        // Runs before every test; the saved address is what DingDanActivity shows as the receiver,
        // which the first test reads back by name.
        me = login("13812345678", "老王").id;
        server.addresses.add(me, "王先生", "13800000001", "云南省", "昆明市", "五华区", "人民路1号");
    }

    /**
     * Types the five fields in form order, idles the main looper so anything posted while typing
     * runs before the click, then presses the check button. Callers call settle() afterwards when
     * a server reply is expected.
     */
    private static void fill(CheckJfActivity screen, String vin, String plate, String mobile, String gifts, String points) {
        type(screen, R.id.et_check_cj_number, vin);
        type(screen, R.id.et_check_cp_number, plate);
        type(screen, R.id.et_check_mobile, mobile);
        type(screen, R.id.et_check_cooker, gifts);
        type(screen, R.id.et_check_jf_number, points);
        shadowOf(screen.getMainLooper()).idle();
        screen.findViewById(R.id.btn_check).performClick();
    }

    /** What DingDanActivity hands on for one pair of wipers (890 points). */
    private static Intent written() {
        // Every extra is a string except Credits, an int. The refusal test reuses this intent and
        // overwrites Credits with -1.
        return new Intent().putExtra("sids", "-1").putExtra("pro_id", "102").putExtra("num", "1")
                .putExtra("Credits", 890).putExtra("names", "王先生").putExtra("mobiles", "13800000001").putExtra("fran_id", "1")
                .putExtra("message", "").putExtra("expect_time", "2030-01-02 9:5:3").putExtra("shop_id", "1").putExtra("is_car", "1");
    }

    private CheckJfActivity checkJf(Intent intent) {
        // setup() runs create, start and resume, so the screen is showing before fill() types into
        // it.
        return Robolectric.buildActivity(CheckJfActivity.class, intent).setup().get();
    }

    @Test
    public void a_points_order_through_dingdan_and_checkjf_is_placed_and_listed_in_my_orders() {
        // Two units of product 102; the returned line id is what the car_id extra below names.
        String wipers = server.carts.addLine(me, "102", 2, "1").id;
        // Each list extra ends with a comma and holds one entry per cart line, the same form
        // MdActivity's settle sends in ShopPageTest.
        Intent intent = new Intent().putExtra("shopid", "1,").putExtra("car_id", wipers + ",").putExtra("num", "2,")
                .putExtra("pro_id", "102,").putExtra("iscar", "0");
        DingDanActivity order = open(DingDanActivity.class, intent);
        // 2 units × 890 points = 1780; the checked per-unit price sits in row 1 of the list.
        assertEquals("总积分: 1780", text(order, R.id.tv_jf_hj));
        assertEquals("890分", text(row(order, R.id.recy_jf_order, 1), R.id.tv_category_pice));
        assertEquals("王先生", text(order, R.id.tv_order_name));

        // The shop choice runs through a started activity: the test opens that intent, clicks the
        // first shop, and passes MenDianActivity's result intent back with receiveResult.
        order.findViewById(R.id.tv_md).performClick();
        Intent asked = shadowOf(order).getNextStartedActivity();
        MenDianActivity shops = open(MenDianActivity.class, asked);
        row(shops, R.id.recy_md, 0).performClick();
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        // The chosen shop id, which the placed order must carry.
        String shopId = shadowOf(shops).getResultIntent().getStringExtra("mdID");
        order.findViewById(R.id.tv_pingan_submit).performClick();

        // Submitting starts CheckJfActivity; building it from that intent checks that the shop
        // name is passed along.
        CheckJfActivity check = checkJf(shadowOf(order).getNextStartedActivity());
        assertEquals(text(order, R.id.tv_md), text(check, R.id.tv_check_md));
        check.findViewById(R.id.btn_abbreviation).performClick();
        // Row 6 of the popup gives the plate prefix; the plate asserted below shows it as 云 in
        // front of the typed plate.
        row(popup(), R.id.recy_abbreviation, 6).performClick();
        // VIN and plate are typed in lower case and the stored write-off shows both upper-cased;
        // 1780 points matches the order total.
        fill(check, "lsvaa4180e2123456", "a12345", "13912345678", "2", "1780");
        settle();

        // Success finishes the check screen and starts MyOrderActivity.
        assertTrue(check.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        Orders.Order placed = server.orders.all.get(0);
        assertEquals("1", placed.buyType);
        assertEquals(shopId, placed.shopId);
        // The expected time is today's date followed by a space and a time of day.
        assertTrue(placed.expectTime.startsWith(LocalDate.now() + " "));
        assertEquals("云A12345", server.pointsOrders.writeOffs.get(placed.id).get("pingan_chepai"));
        assertEquals("LSVAA4180E2123456", server.pointsOrders.writeOffs.get(placed.id).get("pingan_chejia"));
        // Placing the order also empties the cart.
        assertTrue(server.carts.lines.isEmpty());

        MyOrderActivity orders = open(MyOrderActivity.class, null);
        // The order list holds exactly this one order, showing its points total.
        assertEquals(1, ((ViewGroup) orders.findViewById(R.id.all_recycler)).getChildCount());
        assertEquals("总积分 : 1780", text(row(orders, R.id.all_recycler, 0), R.id.tv_order_pay));
    }

    @Test
    public void checkjf_refuses_a_short_vin_a_bad_mobile_and_too_few_points() {
        // written() asks for one item at 890 points, so each fill below breaks one field: a
        // 16-character VIN, a mobile starting with 12, then 889 points, one short.
        Intent intent = written();
        CheckJfActivity check = checkJf(intent);

        fill(check, "LSVAA4180E212345", "A12345", "13912345678", "1", "890");
        assertEquals("请输入17位车架号", snackbar(check));
        fill(check, "LSVAA4180E2123456", "A12345", "12912345678", "1", "890");
        assertEquals("手机号码不正确", snackbar(check));
        fill(check, "LSVAA4180E2123456", "A12345", "13912345678", "1", "889");
        assertEquals("核销积分数不够", snackbar(check));
        // None of the three refusals sends an order.
        assertTrue(server.orders.all.isEmpty());

        // With Credits -1 the screen no longer stops 100 points itself; after settle() the toast
        // names the 890 needed and still no order is stored.
        CheckJfActivity unchecked = checkJf(intent.putExtra("Credits", -1));
        fill(unchecked, "LSVAA4180E2123456", "A12345", "13912345678", "1", "100");
        settle();
        assertEquals("核销积分不足, 需要890积分", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.all.isEmpty());
    }

    @Test
    public void a_ten_digit_points_value_is_sent_and_a_failed_order_is_told() {
        CheckJfActivity check = checkJf(written());

        // Past int range, yet sent: the stand-in takes at most nine digits and refuses it.
        fill(check, "LSVAA4180E2123456", "A12345", "13912345678", "1", "9999999999");
        settle();
        assertEquals("核销积分不足, 需要890积分", ShadowToast.getTextOfLatestToast());

        // The order endpoint now answers with text that is not JSON, so a valid 890-point submit
        // ends in the network-error toast.
        server.route("orders/orders.php", "order_adds", r -> "not json");
        fill(check, "LSVAA4180E2123456", "A12345", "13912345678", "1", "890");
        settle();
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dingdan_submit_before_its_order_has_loaded_does_nothing() {
        // DingDanActivity's cart load fails to parse, so the screen never holds an order.
        server.route("orders/action_orders_shoppingcars.php", "go_car", r -> "not json");
        Intent intent = new Intent().putExtra("shopid", "1,").putExtra("car_id", "-1,").putExtra("num", "1,")
                .putExtra("pro_id", "102,").putExtra("iscar", "0");
        DingDanActivity order = open(DingDanActivity.class, intent);

        order.findViewById(R.id.tv_pingan_submit).performClick();

        // No started activity shows the submit click was ignored.
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }
}
