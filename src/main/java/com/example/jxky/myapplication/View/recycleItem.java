package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of the brand list (root of car_layout); a checked row is highlighted.
 */
public class recycleItem extends LinearLayout {

    public recycleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checked rows get the highlight colour. Unchecked rows go back to white.
     */
    public void setChecked(boolean checked) {
        setBackgroundColor(checked ? Color.parseColor("#FFF1E6") : Color.WHITE);
    }
}
