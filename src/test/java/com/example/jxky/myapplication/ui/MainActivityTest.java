/*
 * Drives the main screen and the screens it opens under Robolectric, against the server held by
 * ShopTest, with one scenario per test. A test opens its screen with open() or main(), acts on
 * views by id, and calls settle() before checking anything the action was waiting for. It then
 * checks either view text or the Intent the screen started, read from the activity's shadow. A
 * screen that answers its caller is opened on its own from the caller's Intent, and its result is
 * passed back with answer(). Tests change the server's data, its replies (server.route), MyApp.sp
 * or MyApp.myLoctation ahead of the step that reads them.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.uis_function.HotTopActivity;
import com.example.jxky.myapplication.uis_function.QualityActivity;
import com.example.jxky.myapplication.uis_function.RushBuyActivity;
import com.example.jxky.myapplication.uis_function.SpecialSaleActivity;
import com.example.jxky.myapplication.uis_function.TcActivity;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.myapplication.AddressActivity;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the bottom tabs, the home page and what it opens, the scan tab and the "Me" tab. */
public class MainActivityTest extends ShopTest {

    /**
     * Every MainActivity here is opened through this. main(new Intent().putExtra("from", -100))
     * opens it showing the cart's views, which the cart test and the last check of
     * eachBottomTabOpensItsPage rely on.
     */
    private MainActivity main(Intent intent) {
        return open(MainActivity.class, intent);
    }

