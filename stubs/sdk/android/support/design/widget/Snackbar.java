// Stands in for the Android support library class android.support.design.widget.Snackbar.
// Shows its text in a TextView at the bottom of the nearest CoordinatorLayout or of the activity's
// content frame (android.R.id.content) above the given view, for its duration. One at a time: a
// newly shown Snackbar removes the one still showing.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static Snackbar sShown;

    private final ViewGroup mParent;
    /**
     * A bare TextView; the library class inflates a layout with the message and an action button.
     */
    private final TextView mView;
    private final int mDuration;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new TextView(parent.getContext());
        mView.setText(text);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(0xFF323232);
        float density = parent.getResources().getDisplayMetrics().density;
        int padH = Math.round(24 * density);
        int padV = Math.round(14 * density);
        mView.setPadding(padH, padV, padH, padV);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public void show() {
        if (sShown != null) {
            sShown.dismiss();
        }
        sShown = this;
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Every duration but LENGTH_LONG hides after 1500 ms here; in the library class
        // LENGTH_INDEFINITE never hides on its own.
        mView.postDelayed(mHide, mDuration == LENGTH_LONG ? 2750 : 1500);
    }

    private void dismiss() {
        mView.removeCallbacks(mHide);
        // Removed at once, without the library class's slide-out animation.
        mParent.removeView(mView);
        if (sShown == this) {
            sShown = null;
        }
    }
}
