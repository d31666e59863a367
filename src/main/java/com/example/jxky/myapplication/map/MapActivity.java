/*
 * Shows one shop on a Baidu map. The shop bean arrives as a serialized intent extra, and
 * doBusiness zooms to it, marks it and opens an info window with its name and address. The
 * lifecycle overrides forward resume, pause and destroy to the MapView, as the map SDK requires.
 */
package com.example.jxky.myapplication.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.MdBean;

/**
 * Where a shop is: the shop of the extra "bean" (MdActivity's header) as a marker on the map, with
 * its name and address shown above it.
 */
public class MapActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.shop_mapView)
    MapView mapView;

    private MdBean.DataBean.TopBean bean;

    @Override
    public void initParms(Bundle parms) {
        // doBusiness dereferences this bean, so the extra is required.
        bean = (MdBean.DataBean.TopBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // Initializes the Baidu SDK before returning the layout that holds the MapView, which
        // needs the SDK initialized before it is inflated.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_map;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText(bean.getShop_name());
        LatLng shop = new LatLng(bean.getCoordinate_Latitude(), bean.getCoordinate_Longitude());
        BaiduMap baiduMap = mapView.getMap();
        // Applies zoom level 17 first, then centres the map on the shop.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(17));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(shop));
        baiduMap.addOverlay(new MarkerOptions().position(shop).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
        TextView textView = new TextView(this);
        textView.setText(bean.getShop_name() + "\n" + bean.getShop_address());
        textView.setPadding(8, 8, 8, 8);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(12);
        // Anchors the window at the shop with a y offset of -65 pixels, which lifts the label
        // above the marker icon.
        baiduMap.showInfoWindow(new InfoWindow(textView, shop, -65));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has its own lifecycle calls; each is forwarded after the activity's own.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
