/*
 * Shows a list of image URLs as square thumbnails in a grid, one reusable ImageView per cell
 * loaded through Picasso.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.jxky.myapplication.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The photos of one review in a grid: the URLs of pathList.get(position); a review without photos
 * (null list) shows none.
 */
public class GrildInnerBaseAdapter extends BaseAdapter {
    private List<String> paths;

    public GrildInnerBaseAdapter(Context context, int position, List<List<String>> pathList) {
        // Picks the URL list at the given index; the context is not used.
        this(pathList.get(position));
    }

    /** The photos at these URLs. */
    protected GrildInnerBaseAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so only new cells get the size and scale type.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(parent.getContext());
            // 80 dp in pixels: at density 2.0 the cell is 160 by 160, and CENTER_CROP fills it
            // without distortion.
            int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The placeholder shows while the image loads.
        Picasso.with(parent.getContext()).load(paths.get(position)).placeholder(R.drawable.bucket_no_picture).into(iv);
        return iv;
    }
}
