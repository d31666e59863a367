/*
 * Shows the result of a verification for the id passed in the launching intent. Each time the
 * activity resumes, it sends a GET request with that id to a remote verification endpoint. Status
 * "1" in the reply reveals rl_true, and any other status reveals rl_flase. A network error only
 * shows a retry message.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.ChecnQualitBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import okhttp3.Call;

public class QualityActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.rl_flae)
    RelativeLayout rl_flase;

    @BindView(R.id.rl_true)
    RelativeLayout rl_true;
    private String id;

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // Read once here and reused by every request made in onResume.
        id = intent.getStringExtra("id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_quality;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("顺途车服");
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than doBusiness, so the check repeats whenever the screen
        // returns to the foreground. tag(this) labels the request with this activity.
        OkHttpUtils.get().url("https://wx.autoshop.example/api/cwcode/cwcode_Security.php?m=list_verify").tag(this)
                .addParams("id", id).build().execute(new GenericsCallback<ChecnQualitBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Snackbar.make(tv_title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ChecnQualitBean response, int id) {
                String status = response.getStatus();
                // "1".equals is used so that a null status falls through to the failure panel.
                if ("1".equals(status)) {
                    rl_true.setVisibility(View.VISIBLE);
                } else {
                    rl_flase.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
