/*
 * Checks three per-user lists, reviews, favourites and browsing history, each opened with a userid
 * extra against entries seeded on the test server for that user and for another user whose entries
 * must stay out. start() keeps the controller so back() can pause and resume the screen as when
 * the user returns to it. Tests then check that entries added meanwhile show up, that empty states
 * switch off, and that row buttons start the expected intents or delete on the server.
 */
package com.example.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.example.jxky.myapplication.ShopTest;
import com.example.myapplication.uis_lookhistory.LookActivity;
import com.example.myapplication.uis_pj.PJActivity;
import com.example.myapplication.uis_sc.SCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends ShopTest {
    /**
     * Overloads the inherited open with a user id, wrapping it in the userid extra these screens
     * are opened with.
     */
    private <T extends Activity> T open(Class<T> screen, String userId) {
        return open(screen, new Intent().putExtra("userid", userId));
    }

    /** The screen's controller, to bring it back to the front later as the user does. */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, String userId) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent().putExtra("userid", userId)).setup();
        settle();
        return controller;
    }

    /**
     * Pause then resume makes the screen load again as it would when the user comes back; settle()
     * follows before any check.
     */
    private void back(ActivityController<?> screen) {
        screen.pause().resume();
        settle();
    }

    @Test
    public void my_reviews_are_listed_with_their_pictures() {
        String me = server.accounts.addUser("13800000001", "小王").id;
        String other = server.accounts.addUser("13800000002", "小李").id;
        // The second user's review must not be listed; this user's review carries two pictures,
        // which the row's grid adapter counts.
        server.reviews.add(me, "全合成机油", "", "299.00", 5, "很好用",
                Arrays.asList("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg"));
        server.reviews.add(other, "雨刮器", "", "59.00", 3, "一般", Collections.<String>emptyList());

        PJActivity screen = open(PJActivity.class, me);

        ViewGroup list = screen.findViewById(R.id.recy_pj);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("小王", text(row, R.id.tv_user_nick));
        assertEquals("很好用", text(row, R.id.tv_pj_content));
        assertEquals("全合成机油", text(row, R.id.tv_pj_goods_name));
        // The price is shown with the ￥ prefix added to the stored "299.00".
        assertEquals("￥299.00", text(row, R.id.tv_pj_goods_pice));
        assertEquals(2, ((GridView) row.findViewById(R.id.gv_inner)).getAdapter().getCount());
    }

    @Test
    public void no_reviews_shows_the_empty_state_until_one_is_written_on_the_orders() {
        String me = server.accounts.addUser("13800000003", "小张").id;
        ActivityController<PJActivity> controller = start(PJActivity.class, me);
        PJActivity screen = controller.get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_emp_pj).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recy_pj).getVisibility());
        // With no reviews, the button sends the user to the orders screen through its action
        // rather than a class.
        screen.findViewById(R.id.btn_add_pj).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.intent.action.MyOrder", sent.getAction());
        assertEquals(4, sent.getIntExtra("id", 0));

        // A review added while away appears after back(), and the empty view and the list swap
        // visibility.
        server.reviews.add(me, "雨刮器", "", "59.00", 4, "不错", Collections.<String>emptyList());
        back(controller);
        assertEquals(View.GONE, screen.findViewById(R.id.include_emp_pj).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recy_pj).getVisibility());
        assertEquals("不错", text(row(screen, R.id.recy_pj, 0), R.id.tv_pj_content));
    }

    @Test
    public void favourites_are_listed_opened_and_removed() {
        String me = server.accounts.addUser("13800000001", "小王").id;
        // In this data the later-added wipers favourite is row 0; its id is kept to check its
        // removal on the server.
        server.favourites.add(me, "88", "0", "全合成机油", "299.00", null);
        String wipers = server.favourites.add(me, "61", "1", "雨刮器", "59.00", null).id;
        server.favourites.add(server.accounts.addUser("13800000002", "小李").id, "70", "0", "轮胎", "499.00", null);

        ActivityController<SCActivity> controller = start(SCActivity.class, me);
        SCActivity screen = controller.get();
        ViewGroup list = screen.findViewById(R.id.sc_recyview);
        assertEquals(2, list.getChildCount());
        assertEquals("雨刮器", text(list.getChildAt(0), R.id.tv_sc_name));
        assertEquals("￥299.00", text(list.getChildAt(1), R.id.tv_sc_pice));

        // Tapping the row opens the goods through the Gods action with the favourite's goods id
        // and type.
        list.getChildAt(0).findViewById(R.id.epty_view).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.intent.action.Gods", sent.getAction());
        assertEquals("61", sent.getStringExtra("godsId"));
        assertEquals("1", sent.getStringExtra("type"));

        // Cancelling removes the row and the server entry; cancelling the last one shows the empty
        // text, and a favourite added after that brings the list back on back().
        list.getChildAt(0).findViewById(R.id.tv_cancle_sc).performClick();
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals("全合成机油", text(list.getChildAt(0), R.id.tv_sc_name));
        assertTrue(server.favourites.of(me).stream().noneMatch(f -> f.id.equals(wipers)));

        list.getChildAt(0).findViewById(R.id.tv_cancle_sc).performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_sc).getVisibility());

        server.favourites.add(me, "70", "0", "轮胎", "499.00", null);
        back(controller);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty_sc).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("轮胎", text(list.getChildAt(0), R.id.tv_sc_name));
    }

    @Test
    public void history_is_grouped_by_date_opened_and_deleted() {
        String me = server.accounts.addUser("13800000001", "小王").id;
        // Three entries on two days give two day groups, the later day first holding its two
        // goods, with the most recently added at row 0.
        server.history.add(me, "2024-05-01", "88", "全合成机油", "299.00", "399.00", null);
        server.history.add(me, "2024-05-03", "61", "雨刮器", "59.00", "79.00", null);
        server.history.add(me, "2024-05-03", "70", "轮胎", "499.00", "599.00", null);

        ActivityController<LookActivity> controller = start(LookActivity.class, me);
        LookActivity screen = controller.get();
        ViewGroup days = screen.findViewById(R.id.recyview_lookhistroy);
        assertEquals(2, days.getChildCount());
        assertEquals("2024-05-03", text(days.getChildAt(0), R.id.tv_lookhisstroy_date));
        ViewGroup latest = days.getChildAt(0).findViewById(R.id.recy_inner);
        assertEquals(2, latest.getChildCount());
        // Back on the screen, the rows bind again and the gap between goods stays as it was.
        int gap = latest.getChildAt(1).getTop() - latest.getChildAt(0).getBottom();
        back(controller);
        assertEquals(gap, latest.getChildAt(1).getTop() - latest.getChildAt(0).getBottom());
        assertEquals("轮胎", text(latest.getChildAt(0), R.id.tv_lookhistroy_goodsname));
        assertEquals("市场价：￥599.00", text(latest.getChildAt(0), R.id.tv_lookhistroy_market_price));

        // Row 1 of the later day is the wipers entry, opened through the Gods action by its goods
        // id.
        latest.getChildAt(1).findViewById(R.id.tv_lohistroy_go_xq).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.intent.action.Gods", sent.getAction());
        assertEquals("61", sent.getStringExtra("godsId"));

        ViewGroup earlier = days.getChildAt(1).findViewById(R.id.recy_inner);
        // Deleting the only entry of the earlier day removes that whole day group and leaves two
        // entries on the server.
        earlier.getChildAt(0).findViewById(R.id.tv_delete_lkhistory).performClick();
        settle();
        assertEquals("已经删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, days.getChildCount());
        assertEquals(2, server.history.all.size());
    }

    @Test
    public void an_empty_history_lists_what_is_looked_at_afterwards() {
        String me = server.accounts.addUser("13800000001", "小王").id;
        ActivityController<LookActivity> controller = start(LookActivity.class, me);
        LookActivity screen = controller.get();
        // With no history the empty include shows; an entry added while away fills the list on
        // back().
        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_empty_lookhistory).getVisibility());

        server.history.add(me, "2024-05-03", "61", "雨刮器", "59.00", "79.00", null);
        back(controller);
        assertEquals(View.GONE, screen.findViewById(R.id.include_empty_lookhistory).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recyview_lookhistroy).getVisibility());
        View day = row(screen, R.id.recyview_lookhistroy, 0);
        assertEquals("雨刮器", text(row(day, R.id.recy_inner, 0), R.id.tv_lookhistroy_goodsname));
    }
}
