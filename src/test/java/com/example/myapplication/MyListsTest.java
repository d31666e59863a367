package com.example.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jxky.myapplication.ShopTest;
import com.example.myapplication.uis_pj.PJActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends ShopTest {
    private <T extends Activity> T open(Class<T> screen, String userId) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("userid", userId)).setup().get();
        settle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void my_reviews_are_listed_with_their_pictures() {
        String me = server.accounts.addUser("13800000001", "小王").id;
        String other = server.accounts.addUser("13800000002", "小李").id;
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
        assertEquals("￥299.00", text(row, R.id.tv_pj_goods_pice));
        assertEquals(2, ((GridView) row.findViewById(R.id.gv_inner)).getAdapter().getCount());
    }

    @Test
    public void no_reviews_shows_the_empty_state_which_leads_to_the_orders() {
        PJActivity screen = open(PJActivity.class, server.accounts.addUser("13800000003", "小张").id);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.include_emp_pj).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recy_pj).getVisibility());
        screen.findViewById(R.id.btn_add_pj).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.intent.action.MyOrder", sent.getAction());
        assertEquals(4, sent.getIntExtra("id", 0));
    }
}
