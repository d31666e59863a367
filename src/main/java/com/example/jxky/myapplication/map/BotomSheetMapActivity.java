/*
 * Shows the user's position on a Baidu map and, in a bottom sheet over the map, a list of nearby
 * rescue shops loaded from the server. doBusiness sets up the map, the list and the sheet. The map
 * setup asks for location permission and, once it is held, starts a single location request. That
 * request's listener places a marker and an info window, saves the point in MyApp.myLoctation and
 * shuts the client down. Each onResume sends the saved point and the current city to the server
 * and refills the list from the reply. mLocationClient is shared by showMyLocation, the listener
 * and onDestroy, and the map view follows the activity's resume, pause and destroy.
 */
package com.example.jxky.myapplication.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.mylibrary.HttpClient.Bean.Function;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BotomSheetMapActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.botm_sheet_mapView)
    MapView mapView;
    @BindView(R.id.recy_botom_sheet)
    RecyclerView recyclerView;
    @BindView(R.id.design_bottom_sheet)
    RelativeLayout rl_sheet;
    @BindView(R.id.bottom_sheet_actionbar)
    View actionbar;
    @BindView(R.id.bottom_sheet_demo_coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.bottom_tv_sheet)
    TextView tv_bottom_sheet;
    @BindView(R.id.tv_empty_sos)
    TextView tv_empty_sos;

    /**
     * Switches the sheet between its collapsed and expanded states; it is set in initBottomView
     * and used by the collapse click.
     */
    private BottomSheetBehavior behavior;

    /**
     * Guards onWindowFocusChanged so the sheet height is computed only on the first focus change.
     */
    private boolean isSetBottomSheetHeight;

    private CommonAdapter<Function.DataBean> adapter;

    /**
     * Backs the adapter at first and is replaced by each server reply, so item clicks look up
     * positions in the latest reply.
     */
    private List<Function.DataBean> benalist;


    private BaiduMap baiduMap;

    /**
     * Non-null only while a location request is running: it is created in showMyLocation and
     * nulled by the listener after the first fix, or by onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // The map SDK is initialized here, before the method returns the layout that contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_botom_sheet_map;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("车辆救援");
        initMap();
        initRecy();
        initBottomView();

    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // Zoom level 17 is applied before any location is known. The listener later only moves the
        // center, so this zoom stays.
        MapStatusUpdate msu=MapStatusUpdateFactory.zoomTo(17);
        baiduMap.animateMapStatus(msu);
        // Runtime permission checks exist only from API 23 on. When a request is made, the
        // location is shown from onRequestPermissionsResult once it is granted.
        if (Build.VERSION.SDK_INT>=23){
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                // Five permissions go into one request with code 100, which
                // onRequestPermissionsResult checks for.
                requestPermissions(new String[]{ Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
            }else{
                showMyLocation();
            }
        }else{
            showMyLocation();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only coarse location decides the outcome. The grant results for the other requested
        // permissions are not read, so the position is shown even if storage or phone-state access
        // is denied.
        if (requestCode == 100 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showMyLocation();
        }
    }

    //显示我的位置
    private void showMyLocation(){
        mLocationClient = new LocationClient(MyApp.context);
        mLocationClient.registerLocationListener( myListener );    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式：高精度

        option.setCoorType("bd09ll");
        //返回百度经纬度坐标

        option.setScanSpan(0);
        //单次定位

        option.setIsNeedAddress(true);

        option.setOpenGps(true);

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);

        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        // All options are applied before start, so the single fix uses high accuracy and Baidu
        // coordinates and includes address details.
        mLocationClient.setLocOption(option);


        // The listener is registered above, before start, so the first result reaches it.
        mLocationClient.start();//开启定位
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Heights are only known after layout. The sheet is sized to the coordinator height minus
        // the action bar height, e.g. 1800 − 150 = 1650 px, so it can expand until its top meets
        // the bottom of the action bar.
        if (!isSetBottomSheetHeight){
            CoordinatorLayout.LayoutParams linearParams = (CoordinatorLayout.LayoutParams) rl_sheet.getLayoutParams();
            linearParams.height = coordinatorLayout.getHeight() - actionbar.getHeight();
            rl_sheet.setLayoutParams(linearParams);
            isSetBottomSheetHeight = true;
        }
    }

    private void initBottomView() {
        behavior = BottomSheetBehavior.from(rl_sheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//表示部分可见

        behavior.setBottomSheetCallback( new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The sheet is fully expanded when its top equals the action bar height, which
                // matches the size set in onWindowFocusChanged; with the example sizes that is a
                // top of 150.
                if (bottomSheet.getTop() == actionbar.getHeight()){
                    tv_bottom_sheet.setText("点击收起");
                    // Only this branch sets a click listener. Once it is set, tapping the label
                    // collapses the sheet.
                    tv_bottom_sheet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    });
                }else{
                    tv_bottom_sheet.setText("展开更多");
                }
            }
        } );
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        benalist = new ArrayList<>();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider2_item));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with an empty list, and rows appear only after the server reply in
        // onResume.
        adapter = new CommonAdapter<Function.DataBean>(MyApp.context, R.layout.sos_item, benalist) {
            @Override
            protected void convert(ViewHolder holder, final Function.DataBean dataBean, int position) {
                holder.setText(R.id.tv_sos_shop_name, dataBean.getShop_name());
                holder.setText(R.id.tv_sos_shop_count, "汽车救援 " + dataBean.getSales_count() + " 人呼叫过");
                holder.setText(R.id.tv_sos_shop_address, dataBean.getShop_address());
                View view = holder.getView(R.id.tv_sos_phone);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNo =dataBean.getMobile();
                        // ACTION_DIAL opens the dialer with the shop's number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes benalist, which onResponse reassigns to the same list it
                // passes to the adapter.
                Function.DataBean dataBean = benalist.get(position);
                Intent intent = new Intent(MyApp.context, MdActivity.class);
                // MdActivity receives the shop's id and name as extras.
                intent.putExtra("id",dataBean.getID());
                intent.putExtra("name",dataBean.getShop_name());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // The map view is made visible and resumed before the activity's own onResume, while
        // onPause and onDestroy call the map after super.
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        super.onResume();
        // Runs on every resume using the last stored location; until the first fix arrives no
        // position is sent.
        OkHttpUtils.
                get().
                url(url.baseUrl+ "mindex/action_index.php?m=quick").
                tag(this).
                addParams("current", MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude).
                addParams("skill", "15").
                addParams("nearby", "10000000").
                addParams("address", SPUtils.getCurrentCity()).
                build().execute(new GenericsCallback<Function>(new JsonGenericsSerializator()) {
            // The current parameter sent above joins the saved point as latitude,longitude, e.g.
            // 30.5 and 114.3 give "30.5,114.3". Failed requests are ignored, so the list stays as
            // the previous reply left it.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Function response, int id) {
                benalist = response.getData();
                // An empty result shows the empty label and empties the list, so no earlier item
                // stays to be tapped.
                if (benalist.size() == 0) {
                    tv_empty_sos.setVisibility(View.VISIBLE);
                    adapter.add(benalist, true);
                } else {
                    adapter.add(benalist, true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only if a request was started and no fix has arrived yet, since the listener
        // stops and nulls the client after its first result.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener); //注销掉监听
            mLocationClient = null; //释放定位服务
        }
        // The location client is stopped before the map is destroyed, so no later fix draws on a
        // destroyed map.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        // Reached from the action bar's back label through the view binding.
        onBackPressed();
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fallback coordinates, used when the result type is not one of the four success types
            // below, so a marker is still drawn.
            double latitude=39.876425;
            double longitude=116.465037;

            int locType = bdLocation.getLocType();
            // GPS, cached, network and offline results carry a usable position; any other type
            // keeps the fallback.
            if (locType == BDLocation.TypeGpsLocation || locType==BDLocation.TypeCacheLocation||locType==BDLocation.TypeNetWorkLocation||locType==BDLocation.TypeOffLineLocation){
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
            }

            LatLng location=new LatLng(latitude,longitude);
            // Saved for the next onResume request, which sends it as the current position.
            MyApp.myLoctation = location;
            MarkerOptions option=new MarkerOptions();
            option.position(location);
            option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
            baiduMap.addOverlay(option);
            MapStatusUpdate msu=MapStatusUpdateFactory.newLatLng(location);
            baiduMap.animateMapStatus(msu);
            TextView textView = new TextView(BotomSheetMapActivity.this);
            textView.setText("我在这");
            textView.setPadding(8,8,8,8);
            textView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            // The -65 y offset lifts the label above the marker icon's anchor.
            InfoWindow infoWindow = new InfoWindow(textView,location,-65);
            baiduMap.showInfoWindow(infoWindow);
            // Stopping and nulling the client makes this a one-shot request and tells onDestroy
            // there is nothing left to stop.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient = null;
        }
    }
}
