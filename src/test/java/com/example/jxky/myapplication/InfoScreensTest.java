package com.example.jxky.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.RedPackerActivity.RedPackerRuleActivity;
import com.example.jxky.myapplication.uis_function.QualityActivity;
import com.example.jxky.myapplication.uis_function.TcInforActivity;
import com.example.mylibrary.HttpClient.Bean.TBean;
import com.example.myapplication.WithMeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InfoScreensTest extends ShopTest {
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_actionbar_title)).getText().toString();
    }

    private static void assertBackCloses(Activity activity) {
        activity.findViewById(R.id.tv_actionbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void about_us_and_red_packet_rules_show_their_titles_and_close_on_back() {
        WithMeActivity about = Robolectric.buildActivity(WithMeActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        assertBackCloses(about);

        RedPackerRuleActivity rules = Robolectric.buildActivity(RedPackerRuleActivity.class).setup().get();
        assertEquals("百万红包活动规则", title(rules));
        assertBackCloses(rules);
    }

    @Test
    public void package_article_shows_its_title_and_html_content() {
        TBean.DataBean.ArticleBean.DataChildBean article = new Gson().fromJson(
                "{\"title\":\"保养套餐说明\",\"content\":\"<p>含<b>机油</b>和机滤</p>\"}",
                TBean.DataBean.ArticleBean.DataChildBean.class);
        Intent intent = new Intent().putExtra("bean", article);

        TcInforActivity screen = Robolectric.buildActivity(TcInforActivity.class, intent).setup().get();

        assertEquals("保养套餐说明", title(screen));
        TextView content = screen.findViewById(R.id.tv_tc_infor_content);
        assertEquals("含机油和机滤", content.getText().toString().trim());
        assertBackCloses(screen);
    }

    @Test
    public void quality_check_of_a_genuine_and_an_unknown_code() {
        QualityActivity genuine = open("ST2018000123");
        assertEquals(View.VISIBLE, genuine.findViewById(R.id.rl_true).getVisibility());
        assertEquals(View.GONE, genuine.findViewById(R.id.rl_flae).getVisibility());

        QualityActivity unknown = open("FAKE0001");
        assertEquals(View.GONE, unknown.findViewById(R.id.rl_true).getVisibility());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.rl_flae).getVisibility());
    }

    private QualityActivity open(String code) {
        ActivityController<QualityActivity> controller =
                Robolectric.buildActivity(QualityActivity.class, new Intent().putExtra("id", code)).setup();
        settle();
        return controller.get();
    }
}
