package com.example.myapplication.Adapter;

import com.example.jxky.myapplication.Adapter.GrildInnerBaseAdapter;
import com.example.mylibrary.HttpClient.Bean.MyPjBean;

import java.util.List;

/**
 * Grid of the pictures attached to one review: row `position` of the review list.
 */
public class GrildInnerAdapter extends GrildInnerBaseAdapter {

    /**
     * position must be a valid index into list, or get throws; only that row's image list is
     * passed on.
     */
    public GrildInnerAdapter(List<MyPjBean.DataBean> list, int position) {
        super(list.get(position).getImg_urls());
    }
}
