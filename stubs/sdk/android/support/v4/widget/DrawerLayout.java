// Stands in for the Android support library class android.support.v4.widget.DrawerLayout.
// A FrameLayout whose children with a horizontal layout_gravity (start, end, left, right) are
// drawers: hidden until opened, then shown over the content with the scrim colour behind them.
// No swipe gestures, so the lock mode only matters for closing: LOCKED_CLOSED closes open drawers.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private int mScrimColor = 0x99000000;
    private DrawerListener mListener;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    private boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && (Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Opens the drawer on the given side (Gravity.START, END, LEFT or RIGHT). */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (drawer.getVisibility() == VISIBLE) {
            return;
        }
        // Opens at once with no slide, and onDrawerStateChanged is never called; the library
        // animates the drawer in and reports state changes.
        drawer.setVisibility(VISIBLE);
        invalidate();
        if (mListener != null) {
            mListener.onDrawerSlide(drawer, 1f);
            mListener.onDrawerOpened(drawer);
        }
    }

    public void setDrawerLockMode(int lockMode) {
        if (lockMode != LOCK_MODE_LOCKED_CLOSED) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                invalidate();
                if (mListener != null) {
                    mListener.onDrawerSlide(child, 0f);
                    mListener.onDrawerClosed(child);
                }
            }
        }
    }

    public void setScrimColor(int color) {
        mScrimColor = color;
        invalidate();
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (isDrawer(child) && child.getVisibility() == VISIBLE) {
            canvas.drawColor(mScrimColor);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /** Told when a drawer moves, opens or closes. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
