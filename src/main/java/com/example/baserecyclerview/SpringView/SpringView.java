package com.example.baserecyclerview.SpringView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull container around one content view (the child given in the layout). Pulling down while
 * the content is at its top and letting go past the threshold starts a refresh (callFresh());
 * pulling up while it is at its end starts a load-more (callLoadmore()). The header or footer
 * shows until onFinishFreshAndLoad(); a pull while one is running is ignored.
 */
public class SpringView extends FrameLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View mContent;
    private View mHeader;
    private View mFooter;
    private OnFreshListener mListener;
    private int mState = IDLE;
    private final int mTouchSlop;
    private final int mThreshold;
    private float mDownY;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(mState == REFRESHING ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(DefaultFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        footer.setVisibility(mState == LOADING ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Starts a refresh, as a pull down released past the threshold does. */
    public void callFresh() {
        if (mState != IDLE) {
            return;
        }
        mState = REFRESHING;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Starts a load-more, as a pull up released past the threshold does. */
    public void callLoadmore() {
        if (mState != IDLE) {
            return;
        }
        mState = LOADING;
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onLoadmore();
        }
    }

    /** Ends the running refresh or load-more and hides the header and footer. */
    public void onFinishFreshAndLoad() {
        mState = IDLE;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mContent != null) {
            float dy = ev.getY() - mDownY;
            return dy > mTouchSlop && !mContent.canScrollVertically(-1)
                    || dy < -mTouchSlop && !mContent.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (dy > mThreshold) {
                callFresh();
            } else if (dy < -mThreshold) {
                callLoadmore();
            }
        }
        return true;
    }
}
