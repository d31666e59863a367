// Stands in for the city picker library's CityListSelectActivity: lists the cities of the picker's
// regions (citywheel/cities.txt); a tap ends it with RESULT_OK and the city as the CityInfoBean
// extra "cityinfo". Back ends it with RESULT_CANCELED.
package com.lljjcoder.style.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityData;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CityListSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        final List<String> names = new ArrayList<>();
        for (ProvinceBean province : CityData.provinces()) {
            for (CityBean city : province.getCityList()) {
                names.add(city.getName());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("cityinfo", new CityInfoBean(names.get(position)));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
