package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" button of the SMS screens. start() runs a 60 second countdown: the view is
 * disabled and shows the seconds left, then it shows its own text again and is enabled.
 */
public class CountDownTextView extends TextView {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private int countingBgColor, normalBgColor, countingTextColor, normalTextColor;
    /**
     * Stays false until setCountDownColor is called; until then applyColors leaves the view's own
     * colours alone.
     */
    private boolean colorsSet;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colour resource ids: background while counting, background otherwise, text colour while
     * counting, text colour otherwise. The normal colours are applied at once.
     */
    public void setCountDownColor(int countingBgRes, int normalBgRes, int countingTextRes, int normalTextRes) {
        countingBgColor = getResources().getColor(countingBgRes);
        normalBgColor = getResources().getColor(normalBgRes);
        countingTextColor = getResources().getColor(countingTextRes);
        normalTextColor = getResources().getColor(normalTextRes);
        colorsSet = true;
        applyColors(false);
    }

    public void start() {
        // A second start() while counting is ignored, so a running countdown is never restarted.
        if (timer != null) {
            return;
        }
        // Saved before onTick overwrites the text, so onFinish can put the label back.
        normalText = getText();
        setEnabled(false);
        applyColors(true);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded because ticks arrive a few milliseconds late: 59 996 ms left shows 60s,
                // where truncation would show 59s.
                setText(Math.round(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
                applyColors(false);
            }
        };
        timer.start();
    }

    private void applyColors(boolean counting) {
        if (colorsSet) {
            setBackgroundColor(counting ? countingBgColor : normalBgColor);
            setTextColor(counting ? countingTextColor : normalTextColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After cancel, onFinish does not run, so the view keeps its counting text, colours and
        // disabled state.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
