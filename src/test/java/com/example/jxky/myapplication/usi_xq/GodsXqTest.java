/*
 * Drives the goods detail screen and the screens it leads to through Robolectric, against the
 * server held by ShopTest. Each test seeds server state, opens a screen with the extras it reads,
 * clicks its views, and then checks both the views and the server's cart, favourite and history
 * records. The helpers open the detail with a goods id and type, log in one fixed user whose id
 * the cart and favourite calls need, copy the server's cart lines, and open the main screen on its
 * cart tab. Clicks that reach the server are followed by settle() before anything is checked.
 * Several tests pause and resume a controller to check what a screen rebuilds when the user comes
 * back to it.
 */
package com.example.jxky.myapplication.usi_xq;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.jxky.myapplication.ui.DingDanActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PingAnActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.myapplication.uis_sc.SCActivity;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.Carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.obj;

/** Goods detail, the spec popup, the cart tab, favourites and the points mall. */
public class GodsXqTest extends ShopTest {
    /**
     * Id of the user logged in by login(); tests that seed cart lines or open the favourites
     * screen need it, and it stays null in any test that never calls login().
     */
    private String user;

    /**
     * Opens the detail with the two extras it reads; ordinary goods here use type "0", while the
     * points mall test shows its goods opening with type "1".
     */
    private GodsXqActivity detail(String godsId, String type) {
        return open(GodsXqActivity.class, new Intent().putExtra("godsId", godsId).putExtra("type", type));
    }

