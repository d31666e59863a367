/*
 * Robolectric tests for plain information screens: the about page, the red packet rules, a package
 * article given as a bean and a quality check whose code is unknown. Each screen is built with
 * Robolectric.buildActivity(...).setup() or open(), and the tests check its title or the panel
 * shown. For the first three screens they also check that the action bar's back view finishes the
 * activity.
 */
package com.example.jxky.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.jxky.myapplication.RedPackerActivity.RedPackerRuleActivity;
import com.example.jxky.myapplication.uis_function.QualityActivity;
import com.example.jxky.myapplication.uis_function.TcInforActivity;
import com.example.mylibrary.HttpClient.Bean.TBean;
import com.example.myapplication.WithMeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InfoScreensTest extends ShopTest {
    /**
     * Clicking the action bar's back view must finish the activity.
     */
    private static void assertBackCloses(Activity activity) {
        activity.findViewById(R.id.tv_actionbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void about_us_and_red_packet_rules_show_their_titles_and_close_on_back() {
        // setup() takes the activity through create, start and resume before its views are read.
        WithMeActivity about = Robolectric.buildActivity(WithMeActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_actionbar_title));
        assertBackCloses(about);

        RedPackerRuleActivity rules = Robolectric.buildActivity(RedPackerRuleActivity.class).setup().get();
        assertEquals("百万红包活动规则", text(rules, R.id.tv_actionbar_title));
        assertBackCloses(rules);
    }

    @Test
    public void package_article_shows_its_title_and_html_content() {
        // Gson fills only the title and the HTML content of the article bean, which is passed as
        // the "bean" extra.
        TBean.DataBean.ArticleBean.DataChildBean article = new Gson().fromJson(
                "{\"title\":\"保养套餐说明\",\"content\":\"<p>含<b>机油</b>和机滤</p>\"}",
                TBean.DataBean.ArticleBean.DataChildBean.class);
        Intent intent = new Intent().putExtra("bean", article);

        TcInforActivity screen = Robolectric.buildActivity(TcInforActivity.class, intent).setup().get();

        assertEquals("保养套餐说明", text(screen, R.id.tv_actionbar_title));
        // The content view must show the HTML as text with its tags removed; trim() keeps
        // surrounding whitespace out of the comparison.
        assertEquals("含机油和机滤", text(screen, R.id.tv_tc_infor_content).trim());
        assertBackCloses(screen);
    }

    /** The genuine code's check comes through the scan tab (MainActivityTest); here an unknown code. */
    @Test
    public void quality_check_of_an_unknown_code_shows_the_failed_panel() {
        // FAKE0001 is a code the server doesn't know, so the genuine panel is gone and the failed
        // panel is visible.
        QualityActivity unknown = open(QualityActivity.class, new Intent().putExtra("id", "FAKE0001"));
        assertEquals(View.GONE, unknown.findViewById(R.id.rl_true).getVisibility());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.rl_flae).getVisibility());
    }
}
