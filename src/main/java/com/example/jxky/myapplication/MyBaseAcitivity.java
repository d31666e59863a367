package com.example.jxky.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: the intent's extras go to initParms, then the content view (bindView() or the
 * layout of bindLayout()) is set and bound with ButterKnife, then doBusiness runs. Screens that find their
 * views themselves use initView, setListener, widgetClick and $ (see com.example.myapplication.BaseAcitivity).
 */
public abstract class MyBaseAcitivity extends AppCompatActivity implements View.OnClickListener {

    public abstract void initParms(Bundle parms);

    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void doBusiness(Context mContext);

    public void initView(View view) {
    }

    public void setListener() {
    }

    public void widgetClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParms(getIntent().getExtras());
        View view = bindView();
        if (view == null) {
            view = getLayoutInflater().inflate(bindLayout(), null);
        }
        setContentView(view);
        ButterKnife.bind(this);
        initView(view);
        setListener();
        doBusiness(this);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public <T extends View> T $(int resId) {
        return findViewById(resId);
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
