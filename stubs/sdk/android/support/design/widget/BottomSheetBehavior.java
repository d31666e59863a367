// Stands in for the Android support library class android.support.design.widget.BottomSheetBehavior.
// Keeps a child of a CoordinatorLayout collapsed at the bottom, showing its top peek height. No drag
// gestures and no expanded state: setState records the state and tells the callback of a change.
package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior {

    public static final int STATE_COLLAPSED = 4;

    private int mState = STATE_COLLAPSED;
    private BottomSheetCallback mCallback;
    private View mSheet;

    /**
     * The behavior of a CoordinatorLayout child; one is attached to the child if it has none yet.
     */
    public static BottomSheetBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        // A child without a behavior gets a new one here; the library throws
        // IllegalArgumentException instead.
        if (lp.mBehavior == null) {
            lp.mBehavior = new BottomSheetBehavior();
            view.requestLayout();
        }
        lp.mBehavior.mSheet = view;
        return lp.mBehavior;
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        mState = state;
        if (mCallback != null) {
            mCallback.onStateChanged(mSheet, state);
        }
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }

    /** Moves the sheet to its collapsed place in the laid-out parent. */
    void onLayoutChild(CoordinatorLayout parent, View child) {
        mSheet = child;
        int parentHeight = parent.getHeight();
        if (parentHeight == 0) {
            return;
        }
        // The documented automatic peek height: the part of the parent below its 16:9 keyline,
        // at least 64dp.
        int minPeek = Math.round(64 * parent.getResources().getDisplayMetrics().density);
        int peek = Math.max(minPeek, parentHeight - parent.getWidth() * 9 / 16);
        int top = Math.max(Math.max(0, parentHeight - child.getHeight()), parentHeight - peek);
        child.offsetTopAndBottom(top - child.getTop());
    }

    /** Told when the sheet changes state or moves. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
