package com.example.jxky.myapplication.View.RollViewPager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;

/**
 * Pages of a RollPagerView that go round endlessly: with more than one real page the pager gets
 * a practically endless count, and pager position p shows real page p % getRealCount().
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** viewPager is the banner these pages are made for. */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /** The view of real page position (0 to getRealCount() - 1). */
    public abstract View getView(ViewGroup container, int position);

    /**
     * With 0 or 1 real pages there is no looping, and getCount() returns that same number.
     */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the count practically endless, while real pages keep their own
        // indexes.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager position is mapped to a real page. With 3 real pages, position 7 shows page 1.
        // This runs only when getCount() > 0, so it never divides by zero.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
