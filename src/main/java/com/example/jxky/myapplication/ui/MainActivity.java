/*
 * Hosts the app's bottom tab bar: each checked radio button puts a new instance of its fragment
 * into the main container, and the back key must be pressed twice within 2 s to close the screen.
 * The static isExit flag marks the first press, and MyHandler clears it through a delayed message.
 * doBusiness registers the listener before checking a tab, so the first fragment is also created
 * through onCheckedChanged.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.fragments.GouWuFragment;
import com.example.jxky.myapplication.fragments.MeFragment;
import com.example.jxky.myapplication.fragments.OneFragment;
import com.example.jxky.myapplication.fragments.ScreenFragment;
import com.example.jxky.myapplication.fragments.SecondFragment;

import java.lang.ref.WeakReference;

public class MainActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_main)
    RadioGroup rg_main;

    @BindView(R.id.rb_main_home)
    RadioButton rb_home;

    @BindView(R.id.rb_main_gwc)
    RadioButton rb_gwc;


    /**
     * The handler holds the activity only weakly, so a pending delayed message does not keep a
     * finished activity alive.
     */
    public Handler mHandler = new MyHandler(this);


    /**
     * The static flag lives for the whole process. It stays set for up to 2 s after the first back
     * press and is cleared by MyHandler, or when this activity is destroyed.
     */
    private static boolean isExit = false;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void doBusiness(Context mContext) {
        // setChecked below fires onCheckedChanged and so builds the home fragment. With "from" at
        // -100 a second transaction follows for rb_gwc; -99 checks home again, which is already
        // checked and so fires nothing.
        rg_main.setOnCheckedChangeListener(this);
        rb_home.setChecked(true);
        int from = getIntent().getIntExtra("from", 0);
        if (from == -100) {
            rb_gwc.setChecked(true);
        } else if (from == -99) {
            rb_home.setChecked(true);

        }
    }

    /**
     * A back press is handled by exit() and the method returns false; every other key goes to the
     * base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断是否是两次按键操作
            exit();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * 判断是否要退出程序
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次将退出应用");
            // The message reaches MyHandler after 2000 ms and clears the flag, so a second press
            // must come before then.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


        // Every check makes a new fragment, so switching back to a tab rebuilds it rather than
        // showing the old instance. An unknown id commits an empty transaction.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();


        switch (checkedId) {
            case R.id.rb_main_home:
                transaction.replace(R.id.main_container, new OneFragment());
                break;
            case R.id.rb_main_md:
                transaction.replace(R.id.main_container, new SecondFragment());
                break;
            case R.id.rb_main_sys:
                transaction.replace(R.id.main_container, new ScreenFragment());
                break;
            case R.id.rb_main_gwc:
                transaction.replace(R.id.main_container, new GouWuFragment());
                break;
            case R.id.rb_main_me:

                transaction.replace(R.id.main_container, new MeFragment());
                break;
            default:
                break;
        }
        transaction.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
        // Resetting the static flag means the next instance again needs two presses.
        isExit = false;
    }


    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        private MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            // The flag is cleared only while the activity is still referenced.
            if (mActivity.get() != null) {
                isExit = false;
            }
        }
    }
}
