package com.example.jxky.myapplication.Util;

import com.example.jxky.myapplication.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    @Test
    public void logged_in_state_is_read_from_the_apps_login_preferences() {
        assertNull(SPUtils.getUserID());
        assertEquals("", SPUtils.getMobile());
        assertEquals("选择城市", SPUtils.getCurrentCity());

        MyApp.getInstance().getSharedPreferences("Login", 0).edit()
                .putString("UserID", "42").putString("phoneNo", "13800138000").putString("city", "昆明").commit();

        assertEquals("42", SPUtils.getUserID());
        assertEquals("13800138000", SPUtils.getMobile());
        assertEquals("昆明", SPUtils.getCurrentCity());
    }
}