    /** Taps the view and hands the result of the activity it opened back as the user's answer. */
    private void answer(Activity host, Activity opened) {
        // Takes, and so consumes, the host's next start-for-result Intent. That is why pickMyCar
        // and the scan test only peek at it first. The opened screen's result code and data then
        // reach the host as if the user had come back.
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(asked, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        // The caller checks only after this settle(), so the host has finished handling the
        // result.
        settle();
    }

    /**
     * Clicks a bottom-tab view and settles, so the page for that tab is in place before the next
     * lookup by id.
     */
    private void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    @Test
    public void theStartShowsTheHomeGoodsAndBanner() {
        MainActivity main = main(new Intent());
        // Row 0 of recy_one is the header with the banner and the car line, row 1 holds the
        // category tiles, and row 2 is the first goods tile.
        View grid = row(main, R.id.recy_one, 2);
        assertEquals("高清行车记录仪", text(grid, R.id.tv_history_goods_name));
        assertEquals("￥299.00", text(grid, R.id.tv_history_goods_pice));
        // For the home data the server sends, recy_one lays out exactly nine children.
        assertEquals(9, ((RecyclerView) main.findViewById(R.id.recy_one)).getChildCount());
        View header = row(main, R.id.recy_one, 0);
        assertEquals("机油养护", text(row(header, R.id.recy_track, 0), R.id.tv_track));
        assertEquals("选择车型 >>", text(header, R.id.tv_add_car));
        header.findViewById(R.id.rollvp).performClick();
        assertEquals(RushBuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A goods tile sends its goods id as a string, plus type "0", to the detail screen.
        grid.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("1250", detail.getStringExtra("godsId"));
        assertEquals("0", detail.getStringExtra("type"));
    }

    @Test
    public void eachBottomTabOpensItsPage() {
        // The shops tab reads the city from MyApp.sp, so the city is written before MainActivity
        // is created.
        MyApp.sp.edit().putString("city", "昆明市").commit();
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_md);
        assertEquals("五华汽车服务中心", text(row(main, R.id.recy_md2, 0), R.id.tv_md_name));
        row(main, R.id.recy_md2, 0).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(MdActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));
        tab(main, R.id.rb_main_sys);
        assertEquals("扫一扫", text(main, R.id.title_actionbar));
        tab(main, R.id.rb_main_gwc);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_gwc).getVisibility());
        tab(main, R.id.rb_main_me);
        assertEquals("未登录", text(main, R.id.tv_login_staues));
        tab(main, R.id.rb_main_home);
        assertNotNull(main.findViewById(R.id.recy_one));
        // A fresh MainActivity with the int extra from = -100 shows the cart's edit view with no
        // tab click.
        assertNotNull(main(new Intent().putExtra("from", -100)).findViewById(R.id.tv_gwc_edit));
    }

    @Test
    public void theShopsTabListsAnotherCityAndSortsItByDistance() {
        MyApp.sp.edit().putString("city", "昆明市").commit();
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_md);
        main.findViewById(R.id.tv_cityname).performClick();
        // This picks another city; the three names are its shops, in the order the list shows
        // them.
        pickCity(1, 1);
        settle();
        assertEquals(List.of("锦江车险服务中心", "武侯快修店", "红牌楼美容养护店"), texts(main.findViewById(R.id.recy_md2), R.id.tv_md_name));

        // The device position is set before sort entry 1 is chosen. That sort uses it, and the
        // order flips so the nearest shop comes first.
        MyApp.myLoctation = new LatLng(30.6262, 104.0351);
        wheel(main, R.id.tv_sort, 1);
        assertEquals(List.of("红牌楼美容养护店", "武侯快修店", "锦江车险服务中心"), texts(main.findViewById(R.id.recy_md2), R.id.tv_md_name));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = main(new Intent());
        // The first back press only shows the toast and keeps the activity. A second press right
        // after it finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次将退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aHomeTileOpensItsListAndAProduct() {
        MainActivity main = main(new Intent());
        // ll_category2 in the tile row sends category "206", and the same Intent then opens
        // CommonActivity, just as the tap would.
        row(main, R.id.recy_one, 1).findViewById(R.id.ll_category2).performClick();
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertEquals("206", tile.getStringExtra("category"));
        CommonActivity list = open(CommonActivity.class, tile);
        assertEquals("润滑系统", text(list, R.id.tv_actionbar_title));
        assertEquals("嘉实多全合成机油 5W-30", text(row(list, R.id.recy_common, 0), R.id.tv_catagroy_name));
        // Rows are counted from 0, so row 1 is the second product: goods 1202, sent with type "0".
        row(list, R.id.recy_common, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("1202", detail.getStringExtra("godsId"));
        assertEquals("0", detail.getStringExtra("type"));

        // A category without goods leaves the list empty.
        CommonActivity none = open(CommonActivity.class, new Intent().putExtra("category", "999"));
        // A category the server has no goods for lays out no rows at all.
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.recy_common)).getChildCount());
    }

    @Test
    public void theHomeListsShowTheirGoodsAndSales() {
        HotTopActivity hot = open(HotTopActivity.class, new Intent());
        assertEquals("嘉实多全合成机油 5W-30", text(row(hot, R.id.hot_top_recyview, 1), R.id.tv_catagroy_name));
        // Switching to the rb_hottop3 tab reloads the list, so row 1 then holds a different
        // product.
        hot.findViewById(R.id.rb_hottop3).performClick();
        settle();
        assertEquals("米其林浩悦轮胎", text(row(hot, R.id.hot_top_recyview, 1), R.id.tv_catagroy_name));
        RushBuyActivity rush = open(RushBuyActivity.class, new Intent());
        // A timed-sale row sends its goods id, its discount id and the int 1 as discounts. The
        // tiles above send a type instead.
        row(rush, R.id.recy_timelimt, 0).performClick();
        Intent sale = shadowOf(rush).getNextStartedActivity();
        assertEquals("1238", sale.getStringExtra("godsId"));
        assertEquals("71", sale.getStringExtra("discount_id"));
        assertEquals(1, sale.getIntExtra("discounts", 0));
        SpecialSaleActivity special = open(SpecialSaleActivity.class, new Intent());
        special.findViewById(R.id.rb_mrtm_scxt).performClick();
        View item = row(special, R.id.recy_mrtm, 0);
        assertEquals("￥228.00", text(item, R.id.tv_category_pice));
        assertEquals("原价￥260.00", text(item, R.id.tv_maker_price));
        // TcActivity takes from and id as string extras; the title and first goods come from
        // package 103's data.
        TcActivity tc = open(TcActivity.class, new Intent().putExtra("from", "3").putExtra("id", "103"));
        assertEquals("冷却系统", text(tc, R.id.tv_actionbar_title));
        assertEquals("长效防冻液 -35℃", text(row(tc, R.id.recy_goods, 0), R.id.tv_tc_child_title).trim());
        // A user is logged in before submitting. With no combination chosen, the submit only shows
        // a toast.
        login("13800000003", "赵六");
        tc.findViewById(R.id.tv_tc_submit).performClick();
        assertEquals("您还没有选择套餐", ShadowToast.getTextOfLatestToast());
        ((ExpandableListView) row(tc, R.id.recy_tc_datas, 0).findViewById(R.id.explv_item)).expandGroup(1);
        // Expanding group 1 of the first row's ExpandableListView chooses that combination, and
        // the total becomes 201.0.
        assertEquals("201.0", text(tc, R.id.tv_tc_total));
        settle();
        // The order Intent carries comma-ended lists: one match id, then two goods ids with counts
        // 2 and 1 in the same order.
        tc.findViewById(R.id.tv_tc_submit).performClick();
        Intent order = shadowOf(tc).getNextStartedActivity();
        assertEquals("922,", order.getStringExtra("match_id"));
        assertEquals("5005,5006,", order.getStringExtra("pro_id"));
        assertEquals("2,1,", order.getStringExtra("num"));
        // The confirm screen opened from that Intent lists the chosen goods; row 2 is one of them.
        PtOrderActivity confirm = open(PtOrderActivity.class, order);
        assertEquals("四季玻璃水【2L】", text(row(confirm, R.id.recy_pt_order, 2), R.id.tv_catagroy_name));
    }

    @Test
    public void dailySpecialsReloadedWithFewerGroupsAndTappedWithoutAnAnswer() {
        // Built through a controller rather than open(), so the same activity can be paused and
        // resumed.
        ActivityController<SpecialSaleActivity> controller = Robolectric.buildActivity(SpecialSaleActivity.class).setup();
        settle();
        RecyclerView list = controller.get().findViewById(R.id.recy_mrtm);
        assertTrue(list.getChildCount() > 0);
        // From here the category request answers one group with no goods. The resume reloads, and
        // the old rows must go.
        server.route("mindex/action_index.php", "category", r -> "{\"data\":[{\"data_child\":[]}]}");
        controller.pause().resume();
        settle();
        assertEquals(0, list.getChildCount());
        // A tab beyond the single group in the new reply still leaves the list empty.
        controller.get().findViewById(R.id.rb_mrtm_rhxt).performClick();
        assertEquals(0, list.getChildCount());

        // With a reply that is not JSON, a newly opened screen and its tab both show no rows.
        server.route("mindex/action_index.php", "category", r -> "not json");
        SpecialSaleActivity failed = open(SpecialSaleActivity.class, new Intent());
        failed.findViewById(R.id.rb_mrtm_diy).performClick();
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.recy_mrtm)).getChildCount());
    }

    @Test
    public void aChosenCombinationBoundAgainStaysChosenAndCountsOnce() throws Exception {
        TcActivity tc = open(TcActivity.class, new Intent().putExtra("from", "3").putExtra("id", "103"));
        ExpandableListView combos = row(tc, R.id.recy_tc_datas, 0).findViewById(R.id.explv_item);
        // Choosing group 1 adds its price to the total once: 201.0.
        combos.expandGroup(1);
        assertEquals("201.0", text(tc, R.id.tv_tc_total));
        // The row scrolled off and back is bound again; the stand-in list keeps every row, so its adapter rebinds it.
        Field rows = TcActivity.class.getDeclaredField("datasAdapter");
        rows.setAccessible(true);
        ((RecyclerView.Adapter<?>) rows.get(tc)).notifyItemChanged(0);
        // The expanded group survives the rebind of its row.
        assertTrue(combos.isGroupExpanded(1));
        // Closing and reopening the same group must not count it twice; the total stays 201.0, not
        // its double.
        combos.collapseGroup(1);
        combos.expandGroup(1);
        assertEquals("201.0", text(tc, R.id.tv_tc_total));
    }

    @Test
    public void chooseACity() {
        MainActivity main = main(new Intent());
        main.findViewById(R.id.tv_city).performClick();
        // The picker is opened on its own. Its ListView is the first child of the content view.
        CityListSelectActivity picker = open(CityListSelectActivity.class, new Intent());
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // A null view is passed, so the item is picked by position 0 alone.
        cities.performItemClick(null, 0, 0);
        answer(main, picker);
        String city = text(main, R.id.tv_city);
        // Whatever name sits at position 0 is shown in tv_city and saved under "city" in MyApp.sp.
        assertEquals(cities.getItemAtPosition(0), city);
        assertEquals(city, MyApp.sp.getString("city", null));
    }

    @Test
    public void pickMyCar() {
        String user = login("13800000001", "张三").id;
        // With two cars for the logged-in user, the header offers to change the car instead of
        // choosing one.
        server.cars.addCar(user, "112315", "2001", "31", "41", "51");
        server.cars.addCar(user, "115172", "2012", "32", "42", "52");
        MainActivity main = main(new Intent());
        View header = row(main, R.id.recy_one, 0);
        assertEquals("点击更换 >>", text(header, R.id.tv_add_car));
        header.findViewById(R.id.tv_add_car).performClick();
        // Peeking leaves the Intent in place, so answer() can take it after the garage has been
        // used.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals("main", asked.getStringExtra("from"));
        CarMangerActivity garage = open(CarMangerActivity.class, asked);
        // Row 1 is tapped in the garage. The expected name is read from the server's first car for
        // the user, field "q".
        row(garage, R.id.recy_manager, 1).performClick();
        settle();
        answer(main, garage);
        assertEquals(server.cars.carsOf(user).get(0).get("q"), text(header, R.id.tv_add_car_name));
    }

    @Test
    public void searchAWordAndOpenAHit() {
        MainActivity main = main(new Intent());
        // The home search box starts SechActivity, and that Intent is opened directly.
        main.findViewById(R.id.tv_seach).performClick();
        SechActivity search = open(SechActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_sech)).setText("轮胎");
        search.findViewById(R.id.tv_sech).performClick();
        settle();
        // The first word gives two hits; tapping the first row sends goods id 1242.
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.recy_sech)).getChildCount());
        row(search, R.id.recy_sech, 0).performClick();
        assertEquals("1242", shadowOf(search).getNextStartedActivity().getStringExtra("godsId"));
        ((EditText) search.findViewById(R.id.et_sech)).setText("雨伞");
        search.findViewById(R.id.tv_sech).performClick();
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty_sech).getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recy_sech)).getChildCount());
    }

    @Test
    public void scanACodeAndSeeTheQualityResult() {
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_sys);
        main.findViewById(R.id.btn_sys).performClick();
        // The code is set before the capture screen is opened inside answer() below, so its result
        // carries the code.
        CaptureActivity.setNextCode("ST2018000123");
        Intent scan = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        answer(main, open(CaptureActivity.class, scan));
        // The scan result starts the quality check with the code as id. For this code, rl_true
        // shows and rl_flae stays hidden.
        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals("ST2018000123", check.getStringExtra("id"));
        QualityActivity quality = open(QualityActivity.class, check);
        assertEquals(View.VISIBLE, quality.findViewById(R.id.rl_true).getVisibility());
        assertEquals(View.GONE, quality.findViewById(R.id.rl_flae).getVisibility());
    }

    @Test
    public void theMeTabShowsTheUserAndOpensItsEntries() {
        String user = login("13800000002", "李四").id;
        // One coupon and one red packet make the two counts read 1张 and 1个.
        server.coupons.give(user, "新人券", 20, 100, "2020-01-01", "2099-12-31");
        server.redPackets.draw(user, "7");
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_me);
        assertEquals("李四", text(main, R.id.tv_login_staues));
        assertEquals("1张", text(main, R.id.tv_yhq_num));
        assertEquals("1个", text(main, R.id.tv_my_redpacket_number));
        main.findViewById(R.id.rb_dfk).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // rb_dfk opens the order list with the int id 1.
        assertEquals(1, orders.getIntExtra("id", -1));
        main.findViewById(R.id.rb_address).performClick();
        Intent address = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        // The address list is sent the logged-in user's id.
        assertEquals(user, address.getStringExtra("userid"));
        main.findViewById(R.id.rb_jfsc).performClick();
        assertEquals(PingAnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rb_lx).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        // Removing UserID logs the user out while the same page stays shown. The tap is judged
        // against the stored state at tap time, so it goes to login.
        MyApp.sp.edit().remove("UserID").commit();
        main.findViewById(R.id.tv_yhq_num).performClick();
        assertEquals(PALoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShopsTabSaysWhenItsListFails() {
        MyApp.sp.edit().putString("city", "昆明市").commit();
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_md);
        // Only the shop-list request ("quick") fails, and it is set after the first load, so the
        // list for the picked city is the one that fails.
        server.route("mindex/action_index.php", "quick", r -> "not json");
        main.findViewById(R.id.tv_cityname).performClick();
        pickCity(1, 1);
        settle();
        // On failure the loading dialog is closed and the error appears in a snackbar.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常,请重试", snackbar(main));
        // A sort request that fails the same way also leaves no dialog open.
        wheel(main, R.id.tv_sort, 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SpringView spv = main.findViewById(R.id.spv_shopbussiness);
        // A failing load-more hides the footer again.
        spv.callLoadmore();
        settle();
        // The footer is the spring view's last child; a further pull may load again.
        assertEquals(View.GONE, spv.getChildAt(spv.getChildCount() - 1).getVisibility());
    }

    @Test
    public void theShopsTabKeepsAPickedDistrictForMoreShopsAndForAService() {
        // Collects the "address" parameter each request sends, in order, so the last entry belongs
        // to the latest request.
        List<String> asked = sentParams("address");
        MyApp.sp.edit().putString("city", "昆明市").commit();
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_md);
        main.findViewById(R.id.tv_cityname).performClick();
        // With a third argument the pick also selects a district; the list then holds that
        // district's two shops.
        pickCity(1, 1, 3);
        settle();
        assertEquals("武侯区", text(main, R.id.tv_cityname));
        assertEquals(List.of("武侯快修店", "红牌楼美容养护店"), texts(main.findViewById(R.id.recy_md2), R.id.tv_md_name));
        ((SpringView) main.findViewById(R.id.spv_shopbussiness)).callLoadmore();
        settle();
        // Load more sends the city and district joined by a comma.
        assertEquals("成都市,武侯区", asked.get(asked.size() - 1));
        wheel(main, R.id.tv_service, 0);
        // The service filter sends the same city and district.
        assertEquals("成都市,武侯区", asked.get(asked.size() - 1));
    }

    @Test
    public void theShopsTabAddsNoCityPageToASortedList() {
        MyApp.sp.edit().putString("city", "昆明市").commit();
        MainActivity main = main(new Intent());
        tab(main, R.id.rb_main_md);
        // After sort entry 3 the list holds the whole city. Load more then adds no page: the names
        // are unchanged and the snackbar says all are loaded.
        wheel(main, R.id.tv_sort, 3);
        List<String> sorted = texts(main.findViewById(R.id.recy_md2), R.id.tv_md_name);
        ((SpringView) main.findViewById(R.id.spv_shopbussiness)).callLoadmore();
        settle();
        assertEquals(sorted, texts(main.findViewById(R.id.recy_md2), R.id.tv_md_name));
        assertEquals("已经全部为您加载完毕", snackbar(main));
    }

    @Test
    public void theCartTotalsMoneyInYuanAndFen() {
        String user = login("13800000005", "周八").id;
        // 19.90 × 3 = 59.70, which the cart must show to the fen.
        server.carts.goods("5001").addProperty("seal_price", "19.90");
        server.carts.addLine(user, "5001", 3, "12");
        MainActivity main = main(new Intent().putExtra("from", -100));
        assertEquals("￥：合计59.70", text(row(main, R.id.recy_gwc, 0), R.id.tv_bigshopcar_pice));
    }
}
