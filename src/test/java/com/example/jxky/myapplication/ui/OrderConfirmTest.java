/*
 * Tests the order confirm screen, PtOrderActivity, from the Intent that opens it to the order the
 * server stores. Each test starts logged in with two addresses, the second kept as office. The
 * screen reads goods, totals and consignee from the server, and the consignee and coupon screens
 * it starts are answered through answer(). The coupon test follows the submit into
 * WXPayEntryActivity and checks the stored order and coupon.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.jxky.myapplication.yhq.Yhq2Activity;
import com.example.myapplication.AddressActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

import standin.Addresses;
import standin.Coupons;
import standin.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderConfirmTest extends ShopTest {
    /**
     * The logged-in user's id, set before each test.
     */
    private String me;
    /**
     * The second address; tests make it the default or pick it.
     */
    private Addresses.Entry office;

    @Before
    public void user() {
        me = login("13812345678", "老王").id;
        server.addresses.add(me, "王先生", "13800000001", "云南省", "昆明市", "五华区", "人民路1号");
        office = server.addresses.add(me, "王经理", "13900000002", "四川省", "成都市", "武侯区", "天府大道100号");
    }

    /** Opens the screen the caller asked for, taps the row of its list, and hands its result back. */
    private <T extends Activity> Intent answer(Activity caller, Class<T> type, int list, int row) {
        // Takes, and so consumes, the caller's next started Intent, and checks that it targets the
        // expected screen.
        Intent asked = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), asked.getComponent().getClassName());
        T screen = open(type, asked);
        row(screen, list, row).performClick();
        // The tapped row's result is delivered back as though the user returned. The Intent is
        // returned so callers can check what was sent.
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return asked;
    }

    /** Confirms buying one oil service (goods 101: 399.00 plus a 60.00 fee) now, as the goods page sends it. */
    private PtOrderActivity buyNow() {
        // Ids go as single strings with no trailing comma, while discounts is an int extra.
        Intent intent = new Intent().putExtra("shopid", "12").putExtra("car_id", "-1").putExtra("num", "1")
                .putExtra("pro_id", "101").putExtra("iscar", "1").putExtra("discounts", 0);
        return open(PtOrderActivity.class, intent);
    }

    @Test
    public void a_cash_order_of_cart_lines_shows_its_goods_total_and_default_consignee() {
        // Making office the default puts 王经理 in the consignee fields, even though it was added
        // second.
        server.addresses.defaults.put(me, office.id);
        String oil = server.carts.addLine(me, "101", 1, "1").id;
        String wipers = server.carts.addLine(me, "102", 2, "1").id;
        // A cart order passes comma-ended lists with one entry per line, in the same order for
        // shop, cart line, count and goods.
        Intent intent = new Intent().putExtra("shopid", "1,1,").putExtra("car_id", oil + "," + wipers + ",")
                .putExtra("num", "1,2,").putExtra("pro_id", "101,102,").putExtra("iscar", "0");

        PtOrderActivity screen = open(PtOrderActivity.class, intent);

        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.recy_pt_order)).getChildCount());
        View line = row(screen, R.id.recy_pt_order, 2);
        assertEquals("无骨雨刷片 一对", text(line, R.id.tv_catagroy_name));
        assertEquals("x2", text(line, R.id.tv_goods_count));
        assertEquals("￥89.00", text(line, R.id.tv_category_pice));
        // Taking goods 101 at 399.00: 399 + 2 × 89 = 577, plus the 100.00 shown here, gives 677.0.
        assertEquals("100.00", text(screen, R.id.tv_order_offset));
        assertEquals("实付: ￥677.0", text(screen, R.id.tv_pt_hj));
        assertEquals("￥677.0", text(screen, R.id.pt_order_footer_picer));
        assertEquals("王经理", text(screen, R.id.tv_order_name));
        assertEquals("13900000002", text(screen, R.id.tv_order_mobile));
    }

    @Test
    public void another_consignee_and_a_coupon_change_what_is_shown_and_the_cashier_places_that_order() {
        // A coupon of 50 with a 300 floor, valid from today for seven days, for goods 101.
        Coupons.Coupon coupon = server.coupons.give(me, "保养券", 50, 300, LocalDate.now().toString(),
                LocalDate.now().plusDays(7).toString(), "101");
        PtOrderActivity screen = buyNow();
        // With no default set, the first address added is shown.
        assertEquals("王先生", text(screen, R.id.tv_order_name));

        screen.findViewById(R.id.ll_consignee).performClick();
        // Row 1 of the address list is office.
        assertEquals("Ptorder", answer(screen, AddressActivity.class, R.id.recy_address, 1).getStringExtra("from"));
        screen.findViewById(R.id.tv_yhq).performClick();
        assertEquals("101,", answer(screen, Yhq2Activity.class, R.id.recy_yhp, 0).getStringExtra("pro_id"));

        assertEquals("王经理", text(screen, R.id.tv_order_name));
        assertEquals("已优惠 ￥50", text(screen, R.id.tv_yhq));
        // 399 + 60 = 459, less the 50 coupon, gives 409.0. The pay screen gets this text, the
        // coupon's id and office's mobile.
        assertEquals("实付: ￥409.0", text(screen, R.id.tv_pt_hj));
        screen.findViewById(R.id.tv_pt_submit).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("￥409.0", pay.getStringExtra("pice"));
        assertEquals("50", pay.getStringExtra("amount_coupon"));
        assertEquals(coupon.id, pay.getStringExtra("yhqId"));
        assertEquals("13900000002", pay.getStringExtra("mobile"));

        open(WXPayEntryActivity.class, pay).findViewById(R.id.btn_pay).performClick();
        settle();
        // The first stored order holds the goods title, the consignee, and the coupon and total as
        // two-decimal strings; the coupon is marked used.
        Orders.Order order = server.orders.all.get(0);
        assertEquals("全合成机油保养套装 4L", order.lines.get(0).goods.get("title").getAsString());
        assertEquals("王经理", order.names);
        assertEquals("50.00", order.coupon);
        assertEquals("409.00", order.zje());
        assertTrue(coupon.used);
    }

    @Test
    public void without_a_consignee_the_order_is_refused() {
        // With no addresses at all, the submit stops at the snackbar and starts nothing.
        server.addresses.all.clear();
        PtOrderActivity screen = buyNow();

        screen.findViewById(R.id.tv_pt_submit).performClick();

        assertEquals("请填写收货人信息", snackbar(screen));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void a_submit_before_the_order_has_loaded_does_nothing() {
        // The order-data request fails, so the screen never loads and a submit starts nothing.
        server.route("orders/action_orders_shoppingcars.php", "go_car", r -> "not json");
        PtOrderActivity screen = buyNow();

        screen.findViewById(R.id.tv_pt_submit).performClick();

        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
