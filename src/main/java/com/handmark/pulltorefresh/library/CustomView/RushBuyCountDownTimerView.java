/*
 * Counts seconds down on the main thread. setTime stores a total of seconds and shows it, and
 * start posts tick one second later. tick then decrements, redraws and reposts itself until the
 * count reaches zero.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * The flash-sale countdown: shows the time left as "D天 HH:MM:SS" and, once started, counts
 * down one second at a time until it reaches zero.
 */
public class RushBuyCountDownTimerView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                secondsLeft--;
                showTime();
                // There is no repost at zero, so the chain of ticks ends by itself.
                if (secondsLeft > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime();
    }

    public void setTime(int day, int hour, int min, int sec) {
        handler.removeCallbacks(tick);
        // Computed in long: 1 day, 2 h, 3 min and 4 s give 93784 seconds.
        secondsLeft = ((day * 24L + hour) * 60 + min) * 60 + sec;
        showTime();
    }

    public void start() {
        // Removing any pending tick first keeps repeated start calls from running two chains at
        // once.
        handler.removeCallbacks(tick);
        if (secondsLeft > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        long day = secondsLeft / 86400;
        setText(String.format(Locale.CHINA, "%d天 %02d:%02d:%02d",
                day, secondsLeft % 86400 / 3600, secondsLeft % 3600 / 60, secondsLeft % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain of ticks once the view leaves the window.
        handler.removeCallbacks(tick);
    }
}
