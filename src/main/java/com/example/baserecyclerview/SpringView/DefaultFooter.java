package com.example.baserecyclerview.SpringView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a SpringView: shown below the content while a load-more runs.
 */
public class DefaultFooter extends TextView {
    public DefaultFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }
}
