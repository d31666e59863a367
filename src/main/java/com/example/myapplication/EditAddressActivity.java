/*
 * Form for creating or editing one address for a user, saved with a single POST to add_ress.
 * doBusiness reads the from and userid extras. from "1" fills the fields and the province, city
 * and district names from the passed bean, and any other value starts blank. The region comes from
 * a shared CityPickerView wheel, which writes both the visible location text and the three name
 * fields. saveAddress checks the inputs in order and stops at the first failure with a toast;
 * otherwise it posts the fields and finishes on status "1".
 */
package com.example.myapplication;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mylibrary.HttpClient.Bean.Address;
import com.example.mylibrary.HttpClient.Bean.Register;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import okhttp3.Call;

public class EditAddressActivity extends BaseAcitivity {

    private TextView tv_back;
    private TextView tv_location;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_detailed;
    private Button btn_save;
    private String from;
    private String userid;
    /**
     * Sent as province, city and area; set from the bean when editing, or by the picker. In new
     * mode they stay null until a selection is made.
     */
    private String proviceName;
    private String cityName;
    private String districtName;
    /**
     * Bean passed by AddressActivity; set only when from is "1", and saveAddress reads its ID only
     * in that case.
     */
    private Address.DataBean bena;
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Recomputed on every save from from and bena.
     */
    private String ID;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_actionbar_back:{
                finish();
            }
            break;
            case R.id.tv_edit_address_location:{
                // The soft keyboard is hidden before the picker opens; if getSystemService returns
                // null, the picker is not shown at all.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    showCityPicker();
                }

            }
            break;
            case R.id.btn_save_address:{
                // The userid field is passed in as the parameter of the same name.
                saveAddress(userid);
            }
            break;
        }
    }
    private void showCityPicker() {

        // The config sets default province, city and district strings, five visible rows and no
        // wrapping on any wheel; rows use the item_city layout and its text view.
        CityConfig cityConfig = new CityConfig.Builder(this).title("")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#377AE4")
                .confirmText("\u786e\u5b9a")
                .confirmTextSize(16)
                .cancelTextColor("#377AE4")
                .cancelText("\u53d6\u6d88")
                .cancelTextSize(16)
                .setCityWheelType(mWheelType)
                .showBackground(false)
                .visibleItemsCount(5)
                .province("\u4e91\u5357")
                .city("\u4e0d\u9650")
                .district("\u4e0d\u9650")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        // CityPickerView is a shared instance, so the config and listener are set again before
        // each show, pointing the callbacks at this activity.
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
                                                             @Override
                                                             public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                                                                 // The location text is built from the three bean
                                                                 // objects' string forms, but names are stored only
                                                                 // for non-null levels, so a missing level keeps its
                                                                 // earlier name.
                                                                 tv_location.setText(province+"-"+city+"-"+district);
                                                                 if (province!=null){
                                                                     proviceName = province.getName();
                                                                 }
                                                                 if (city!=null){
                                                                     cityName = city.getName();
                                                                 }
                                                                 if (district!=null){
                                                                     districtName = district.getName();
                                                                 }

                                                             }

                                                             @Override
                                                             public void onCancel() {
                                                                 // Cancelling shows a toast and leaves the text and
                                                                 // the stored names unchanged.
                                                                 ToastUtils.showLongToast(EditAddressActivity.this, "\u5df2\u53d6\u6d88");
                                                             }
                                                         });
        CityPickerView.getInstance().showCityPicker(this);
    }
    /**
     * Example: the name "Li" passes the 1 to 15 length check, but a 10-character mobile fails the
     * exact-11 check, so only that toast shows and nothing is sent. Only lengths are checked, not
     * which characters are used.
     */
    private void saveAddress(String userid) {
        String name = et_name.getText().toString();
        if (name.length()==0){
            showToast("\u6536\u4ef6\u4eba\u59d3\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (name.length()>15){
            showToast("\u6536\u4ef6\u4eba\u59d3\u540d\u4e0d\u80fd\u8d85\u8fc715\u4e2a\u5b57\u7b26");
        } else {
            String mobile = et_phone.getText().toString();
            if (mobile.length()!=11){
                showToast("\u624b\u673a\u53f7\u7801\u4e3a11\u4f4d");

            } else {
                String location = tv_location.getText().toString();
                // In new mode this text is empty until the picker sets it, which is also when the
                // region names get filled.
                if (TextUtils.isEmpty(location)){
                    showToast("\u5730\u533a\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    String str = et_detailed.getText().toString();
                    if (str.length()==0){
                        showToast("\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
                    } else if (str.length()<5){
                        showToast("\u8be6\u7ec6\u5730\u5740\u81f3\u5c11\u8981\u5927\u4e8e5\u4e2a\u5b57\u7b26");
                    } else {
                        // "-1" creates a new address, otherwise the existing one is updated
                        if("1".equals(from)){
                            ID = bena.getID();

                        } else {
                            ID = "-1";
                        }
                        // Logs every field of the request before it is sent.
                        Log.i("\u4fdd\u5b58\u7684\u662f", userid+"___"+name+"___"+mobile+"____"+proviceName+"__"+cityName+"______"+districtName+"___"+str+"______"+ID);
                        // One endpoint handles both create and update, chosen by the id parameter;
                        // the district name goes out as area.
                        OkHttpUtils
                                .post()
                                .url(url.baseUrl+"orders/address.php?m=add_ress")
                                .addParams("userid",userid)
                                .addParams("name",name)
                                .addParams("mobile",mobile)
                                .addParams("province",proviceName)
                                .addParams("city",cityName)
                                .addParams("area",districtName)
                                .addParams("address",str)
                                .addParams("id",ID)
                                .build()
                                .execute(new GenericsCallback<Register>(new JsonGenericsSerializator()) {
                                    // Network errors are ignored, and the form stays open with its
                                    // input.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(Register response, int id) {
                                            // Back to the list, which reloads on resume, once the
                                            // server saved it; else its message shows.
                                        if ("1".equals(response.getStatus())) {
                                            finish();
                                        } else {
                                            showToast(response.getMsg());
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView(View view) {
        TextView tv_title = $(R.id.tv_actionbar_title);
        tv_back = $(R.id.tv_actionbar_back);
        btn_save = $(R.id.btn_save_address);
        tv_location = $(R.id.tv_edit_address_location);
        et_name = $(R.id.et_name);
        et_phone = $(R.id.et_phoneNo);
        et_detailed = $(R.id.et_Detailed_Address);
        tv_title.setText("\u5730\u5740\u7ba1\u7406");

    }

    @Override
    public void setListener() {
        tv_back.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The extras are read here, not in initParms, which is empty.
        from = getIntent().getStringExtra("from");
        userid = getIntent().getStringExtra("userid");
        if ("1".equals(from)){
            // The cast relies on AddressActivity sending a serialized Address.DataBean under
            // "bean" together with from "1".
            bena = (Address.DataBean) getIntent().getSerializableExtra("bean");
            et_name.setText(bena.getUser_name());
            et_phone.setText(bena.getMobile());
            proviceName = bena.getProvince();
            cityName = bena.getCity();
            districtName = bena.getArea();
            tv_location.setText(proviceName+"-"+cityName+"-"+districtName);
            et_detailed.setText(bena.getAddress());
        } else {
            // New mode clears every field and leaves the region names null until the picker is
            // used.
            et_name.setText("");
            et_phone.setText("");
             tv_location.setText("");
            et_detailed.setText("");
        }
    }
}
