package com.example.jxky.myapplication.View.RollViewPager;

/**
 * Told which page of a RollPagerView was tapped (its position in the data, not in the pager).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
