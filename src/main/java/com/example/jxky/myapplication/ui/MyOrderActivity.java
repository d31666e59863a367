/*
 * Shows the user's orders as five swipeable tab pages, one fragment each, and opens on the page
 * whose index arrives in the launching intent's "id" extra. initParms reads that index. doBusiness
 * sets the title, builds the pager adapter and tab strip through initTab, then selects the page.
 * The tab labels come from the adapter's page titles once setupWithViewPager links the two.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.TabFragments.tab1Fragment;
import com.example.jxky.myapplication.TabFragments.tab2Fragment;
import com.example.jxky.myapplication.TabFragments.tab3Fragment;
import com.example.jxky.myapplication.TabFragments.tab4Fragment;
import com.example.jxky.myapplication.TabFragments.tab5Fragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends MyBaseAcitivity {
    @BindView(R.id.vp_my_order)
    ViewPager vp;
    @BindView(R.id.tab_my_order)
    TabLayout tabLayout;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Initial page index, or -1 when the intent carries no "id" extra; ViewPager clamps -1 to the
     * first page, 0.
     */
    private int idx;
    @Override
    public void initParms(Bundle parms) {
            idx = getIntent().getIntExtra("id" ,-1);

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的订单");
        initTab();
        // Must come after initTab, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        vp.setCurrentItem(idx);
    }

    private void initTab() {
        // The list order fixes page order and must match the titles below: 0 all, 1 awaiting
        // payment, 2 awaiting service, 3 awaiting review, 4 after-sales.
        final List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new tab1Fragment());
        fragments.add(new tab2Fragment());
        fragments.add(new tab3Fragment());
        fragments.add(new tab4Fragment());
        fragments.add(new tab5Fragment());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indices past 4 get an empty title, but getCount returns the list size of five,
                // so only positions 0 to 4 are asked for.
                return position == 0 ? "全部" : position == 1 ? "待付款" : position == 2
                        ? "待服务" : position == 3 ? "待评价" : position == 4 ? "售后" : "";
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        //tab与viewpager进行绑定
        tabLayout.setupWithViewPager(vp);
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
