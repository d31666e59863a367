/*
 * Robolectric tests that drive the garage screens against the test server's car store, covering
 * listing, adding a car through the brand, series, displacement, year and configuration pickers,
 * deleting, changing the default, picking mode, editing, the letter side bar and failed or empty
 * cases. Each test first logs in the same owner and clears the static brand cache. Taps on the
 * screens change rows in server.cars, and the tests check both the rows on screen and the rows the
 * server keeps for that user. The helpers box, twoCars, pick and choose wrap the steps that
 * several tests repeat.
 */
package com.example.jxky.myapplication.Car;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ShopTest;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarsTest extends ShopTest {
    /**
     * Id of the owner logged in before each test; every server.cars call is keyed by it.
     */
    private String user;

    @Before
    public void garage() {
        user = login("13800000001", "车主").id;
        // MyApp.carnameBeanList is static and so outlives a single test; nulling it keeps a value
        // left by an earlier test out of the next one.
        MyApp.carnameBeanList = null;
    }

    /** The row's check box (its id is replaced by the row position when bound). */
    private static CheckBox box(View row) {
        // Depth-first search in child order that returns the first CheckBox found; the row itself
        // may be the box.
        if (row instanceof CheckBox) {
            return (CheckBox) row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                CheckBox box = box(((ViewGroup) row).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        // No CheckBox in this subtree; callers use the result directly, so a row without one fails
        // with a NullPointerException.
        return null;
    }

    /**
     * Adds the first car (brand code 112315) and then the second (115172), and returns only the
     * second car's id, which the default-changing tests compare against.
     */
    private String twoCars() {
        server.cars.addCar(user, "112315", "2001", "31", "41", "51");
        // addCar returns a map, and its "id" entry is cast to String.
        return (String) server.cars.addCar(user, "115172", "2012", "32", "42", "52").get("id");
    }

    @Test
    public void garage_lists_the_users_cars_default_first() {
        // The first car added is expected as the first, checked row, and the second as the
        // unchecked one below it.
        twoCars();
        CarMangerActivity garage = open(CarMangerActivity.class, null);

        assertEquals("车库管理", text(garage, R.id.tv_actionbar_title));
        // getChildCount counts the bound row views, so 2 means both cars are laid out.
        assertEquals(2, ((RecyclerView) garage.findViewById(R.id.recy_manager)).getChildCount());
        View first = row(garage, R.id.recy_manager, 0);
        assertEquals("奥迪 A4L", text(first, R.id.tv_ck_manager_title));
        assertEquals("2016年产", text(first, R.id.tv_ck_manager_date));
        assertEquals("1.6L", text(first, R.id.tv_ck_manager_pl));
        assertTrue(box(first).isChecked());
        // The default's box is checked and disabled, while the other row's box stays tappable,
        // which setting_another_default relies on.
        assertFalse(box(first).isEnabled());
        assertFalse(box(row(garage, R.id.recy_manager, 1)).isChecked());
        assertEquals("宝马 X1", text(row(garage, R.id.recy_manager, 1), R.id.tv_ck_manager_title));
    }

    @Test
    public void add_a_car_through_brand_series_displacement_year_and_configuration() {
        CarMangerActivity garage = open(CarMangerActivity.class, null);
        garage.findViewById(R.id.btn_car_manager_add).performClick();
        // The add button starts the brand screen, and its intent is opened in turn.
        Intent next = shadowOf(garage).getNextStartedActivity();
        ChooseCarActivity brands = open(ChooseCarActivity.class, next);
        assertEquals("请选择品牌", text(brands, R.id.tv_actionbar_title));
        // The header and all six brands, the last one included.
        assertEquals(7, ((RecyclerView) brands.findViewById(R.id.reclview_car)).getChildCount());
        // Index 6 is the last of the seven children, so the final brand is bound as well.
        assertEquals("现代", text(row(brands, R.id.reclview_car, 6), R.id.tv_car_name));

        // Tapping brand row 5 loads that brand's series into recy_car; settle() lets that finish
        // before the list's visibility and rows are read.
        row(brands, R.id.reclview_car, 5).performClick();
        settle();
        assertEquals(View.VISIBLE, brands.findViewById(R.id.recy_car).getVisibility());
        assertEquals("福特", ((TextView) row(brands, R.id.recy_car, 0)).getText().toString());
        // Picking series row 1 finishes the brand screen and starts Car2Activity for the chosen
        // brand.
        row(brands, R.id.recy_car, 1).performClick();
        assertTrue(brands.isFinishing());

        Car2Activity steps = open(Car2Activity.class, shadowOf(brands).getNextStartedActivity());
        assertEquals("福特", text(steps, R.id.tv_car2_name));
        assertEquals("请选择排量", text(steps, R.id.tv_actionbar_title));
        // Pages 0, 1 and 2 are picked in order, and the title after each pick shows the next step;
        // the last pick adds the car, shows the toast and finishes the screen.
        pick(steps, 0, 1);
        assertEquals("请选择年份", text(steps, R.id.tv_actionbar_title));
        pick(steps, 1, 0);
        assertEquals("请选择配置信息", text(steps, R.id.tv_actionbar_title));
        pick(steps, 2, 1);

        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        assertTrue(steps.isFinishing());
        // The new car is the user's only one. Its e, r and w entries joined with dashes read
        // displacement, year and configuration, as in 2.0T-2016-豪华型.
        Map<String, Object> car = server.cars.carsOf(user).get(0);
        assertEquals("福特 福克斯", car.get("q"));
        assertEquals("2.0T-2016-豪华型", car.get("e") + "-" + car.get("r") + "-" + car.get("w"));
        // Reopening the garage shows that the list is read back from the server.
        garage = open(CarMangerActivity.class, null);
        assertEquals("福特 福克斯", text(row(garage, R.id.recy_manager, 0), R.id.tv_ck_manager_title));
    }

    /** Taps a row of Car2Activity's page and lets its requests finish. */
    private void pick(Car2Activity steps, int page, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the tag
        // is built from the pager's id to find that page's fragment.
        int pager = steps.findViewById(R.id.vp_car2).getId();
        // The fragment's root view is cast to RecyclerView, so each page's layout root must be the
        // list itself.
        View list = steps.getFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page).getView();
        ((RecyclerView) list).getChildAt(position).performClick();
        settle();
    }

    @Test
    public void delete_a_car() {
        twoCars();
        CarMangerActivity garage = open(CarMangerActivity.class, null);

        // Deletes the first row, which is the default car.
        row(garage, R.id.recy_manager, 0).findViewById(R.id.tv_ck_delete).performClick();
        settle();

        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Only the second car remains, on screen and on the server alike.
        assertEquals(1, ((RecyclerView) garage.findViewById(R.id.recy_manager)).getChildCount());
        assertEquals("宝马 X1", text(row(garage, R.id.recy_manager, 0), R.id.tv_ck_manager_title));
        assertEquals(1, server.cars.carsOf(user).size());
    }

    @Test
    public void setting_another_default_puts_it_first() {
        String second = twoCars();
        CarMangerActivity garage = open(CarMangerActivity.class, null);

        // Tapping the unchecked box makes that car the default; the server then holds it at index
        // 0, and the list rebinds with it first and checked.
        box(row(garage, R.id.recy_manager, 1)).performClick();
        settle();

        assertEquals(second, server.cars.carsOf(user).get(0).get("id"));
        View first = row(garage, R.id.recy_manager, 0);
        assertEquals("宝马 X1", text(first, R.id.tv_ck_manager_title));
        assertTrue(box(first).isChecked());
    }

    @Test
    public void picking_mode_returns_the_chosen_car_and_makes_it_the_default() {
        String second = twoCars();
        // The "from" extra set to "main" puts the garage in picking mode, where even the
        // non-default box is disabled.
        CarMangerActivity garage = open(CarMangerActivity.class, new Intent().putExtra("from", "main"));
        assertFalse(box(row(garage, R.id.recy_manager, 1)).isEnabled());

        // Tapping a row returns it as the serializable "bean" extra with RESULT_OK and finishes
        // the screen.
        row(garage, R.id.recy_manager, 1).performClick();
        assertTrue(garage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(garage).getResultCode());
        CarManagerBean.DataBean bean = (CarManagerBean.DataBean) shadowOf(garage).getResultIntent().getSerializableExtra("bean");
        assertEquals("宝马 X1", bean.getQ());
        assertEquals("豪华型-2017", bean.getW() + "-" + bean.getR());
        // Only after settling does the server hold the picked car as the default.
        settle();
        assertEquals(second, server.cars.carsOf(user).get(0).get("id"));
    }

    @Test
    public void edit_a_cars_displacement_and_year_and_the_garage_shows_them() {
        server.cars.addCar(user, "112315", "2001", "31", "41", "51");
        CarMangerActivity garage = open(CarMangerActivity.class, null);
        // The update link opens ComInforActivity with the car's details.
        row(garage, R.id.recy_manager, 0).findViewById(R.id.tv_ck_update).performClick();
        ComInforActivity edit = open(ComInforActivity.class, shadowOf(garage).getNextStartedActivity());
        assertEquals("奥迪 A4L", text(edit, R.id.tv_com_infor_name));
        assertEquals("1.6L", text(edit, R.id.tv_com_infor_pl));

        // Displacement row 1 and year row 1 are picked, and the year shows up after saving as
        // "2017年产".
        choose(edit, R.id.tv_com_infor_pl, "请选择排量", 1);
        choose(edit, R.id.tv_com_infor_nf, "请选择年份", 1);
        assertEquals("2.0T", text(edit, R.id.tv_com_infor_pl));
        edit.findViewById(R.id.btn_com_infor_save).performClick();
        settle();

        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        garage = open(CarMangerActivity.class, null);
        View first = row(garage, R.id.recy_manager, 0);
        assertEquals("2.0T", text(first, R.id.tv_ck_manager_pl));
        assertEquals("2017年产", text(first, R.id.tv_ck_manager_date));
        // The stored w entry is checked after the save as well.
        assertEquals("舒适型", server.cars.carsOf(user).get(0).get("w"));
    }

    /** Opens the picker from a detail row, taps a row and hands its result back. */
    private void choose(ComInforActivity edit, int rowId, String title, int position) {
        // Tapping a detail row starts ComInfor2Activity, whose title says which value it offers.
        edit.findViewById(rowId).performClick();
        settle();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        ComInfor2Activity picker = open(ComInfor2Activity.class, intent);
        assertEquals(title, text(picker, R.id.tv_actionbar_title));
        row(picker, R.id.recy_cominfor2, position).performClick();
        // Activities built one by one don't pass results to each other, so the picker's result
        // code and intent are handed back to edit with the intent that started it.
        shadowOf(edit).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void side_bar_jumps_to_the_first_brand_of_a_letter() {
        ChooseCarActivity brands = open(ChooseCarActivity.class, null);
        View bar = brands.findViewById(R.id.side_bar);
        RecyclerView list = brands.findViewById(R.id.reclview_car);

        // "B" is the third of the bar's 27 rows.
        float y = bar.getHeight() * 2.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // Runs what the touch posted to the main looper, such as the scroll, before the first
        // visible row is read.
        shadowOf(brands.getMainLooper()).idle();

        // The first visible row must be the first B brand, with its letter header shown.
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("宝马", text(list.getChildAt(top), R.id.tv_car_name));
        assertEquals("B", text(list.getChildAt(top), R.id.tv_letter));
    }

    @Test
    public void empty_garage_failed_requests_and_empty_picker() {
        CarMangerActivity garage = open(CarMangerActivity.class, null);
        // A freshly logged-in owner has no cars, so no rows are bound.
        assertEquals(0, ((RecyclerView) garage.findViewById(R.id.recy_manager)).getChildCount());

        // Cars removed elsewhere: delete and set-default are refused.
        String second = twoCars();
        garage = open(CarMangerActivity.class, null);
        List<Map<String, Object>> cars = server.cars.carsOf(user);
        // Clearing after the garage has loaded leaves the rows on screen while the server no
        // longer has the cars.
        cars.clear();
        row(garage, R.id.recy_manager, 0).findViewById(R.id.tv_ck_delete).performClick();
        settle();
        // A failed delete shows the generic network toast, while a failed set-default shows the
        // server's message in a snackbar.
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
        box(row(garage, R.id.recy_manager, 0)).performClick();
        settle();
        assertEquals("车辆不存在", snackbar(garage));

        // A picker over an unknown series shows its empty text.
        CarManagerBean.DataBean unknown = new com.google.gson.Gson().fromJson(
                "{\"id\":\"" + second + "\",\"car_pp\":\"112315\",\"car_cx\":\"9999\"}", CarManagerBean.DataBean.class);
        ComInforActivity edit = open(ComInforActivity.class, new Intent().putExtra("bean", unknown));
        edit.findViewById(R.id.tv_com_infor_pl).performClick();
        ComInfor2Activity picker = open(ComInfor2Activity.class, shadowOf(edit).getNextStartedActivity());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_empty_comifor2).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.recy_cominfor2).getVisibility());
    }
}
