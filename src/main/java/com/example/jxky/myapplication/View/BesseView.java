package com.example.jxky.myapplication.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The "into the cart" animation: a red dot flies on a quadratic Bezier curve from the tapped view
 * up and over to the cart icon, inside the parent layout, and is removed when it arrives.
 */
public class BesseView {

    public static void addCart(Context context, final RelativeLayout parent, View from, ImageView cartIcon) {
        // A 16 dp dot, which is 48 px at density 3.
        final int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        final View dot = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        dot.setBackground(circle);
        // No layout rules, so the dot starts at the parent's top-left and the translations below
        // act as positions inside parent.
        parent.addView(dot, new RelativeLayout.LayoutParams(size, size));

        int[] parentAt = new int[2];
        int[] fromAt = new int[2];
        int[] toAt = new int[2];
        // from and cartIcon must already be laid out; before layout their width and height are 0
        // and the centres are off.
        parent.getLocationInWindow(parentAt);
        from.getLocationInWindow(fromAt);
        cartIcon.getLocationInWindow(toAt);
        // Start, control and end points of the curve: centres of the two views, the control point
        // above the higher one, half way across.
        final float x0 = fromAt[0] - parentAt[0] + (from.getWidth() - size) / 2f;
        final float y0 = fromAt[1] - parentAt[1] + (from.getHeight() - size) / 2f;
        final float x2 = toAt[0] - parentAt[0] + (cartIcon.getWidth() - size) / 2f;
        final float y2 = toAt[1] - parentAt[1] + (cartIcon.getHeight() - size) / 2f;
        final float x1 = (x0 + x2) / 2;
        // Four dot sizes above the higher end point; a smaller y is higher on screen.
        final float y1 = Math.min(y0, y2) - 4 * size;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                // At t=0 this is x0 and at t=1 it is x2. At t=0.5 it is (x0 + 2*x1 + x2) / 4.
                dot.setTranslationX(u * u * x0 + 2 * u * t * x1 + t * t * x2);
                dot.setTranslationY(u * u * y0 + 2 * u * t * y1 + t * t * y2);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also ends here, so the dot is never left behind.
                parent.removeView(dot);
            }
        });
        animator.start();
    }
}
