/*
 * Builds the configuration for the citywheel picker: province, city and district wheels
 * preselected to 云南 with city and district set to 不限, fixed title and button styling, five visible
 * rows and no cyclic scrolling. Each call returns a new CityConfig built with the given context.
 */
package com.example.jxky.myapplication.Util;

import android.content.Context;

import com.example.jxky.myapplication.R;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerConfig {

    public static CityConfig getCityPickerConfig(Context context) {
        String provinceName = "云南";//指定选中区域
        String cityName = "不限";
        String countyName = "不限";
        CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;

        return new CityConfig.Builder(context).title("")//标题
                .titleTextSize(18)   //title字体大小
                .titleTextColor("#585858") //title颜色
                .titleBackgroundColor("#FFFFFF") //title背景颜色

                .confirTextColor("#377AE4") //确定按钮颜色
                .confirmText("确定") //确定按钮文字
                .confirmTextSize(16)   //确定按钮字体大小
                .cancelTextColor("#377AE4") //取消按钮颜色
                .cancelText("取消") //取消按钮文字
                .cancelTextSize(16)   //取消按钮字体大小

                .setCityWheelType(mWheelType) //选择城市类型
                .showBackground(false) //是否显示半透明背景

                .visibleItemsCount(5) //显示item的数量

                .province(provinceName)
                .city(cityName)
                .district(countyName)

                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动

                .setCityWheelType(mWheelType) //选择城市类型

                //自定义布局中的控件 id
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里的textViewid
                .build();
    }

}
