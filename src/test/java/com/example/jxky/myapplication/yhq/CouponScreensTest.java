/*
 * Checks the my-coupons screen and the coupon picker against coupons seeded on the test server for
 * a logged-in user. Coupon dates are built from today so validity never drifts: FROM and TO frame
 * a window around now, and PAST ends one yesterday. The list screen sorts coupons into unused,
 * used and expired tabs. The picker is opened with product ids and quantities in comma-ended form,
 * leaves out expired and used coupons, and gives coupons that do not fit the order another
 * background. Several tests pause and resume a controller to check what is rebuilt on return.
 */
package com.example.jxky.myapplication.yhq;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.mylibrary.HttpClient.Bean.YhqBean;
import com.handmark.pulltorefresh.library.CustomView.MyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponScreensTest extends ShopTest {
    /**
     * Ten days before today, so a coupon starting here is already valid.
     */
    private static final String FROM = LocalDate.now().minusDays(10).toString();
    /**
     * Thirty days ahead, keeping coupons that run from FROM to TO unexpired.
     */
    private static final String TO = LocalDate.now().plusDays(30).toString();
    /**
     * Yesterday; a coupon ending here falls into the expired tab.
     */
    private static final String PAST = LocalDate.now().minusDays(1).toString();

    @Test
    public void my_coupons_show_in_the_unused_used_and_expired_tabs() {
        Accounts.User user = login("13812345678", "老王");
        // give takes the user, name, amount, threshold and validity dates; the second coupon is
        // given and then marked used through the id give returns.
        server.coupons.give(user.id, "新人券", 20, 100, FROM, TO);
        server.coupons.use(user.id, server.coupons.give(user.id, "保养券", 50, 300, FROM, TO).id);
        server.coupons.give(user.id, "洗车券", 10, 0, FROM, PAST);

        YhqActivity screen = open(YhqActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recy_yhq1);
        TabLayout tabs = screen.findViewById(R.id.tab_yhq);

        assertEquals(1, list.getChildCount());
        assertEquals("新人券", text(list.getChildAt(0), R.id.tv_yhq_title));
        assertEquals("￥20", text(list.getChildAt(0), R.id.tv_yhq_pcie));
        assertEquals(FROM + " - " + TO, text(list.getChildAt(0), R.id.tv_yhq_title3));

        // Tab 1 lists the used coupon with its used mark visible; tab 2 lists the expired one with
        // the mark left invisible.
        tabs.getChildAt(1).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals("保养券", text(list.getChildAt(0), R.id.tv_yhq_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_already).getVisibility());

        tabs.getChildAt(2).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals("洗车券", text(list.getChildAt(0), R.id.tv_yhq_title));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_already).getVisibility());
    }

    @Test
    public void coming_back_to_my_coupons_keeps_the_chosen_tab_and_its_coupons() {
        Accounts.User user = login("13812345678", "老王");
        server.coupons.give(user.id, "新人券", 20, 100, FROM, TO);
        server.coupons.use(user.id, server.coupons.give(user.id, "保养券", 50, 300, FROM, TO).id);
        // Built through a controller so the screen can be paused and resumed after tab 1 is
        // picked; on return the list still holds only the used coupon.
        ActivityController<YhqActivity> screen = Robolectric.buildActivity(YhqActivity.class).setup();
        settle();
        ((TabLayout) screen.get().findViewById(R.id.tab_yhq)).getChildAt(1).performClick();
        screen.pause().resume();
        settle();

        RecyclerView list = screen.get().findViewById(R.id.recy_yhq1);
        assertEquals(1, list.getChildCount());
        assertEquals("保养券", text(list.getChildAt(0), R.id.tv_yhq_title));
    }

    private Yhq2Activity picker(String proId, String num) {
        // Product ids and quantities are comma-ended lists, matching the pro_id form of the order
        // screens; car_id "-1" and iscar "1" fill the remaining extras.
        Intent intent = new Intent().putExtra("pro_id", proId).putExtra("num", num).putExtra("discounts", 0)
                .putExtra("car_id", "-1").putExtra("iscar", "1");
        return open(Yhq2Activity.class, intent);
    }

    @Test
    public void the_picker_offers_only_usable_coupons_and_returns_the_chosen_one() {
        Accounts.User user = login("13812345678", "老王");
        // The trailing argument ties a coupon to one product: the oil coupon names 101, which is
        // in the order, the filter coupon names 102, and the last two name none.
        String oil = server.coupons.give(user.id, "机油券", 30, 150, FROM, TO, "101").id;
        server.coupons.give(user.id, "滤芯券", 5, 0, FROM, TO, "102");
        server.coupons.give(user.id, "满减券", 50, 500, FROM, TO);
        server.coupons.give(user.id, "过期券", 99, 0, FROM, PAST);

        Yhq2Activity screen = picker("101,", "1,");
        RecyclerView list = screen.findViewById(R.id.recy_yhp);

        // Three rows, because the expired coupon is left out; row 0 is the oil coupon, as its
        // threshold text and the returned id both show.
        assertEquals(3, list.getChildCount());
        assertEquals("满150元可用", text(list.getChildAt(0), R.id.tv_yhq_title2));
        list.getChildAt(1).performClick();
        assertEquals("不能使用", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).performClick();
        assertFalse(screen.isFinishing());

        // Only a usable coupon finishes the picker, with RESULT_OK and the chosen coupon as a
        // serializable "bean" extra carrying its id and amount.
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        YhqBean.DataBean chosen = (YhqBean.DataBean) shadowOf(screen).getResultIntent().getSerializableExtra("bean");
        assertEquals(oil, chosen.getId());
        assertEquals(30, chosen.getTotal());
    }

    @Test
    public void with_no_coupon_left_the_picker_explains_and_closes() {
        Accounts.User user = login("13812345678", "老王");
        // The only coupon is already used, so the picker shows its dialog at once; the dialog's
        // button closes both the dialog and the screen.
        server.coupons.use(user.id, server.coupons.give(user.id, "保养券", 50, 0, FROM, TO).id);

        Yhq2Activity screen = picker("101,", "1,");

        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals("您暂无可用的优惠券", text(dialog.getWindow().getDecorView(), R.id.tv_myDialog_msg));
        dialog.findViewById(R.id.tv_toggle).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void a_usable_coupon_shown_where_an_unusable_one_was_is_not_greyed() {
        Accounts.User user = login("13812345678", "老王");
        server.coupons.give(user.id, "机油券", 30, 150, FROM, TO, "101");
        String filter = server.coupons.give(user.id, "滤芯券", 5, 0, FROM, TO, "102").id;
        server.coupons.give(user.id, "通用券", 10, 0, FROM, TO);
        // This intent leaves out the discounts extra that picker() sets.
        Intent intent = new Intent().putExtra("pro_id", "101,").putExtra("num", "1,").putExtra("car_id", "-1").putExtra("iscar", "1");
        ActivityController<Yhq2Activity> screen = Robolectric.buildActivity(Yhq2Activity.class, intent).setup();
        settle();
        RecyclerView list = screen.get().findViewById(R.id.recy_yhp);
        // Row 1 starts with the unusable background; once the coupon there is used and the screen
        // comes back, the general coupon moves into that row and must show the usable background.
        assertEquals(R.drawable.coupon_bg_tused, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());

        server.coupons.use(user.id, filter);
        screen.pause().resume();
        settle();
        assertEquals("通用券", text(list.getChildAt(1), R.id.tv_yhq_title));
        assertEquals(R.drawable.coupon_bg_notused, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
    }
}
