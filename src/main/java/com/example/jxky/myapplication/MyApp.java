/*
 * Holds process-wide state in static fields: the Application instance itself, a SharedPreferences
 * file named Login, map search entries, the current location, car names and a city name. onCreate
 * sets the instance and the preferences and initialises Umeng sharing, so getInstance and sp
 * return null until it has run.
 */
package com.example.jxky.myapplication;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    public static MyApp context;
    public static SharedPreferences sp;
    public static List<String> SeachLists = new ArrayList<>();//地图界面的搜索
    public static LatLng myLoctation;//定位
    public static List<Carbean.ResultBean> carnameBeanList;//停车场搜索的车名
    public static String CityName;
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        sp=context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        UMShareAPI.get( this );//友盟初始化
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
    public static MyApp getInstance(){
        return context;
    }


}
