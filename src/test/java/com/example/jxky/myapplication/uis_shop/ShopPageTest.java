/*
 * Tests a shop's page MdActivity, its category page Md2Activity, the small cart both share, and
 * the map opened from the shop address. The page list holds the header in row 0, service groups in
 * rows 1 and 2 and the goods group in row 3, so tests reach inner lists by those positions. Cart
 * changes land in the server's cart lines, which tests read back by position. Quantity edits stay
 * on screen until edit mode is left, and settling starts PtOrderActivity with comma-ended lists of
 * line ids, counts and product ids.
 */
package com.example.jxky.myapplication.uis_shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.map.MapActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopPageTest extends ShopTest {

    private MdActivity openShop(String id, String name) {
        // The id extra picks the shop; name becomes the title.
        return open(MdActivity.class, new Intent().putExtra("id", id).putExtra("name", name));
    }

    private String login() {
        String userId = login("13800000001", "张三").id;
        return userId;
    }

    @Test
    public void shop_page_shows_banner_shop_services_and_goods_and_calls_the_shop() {
        MdActivity screen = openShop("1", "五华汽车服务中心");
        RecyclerView page = screen.findViewById(R.id.recy_md);
        // Row 0 of the page list is the shop header.
        View header = page.getChildAt(0);

        assertEquals("五华汽车服务中心", text(screen, R.id.tv_actionbar_title));
        assertEquals("五华汽车服务中心", text(header, R.id.tv_md_name));
        assertEquals("云南省昆明市五华区人民中路58号", text(header, R.id.tv_md_address));
        // The banner's hint has one dot per picture.
        assertEquals(3, ((ViewGroup) ((ViewGroup) header.findViewById(R.id.rvp_shop)).getChildAt(1)).getChildCount());
        assertEquals("保养服务", text(page.getChildAt(1), R.id.tv_service_title));
        assertEquals("钣金喷漆", text(page.getChildAt(2), R.id.tv_service_title));
        RecyclerView services = page.getChildAt(1).findViewById(R.id.recy_inner_service);
        assertEquals(List.of("小保养工时", "空调清洗"), texts(services, R.id.tv_service_name));
        // The more view grows the first service group from two items to three; the second group
        // has nothing more, so its more view is hidden.
        page.getChildAt(1).findViewById(R.id.tv_more_service).performClick();
        assertEquals(List.of("小保养工时", "空调清洗", "四轮定位"), texts(services, R.id.tv_service_name));
        assertEquals(View.GONE, page.getChildAt(2).findViewById(R.id.tv_more_service).getVisibility());
        RecyclerView goods = page.getChildAt(3).findViewById(R.id.recy_inner_gods);
        assertEquals(List.of("全合成机油4L", "长效防冻液2L", "车载吸尘器", "陶瓷刹车片", "多用途润滑脂", "机油滤清器"),
                texts(goods, R.id.tv_md1_gods_name));

        // ACTION_DIAL opens the dialer with the shop's number without placing the call.
        header.findViewById(R.id.iv_md_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0871-60000001", dial.getDataString());
        // More goods opens Md2Activity for this shop id.
        page.getChildAt(3).findViewById(R.id.tv_more_gods).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(Md2Activity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("id"));
    }

    @Test
    public void small_cart_adds_two_goods_changes_a_quantity_deletes_one_and_settles_into_the_order() {
        String userId = login();
        MdActivity screen = openShop("1", "五华汽车服务中心");
        RecyclerView page = screen.findViewById(R.id.recy_md);
        ((RecyclerView) page.getChildAt(1).findViewById(R.id.recy_inner_service)).getChildAt(0)
                .findViewById(R.id.tv_qg_servcice).performClick();
        // A service is added through its buy button, which confirms with a toast; then the first
        // goods item is added from row 3.
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) page.getChildAt(3).findViewById(R.id.recy_inner_gods)).getChildAt(0)
                .findViewById(R.id.tv_put_smlla_gwc).performClick();
        settle();

        TextView total = screen.findViewById(R.id.tv_small_gwc_total);
        TextView badge = screen.findViewById(R.id.red_bg);
        // 458.00 = 60 for the service + 398 for the oil, prices the later totals confirm; the
        // badge counts lines, not units.
        assertEquals("合计： ￥458.00", total.getText().toString());
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Tapping the cart bar opens the cart panel.
        screen.findViewById(R.id.flyout_md1).performClick();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_gone).getVisibility());
        RecyclerView cart = screen.findViewById(R.id.recy_small_gwc);
        assertEquals("五华汽车服务中心", text(screen, R.id.tv_small_gwc_shopName));
        assertEquals(List.of("小保养工时", "全合成机油4L"), texts(cart, R.id.tv_commodity_name));

        // In edit mode, + changes the shown count at once and the total becomes 60 + 2 × 398,
        // printed as 856.0 with different spacing from the 458.00 form.
        screen.findViewById(R.id.tv_small_gwc_edit).performClick();
        settle();
        cart.getChildAt(1).findViewById(R.id.ib_add).performClick();
        assertEquals("2", text(cart.getChildAt(1), R.id.tv_bigshopcar_show_num));
        assertEquals("合计：￥ 856.0", total.getText().toString());
        screen.findViewById(R.id.tv_small_gwc_edit).performClick();
        settle();
        List<Carts.Line> lines = new ArrayList<>(server.carts.lines.values());
        assertEquals(2, lines.get(1).number);

        // Deleting the service line leaves 2 × 398 = 796.00 and one server line.
        cart.getChildAt(0).findViewById(R.id.iv_shopcar_delete).performClick();
        settle();
        assertEquals(List.of("全合成机油4L"), texts(cart, R.id.tv_commodity_name));
        assertEquals("合计： ￥796.00", total.getText().toString());
        assertEquals(1, server.carts.lines.size());

        // Settle sends the remaining line: car_id, num and pro_id each end with a comma, shopid
        // does not, and discounts is an int extra.
        screen.findViewById(R.id.tv_small_gwc_settle).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("shopid"));
        assertEquals(lines.get(1).id + ",", order.getStringExtra("car_id"));
        assertEquals("2,", order.getStringExtra("num"));
        assertEquals("211,", order.getStringExtra("pro_id"));
        assertEquals("0", order.getStringExtra("iscar"));
        assertEquals(1, order.getIntExtra("discounts", 0));
        assertEquals(userId, lines.get(1).userId);
        // PtOrderActivity built from that intent shows the oil at row 1 with x2.
        View row = row(open(PtOrderActivity.class, order), R.id.recy_pt_order, 1);
        assertEquals("全合成机油4L", text(row, R.id.tv_catagroy_name));
        assertEquals("x2", text(row, R.id.tv_goods_count));
    }

    @Test
    public void category_page_lists_each_tabs_goods_and_adds_to_the_same_cart() {
        login();
        Md2Activity screen = open(Md2Activity.class, new Intent().putExtra("id", "1"));
        RecyclerView list = screen.findViewById(R.id.recy_md2);
        ViewGroup tabs = screen.findViewById(R.id.tab_md2);

        assertEquals("门店商品", text(screen, R.id.tv_actionbar_title));
        // Tabs are reached by child position; the first tab lists two goods, and tabs 3 and 1 each
        // switch the list.
        assertEquals(List.of("全合成机油4L", "机油滤清器"), texts(list, R.id.tv_md1_gods_name));
        tabs.getChildAt(3).performClick();
        assertEquals(List.of("陶瓷刹车片"), texts(list, R.id.tv_md1_gods_name));
        tabs.getChildAt(1).performClick();
        assertEquals(List.of("长效防冻液2L"), texts(list, R.id.tv_md1_gods_name));

        // Adding from the category page fills the same small cart: one antifreeze at 68.00.
        list.getChildAt(0).findViewById(R.id.tv_put_smlla_gwc).performClick();
        settle();
        assertEquals("合计： ￥68.00", text(screen, R.id.tv_small_gwc_total));
        assertEquals("1", text(screen, R.id.red_bg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.red_bg).getVisibility());
        assertEquals(List.of("长效防冻液2L"), texts(screen.findViewById(R.id.recy_small_gwc), R.id.tv_commodity_name));
    }

    @Test
    public void small_cart_keeps_an_unsaved_quantity_when_goods_are_added_while_editing() {
        login();
        MdActivity screen = openShop("1", "五华汽车服务中心");
        RecyclerView goods = ((RecyclerView) screen.findViewById(R.id.recy_md)).getChildAt(3).findViewById(R.id.recy_inner_gods);
        RecyclerView cart = screen.findViewById(R.id.recy_small_gwc);
        goods.getChildAt(0).findViewById(R.id.tv_put_smlla_gwc).performClick();
        settle();
        screen.findViewById(R.id.tv_small_gwc_edit).performClick();
        settle();
        // + is pressed without leaving edit mode, so the count 2 exists only on screen when the
        // second item is added.
        cart.getChildAt(0).findViewById(R.id.ib_add).performClick();
        goods.getChildAt(1).findViewById(R.id.tv_put_smlla_gwc).performClick();
        settle();
        // The unsaved 2 survives the reload after adding: 2 × 398 + 68 = 864.0.
        assertEquals(List.of("全合成机油4L", "长效防冻液2L"), texts(cart, R.id.tv_commodity_name));
        assertEquals("2", text(cart.getChildAt(0), R.id.tv_bigshopcar_show_num));
        assertEquals("合计：￥ 864.0", text(screen, R.id.tv_small_gwc_total));

        screen.findViewById(R.id.tv_small_gwc_edit).performClick();
        settle();
        // Leaving edit mode then saves 2 for the first line.
        assertEquals(2, new ArrayList<>(server.carts.lines.values()).get(0).number);
    }

    @Test
    public void category_page_of_a_shop_without_categories_opens_without_goods() {
        // A category reply with an empty data array leaves the goods list empty.
        server.route("mindex/action_index.php", "category", r -> "{\"data\":[]}");
        Md2Activity screen = open(Md2Activity.class, new Intent().putExtra("id", "1"));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recy_md2)).getChildCount());
    }

    @Test
    public void shop_map_shows_the_shop_as_a_marker_with_name_and_address() {
        MdActivity shop = openShop("7", "翠湖精修钣喷中心");
        ((RecyclerView) shop.findViewById(R.id.recy_md)).getChildAt(0).findViewById(R.id.tv_md_address).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());

        MapActivity map = open(MapActivity.class, intent);
        MapView mapView = map.findViewById(R.id.shop_mapView);
        // The marker and the map centre both sit at the shop's coordinates; the info window shows
        // name and address on two lines.
        Marker marker = (Marker) mapView.getMap().getOverlays().get(0);
        assertEquals(25.047, marker.getPosition().latitude, 1e-9);
        assertEquals(102.7042, marker.getPosition().longitude, 1e-9);
        assertEquals(25.047, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals("翠湖精修钣喷中心\n云南省昆明市五华区翠湖南路12号",
                ((TextView) mapView.getMap().getInfoWindow().getView()).getText().toString());
        assertEquals("翠湖精修钣喷中心", text(map, R.id.tv_actionbar_title));
    }

    @Test
    public void logged_out_add_opens_login_and_an_empty_cart_does_not_settle() {
        MdActivity screen = openShop("1", "五华汽车服务中心");
        ((RecyclerView) ((RecyclerView) screen.findViewById(R.id.recy_md)).getChildAt(3).findViewById(R.id.recy_inner_gods))
                .getChildAt(0).findViewById(R.id.tv_put_smlla_gwc).performClick();
        // Logged out, an add opens PALoginActivity and the badge stays INVISIBLE.
        assertEquals(PALoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.red_bg).getVisibility());

        // Settling an empty cart only shows a toast: nothing starts and no cart line is added.
        screen.findViewById(R.id.tv_small_gwc_settle).performClick();
        assertEquals("亲,您的购物车是空的喔....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, server.carts.lines.size());
    }
}
