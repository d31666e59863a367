/*
 * Static screen that sets its title and closes when the back view is tapped; it loads no data.
 */
package com.example.myapplication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class WithMeActivity extends BaseAcitivity {

    private TextView tv_back;

    @Override
    public void widgetClick(View v) {
        // Only the back view is registered, and its case is the last one, so no break is needed.
        switch (v.getId()){
            case R.id.tv_actionbar_back:
                onBackPressed();
        }
    }

    /**
     * This screen uses no intent extras.
     */
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_with_me;
    }

    @Override
    public void initView(View view) {
        TextView tv_title = $(R.id.tv_actionbar_title);
         tv_back = $(R.id.tv_actionbar_back);
        tv_title.setText("\u5173\u4e8e\u6211\u4eec");
    }

    @Override
    public void setListener() {
        tv_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
