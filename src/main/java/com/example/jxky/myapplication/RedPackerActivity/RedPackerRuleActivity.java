/*
 * Shows the campaign rules page with a red action bar, white back label and title, and a back
 * button that acts like the system back key.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

public class RedPackerRuleActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.redpacket_ruler_actionbar)
    View actionbar;
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_red_packer_rule;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Colours are set in code on the shared action bar views: a red background, white text,
        // and a left-arrow icon placed before the back label.
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorRead));
        tv_back.setTextColor(Color.WHITE);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left), null, null, null);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText("百万红包活动规则");
    }
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }
}
