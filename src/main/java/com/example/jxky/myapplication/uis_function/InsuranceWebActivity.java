package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.NumberProgress.NumberProgressBar;

/**
 * Shows the insurer's quote page for the "params" (the jia_data of the insurance request) in a
 * WebView added to relativeLayout; pb follows the load and hides when it is done.
 */
public class InsuranceWebActivity extends MyBaseAcitivity {
    // The insurer's car-insurance page; it takes the encrypted data as its jia_data parameter.
    private static final String PAGE = "https://insurer.example/car/quote?jia_data=";

    @BindView(R.id.rl_insurean_web_parent)
    RelativeLayout relativeLayout;
    @BindView(R.id.prb_insurance_web)
    NumberProgressBar pb;
    private String params;

    @Override
    public void initParms(Bundle parms) {
        // params is the text sent as jia_data.
        params = parms.getString("params");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_insurance_web;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The WebView is created in code and added to relativeLayout, filling it.
        WebView webView = new WebView(this);
        relativeLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView and not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides at 100 and shows again if a new load
                // starts.
                pb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Uri.encode escapes params so that characters such as & or = cannot split the query.
        webView.loadUrl(PAGE + Uri.encode(params));
    }
}