    /**
     * Logs in one fixed account and keeps its id, so seeded cart lines and the favourites screen
     * belong to the same user the screens act for.
     */
    private void login() {
        user = login("13900000000", "王五").id;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Copies the server's cart lines into a list so tests can index them, in the order the lines
     * collection yields its values.
     */
    private List<Carts.Line> lines() {
        return new ArrayList<>(server.carts.lines.values());
    }

    /** The cart tab, as the detail's cart button opens it. */
    private MainActivity cart() {
        return open(MainActivity.class, new Intent().putExtra("from", -100));
    }

    @Test
    public void theDetailShowsItsThreeTabs() {
        // Built through a controller rather than open() so the same screen can be paused and
        // resumed at the end of the test.
        ActivityController<GodsXqActivity> controller = Robolectric.buildActivity(GodsXqActivity.class,
                new Intent().putExtra("godsId", "1201").putExtra("type", "0")).setup();
        settle();
        GodsXqActivity detail = controller.get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.xq_tab);
        assertEquals("评价", ((TextView) tabs.getChildAt(2)).getText().toString());
        View header = row(detail, R.id.recy_xq_tab1, 0);
        assertEquals("嘉实多全合成机油 5W-30【4L】", text(header, R.id.tvv_gods_title));
        assertEquals("￥399.00", text(header, R.id.tv_gods_xq_pice));
        ((ViewGroup) header.findViewById(R.id.tag_flow)).getChildAt(1).performClick();
        // Clicking the second tag in the flow switches the spec, and the header price follows it
        // from ￥399.00 to ￥468.00.
        assertEquals("￥468.00", text(header, R.id.tv_gods_xq_pice));
        View reviews = row(detail, R.id.recy_xq_tab1, 1);
        assertEquals("客户评价（3)", text(reviews, R.id.tv_pj_num));
        assertEquals("66%", text(reviews, R.id.tv_hpl));
        // The more-reviews link moves the pager to index 2, the third page, which matches the
        // third tab label checked above.
        reviews.findViewById(R.id.tv_more_ev).performClick();
        settle();
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.xq_vp)).getCurrentItem());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recy_xq)).getChildCount());
        assertEquals("暂未发表任何评论!", text(row(detail, R.id.recy_ev, 2), R.id.tv_custmenr_content));
        // Back on the screen the reviews load again, and the gap between them stays as it was.
        ViewGroup all = detail.findViewById(R.id.recy_ev);
        // Measured before the pause, so any spacing added a second time when the list binds again
        // would change the difference and fail the check.
        int gap = all.getChildAt(1).getTop() - all.getChildAt(0).getBottom();
        controller.pause().resume();
        settle();
        assertEquals(gap, all.getChildAt(1).getTop() - all.getChildAt(0).getBottom());
    }

    @Test
    public void addToCartWithASpecAndTheCartListsIt() {
        login();
        GodsXqActivity detail = detail("1242", "0");
        // Opens the spec popup; pressing its add button before a spec is chosen must toast and
        // leave the server cart empty.
        detail.findViewById(R.id.rb_put_gouwuche).performClick();
        View pop = popup();
        pop.findViewById(R.id.btn_start_put_gwc).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertTrue(lines().isEmpty());
        ListView specs = (ListView) pop.findViewById(R.id.lv_rushbuy);
        // The adapter builds the second spec's row directly and the click selects it; the popup
        // price then shows that spec's ￥620.00.
        specs.getAdapter().getView(1, null, specs).performClick();
        assertEquals("￥620.00", text(pop, R.id.tv_rushbuy_pice));
        // One press of the plus button takes the quantity to 2, which the server line records once
        // the add is settled.
        pop.findViewById(R.id.ib_rushbuy_add).performClick();
        pop.findViewById(R.id.btn_start_put_gwc).performClick();
        settle();
        assertEquals("已放入购物车", ShadowToast.getTextOfLatestToast());
        Carts.Line line = lines().get(0);
        assertEquals("5008", line.goodsId);
        assertEquals(2, line.number);
        // The cart groups lines under their shop: row 0 is the shop, and its inner list holds the
        // line.
        View shop = row(cart(), R.id.recy_gwc, 0);
        assertEquals("锦江车险服务中心", text(shop, R.id.tv_shopcar_business_name));
        assertEquals("米其林浩悦轮胎【215/60R16】", text(row(shop, R.id.recy_gwc_inner, 0), R.id.tv_commodity_name));
        assertEquals("x2", text(row(shop, R.id.recy_gwc_inner, 0), R.id.tv_commodity_num));
        // The shop total is the chosen spec's price times the quantity: 620.00 × 2 = 1240.00.
        assertEquals("￥：合计1240.00", text(shop, R.id.tv_bigshopcar_pice));
    }

    @Test
    public void changeAQuantityAndDeleteALine() {
        login();
        // Both lines are seeded with the same last argument, and both then sit in the inner list
        // of shop row 0.
        server.carts.addLine(user, "5001", 1, "12");
        server.carts.addLine(user, "5004", 2, "12");
        View cart = root(cart());
        // Edit mode is opened before pressing plus and closed again before the server line is
        // checked for the new quantity 2.
        cart.findViewById(R.id.tv_gwc_edit).performClick();
        settle();
        row(row(cart, R.id.recy_gwc, 0), R.id.recy_gwc_inner, 0).findViewById(R.id.ib_add).performClick();
        assertEquals("2", text(row(row(cart, R.id.recy_gwc, 0), R.id.recy_gwc_inner, 0), R.id.tv_bigshopcar_show_num));
        cart.findViewById(R.id.tv_gwc_edit).performClick();
        settle();
        assertEquals(2, lines().get(0).number);
        assertEquals("￥：合计974.00", text(row(cart, R.id.recy_gwc, 0), R.id.tv_bigshopcar_pice));
        // Deleting the second line leaves one line on the server and one inner row; deleting the
        // remaining one shows the empty-cart view.
        row(row(cart, R.id.recy_gwc, 0), R.id.recy_gwc_inner, 1).findViewById(R.id.iv_shopcar_delete).performClick();
        settle();
        assertEquals(1, lines().size());
        assertEquals(1, ((RecyclerView) row(cart, R.id.recy_gwc, 0).findViewById(R.id.recy_gwc_inner)).getChildCount());
        row(row(cart, R.id.recy_gwc, 0), R.id.recy_gwc_inner, 0).findViewById(R.id.iv_shopcar_delete).performClick();
        settle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_empty_gwc).getVisibility());
    }

    @Test
    public void checkOutIntoTheOrderScreen() {
        login();
        Carts.Line line = server.carts.addLine(user, "5001", 1, "12");
        // The second line is marked type "1"; it lands in a shop row of its own at index 1, priced
        // in points, and checks out to another screen.
        server.carts.addLine(user, "6002", 1, "1").type = "1";
        MainActivity main = cart();
        View cart = root(main);
        // Settling shop row 0 sends only its plain line: ids are joined with a trailing comma, as
        // "5001," shows, and iscar is "0".
        row(cart, R.id.recy_gwc, 0).findViewById(R.id.tv_bigshopcar_tellment).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(line.id + ",", order.getStringExtra("car_id"));
        assertEquals("5001,", order.getStringExtra("pro_id"));
        assertEquals("0", order.getStringExtra("iscar"));
        // The started intent is fed to a real order screen to check that it can list the line from
        // those extras alone.
        PtOrderActivity confirm = open(PtOrderActivity.class, order);
        assertEquals("嘉实多全合成机油 5W-30【4L】", text(row(confirm, R.id.recy_pt_order, 1), R.id.tv_catagroy_name));
        assertEquals("500.0积分", text(row(cart, R.id.recy_gwc, 1), R.id.tv_bigshopcar_pice));
        // The points row's settle button starts DingDanActivity instead of the order screen, with
        // the same comma-ended pro_id form.
        row(cart, R.id.recy_gwc, 1).findViewById(R.id.tv_bigshopcar_tellment).performClick();
        Intent points = shadowOf(main).getNextStartedActivity();
        assertEquals(DingDanActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("6002,", points.getStringExtra("pro_id"));
    }

    @Test
    public void favourAProductAndFindItInFavourites() {
        login();
        GodsXqActivity detail = detail("1242", "0");
        // The first click stores the favourite; the same button clicked a second time removes it
        // again and toasts a different text.
        detail.findViewById(R.id.rb_xq_sc).performClick();
        settle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // The favourites screen, opened for the same user id, lists the goods by its short name;
        // by then the server's history also holds goods 1242.
        SCActivity favourites = open(SCActivity.class, new Intent().putExtra("userid", user));
        assertEquals("米其林浩悦轮胎", text(row(favourites, R.id.sc_recyview, 0), R.id.tv_sc_name));
        assertEquals("1242", server.history.all.get(0).goodsId);
        detail.findViewById(R.id.rb_xq_sc).performClick();
        settle();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(server.favourites.of(user).isEmpty());
    }

    @Test
    public void theSpecButtonsWaitForTheGoodsAndLeavingEarlyIsQuiet() {
        login();
        // The goods answer only once the user has left the screen.
        CountDownLatch left = new CountDownLatch(1);
        // The goods request's answer is held by the latch until the screen has been paused,
        // stopped and destroyed, so it arrives with no screen left.
        holdAnswer("goods/action_goods.php", "getproduct", left,
                obj("data", Collections.singletonList(obj("id", "5008", "title", "米其林浩悦轮胎【215/60R16】"))));
        Robolectric.buildActivity(GodsXqActivity.class, new Intent().putExtra("godsId", "1242").putExtra("type", "0"))
                .setup().pause().stop().destroy();
        // Releasing the latch and settling lets the late answer run; nothing is asserted here, so
        // this half passes only if that does not throw.
        left.countDown();
        settle();

        // From here the goods request answers with text that is not JSON, so the spec buttons have
        // no goods to show and must open no popup.
        server.route("goods/action_goods.php", "getproduct", r -> "not json");
        GodsXqActivity detail = detail("1242", "0");
        detail.findViewById(R.id.rb_put_gouwuche).performClick();
        detail.findViewById(R.id.rb_xq_dh).performClick();
        assertNull(shadowOf(detail.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void theFooterAsksToLogInAndOpensTheCart() {
        GodsXqActivity detail = detail("1242", "0");
        // With nobody logged in, favouriting starts the login screen instead of calling the
        // server.
        detail.findViewById(R.id.rb_xq_sc).performClick();
        assertEquals(PALoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login();
        // After login, the cart button starts the main screen with from -100, the same extra
        // cart() uses, and finishes the detail.
        detail.findViewById(R.id.rb_to_gwc).performClick();
        Intent main = shadowOf(detail).getNextStartedActivity();
        assertEquals(-100, main.getIntExtra("from", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void thePointsMallListsPointsGoodsAndAddsAPackageToTheCart() {
        login();
        PingAnActivity mall = open(PingAnActivity.class, new Intent());
        // Without a car on the account, the packages tab shows a snackbar asking for one, while
        // the category list of points goods still loads.
        mall.findViewById(R.id.rb_tc).performClick();
        settle();
        assertEquals("您需要添加车型才能为您推荐合适的套餐", snackbar(mall));
        View category = row(mall, R.id.recy_pa1, 0);
        assertEquals("保养套餐", text(category, R.id.tv_pa1_cate_title));
        View goods = row(category, R.id.recy_pa1_inner, 0);
        assertEquals("4000积分", text(goods, R.id.tv_category_pice));
        // A points goods row opens the detail with its id and type "1".
        goods.performClick();
        Intent redeem = shadowOf(mall).getNextStartedActivity();
        assertEquals("1310", redeem.getStringExtra("godsId"));
        assertEquals("1", redeem.getStringExtra("type"));

        // With a car added, a freshly opened mall lists packages; submitting with nothing ticked
        // only toasts.
        server.cars.addCar(user, "112315", "2001", "31", "41", "51");
        mall = open(PingAnActivity.class, new Intent());
        mall.findViewById(R.id.rb_tc).performClick();
        settle();
        mall.findViewById(R.id.tv_pa_submit).performClick();
        assertEquals("您还没有选择套餐", ShadowToast.getTextOfLatestToast());
        ListView packages = (ListView) mall.findViewById(R.id.lv_jftc);
        ListView items = (ListView) packages.getAdapter().getView(0, null, packages).findViewById(R.id.lv_jftc_inner);
        // The row's check box takes its position as id: it is the row's first view.
        ((ViewGroup) items.getAdapter().getView(0, null, items)).getChildAt(0).performClick();
        // Ticking the first item of the first package sets the total to its 4000 points.
        assertEquals("4000", text(mall, R.id.tv_pa_hj));
        mall.findViewById(R.id.tv_pa_submit).performClick();
        settle();
        // Submitting shows a dialog and adds the ticked item and then the package's extra, the
        // extra as a type "1" line; the cart row shows their joint points total.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("商品已放入购物车"));
        assertEquals("6011", lines().get(0).goodsId);
        assertEquals("6003", lines().get(1).goodsId);
        assertEquals("1", lines().get(1).type);
        assertEquals("4400.0积分", text(row(cart(), R.id.recy_gwc, 0), R.id.tv_bigshopcar_pice));
    }

    @Test
    public void comingBackToThePackagesStartsTheChoiceAndItsTotalAfresh() {
        login();
        server.cars.addCar(user, "112315", "2001", "31", "41", "51");
        // A controller is kept so the mall can be paused and resumed; on return the ticked item is
        // cleared, the total reads "0", and submitting again finds nothing chosen.
        ActivityController<PingAnActivity> screen = Robolectric.buildActivity(PingAnActivity.class, new Intent()).setup();
        PingAnActivity mall = screen.get();
        mall.findViewById(R.id.rb_tc).performClick();
        settle();
        ListView packages = (ListView) mall.findViewById(R.id.lv_jftc);
        ListView items = (ListView) packages.getAdapter().getView(0, null, packages).findViewById(R.id.lv_jftc_inner);
        ((ViewGroup) items.getAdapter().getView(0, null, items)).getChildAt(0).performClick();
        assertEquals("4000", text(mall, R.id.tv_pa_hj));

        screen.pause().resume();
        settle();
        assertEquals("0", text(mall, R.id.tv_pa_hj));
        mall.findViewById(R.id.tv_pa_submit).performClick();
        assertEquals("您还没有选择套餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPackageBoxKeepsItsChoiceWhenItsRowIsReusedAndAddsItsOwnPackagesExtra() {
        login();
        server.cars.addCar(user, "112315", "2001", "31", "41", "51");
        // The third package comes with another extra than the first.
        server.seed.getAsJsonArray("pointPackages").get(2).getAsJsonArray().set(3, new JsonPrimitive("6002"));
        PingAnActivity mall = open(PingAnActivity.class, new Intent());
        mall.findViewById(R.id.rb_tc).performClick();
        settle();
        ListView packages = (ListView) mall.findViewById(R.id.lv_jftc);
        ListView items = (ListView) packages.getAdapter().getView(0, null, packages).findViewById(R.id.lv_jftc_inner);
        // Building the third package's row before ticking checks that a later row cannot change
        // which extra the first package adds.
        packages.getAdapter().getView(2, null, packages);
        View first = items.getAdapter().getView(0, null, items);
        ((ViewGroup) first).getChildAt(0).performClick();
        // The row scrolled away and its view now shows the second item, which is not chosen.
        items.getAdapter().getView(1, first, items);
        // Rebinding the ticked view to item 1 leaves the choice and its 4000 total intact.
        assertEquals("4000", text(mall, R.id.tv_pa_hj));
        mall.findViewById(R.id.tv_pa_submit).performClick();
        settle();
        // The cart gets the first package's item and that package's own extra 6003, not the 6002
        // seeded on the third package.
        assertEquals("6011", lines().get(0).goodsId);
        assertEquals("6003", lines().get(1).goodsId);
    }
}
