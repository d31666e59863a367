package com.example.jxky.myapplication.Car;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import okhttp3.Call;

/**
 * Car2Activity page 2: the configurations of the chosen year. A pick saves the car for the user and
 * closes the flow, back to the garage.
 */
public class PzFragment extends CarStepFragment {

    @Override
    protected String method() {
        return "menulistsrss";
    }

    @Override
    protected void addParams(GetBuilder builder) {
        Car2Activity activity = (Car2Activity) getActivity();
        builder.addParams("nf", activity.getStrPl()).addParams("pz", activity.getNfId());
    }

    @Override
    protected void onPick(final Car2Activity activity, Carbean.ResultBean bean) {
        activity.setPzId(bean.getId());
        OkHttpUtils.get()
                .url(url.baseUrl + "car/car_parts.php?m=car_add")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("jmz", activity.getIntent().getStringExtra("cxId"))
                .addParams("pl", activity.getIntent().getStringExtra("plId"))
                .addParams("nf", activity.getStrPl())
                .addParams("pz", activity.getNfId())
                .addParams("nk", activity.getPzId())
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(status response, int id) {
                        if ("1".equals(response.getStatus())) {
                            ToastUtils.showShortToast(MyApp.context, "已添加");
                            activity.finish();
                        } else {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                        }
                    }
                });
    }
}
