/*
 * Tests the shop lists that depend on position and city: the rescue map BotomSheetMapActivity, the
 * car-wash list CleaningCarActivity and the repair list RepairActivity. Position comes from
 * MyApp.myLoctation and the device position set on LocationClient; the city comes from the city
 * key in MyApp.sp. Both are cleared before each test and set per case. Several tests change the
 * city or a permission, then pause and resume the controller, after which the screens show the new
 * list once settle() lets the requests answer.
 */
package com.example.jxky.myapplication.uis_function;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.map.BotomSheetMapActivity;
import com.example.jxky.myapplication.uis_shop.MdActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopListsTest extends ShopTest {

    /** A fresh app: no position known yet, none set on the device. */
    @Before
    public void freshApp() {
        MyApp.myLoctation = null;
        LocationClient.clearDevicePosition();
    }

    private void city(String city) {
        // commit() writes at once, so a screen created or resumed right after reads the new city.
        MyApp.sp.edit().putString("city", city).commit();
    }

    @Test
    public void rescue_map_marks_the_position_and_lists_rescue_shops_nearest_first() {
        // Coarse location is granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setDevicePosition(25.06, 102.745);
        city("昆明市");
        ActivityController<BotomSheetMapActivity> controller = Robolectric.buildActivity(BotomSheetMapActivity.class).setup();
        BotomSheetMapActivity screen = controller.get();
        settle();
        RecyclerView list = screen.findViewById(R.id.recy_botom_sheet);

        assertEquals("车辆救援", text(screen, R.id.tv_actionbar_title));
        // Opened before any fix, the first list is not by distance.
        assertEquals(List.of("五华汽车服务中心", "滇池路救援服务站", "世博路电瓶换新店", "白龙路综合服务店"),
                texts(list, R.id.tv_sos_shop_name));
        BaiduMap map = ((MapView) screen.findViewById(R.id.botm_sheet_mapView)).getMap();
        // The first overlay is the position marker, and the info window carries the marker's
        // label.
        LatLng here = ((Marker) map.getOverlays().get(0)).getPosition();
        assertEquals(25.06, here.latitude, 1e-9);
        assertEquals(102.745, here.longitude, 1e-9);
        assertEquals("我在这", ((TextView) map.getInfoWindow().getView()).getText().toString());

        // After pause and resume the list comes back ordered by distance from the known position.
        controller.pause().resume();
        settle();
        assertEquals(List.of("白龙路综合服务店", "世博路电瓶换新店", "五华汽车服务中心", "滇池路救援服务站"),
                texts(list, R.id.tv_sos_shop_name));
        // The first row's count line shows 76 calls.
        assertEquals("汽车救援 76 人呼叫过", text(list.getChildAt(0), R.id.tv_sos_shop_count));
        // The phone view starts a tel: intent with the shop's number, while clicking the row
        // itself opens MdActivity with the shop's id and name.
        list.getChildAt(1).findViewById(R.id.tv_sos_phone).performClick();
        assertEquals("tel:0871-60000008", shadowOf(screen).getNextStartedActivity().getDataString());
        list.getChildAt(1).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(MdActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("8", shop.getStringExtra("id"));
        assertEquals("世博路电瓶换新店", shop.getStringExtra("name"));
    }

    @Test
    public void rescue_map_shows_the_position_once_location_is_allowed_and_empties_a_list_that_comes_back_empty() {
        LocationClient.setDevicePosition(25.06, 102.745);
        city("昆明市");
        ActivityController<BotomSheetMapActivity> controller = Robolectric.buildActivity(BotomSheetMapActivity.class).setup();
        BotomSheetMapActivity screen = controller.get();
        settle();
        BaiduMap map = ((MapView) screen.findViewById(R.id.botm_sheet_mapView)).getMap();
        // Without the permission no marker is drawn.
        assertTrue(map.getOverlays().isEmpty());

        // The user allows what the screen asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every requested permission
        // reads as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
        LatLng here = ((Marker) map.getOverlays().get(0)).getPosition();
        assertEquals(25.06, here.latitude, 1e-9);
        assertEquals(102.745, here.longitude, 1e-9);

        // Back from another city that has no rescue shop.
        RecyclerView list = screen.findViewById(R.id.recy_botom_sheet);
        assertEquals(4, list.getChildCount());
        city("广州市");
        controller.pause().resume();
        settle();
        // An empty reply shows the empty hint and clears the four earlier rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_sos).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void car_wash_opened_first_lists_the_shops_of_each_service() {
        // With no position and no city, the first service tab lists three shops and leaves the
        // distance text empty.
        CleaningCarActivity screen = open(CleaningCarActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recy_clean);

        assertEquals("标准洗车", text(screen, R.id.tv_cleang_title));
        assertEquals(List.of("盘龙快修养护中心", "金马汽车美容", "白龙路综合服务店"), texts(list, R.id.tv_cleang_md_name));
        assertEquals("总订单 158", text(list.getChildAt(0), R.id.tv_clean_order_num));
        assertEquals("", text(list.getChildAt(0), R.id.tv_clean_distance));
        // Tapping another service tab reloads the list for that service.
        screen.findViewById(R.id.rb_qcjx).performClick();
        assertEquals(List.of("金马汽车美容"), texts(list, R.id.tv_cleang_md_name));
        list.getChildAt(0).performClick();
        // The row click passes the shop id on.
        assertEquals("4", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void car_wash_with_a_position_shows_distances_and_names_a_service_no_shop_offers() {
        // A position set on MyApp and the city 四川省 give one shop, whose distance ends in Km.
        MyApp.myLoctation = new LatLng(30.65, 104.06);
        city("四川省");
        CleaningCarActivity screen = open(CleaningCarActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recy_clean);

        assertEquals(List.of("红牌楼美容养护店"), texts(list, R.id.tv_cleang_md_name));
        assertTrue(text(list.getChildAt(0), R.id.tv_clean_distance).endsWith("Km"));
        // A service no shop offers hides the list and names the service in the hint.
        screen.findViewById(R.id.rb_qcdl).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("该范围内，暂无提供《全车打蜡》的加盟店铺。您可换个搜索条件",
                text(screen, R.id.tv_cleancar_hint));
    }

    @Test
    public void car_wash_shows_the_new_city_after_a_resume_and_takes_a_tab_tap_without_an_answer() {
        // The controller is kept so the same screen can be paused and resumed after the city
        // changes.
        ActivityController<CleaningCarActivity> controller = Robolectric.buildActivity(CleaningCarActivity.class).setup();
        settle();
        RecyclerView list = controller.get().findViewById(R.id.recy_clean);
        assertEquals(List.of("盘龙快修养护中心", "金马汽车美容", "白龙路综合服务店"), texts(list, R.id.tv_cleang_md_name));
        city("四川省");
        controller.pause().resume();
        settle();
        assertEquals(List.of("红牌楼美容养护店"), texts(list, R.id.tv_cleang_md_name));

        // The list endpoint then answers with text that is not JSON; a tab tap on a new screen
        // leaves its list empty.
        server.route("mindex/action_index.php", "carclear", r -> "not json");
        CleaningCarActivity failed = open(CleaningCarActivity.class, null);
        failed.findViewById(R.id.rb_qcjx).performClick();
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.recy_clean)).getChildCount());
    }

    @Test
    public void repair_opened_first_lists_the_repair_shops_of_the_city() {
        city("昆明市");
        RepairActivity screen = open(RepairActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recy_repair);

        assertEquals("划痕补漆", text(screen, R.id.tv_actionbar_title));
        assertEquals(List.of("五华汽车服务中心", "盘龙快修养护中心", "金马汽车美容", "翠湖精修钣喷中心"),
                texts(list, R.id.tv_cleang_md_name));
        // Row 3 opens the shop with id 7.
        list.getChildAt(3).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals("7", shop.getStringExtra("id"));
        assertEquals("翠湖精修钣喷中心", shop.getStringExtra("name"));
    }
}
