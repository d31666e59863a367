package com.example.myapplication.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.MyPjBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of the pictures attached to one review: row `position` of the review list.
 */
public class GrildInnerAdapter extends BaseAdapter {
    private List<String> urls;

    public GrildInnerAdapter(List<MyPjBean.DataBean> list, int position) {
        urls = list.get(position).getImg_urls();
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(parent.getContext());
            int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Picasso.with(parent.getContext()).load(urls.get(position)).placeholder(R.drawable.bucket_no_picture).into(iv);
        return iv;
    }
}
