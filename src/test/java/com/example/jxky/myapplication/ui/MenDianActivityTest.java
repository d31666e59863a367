/*
 * Tests the shop list screen against the server's shop data. It checks how the stored city, the
 * caller's from extra, paging, the sort and service wheels and the city picker change which shops
 * show and what is sent. Each test stores a city in MyApp.sp when it needs one, opens the screen,
 * acts, settles, and reads the names from recy_md in row order.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenDianActivityTest extends ShopTest {

    /**
     * A null city leaves MyApp.sp as it is, which the insurance test needs so the unpicked label
     * shows.
     */
    private MenDianActivity shops(String city, Intent intent) {
        if (city != null) {
            MyApp.sp.edit().putString("city", city).commit();
        }
        return open(MenDianActivity.class, intent);
    }

    /**
     * Names come back in row order, and the tests compare whole lists, so order counts.
     */
    private static List<String> names(Activity screen) {
        return texts(screen.findViewById(R.id.recy_md), R.id.tv_md_name);
    }

    @Test
    public void insurance_caller_sees_the_insurance_shops_of_yunnan_and_a_tap_returns_the_shop() {
        // With from "Insurance" the screen acts as a picker: the tap below finishes it and returns
        // the shop's id and name.
        MenDianActivity screen = shops(null, new Intent().putExtra("from", "Insurance"));

        assertEquals("选择城市", text(screen, R.id.tv_cityname));
        assertEquals(List.of("五华汽车服务中心", "北市区车险服务店", "翠湖精修钣喷中心", "白龙路综合服务店"), names(screen));
        RecyclerView list = screen.findViewById(R.id.recy_md);
        // Child 2 is the third shop, which has id 7.
        list.getChildAt(2).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7", shadowOf(screen).getResultIntent().getStringExtra("mdID"));
        assertEquals("翠湖精修钣喷中心", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void load_more_appends_the_next_page_then_says_all_are_loaded() {
        MenDianActivity screen = shops("昆明市", new Intent());
        // The first page holds 10 of the city's 11 shops. The next pull adds the 11th; a third
        // pull adds none and says so.
        assertEquals(10, names(screen).size());

        SpringView spv = screen.findViewById(R.id.spv_md);
        spv.callLoadmore();
        settle();
        assertEquals(11, names(screen).size());
        assertEquals("白龙路综合服务店", names(screen).get(10));

        spv.callLoadmore();
        settle();
        assertEquals(11, names(screen).size());
        assertEquals("已经全部为您加载完毕", snackbar(screen));
    }

    @Test
    public void score_sort_orders_the_whole_city_and_the_service_filter_keeps_its_shops() {
        MenDianActivity screen = shops("昆明市", new Intent());

        // Sort entry 3 sorts by score and lists all 11 shops at once.
        wheel(screen, R.id.tv_sort, 3);
        assertEquals("评分排序", text(screen, R.id.tv_sort));
        List<String> byScore = names(screen);
        assertEquals(11, byScore.size());
        assertEquals(List.of("翠湖精修钣喷中心", "五华汽车服务中心", "金马汽车美容"), byScore.subList(0, 3));
        assertEquals("西坝汽车养护站", byScore.get(10));

        // The wheel's position (0 for 车辆救援) goes out as the skill: the city's rescue shops.
        wheel(screen, R.id.tv_service, 0);
        assertEquals("车辆救援", text(screen, R.id.tv_service));
        assertEquals(List.of("五华汽车服务中心", "滇池路救援服务站", "世博路电瓶换新店", "白龙路综合服务店"), names(screen));
    }

    @Test
    public void after_a_sort_or_a_service_load_more_adds_nothing_and_the_service_stays_on_return() {
        MyApp.sp.edit().putString("city", "昆明市").commit();
        // A controller keeps hold of the activity, so pause and resume act on the same screen.
        ActivityController<MenDianActivity> shown = Robolectric.buildActivity(MenDianActivity.class, new Intent()).setup();
        settle();
        MenDianActivity screen = shown.get();
        SpringView spv = screen.findViewById(R.id.spv_md);

        wheel(screen, R.id.tv_sort, 3);
        // After the score sort, load more has nothing to add.
        spv.callLoadmore();
        settle();
        assertEquals(11, names(screen).size());
        assertEquals("已经全部为您加载完毕", snackbar(screen));

        // 划痕补漆 (skill 4), then back to the screen: still its shops only.
        List<String> paint = List.of("五华汽车服务中心", "盘龙快修养护中心", "翠湖精修钣喷中心");
        wheel(screen, R.id.tv_service, 4);
        spv.callLoadmore();
        settle();
        assertEquals(paint, names(screen));
        // Coming back must keep the service filter instead of reloading the unfiltered list.
        shown.pause().resume();
        settle();
        assertEquals(paint, names(screen));
    }

    @Test
    public void a_picked_district_is_kept_for_more_shops_and_for_a_sort() {
        List<String> asked = sentParams("address");
        MenDianActivity screen = shops("昆明市", new Intent());
        screen.findViewById(R.id.tv_cityname).performClick();
        // Once a district is picked, both the next page request and a later sort send the city and
        // district; the sort lists that district's two shops.
        pickCity(1, 1, 3);
        settle();
        assertEquals("武侯区", text(screen, R.id.tv_cityname));
        ((SpringView) screen.findViewById(R.id.spv_md)).callLoadmore();
        settle();
        assertEquals("成都市,武侯区", asked.get(asked.size() - 1));
        wheel(screen, R.id.tv_sort, 3);
        assertEquals("成都市,武侯区", asked.get(asked.size() - 1));
        assertEquals(2, names(screen).size());
    }

    @Test
    public void a_failed_list_request_closes_the_loading_dialog_and_says_so() {
        // The shop-list request answers with non-JSON from the first load.
        server.route("mindex/action_index.php", "quick", r -> "not json");

        MenDianActivity screen = shops("昆明市", new Intent());

        // The loading dialog is closed and the error is shown.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常,请重试", snackbar(screen));
    }

    @Test
    public void picking_another_city_reloads_its_shops_and_saves_it() {
        // Shop 14's tag is emptied before any list is read.
        server.shops.byId("14").addProperty("tag", "");
        MenDianActivity screen = shops("曲靖市", new Intent());
        // This city has no shops, so the empty view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_mepty_order_md).getVisibility());

        screen.findViewById(R.id.tv_cityname).performClick();
        // This pick lands on 昆明市. The name is shown and saved, and the list becomes visible again
        // with its first page.
        pickCity(-1, 1);
        settle();

        assertEquals("昆明市", text(screen, R.id.tv_cityname));
        assertEquals("昆明市", MyApp.sp.getString("city", null));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.spv_md).getVisibility());
        assertEquals(10, names(screen).size());
        assertEquals("五华汽车服务中心", names(screen).get(0));

        // A second pick after a full first page lists the new city from its first page.
        screen.findViewById(R.id.tv_cityname).performClick();
        pickCity(1, 1);
        settle();
        assertEquals(List.of("锦江车险服务中心", "武侯快修店", "红牌楼美容养护店"), names(screen));
        // 红牌楼 has no tags; its row showed another shop's before.
        assertEquals(0, ((ViewGroup) row(screen, R.id.recy_md, 2).findViewById(R.id.tag_md)).getChildCount());

        // 距离排序 sends the device's position: nearest first.
        MyApp.myLoctation = new LatLng(30.6262, 104.0351);
        // Sort entry 1 sorts by distance using MyApp.myLoctation, set just before.
        wheel(screen, R.id.tv_sort, 1);
        assertEquals(List.of("红牌楼美容养护店", "武侯快修店", "锦江车险服务中心"), names(screen));
    }
}
