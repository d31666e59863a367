// Stands in for the city picker library's CityPickerView: a dialog at the bottom of the screen with
// three lists (province, city, district) over the regions of citywheel/cities.txt. Each city and
// district list starts with "不限" (any). Confirm ends in onSelected, cancel or back in onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerView {
    private static final String ANY = "不限";
    private static CityPickerView instance;

    private CityConfig config;
    private OnCityItemClickListener listener;

    public static synchronized CityPickerView getInstance() {
        if (instance == null) {
            instance = new CityPickerView();
        }
        return instance;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Context context) {
        new Picker(context, config != null ? config : new CityConfig.Builder(context).build(), listener).show();
    }

    private static List<CityBean> cityChoices(ProvinceBean province) {
        List<CityBean> cities = new ArrayList<>();
        cities.add(new CityBean(ANY, Collections.<DistrictBean>emptyList()));
        cities.addAll(province.getCityList());
        return cities;
    }

    private static List<DistrictBean> districtChoices(CityBean city) {
        List<DistrictBean> districts = new ArrayList<>();
        districts.add(new DistrictBean(ANY));
        districts.addAll(city.getDistrictList());
        return districts;
    }

    /** Index of the first item whose name starts with the given name, or 0. */
    private static int indexOf(List<?> items, String name) {
        for (int i = 0; name != null && i < items.size(); i++) {
            if (items.get(i).toString().startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    private static class Picker implements AdapterView.OnItemClickListener {
        private final Context context;
        private final CityConfig config;
        private final Dialog dialog;
        private final ListView provinceList;
        private final ListView cityList;
        private final ListView districtList;

        Picker(Context context, CityConfig config, final OnCityItemClickListener listener) {
            this.context = context;
            this.config = config;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
            TextView cancel = text(config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor());
            TextView title = text(config.getTitle(), config.getTitleTextSize(), config.getTitleTextColor());
            title.setGravity(Gravity.CENTER);
            TextView confirm = text(config.getConfirmText(), config.getConfirmTextSize(), config.getConfirmTextColor());
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(confirm);

            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout wheels = new LinearLayout(context);
            wheels.setBackgroundColor(Color.WHITE);
            provinceList = wheel(wheels);
            cityList = wheel(wheels);
            districtList = wheel(wheels);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(config.getVisibleItemsCount() * 44 * density)));
            dialog.setContentView(root);

            List<ProvinceBean> provinces = CityData.provinces();
            fill(provinceList, provinces, indexOf(provinces, config.getDefaultProvinceName()));
            List<CityBean> cities = cityChoices(selected(provinceList, ProvinceBean.class));
            fill(cityList, cities, indexOf(cities, config.getDefaultCityName()));
            List<DistrictBean> districts = districtChoices(selected(cityList, CityBean.class));
            fill(districtList, districts, indexOf(districts, config.getDefaultDistrict()));

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    listener.onCancel();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onSelected(selected(provinceList, ProvinceBean.class),
                            selected(cityList, CityBean.class), selected(districtList, DistrictBean.class));
                }
            });
        }

        void show() {
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.isShowBackground()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        private TextView text(String text, int sizeSp, String color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(sizeSp);
            view.setTextColor(Color.parseColor(color));
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        private ListView wheel(LinearLayout parent) {
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(this);
            parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return list;
        }

        private void fill(ListView list, List<?> items, int checked) {
            int layout = config.getCustomItemLayout() != 0 ? config.getCustomItemLayout() : android.R.layout.simple_list_item_activated_1;
            int textId = config.getCustomItemLayout() != 0 ? config.getCustomItemTextViewId() : android.R.id.text1;
            list.setAdapter(new ArrayAdapter<Object>(context, layout, textId, new ArrayList<Object>(items)));
            list.setItemChecked(checked, true);
            list.setSelection(checked);
        }

        private static <T> T selected(ListView list, Class<T> type) {
            return type.cast(list.getItemAtPosition(list.getCheckedItemPosition()));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((ListView) parent).setItemChecked(position, true);
            if (parent == provinceList) {
                fill(cityList, cityChoices(selected(provinceList, ProvinceBean.class)), 0);
            }
            if (parent == provinceList || parent == cityList) {
                fill(districtList, districtChoices(selected(cityList, CityBean.class)), 0);
            }
        }
    }
}
