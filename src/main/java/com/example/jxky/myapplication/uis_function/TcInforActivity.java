/*
 * Shows one article from the launching Intent: initParms reads the serialized "bean" extra, and
 * doBusiness puts its title in the action bar and renders its content as HTML with working links.
 * doBusiness depends on bean having been stored, so a missing extra leaves it null and doBusiness
 * throws NullPointerException.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.TBean;

public class TcInforActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_tc_infor_content)
    TextView tv_tc_infor_content;
    private TBean.DataBean.ArticleBean.DataChildBean bean;

    @Override
    public void initParms(Bundle parms) {
        // The cast throws ClassCastException if "bean" holds some other Serializable type.
        bean = (TBean.DataBean.ArticleBean.DataChildBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tc_infor;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText(bean.getTitle());
        Spanned spanned = Html.fromHtml(bean.getContent());
        tv_tc_infor_content.setText(spanned);
        // Without LinkMovementMethod the link spans are drawn but do not respond to taps.
        tv_tc_infor_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
