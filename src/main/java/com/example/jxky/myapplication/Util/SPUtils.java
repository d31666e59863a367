/*
 * Reads stored user values from MyApp's shared preferences; a missing user id gives null, missing
 * phone and nickname give empty strings, and a missing city gives the label 选择城市.
 */
package com.example.jxky.myapplication.Util;

import com.example.jxky.myapplication.MyApp;

public class SPUtils {
    public static String getUserID() {
        return MyApp.sp.getString("UserID", null);
    }

    public static String getMobile() {
        return MyApp.sp.getString("phoneNo", "");
    }

    public static String getCurrentCity() {
        return MyApp.sp.getString("city","选择城市");
    }

    public static String getUserNick() {
        return MyApp.sp.getString("UserNick","");
    }
}
