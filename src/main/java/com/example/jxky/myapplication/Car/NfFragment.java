package com.example.jxky.myapplication.Car;

import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.builder.GetBuilder;

/**
 * Car2Activity page 1: the years of the chosen displacement.
 */
public class NfFragment extends CarStepFragment {

    @Override
    protected String method() {
        return "menulistsrs";
    }

    @Override
    protected void addParams(GetBuilder builder) {
        builder.addParams("nf", ((Car2Activity) getActivity()).getStrPl());
    }

    @Override
    protected void onPick(Car2Activity activity, Carbean.ResultBean bean) {
        activity.setNfId(bean.getId());
        activity.ChoseVp(2);
    }
}
