package com.example.jxky.myapplication.Car;

import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.builder.GetBuilder;

/**
 * Car2Activity page 0: the displacements of the chosen series.
 */
public class PlFragment extends CarStepFragment {

    @Override
    protected String method() {
        return "menulistsr";
    }

    @Override
    protected void addParams(GetBuilder builder) {
    }

    @Override
    protected void onPick(Car2Activity activity, Carbean.ResultBean bean) {
        activity.setStrPl(bean.getId());
        activity.ChoseVp(1);
    }
}
