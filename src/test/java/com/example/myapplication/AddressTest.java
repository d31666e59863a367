/*
 * Exercises the address list and the edit screen against an address book seeded before each test:
 * two addresses for one user and one for another user, which the list must leave out. Tests open
 * the list through a controller with the user id and a from extra, follow the intents it starts
 * into the edit screen, and check both the rows and the server's address entries after settle().
 * The office entry is kept so that edits can be checked on the object the server holds.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.example.jxky.myapplication.ShopTest;
import com.example.mylibrary.HttpClient.Bean.Address;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ShopTest {
    /**
     * Id of the user whose book the list shows; the second user's address exists only to be left
     * out.
     */
    private String me;
    /**
     * The second address, kept so edits, deletion and default marking can be checked on the entry
     * itself and through its id.
     */
    private Addresses.Entry office;

    @Before
    public void addressBook() {
        me = server.accounts.addUser("13800000001", "小王").id;
        server.addresses.add(me, "王先生", "13800000001", "云南省", "昆明市", "五华区", "人民路1号");
        office = server.addresses.add(me, "王经理", "13900000002", "四川省", "成都市", "武侯区", "天府大道100号");
        String other = server.accounts.addUser("13800000009", "小李").id;
        server.addresses.add(other, "李女士", "13700000003", "广东省", "广州市", "天河区", "体育西路5号");
    }

    /**
     * Passes from as given: null opens the plain list, and "Jforder" opens it for picking an
     * order's consignee.
     */
    private ActivityController<AddressActivity> list(String from) {
        Intent intent = new Intent().putExtra("userid", me).putExtra("from", from);
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, intent).setup();
        settle();
        return controller;
    }

    private static ViewGroup rows(AddressActivity screen) {
        return screen.findViewById(R.id.recy_address);
    }

    /** The row's check box (its id is replaced by the row's position). */
    private static CheckBox checkBox(View row) {
        return (CheckBox) ((ViewGroup) row.findViewById(R.id.tv_modify).getParent()).getChildAt(0);
    }

    private EditAddressActivity edit(Intent intent) {
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    @Test
    public void the_list_shows_the_users_addresses_without_marking_a_default() {
        ViewGroup rows = rows(list(null).get());

        assertEquals(2, rows.getChildCount());
        assertEquals("王先生", text(rows.getChildAt(0), R.id.tv_consignee_name));
        assertEquals("13800000001", text(rows.getChildAt(0), R.id.tv_consignee_mobile));
        assertEquals("天府大道100号", text(rows.getChildAt(1), R.id.tv_consignee_address));
        // The first row's box is checked although the server holds no default, so showing the mark
        // does not store one.
        assertTrue(checkBox(rows.getChildAt(0)).isChecked());
        assertTrue(server.addresses.defaults.isEmpty());
    }

    @Test
    public void an_address_added_with_the_city_picker_is_listed() {
        ActivityController<AddressActivity> controller = list(null);
        controller.get().findViewById(R.id.tv_footer_add_address).performClick();
        EditAddressActivity screen = edit(shadowOf(controller.get()).getNextStartedActivity());
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_phoneNo, "13600000004");
        type(screen, R.id.et_Detailed_Address, "科华北路66号");

        screen.findViewById(R.id.tv_edit_address_location).performClick();
        // The three picker positions are checked only through the text they produce in the
        // location field.
        pickCity(1, 1, 3);
        assertEquals("四川省-成都市-武侯区", text(screen, R.id.tv_edit_address_location));
        screen.findViewById(R.id.btn_save_address).performClick();
        settle();

        assertTrue(screen.isFinishing());
        // Saving finishes the edit screen without starting another one; the new entry is the third
        // in the user's book.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Addresses.Entry added = server.addresses.of(me).get(2);
        assertEquals("张三 13600000004 四川省 成都市 武侯区 科华北路66号", added.name + " " + added.mobile + " "
                + added.province + " " + added.city + " " + added.area + " " + added.address);
        // Pausing and resuming the list loads it again, so the new address appears as row 2.
        controller.pause().resume();
        settle();
        assertEquals("张三", text(rows(controller.get()).getChildAt(2), R.id.tv_consignee_name));
    }

    @Test
    public void an_address_is_edited() {
        AddressActivity list = list(null).get();
        rows(list).getChildAt(1).findViewById(R.id.tv_modify).performClick();
        EditAddressActivity screen = edit(shadowOf(list).getNextStartedActivity());
        assertEquals("四川省-成都市-武侯区", text(screen, R.id.tv_edit_address_location));

        // Only the detailed address is retyped; the count stays 2 and the office entry keeps its
        // name, so the save updates that entry in place rather than adding one.
        type(screen, R.id.et_Detailed_Address, "天府大道200号");
        screen.findViewById(R.id.btn_save_address).performClick();
        settle();

        assertEquals(2, server.addresses.of(me).size());
        assertEquals("天府大道200号", office.address);
        assertEquals("王经理", office.name);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saving_an_address_deleted_meanwhile_keeps_the_form_and_says_why() {
        AddressActivity list = list(null).get();
        rows(list).getChildAt(1).findViewById(R.id.tv_modify).performClick();
        EditAddressActivity screen = edit(shadowOf(list).getNextStartedActivity());
        // The entry is removed from the server after the form was filled from it, so the save
        // reaches an address that no longer exists.
        server.addresses.all.remove(office);
        screen.findViewById(R.id.btn_save_address).performClick();
        settle();

        assertEquals("地址不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void an_address_is_deleted_after_confirming() {
        AddressActivity screen = list(null).get();
        rows(screen).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deletion waits for the dialog's positive button; the remaining row is the office
        // address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(1, rows(screen).getChildCount());
        assertEquals("王经理", text(rows(screen).getChildAt(0), R.id.tv_consignee_name));
        assertEquals(1, server.addresses.of(me).size());
    }

    @Test
    public void the_address_marked_default_comes_first() {
        // Ticking the second row's box stores the office id as the user's default; a freshly
        // opened list then puts that address first and ticked.
        checkBox(rows(list(null).get()).getChildAt(1)).performClick();
        settle();

        assertEquals(office.id, server.addresses.defaults.get(me));
        ViewGroup rows = rows(list(null).get());
        assertEquals("王经理", text(rows.getChildAt(0), R.id.tv_consignee_name));
        assertTrue(checkBox(rows.getChildAt(0)).isChecked());
    }

    @Test
    public void an_order_screen_picks_its_consignee() {
        AddressActivity screen = list("Jforder").get();
        // Opened with from "Jforder", a row click returns the picked address as a serializable
        // extra and finishes instead of opening the editor.
        rows(screen).getChildAt(1).performClick();

        assertTrue(screen.isFinishing());
        Address.DataBean picked = (Address.DataBean) shadowOf(screen).getResultIntent().getSerializableExtra("AddressBean");
        assertEquals(office.id, picked.getID());
        assertEquals("13900000002", picked.getMobile());
    }

    @Test
    public void an_empty_name_or_a_short_mobile_is_refused_and_back_returns_to_the_list() {
        // A new-address form: the empty name is refused first, then a seven-digit mobile against
        // the eleven digits required, and neither refused save adds an entry.
        EditAddressActivity screen = edit(new Intent().putExtra("from", "0").putExtra("userid", me));
        screen.findViewById(R.id.btn_save_address).performClick();
        assertEquals("收件人姓名字不能为空", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_phoneNo, "1360000");
        screen.findViewById(R.id.btn_save_address).performClick();
        assertEquals("手机号码为11位", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.addresses.of(me).size());

        screen.findViewById(R.id.tv_actionbar_back).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
