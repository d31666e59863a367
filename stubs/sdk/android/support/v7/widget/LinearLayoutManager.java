// Stands in for the Android support library class android.support.v7.widget.LinearLayoutManager:
// lays the RecyclerView's items out as a vertical list.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** Scrolls as little as needed to show the item at this adapter position. */
    public void scrollToPosition(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /** Scrolls so the item's top lies offset pixels below the list's top padding. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    /** Adapter position of the first item that is at least partly on screen, or -1. */
    public int findFirstVisibleItemPosition() {
        return mRecyclerView == null ? -1 : mRecyclerView.findFirstVisibleItemPosition();
    }
}
