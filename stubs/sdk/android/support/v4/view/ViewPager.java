// Stands in for the Android support library class android.support.v4.view.ViewPager.
// A small working replacement on the framework: it keeps the pages within the offscreen limit of
// the current one instantiated (through its PagerAdapter, into itself), shows the current page and
// hides the others, switches page on setCurrentItem and tells its listeners. No swipe gestures.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Every page is laid out at the same spot and the pages other than the current one are hidden; the
 * library class puts each page one width further along and scrolls between them.
 */
public class ViewPager extends ViewGroup {

    private static class ItemInfo {
        final int position;
        final Object object;

        ItemInfo(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private PageTransformer mPageTransformer;
    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private boolean mPopulating;
    private boolean mRepopulate;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
        }
        mAdapter = adapter;
        if (adapter != null) {
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Pages change at once here, with or without smoothScroll. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (mCurItem == item && !mItems.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = mCurItem != item;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    /** Space between pages while they move; pages here switch without moving. */
    public void setPageMargin(int marginPixels) {
    }

    /**
     * reverseDrawingOrder is ignored here; the library class uses it to reverse the drawing order
     * of the pages.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        updatePages();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Runs only from setAdapter, setCurrentItem and setOffscreenPageLimit, so a later change in
     * the adapter's count goes unseen; the library class also populates while measuring.
     */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        if (mPopulating) {
            mRepopulate = true;
            return;
        }
        mPopulating = true;
        try {
            do {
                mRepopulate = false;
                int count = mAdapter.getCount();
                int start = Math.max(0, mCurItem - mOffscreenPageLimit);
                int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
                mAdapter.startUpdate(this);
                for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
                    ItemInfo ii = it.next();
                    if (ii.position < start || ii.position > end) {
                        it.remove();
                        mAdapter.destroyItem(this, ii.position, ii.object);
                    }
                }
                for (int position = start; position <= end; position++) {
                    if (infoForPosition(position) == null) {
                        mItems.add(new ItemInfo(position, mAdapter.instantiateItem(this, position)));
                    }
                }
                Collections.sort(mItems, new Comparator<ItemInfo>() {
                    @Override
                    public int compare(ItemInfo a, ItemInfo b) {
                        return a.position - b.position;
                    }
                });
                ItemInfo current = infoForPosition(mCurItem);
                mAdapter.setPrimaryItem(this, mCurItem, current == null ? null : current.object);
                mAdapter.finishUpdate(this);
            } while (mRepopulate);
        } finally {
            mPopulating = false;
        }
        updatePages();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /** Shows the current page, hides the others and lets the transformer place them. */
    private void updatePages() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii == null) {
                continue;
            }
            // The library class leaves the pages it keeps visible and only scrolls them out of
            // view.
            child.setVisibility(ii.position == mCurItem ? VISIBLE : INVISIBLE);
            if (mPageTransformer != null) {
                // Gets whole page offsets, and only when pages or the current item change; the
                // library class calls it while scrolling, with fractional positions.
                mPageTransformer.transformPage(child, ii.position - mCurItem);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Fragment pages arrive later, when their fragment manager creates their views.
        updatePages();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    /** Told when the pager changes page. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Places a page by its position relative to the current one (0 current, -1 left, 1 right). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
