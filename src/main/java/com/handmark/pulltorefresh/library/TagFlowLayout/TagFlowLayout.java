/*
 * setAdapter fills the layout with one view per adapter item and wires each view's click to
 * clickTag. The selected positions live in the adapter's set, which both clickTag and the
 * adapter's setSelectedList edit before calling showSelection to push the selection onto the child
 * views.
 */
package com.handmark.pulltorefresh.library.TagFlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. A tapped tag is selected or, when it already is,
 * deselected; at most maxSelectCount tags are selected (1 moves the selection, -1 means no
 * limit). A selected tag view is set selected, and checked when it is Checkable.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // This back-reference lets the adapter's setSelectedList refresh this layout.
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Captured per view, so each click reports its own adapter position.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTag(v, position);
                }
            });
            addView(tagView);
        }
        showSelection();
    }

    /**
     * With maxSelectCount 3 and three tags selected, tapping a fourth changes nothing, yet the
     * listener is still called.
     */
    private void clickTag(View view, int position) {
        Set<Integer> selected = adapter.selected;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        showSelection();
        if (onTagClickListener != null) {
            // The listener's return value is ignored.
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The child index is taken as the adapter position, which holds for views that
            // setAdapter added in order.
            boolean on = adapter.selected.contains(i);
            child.setSelected(on);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(on);
            }
        }
    }
}
