/*
 * Screen for entering a referrer ID. The base activity inflates activity_tjr, and ButterKnife
 * binds the title and the input field. doBusiness sets the title, and the confirm tap passes the
 * trimmed ID on to PALoginActivity.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.PALoginActivity;

/**
 * The referrer's id, typed in; the login screen sends it with the SMS-code login.
 */
public class TjrActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_tjr)
    EditText et_tjr;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tjr;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("推荐人");
    }

    @OnClick(R.id.tv_sure_tjr)
    public void tjr() {
        // Trimming first makes input of only spaces count as empty, so it shows the prompt instead
        // of opening login.
        String tjrId = et_tjr.getText().toString().trim();
        if (TextUtils.isEmpty(tjrId)) {
            showToast("请输入推荐人ID");
        } else {
            // "from" is set to "tjr" alongside the ID.
            startActivity(new Intent(this, PALoginActivity.class).putExtra("from", "tjr").putExtra("tjrId", tjrId));
            // finish() takes this screen off the back stack, so Back from the login screen skips
            // it.
            finish();
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
