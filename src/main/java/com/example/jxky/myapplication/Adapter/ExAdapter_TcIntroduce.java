/*
 * Feeds an expandable list where each group is an article bean and its children are the entries of
 * its getData_child list. Groups show a title, an image loaded by Picasso and an arrow that points
 * up or down with the expanded state, while children are plain grey text views. The add method
 * edits the list in place and then notifies the view.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.TBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExAdapter_TcIntroduce extends BaseExpandableListAdapter {
    private Context mContext;
    private List<TBean.DataBean.ArticleBean> articleBeanList;

    public ExAdapter_TcIntroduce(Context mContext, List<TBean.DataBean.ArticleBean> articleBeanList) {
        this.mContext = mContext;
        this.articleBeanList = articleBeanList;

    }
    //自己写一个方法完成对数据的操作
    public void add(List<TBean.DataBean.ArticleBean> list, boolean isClean) {

        // With isClean true the new items replace the old content, as for a refresh; with false
        // they are appended, as for loading another page.
        if (isClean) {
            articleBeanList.clear();
        }
        articleBeanList.addAll(list);
        notifyDataSetChanged();

    }
    @Override
    public int getGroupCount() {
        return articleBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list would throw here, so every group needs at least an empty list.
        return articleBeanList.get(groupPosition).getData_child().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return articleBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return articleBeanList.get(groupPosition).getData_child().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so the list does not expect an id to
        // follow an item when the data shifts.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so nothing from a
        // previous group carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tc_title, parent, false);
        TextView tv_title = view.findViewById(R.id.tc_infor_title);
        ImageView iv_icon = view.findViewById(R.id.iv_tc_icon);
        ImageView iv_left = view.findViewById(R.id.iv_tc_left_icon);

        TBean.DataBean.ArticleBean bean = (TBean.DataBean.ArticleBean) getGroup(groupPosition);
        tv_title.setText(bean.getTitle());
        // The left icon is scaled to 40 by 40 pixels before display.
        Picasso.with(mContext).load(bean.getImg()).resize(40,40).into(iv_left);
        //isExpanded 是否展开   true展开  flase 闭合
        if (isExpanded){
            iv_icon.setImageResource(R.drawable.find_nav_up);
        }else {
            iv_icon.setImageResource(R.drawable.find_nav_down);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
         // Child rows are built in code: 16sp grey text on white, with 20px padding on every side
         // except the right.
         TextView tv = new TextView(mContext);
         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
         tv.setTextColor(Color.GRAY);
         tv.setBackgroundColor(Color.WHITE);
         tv.setPadding(20, 20, 0, 20);
        TBean.DataBean.ArticleBean.DataChildBean childBean = (TBean.DataBean.ArticleBean.DataChildBean) getChild(groupPosition, childPosition);
         tv.setText(childBean.getTitle());
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list's child click listener can fire.
        return true;
    }
}
