/*
 * Shows two house lists in a ViewPager, each a HouseListFragment configured with the same query
 * parameters except house_type, which is 1 for the first tab and 2 for the second. A TabController
 * keeps the two tab views and a sliding indicator in step with the pager and turns tab clicks into
 * page changes. A page's fragment refreshes only when it has no content. This is checked on
 * resume, when its page is selected, and when it is instantiated as the current page.
 */
package com.lorlania.starmate.push;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;

import java.util.LinkedHashMap;

/**
 * 房增宝-元数据
 */

public class RawHouseListActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mPager;
    private Adapter mAdapter;
    private View mCurrentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raw_push_house_list);
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("房增宝");
        findViewById(R.id.iv_back).setOnClickListener(this);

        mPager = findViewById(R.id.pager);
        mAdapter = new Adapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);

        // The tab layout has two tab views, matching the two fragments in Adapter; index i of tabs
        // is page i.
        View[] tabs = new View[2];
        View tab = findViewById(R.id.fl_tab);
        tabs[0] = tab.findViewById(R.id.tv_tab1);
        tabs[1] = tab.findViewById(R.id.tv_tab2);
        View indicator = tab.findViewById(R.id.v_indicator);
        TabController controller = new TabController(tabs, indicator);

        for(int i = 0; i < 2; i++) {
            tabs[i].setOnClickListener(controller);
        }
        mPager.addOnPageChangeListener(controller);
        // A limit of 4 is more than the page count, so both pages stay attached once created.
        mPager.setOffscreenPageLimit(4);

        // The first tab is taken as current here; onPageSelected compares against it to skip
        // repeated updates.
        mCurrentTab = tabs[0];
        mPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
    }

    @Override protected void onResume() {
        super.onResume();
        refreshCurrentPage();
    }

    private void refreshCurrentPage() {
        refreshIfNeeded(mPager.getCurrentItem());
    }

    private void refreshIfNeeded(int tab) {
        // getItem returns the adapter's instances, which instantiateItem keeps in step with the
        // fragments the pager shows.
        HouseListFragment f = (HouseListFragment) mAdapter.getItem(tab);
        if (!f.hasContent()) {
            f.refresh();
        }
    }

    class Adapter extends FragmentPagerAdapter {
        HouseListFragment[] mFragments;

        Adapter(FragmentManager fm) {
            super(fm);
            mFragments = new HouseListFragment[2];
            mFragments[0] = new HouseListFragment();
            mFragments[1] = new HouseListFragment();
            // Both fragments get query_type 3, filter_type 1, order time and sort 1 and differ
            // only in house_type. instantiateItem copies these params to any replacement fragment.
            LinkedHashMap<String, String> params = mFragments[0].getParams();
            params.put("query_type", "3");
            params.put("house_type", "1");
            params.put("filter_type", "1");
            params.put("order", "time");
            params.put("sort", "1");
            params = mFragments[1].getParams();
            params.put("query_type", "3");
            params.put("house_type", "2");
            params.put("filter_type", "1");
            params.put("order", "time");
            params.put("sort", "1");

            mFragments[0].setFilterMode(true);
            mFragments[1].setFilterMode(true);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager can return a fragment it
            // restored instead of the one in mFragments. Its params and filter mode are then
            // copied over and it replaces the array entry, so getItem and refreshIfNeeded reach
            // the visible fragment. If it is the current page, it is refreshed when empty.
            HouseListFragment f = (HouseListFragment) super.instantiateItem(container, position);
            if (f != mFragments[position]) {
                f.getParams().putAll(mFragments[position].getParams());
                f.setFilterMode(true);
                mFragments[position] = f;
                if (position == mPager.getCurrentItem()) {
                    refreshIfNeeded(position);
                }
            }
            return f;
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            finish();
            break;
        }
    }

    class TabController implements View.OnClickListener, ViewPager.OnPageChangeListener {
        View[] mTabs;
        View mIndicator;
        TabController(View[] tabs, View indicator) {
            mTabs = tabs;
            mIndicator = indicator;
        }

        // ViewPager.OnPageChangeListener
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator moves by its own width per page. With an indicator 200px wide,
            // position 0 at offset 0.5 gives 100px, and settling on page 1 gives 200px.
            int width = mIndicator.getWidth();
            float dx = width * (position + positionOffset);
            mIndicator.setTranslationX(dx);

        }

        @Override
        public void onPageSelected(int position) {
            View v = mTabs[position];
            // Nothing happens when the tab is unchanged, so the same page is not selected or
            // refreshed twice.
            if (mCurrentTab != v) {
                mCurrentTab.setSelected(false);
                mCurrentTab = v;
                v.setSelected(true);
                refreshIfNeeded(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // View.OnClickListener
        @Override
        public void onClick(View v) {
            // A click on the current tab does nothing. Otherwise the pager scrolls with animation,
            // and onPageSelected then updates the selection and refreshes the page.
            if (mCurrentTab == v) {
                return;
            }

            switch (v.getId()) {
            case R.id.tv_tab1:
                mPager.setCurrentItem(0, true);
                break;
            case R.id.tv_tab2:
                mPager.setCurrentItem(1, true);
                break;
            }
        }
    }
}
