// Stands in for the Android support library class android.support.design.widget.TabLayout.
// A horizontal LinearLayout of equally wide tab views (TextViews). Clicking a tab selects it and
// tells the listeners; the selected tab view is in the selected state. Set up with a ViewPager, it
// has one tab per page titled by the adapter, and tab and pager follow each other.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout here, so tabs never scroll; the library's TabLayout is a HorizontalScrollView
 * with a scrollable mode.
 */
public class TabLayout extends LinearLayout {

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /** Makes one tab per page of the pager's adapter and keeps the selection and the page in step. */
    public void setupWithViewPager(final ViewPager viewPager) {
        mTabs.clear();
        removeAllViews();
        mSelectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        if (viewPager.getCurrentItem() < mTabs.size()) {
            selectTab(mTabs.get(viewPager.getCurrentItem()));
        }
        // Each call adds another pair of listeners and keeps the earlier ones; the library
        // replaces those of a previous setup.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size()) {
                    selectTab(mTabs.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (previous != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab);
        }
    }

    /** One tab: its text, shown in its tab view, and its position in the layout. */
    public static class Tab {
        private final TextView mView;
        private int mPosition = -1;

        Tab(final TabLayout parent) {
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setClickable(true);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.selectTab(Tab.this);
                }
            });
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    /** Told when a tab is selected, unselected or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
