package com.example.jxky.myapplication.TabFragments;

import android.widget.TextView;

import butterknife.BindView;

import com.example.jxky.myapplication.MyBaseFragment;
import com.example.jxky.myapplication.R;

/**
 * 售后: no after-sales orders are listed, so the tab shows its empty state.
 */
public class tab5Fragment extends MyBaseFragment {
    /**
     * Bound but never changed here; the layout alone shows the empty state.
     */
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab5;
    }

    /**
     * Nothing to load for this tab.
     */
    @Override
    protected void lazyLoad() {
    }
}
