/*
 * Starts the zxing CaptureActivity for a result under request code 0. On a successful scan, it
 * forwards the scan's "result" string to QualityActivity as the "id" extra.
 */
package com.example.jxky.myapplication.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.QualityActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

/**
 * Scan tab: the scanner reads a product's anti-counterfeit code, whose check then opens.
 */
public class ScreenFragment extends Fragment {
    @BindView(R.id.title_actionbar)
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        // Binding must come before the setText below, because ButterKnife is what fills in
        // tv_title.
        ButterKnife.bind(this, view);
        tv_title.setText("扫一扫");
        return view;
    }

    @OnClick(R.id.btn_sys)
    public void Sys() {
        // Request code 0 is the code onActivityResult checks for.
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans, other request codes and a missing result intent all open nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            Intent intent = new Intent(MyApp.context, QualityActivity.class);
            // A scan without a "result" extra passes null as the id.
            intent.putExtra("id", data.getStringExtra("result"));
            startActivity(intent);
        }
    }
}
