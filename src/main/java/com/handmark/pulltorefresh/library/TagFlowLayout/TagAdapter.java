package com.handmark.pulltorefresh.library.TagFlowLayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view per item, and which positions are selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    /**
     * Holds positions, not items. The layout edits this same set when tags are tapped.
     */
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        // Arrays.asList gives a fixed-size list backed by the array.
        this.datas = Arrays.asList(datas);
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Marks these positions as the selected tags, replacing any earlier selection.
     */
    public void setSelectedList(int... positions) {
        // Positions at or beyond getCount are kept but mark no tag.
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        // Before setAdapter there is no layout yet; the selection is then shown when the adapter
        // is attached.
        if (layout != null) {
            layout.showSelection();
        }
    }
}
