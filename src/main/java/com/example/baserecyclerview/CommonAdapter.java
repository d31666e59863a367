package com.example.baserecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.example.baserecyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert(). The position given
 * to convert() is the holder's adapter position, so inside a HeaderAndFooterWrapper it counts
 * the headers.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Puts the rows of datas into the adapter's own list (the one given to the constructor):
     * replacing what it holds when isRefresh is true, after it otherwise. datas may be that same
     * list.
     */
    public void add(List<T> datas, boolean isRefresh) {
        List<T> rows = new ArrayList<>(datas);
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(rows);
        notifyDataSetChanged();
    }
}
