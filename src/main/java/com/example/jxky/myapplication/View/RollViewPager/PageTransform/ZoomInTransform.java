package com.example.jxky.myapplication.View.RollViewPager.PageTransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page grows from nothing to full size as it slides in and shrinks away as it slides out,
 * fading with its size.
 */
public class ZoomInTransform implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Scale falls linearly from 1 at the centre to 0 at one page away, and stays 0 beyond
        // that; position -0.25 gives 0.75.
        float scale = 1 - Math.min(Math.abs(position), 1);
        // Pivoting on the centre makes the page shrink towards its middle instead of its top-left
        // corner.
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
