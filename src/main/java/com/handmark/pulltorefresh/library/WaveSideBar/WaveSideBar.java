package com.handmark.pulltorefresh.library.WaveSideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar: "#" (the top of the list) then A to Z, one equal-height row each.
 * Touching a row highlights its word and tells the listener; the list can highlight the word
 * of the group it shows with setTouchIndex.
 */
public class WaveSideBar extends View {
    private static final String[] WORDS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private onWordsChangeListener listener;

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the given word; a word not on the bar clears the highlight.
     */
    public void setTouchIndex(String word) {
        int index = -1;
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word)) {
                index = i;
            }
        }
        // The view redraws only when the highlight actually moves.
        if (index != touchIndex) {
            touchIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = (float) getHeight() / WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.RED : Color.GRAY);
            // The baseline is centred in the row: the row centre minus half of ascent plus
            // descent.
            float y = rowHeight * i + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(WORDS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Up and cancel are consumed but leave the highlight where it was.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // For example, height 540 and y 100 give 100 / 540 * 27 = 5.0, so row 5, "E".
        int index = (int) (event.getY() / getHeight() * WORDS.length);
        // Clamped because a drag can move above or below the view.
        index = Math.max(0, Math.min(WORDS.length - 1, index));
        // DOWN always reports, even on the row already highlighted; MOVE reports only when the row
        // changes.
        if (action == MotionEvent.ACTION_DOWN || index != touchIndex) {
            touchIndex = index;
            invalidate();
            if (listener != null) {
                listener.wordsChange(WORDS[index]);
            }
        }
        // Returning true for DOWN is what lets the view receive the MOVE events that follow.
        return true;
    }
}
