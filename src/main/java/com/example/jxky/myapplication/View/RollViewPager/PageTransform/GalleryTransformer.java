package com.example.jxky.myapplication.View.RollViewPager.PageTransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look: the centred page is full size, its neighbours shrink to 85% as they move one
 * page away.
 */
public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Linear up to one page away: position 0 gives 1, 0.5 gives 0.925, and 1 or more gives
        // 0.85.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
