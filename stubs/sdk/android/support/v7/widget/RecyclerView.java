// Stands in for the Android support library class android.support.v7.widget.RecyclerView.
// A small working replacement on the framework: it creates and binds one view per adapter
// position as its own child (reusing holders of the same view type when the data changes),
// stacks them as a list or a grid as its layout manager says, and can scroll to a position.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the support library, which creates and binds only the views near the visible area, this
 * keeps a bound child for every adapter position at all times.
 */
public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<Rect> mOffsets = new ArrayList<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private boolean mBinding;
    private int mPendingPosition = -1;
    private int mPendingOffset;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        mHolders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
            rebuild();
        }
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Items change at once here, so there is nothing to animate.
    }

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, -1);
    }

    /** A negative offset scrolls as little as needed to show the item. */
    void scrollToPositionWithOffset(int position, int offset) {
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        if (getHeight() == 0 || isLayoutRequested()) {
            mPendingPosition = position;
            mPendingOffset = offset;
            return;
        }
        int top = decoratedTop(position) - getPaddingTop();
        int target;
        // Any negative offset means minimal scrolling here, while the support library's
        // scrollToPositionWithOffset takes a negative offset as placing the item's top above the
        // padding.
        if (offset >= 0) {
            target = top - offset;
        } else {
            int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
            int bottom = decoratedBottom(position) - getPaddingTop();
            if (top < getScrollY()) {
                target = top;
            } else if (bottom > getScrollY() + viewport) {
                target = bottom - viewport;
            } else {
                target = getScrollY();
            }
        }
        int max = Math.max(0, contentBottom() + getPaddingBottom() - getHeight());
        // Scrolls the View's own scroll position, so getScrollY changes here; the support library
        // ignores scrollTo, keeps getScrollY at zero and moves its children instead.
        scrollTo(getScrollX(), Math.max(0, Math.min(target, max)));
    }

    int findFirstVisibleItemPosition() {
        for (int i = 0; i < mHolders.size(); i++) {
            if (decoratedBottom(i) > getScrollY() + getPaddingTop()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private void rebuild() {
        checkNotBinding();
        Map<Integer, ArrayDeque<ViewHolder>> scrap = new HashMap<>();
        for (ViewHolder holder : mHolders) {
            ArrayDeque<ViewHolder> pool = scrap.get(holder.mItemViewType);
            if (pool == null) {
                pool = new ArrayDeque<>();
                scrap.put(holder.mItemViewType, pool);
            }
            pool.add(holder);
            holder.mPosition = -1;
        }
        mHolders.clear();
        removeAllViews();
        mBinding = true;
        try {
            int count = mAdapter.getItemCount();
            for (int position = 0; position < count; position++) {
                int type = mAdapter.getItemViewType(position);
                ArrayDeque<ViewHolder> pool = scrap.get(type);
                ViewHolder holder = pool == null ? null : pool.poll();
                if (holder == null) {
                    holder = mAdapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                }
                mHolders.add(holder);
                addView(holder.itemView);
                bind(holder, position);
            }
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        holder.mPosition = position;
        mAdapter.onBindViewHolder(holder, position);
    }

    void onItemChanged(int position) {
        checkNotBinding();
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        ViewHolder holder = mHolders.get(position);
        if (holder.mItemViewType != mAdapter.getItemViewType(position)) {
            rebuild();
            return;
        }
        mBinding = true;
        try {
            bind(holder, position);
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    void onDataChanged() {
        rebuild();
    }

    private void checkNotBinding() {
        if (mBinding) {
            throw new IllegalStateException(
                    "Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    // ---- measuring and layout: a vertical list, or rows of spans for a grid ----

    private int spanCount() {
        return mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).getSpanCount() : 1;
    }

    private int spanSize(int position) {
        if (!(mLayout instanceof GridLayoutManager)) {
            return 1;
        }
        int size = ((GridLayoutManager) mLayout).getSpanSizeLookup().getSpanSize(position);
        // Out-of-range sizes are clamped to 1 through the span count; the support library throws
        // IllegalArgumentException when an item asks for more spans than there are.
        return Math.max(1, Math.min(size, spanCount()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int spans = spanCount();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mOffsets.clear();
        int contentHeight = 0;
        int maxWidth = 0;
        int column = 0;
        int rowHeight = 0;
        for (int i = 0; i < mHolders.size(); i++) {
            View child = mHolders.get(i).itemView;
            Rect offsets = new Rect();
            for (ItemDecoration decor : mDecorations) {
                Rect r = new Rect();
                decor.getItemOffsets(r, child, this);
                offsets.left += r.left;
                offsets.top += r.top;
                offsets.right += r.right;
                offsets.bottom += r.bottom;
            }
            mOffsets.add(offsets);
            if (!(child.getLayoutParams() instanceof MarginLayoutParams)) {
                child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
            }
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int horizontal = lp.leftMargin + lp.rightMargin + offsets.left + offsets.right;
            int vertical = lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom;
            int span = spanSize(i);
            int childWidthSpec;
            if (spans > 1) {
                int cell = MeasureSpec.makeMeasureSpec(inner * span / spans, MeasureSpec.EXACTLY);
                childWidthSpec = getChildMeasureSpec(cell, horizontal, lp.width);
            } else {
                childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + horizontal, lp.width);
            }
            int childHeightSpec = getChildMeasureSpec(unspecified, vertical, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + horizontal);
            if (column + span > spans) {
                contentHeight += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            column += span;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vertical);
        }
        contentHeight += rowHeight;
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? width
                : resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int measuredHeight = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(measuredWidth, Math.max(measuredHeight, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int column = 0;
        int rowHeight = 0;
        for (int i = 0; i < mHolders.size() && i < mOffsets.size(); i++) {
            View child = mHolders.get(i).itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect offsets = mOffsets.get(i);
            int span = spanSize(i);
            if (column + span > spans) {
                y += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + inner * column / spans + lp.leftMargin + offsets.left;
            int top = y + lp.topMargin + offsets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            column += span;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    + offsets.top + offsets.bottom);
        }
        if (mPendingPosition >= 0 && getHeight() > 0) {
            int position = mPendingPosition;
            mPendingPosition = -1;
            scrollToPositionWithOffset(position, mPendingOffset);
        }
    }

    private int decoratedTop(int position) {
        View child = mHolders.get(position).itemView;
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getTop() - lp.topMargin - mOffsets.get(position).top;
    }

    private int decoratedBottom(int position) {
        View child = mHolders.get(position).itemView;
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getBottom() + lp.bottomMargin + mOffsets.get(position).bottom;
    }

    private int contentBottom() {
        int bottom = getPaddingTop();
        for (int i = 0; i < mHolders.size() && i < mOffsets.size(); i++) {
            bottom = Math.max(bottom, decoratedBottom(i));
        }
        return bottom;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams here, where the support library gives its own
        // RecyclerView.LayoutParams.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    /** Supplies and binds the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * Recreates and binds every item before it returns; the support library only marks the
         * data as changed and rebinds on its next layout pass.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onDataChanged();
            }
        }

        /**
         * Rebinds at once as well, and a changed view type rebuilds every item, whereas the
         * support library defers the rebind to its next layout pass.
         */
        public final void notifyItemChanged(int position) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onItemChanged(position);
            }
        }
    }

    /** Holds one item view and the adapter position it was last bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Decides how the items are arranged; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
    }

    /** Adds space around items and draws into it. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }

    /** Told when the list scrolls. */
    public abstract static class OnScrollListener {
        /**
         * Never called here, as this view has no touch or fling scrolling; the support library
         * reports dragging, settling and idle states through it.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Animates item changes; this stand-in changes items at once. */
    public abstract static class ItemAnimator {
    }
}
