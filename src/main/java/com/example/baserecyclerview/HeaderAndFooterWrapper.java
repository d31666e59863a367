/*
 * Lays header views, the inner adapter's rows and footer views out as one list by giving each
 * header and footer a view type of its own, a fixed base plus its index. getItemViewType finds
 * which part a position falls in, onCreateViewHolder reads that part back from the type, and
 * onBindViewHolder passes only inner rows on, shifted by the header count.
 */
package com.example.baserecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.baserecyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views before and footer views after the rows of an inner adapter. Positions seen
 * by the RecyclerView (and by the inner holders' getAdapterPosition()) count the headers; the
 * inner adapter is bound with its own positions. In a grid, headers and footers take a whole row.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type 100000 + i and footer i gets 200000 + i; the inner adapter's own types
     * must stay below 100000 or its rows would be taken for headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are tested first because every footer type is also at least the header base.
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            return new ViewHolder(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER));
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER) {
            return new ViewHolder(mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // Example with 2 headers, 5 inner rows and 1 footer: position 3 gives inner position 1 and
        // the inner type; position 7 gives inner 5, past the rows, so type 200000 + 5 - 5 =
        // 200000, footer 0.
        int innerPosition = position - mHeaderViews.size();
        if (innerPosition >= mInnerAdapter.getItemCount()) {
            return BASE_ITEM_TYPE_FOOTER + innerPosition - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(innerPosition);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are not bound; their views show as they were added.
        int innerPosition = position - mHeaderViews.size();
        if (innerPosition >= 0 && innerPosition < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFootViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a GridLayoutManager already set when this adapter is attached gets the lookup;
        // header and footer types span the full count, other rows keep the previous lookup's size.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) >= BASE_ITEM_TYPE_HEADER
                            ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFooterView(View view) {
        mFootViews.add(view);
    }
}
