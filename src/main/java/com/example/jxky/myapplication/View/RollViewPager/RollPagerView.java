/*
 * Builds its own ViewPager, fills this RelativeLayout with it, and turns it into a self-advancing
 * banner. setAdapter installs the pages, moves a looping adapter to the middle of its count and
 * starts play. A main-thread Handler reposts mPlay every mDelay milliseconds, but only while the
 * view is attached, a delay is set and there is more than one real page. Before a page position
 * reaches the ColorPointHintView or the click listener, it is reduced modulo getRealCount(), so
 * both only ever see 0 to getRealCount() - 1.
 */
package com.example.jxky.myapplication.View.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.jxky.myapplication.View.RollViewPager.adapter.LoopPagerAdapter;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;

/**
 * Banner: a ViewPager that moves on to the next page every play delay while it is on screen,
 * sliding the new page in over the animation duration, with a hint view at the bottom showing
 * the current page. Positions told to the hint and the click listener are real page positions
 * (for a LoopPagerAdapter, the pager position modulo getRealCount()). A tap on the banner
 * reports the current page to the OnItemClickListener.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private ColorPointHintView mHintView;
    private int mDelay;
    private int mAnimationDuration;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One play step that reschedules itself, so it keeps running until restartPlay or
     * onDetachedFromWindow removes it from the handler.
     */
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            // Wraps to 0 past the last pager position. With a plain three-page adapter, current
            // item 2 gives next 3, which is not below 3, so the pager goes to page 0. A
            // LoopPagerAdapter's count is Integer.MAX_VALUE, so there the wrap practically never
            // happens.
            mViewPager.setCurrentItem(next < mAdapter.getCount() ? next : 0);
            // Takes the first visible child of the pager, places it one banner width to the right
            // and animates it back to 0 over mAnimationDuration milliseconds.
            View page = currentPage();
            if (page != null) {
                page.setTranslationX(getWidth());
                page.animate().translationX(0).setDuration(mAnimationDuration).start();
            }
            mHandler.postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guarded so the modulo never divides by zero while no adapter with pages is set.
                if (mHintView != null && getRealCount() > 0) {
                    mHintView.setCurrent(position % getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        int real = getRealCount();
        // Only a LoopPagerAdapter with two or more real pages reports a count above its real
        // count, so real is at least 2 inside this branch.
        if (adapter.getCount() > real) {
            // Start in the middle of a looping count, on real page 0, so either way goes round.
            int middle = adapter.getCount() / 2;
            // Rounds the middle down to a multiple of real. With four real pages, middle is
            // 1073741823 and 1073741823 % 4 is 3, so the pager starts at 1073741820, which is real
            // page 0.
            mViewPager.setCurrentItem(middle - middle % real);
        }
        // Rebuilds the hint for the new page count and restarts play for the new adapter.
        initHint();
        restartPlay();
    }

    public void setTransformer(ViewPager.PageTransformer transformer) {
        // Pages are drawn in reverse order while the transformer runs.
        mViewPager.setPageTransformer(true, transformer);
    }

    public void setPlayDelay(int delay) {
        mDelay = delay;
        // Restarting drops any pending step, so the new delay counts from now; a delay of 0 or
        // less stops play.
        restartPlay();
    }

    public void setAnimationDurtion(int duration) {
        // Only the next play step reads this value; play is not restarted.
        mAnimationDuration = duration;
    }

    public void setHintView(ColorPointHintView hintView) {
        // Replaces any earlier hint view rather than stacking a second one.
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, lp);
        // Fills the new hint with points if an adapter is already set, so the hint and the adapter
        // may be set in either order.
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        // Needs setHintView to have been called first.
        mHintView.setPadding(left, top, right, bottom);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while there are no pages; otherwise reports the pager position
                // reduced to a real page index.
                if (getRealCount() > 0) {
                    listener.onItemClick(mViewPager.getCurrentItem() % getRealCount());
                }
            }
        });
    }

    private int getRealCount() {
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        // Zero when no adapter is set; callers check for this before taking a modulo.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void initHint() {
        if (mHintView != null) {
            mHintView.initView(getRealCount());
            if (getRealCount() > 0) {
                mHintView.setCurrent(mViewPager.getCurrentItem() % getRealCount());
            }
        }
    }

    /**
     * Returns the first child of the pager whose visibility is VISIBLE, or null when there is
     * none.
     */
    private View currentPage() {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View child = mViewPager.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    /** Plays while attached, with a delay set and more than one page. */
    private void restartPlay() {
        // Removing first keeps at most one step pending, however often this is called.
        mHandler.removeCallbacks(mPlay);
        // When setAdapter runs before the view is attached, this is false; onAttachedToWindow then
        // starts play.
        if (isAttachedToWindow() && mDelay > 0 && mAdapter != null && getRealCount() > 1) {
            mHandler.postDelayed(mPlay, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops play so the handler does not keep stepping a banner that is off screen.
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }
}
