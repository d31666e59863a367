/*
 * Lets an image view be dragged around the screen while still acting as a button. Touch events are
 * tracked in raw screen coordinates, and a move beyond the touch slop turns the gesture into a
 * drag. A release with no drag fires performClick, which reaches the listener set through
 * setOnClickDrawView.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating button of the home page (the red-packet entry): it follows the finger when dragged, and a tap
 * without moving calls ClickView of its listener.
 */
public class DragView extends ImageView {
    /**
     * May be null; the click handler checks it before calling.
     */
    private onClickDrawView listener;
    /**
     * Last raw finger position. It is reset on each applied move, so every dx and dy is a step
     * since the previous event.
     */
    private float downX;
    private float downY;
    /**
     * True once this gesture has passed the slop. It then stays true until the next ACTION_DOWN.
     */
    private boolean moved;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ClickView();
                }
            }
        });
    }

    public void setOnClickDrawView(onClickDrawView listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: a 3 px right, 4 px down wobble has a distance of 5. If that is within
                // the slop, the view does not move and the release still counts as a tap.
                if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    // Rebasing on the current point keeps the view from jumping by the whole
                    // distance travelled on every move event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // The click goes through performClick because this method consumes every
                    // event, so the view's own click detection never sees the gesture.
                    performClick();
                }
                break;
        }
        // Returning true for every action keeps later MOVE and UP events coming to this view.
        return true;
    }

    public interface onClickDrawView {
        void ClickView();
    }
}
