package com.example.jxky.myapplication.View.RollViewPager.PageTransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages turn about their outer edge like the sides of a cube: up to 90 degrees one page away.
 */
public class OverreturnTransform implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1, Math.min(1, position));
        // Left pages pivot on their right edge and right pages on their left, so the shared edge
        // stays put.
        page.setPivotX(clamped < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        // For example, position -0.5 turns the page -45 degrees.
        page.setRotationY(90 * clamped);
    }
}
