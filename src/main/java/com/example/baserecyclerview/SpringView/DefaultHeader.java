package com.example.baserecyclerview.SpringView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Header of a SpringView: shown above the content while a refresh runs.
 */
public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }
}
