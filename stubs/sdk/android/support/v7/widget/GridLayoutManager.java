// Stands in for the Android support library class android.support.v7.widget.GridLayoutManager:
// lays the RecyclerView's items out in rows of spanCount cells; an item may take several spans.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Values below 1 become 1; the library throws instead.
        mSpanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    /** Tells how many spans the item at a position takes (1 to the span count). */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
