package com.example.jxky.myapplication.Util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

public class TabUtils {
    /**
     * Narrows every tab of the layout: leftDip and rightDip become the margins beside each tab
     * view, paddingDip its own left and right padding. The tabs stay equally wide.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip, int paddingDip) {
        // Arguments are in dp and converted to pixels, truncating. For example, 10 dp at density 3
        // is 30 px.
        float density = tabs.getResources().getDisplayMetrics().density;
        int left = (int) (leftDip * density);
        int right = (int) (rightDip * density);
        int padding = (int) (paddingDip * density);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tabView = tabs.getChildAt(i);
            tabView.setPadding(padding, tabView.getPaddingTop(), padding, tabView.getPaddingBottom());
            // Width 0 with weight 1 splits the row evenly whatever each tab's text width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
        }
    }
}
