/*
 * Holds the WeChat APP_ID as one shared constant.
 */
package com.example.jxky.myapplication.Util;

public class Constants {
    //微信的APP_ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
