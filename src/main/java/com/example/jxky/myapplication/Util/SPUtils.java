package com.example.jxky.myapplication.Util;

import com.example.jxky.myapplication.MyApp;

public class SPUtils {
    public static String getUserID() {
        // Returns null when no user id is stored, so callers can tell a signed-out state from an
        // empty one.
        String UserID = MyApp.sp.getString("UserID", null);
        return UserID;
    }

    public static String getMobile() {
        String phoneNo = MyApp.sp.getString("phoneNo", "");
        return phoneNo;
    }

    public static String getCurrentCity() {
        // Defaults to the prompt text 选择城市 rather than an empty string, so the value can be shown
        // directly.
        String city = MyApp.sp.getString("city","选择城市");
        return city;
    }

    public static String getUserNick() {
        String nick = MyApp.sp.getString("UserNick","");
        return nick;
    }
}
