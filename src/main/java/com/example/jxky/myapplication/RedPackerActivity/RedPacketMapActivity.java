package com.example.jxky.myapplication.RedPackerActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.RepairBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The shops where a red packet can be opened, as markers on the map and as a list; a shop opens its
 * packet in OpenRedPackerActivity.
 */
public class RedPacketMapActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.red_packet_mapView)
    MapView mapView;
    @BindView(R.id.lv_red_packet_shop)
    ListView lv_shop;
    private List<RepairBean.DataBean> shopList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_red_packet_map;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("天降红包");
        lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RepairBean.DataBean shop = shopList.get(position);
                Intent intent = new Intent(RedPacketMapActivity.this, OpenRedPackerActivity.class);
                intent.putExtra("shopId", shop.getID());
                intent.putExtra("shopName", shop.getShop_name());
                startActivity(intent);
            }
        });
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick").tag(this).build()
                .execute(new GenericsCallback<RepairBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(RepairBean response, int id) {
                        shopList = response.getData();
                        showShops();
                    }
                });
    }

    private void showShops() {
        BaiduMap baiduMap = mapView.getMap();
        List<String> names = new ArrayList<>();
        for (RepairBean.DataBean shop : shopList) {
            LatLng point = new LatLng(shop.getCoordinate_Latitude(), shop.getCoordinate_Longitude());
            baiduMap.addOverlay(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
            names.add(shop.getShop_name() + "\n" + shop.getShop_address());
        }
        if (!shopList.isEmpty()) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                    shopList.get(0).getCoordinate_Latitude(), shopList.get(0).getCoordinate_Longitude())));
        }
        lv_shop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @OnClick(R.id.tv_red_packet_rule)
    public void rule() {
        startActivity(RedPackerRuleActivity.class);
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
}
