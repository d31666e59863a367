/*
 * Feeds an ExpandableListView with one group per combination and that combination's child_data
 * items as its children. Counts and items are read straight from datasList on each call, and every
 * group or child view is inflated fresh and filled from getGroup or getChild, with the passed
 * convertView left unused.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.text.Html;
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

/**
 * The combinations of one package section: a group per combination (its number and price; expanding it
 * chooses it), its goods and their numbers as children.
 */
public class ExAdapter_TcData extends BaseExpandableListAdapter {
    private Context mContext;
    private List<TBean.DataBean.SbBean.DatasChildBean> datasList;

    public ExAdapter_TcData(Context mContext, List<TBean.DataBean.SbBean.DatasChildBean> datasList) {
        this.mContext = mContext;
        this.datasList = datasList;
    }

    @Override
    public int getGroupCount() {
        return datasList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each combination's child_data must be non-null, since its size is taken directly.
        return datasList.get(groupPosition).getChild_data().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datasList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datasList.get(groupPosition).getChild_data().get(childPosition);
    }

    /**
     * Ids are just positions and hasStableIds is false, so they hold only until the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.tc_title, parent, false);
        TextView tv_title = view.findViewById(R.id.tc_infor_title);
        ImageView iv_icon = view.findViewById(R.id.iv_tc_icon);
        TBean.DataBean.SbBean.DatasChildBean bean = (TBean.DataBean.SbBean.DatasChildBean) getGroup(groupPosition);
        // Numbering starts at 1: group 0 with price 99 shows as 组合1  ￥99; the arrow points up
        // while the group is expanded.
        tv_title.setText("组合" + (groupPosition + 1) + "  ￥" + bean.getPrice());
        iv_icon.setImageResource(isExpanded ? R.drawable.find_nav_up : R.drawable.find_nav_down);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tc_child_item, parent, false);
        TBean.DataBean.SbBean.DatasChildBean.ChildDataBeanX bean =
                (TBean.DataBean.SbBean.DatasChildBean.ChildDataBeanX) getChild(groupPosition, childPosition);
        // The image loads through Picasso; in the price text only the amount is inside <big>, so
        // Html.fromHtml draws it larger than the ￥ sign, and the count shows as x followed by the
        // number.
        Picasso.with(mContext).load(bean.getImg_url()).into((ImageView) view.findViewById(R.id.iv_tc));
        ((TextView) view.findViewById(R.id.tv_tc_child_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_tc_child_pice)).setText(Html.fromHtml("￥<big>" + bean.getSeal_price() + "</big>"));
        ((TextView) view.findViewById(R.id.tv_tc_show_num)).setText("x" + bean.getNumber());
        // The shared child layout's sales and detail views are hidden here.
        view.findViewById(R.id.tv_tc_child_sales).setVisibility(View.GONE);
        view.findViewById(R.id.tv_tc_go_xq).setVisibility(View.GONE);
        return view;
    }

    /**
     * False keeps child rows from being selectable, so a child click listener is not called for
     * them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
