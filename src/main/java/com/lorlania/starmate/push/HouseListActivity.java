/*
 * Shows four pages of HouseListFragment lists in a ViewPager, each given fixed query parameters by
 * Adapter, and keeps the tab strip, sliding indicator, filter icon and filtered-count banner in
 * step with the current page. TabController turns tab clicks into page changes, and page changes
 * into tab selection, analytics events and lazy refreshes through refreshIfNeeded. A confirmed
 * result from FilterCriteriaActivity sets toRefresh, so the next refresh rebuilds the sell or rent
 * criteria first. A new-push event shows a red dot that makes page 0 reload until its fragment
 * reports back through onRefresh. initData reads mPager and mFilterButton, which initView assigns.
 */
package com.lorlania.starmate.push;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.bean.Event;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.v2.main.MainAct;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HouseListActivity extends BaseActivity implements View.OnClickListener,
SystemConfig.SystemConfigCallback, HouseListFragment.RefreshListener {

    /**
     * The tab view now marked selected; onPageSelected compares against it to skip repeat
     * selections and clears its selected state on a change.
     */
    private View mCurrentTab;
    private ViewPager mPager;

    private TextView mFilterInfoView;
    private ImageView mFilterButton;
    private Adapter mAdapter;
    /**
     * Shown by EVENT_NEW_PUSH. While visible it forces page 0 to refresh on selection even when
     * that page already has content, and only page 0's own refresh result hides it again.
     */
    private View mRedDot;
    /**
     * Set by a confirmed filter result and consumed by the next refreshIfNeeded call, which clears
     * it whatever page it runs for. On pages 0 and 3 that call does a plain refresh with no
     * criteria rebuild.
     */
    private boolean toRefresh;
    /**
     * Compared with the "from" intent extra in onBackPressed.
     */
    public static final int FROM_NOTIFICATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_house_list);
        SharedPreferences prefs = Utils.getUserSp(this);
        // Show the hint page only on the first visit
        if (prefs.getBoolean("tip_push_hint_page", true)) {
            startActivity(new Intent(this , FZBTipActivity.class));
            overridePendingTransition(R.anim.slide_up , R.anim.slide_down);
            // Once false is stored, later visits skip the hint page for this user's preferences.
            prefs.edit().putBoolean("tip_push_hint_page" , false).commit();
        }

    }

    @Override
    protected void initData() {
        SystemConfig.getSystemConfig(this);

        updateFilterButton();
        refreshCurrentPage();
        // Resets to zero the count that NotificationUtils keeps, since the list is now on screen.
        NotificationUtils.setFangzengbaoCount(0);
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("房增宝");
        findViewById(R.id.iv_back).setOnClickListener(this);

        LinearLayout parent = (LinearLayout) findViewById(R.id.ll_title_right);
        LayoutInflater inflater = getLayoutInflater();
        // Passing parent with attachToRoot false makes the inflater create
        // LinearLayout.LayoutParams from the parent, which the cast further down needs.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.title_icon, parent, false);
        imageView.setImageResource(R.mipmap.filter_gray);
        parent.addView(imageView);
        // Both icons come from the same layout, so each gets its own id for the switch in onClick.
        imageView.setId(R.id.criteria);
        imageView.setOnClickListener(this);
        mFilterButton = imageView;

        imageView = (ImageView) inflater.inflate(R.layout.title_icon, parent, false);
        imageView.setImageResource(R.mipmap.setting_gray);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The right margin is one third of the icon's layout width; for example, a width of 90px
        // gives a 30px gap.
        lp.setMargins(0, 0, lp.width / 3, 0);
        parent.addView(imageView);
        imageView.setId(R.id.settings);
        imageView.setOnClickListener(this);

        mFilterInfoView = (TextView) findViewById(R.id.tv_info);
        // Stays hidden until onRefresh reports a filtered count above zero.
        mFilterInfoView.setVisibility(View.GONE);
        mFilterInfoView.setOnClickListener(this);

        mPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new Adapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);

        // Every page reports its load results back through onRefresh.
        for (HouseListFragment f : mAdapter.mFragments) {
            f.setRefreshListener(this);
        }

        View tabFrame = findViewById(R.id.fl_tab);
        View[] tabs = {
            tabFrame.findViewById(R.id.tv_tab1),
            tabFrame.findViewById(R.id.tv_tab2),
            tabFrame.findViewById(R.id.tv_tab3),
            tabFrame.findViewById(R.id.tv_tab4),
        };
        View indicator = tabFrame.findViewById(R.id.v_indicator);
        // One controller serves both directions: tab clicks move the pager, and pager movement
        // updates the tabs.
        TabController controller = new TabController(tabs, indicator);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(controller);
        }

        mPager.addOnPageChangeListener(controller);
        // A limit of 4 is more than the 3 other pages any page can have, so every page is kept
        // alive when the user swipes away.
        mPager.setOffscreenPageLimit(4);

        // Set by hand so the first onPageSelected has a tab to deselect.
        mCurrentTab = tabs[0];
        mPager.setCurrentItem(0);
        MobclickAgent.onEvent(mCtx,"HouseAdd_Push","房增宝-推送列表");

        findViewById(R.id.fl_search).setOnClickListener(this);
        mRedDot = findViewById(R.id.iv_red_dot);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateFilterButton();
    }

    private void refreshCurrentPage() {
        refreshIfNeeded(mPager.getCurrentItem());
    }

    /**
     * Picks one of three paths. With toRefresh set, the sell page (1) or rent page (2) first
     * rebuilds its filter criteria into its params, then reloads. Otherwise an empty page loads.
     * Otherwise only page 0 reloads, and only while the red dot is visible. For example, selecting
     * page 2 with content, no pending filter and the dot showing does nothing.
     */
    private void refreshIfNeeded(int position) {
        HouseListFragment fragment = (HouseListFragment) mAdapter.getItem(position);
        if (toRefresh) {
            switch (position) {
            case 1:
                FilterCriteriaActivity.buildCriteriaForSell(fragment.getParams());
                break;
            case 2:
                FilterCriteriaActivity.buildCriteriaForRent(fragment.getParams());
                break;
            }

            // Cleared before the reload so that a page change during loading does not rebuild the
            // criteria again.
            toRefresh = false;
            fragment.refresh();
        } else if (!fragment.hasContent()) {
            fragment.refresh();
        } else {
            if (position == 0 && mRedDot.getVisibility() == View.VISIBLE) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.criteria:
            Intent intent = new Intent(this, FilterCriteriaActivity.class);
            // Page 2 opens the filter screen in rent mode; otherwise it opens in its default mode.
            // The icon is invisible on pages 0 and 3, so in practice this runs only from page 1 or
            // 2.
            if (mPager.getCurrentItem() == 2) {
                intent.putExtra("rent", true);
            }

            // Request code 0 is what onActivityResult checks for.
            startActivityForResult(intent, 0);
            break;
        case R.id.settings:
            startActivity(new Intent(this, SettingActivity.class));
            break;
        case R.id.tv_info:
        	MobclickAgent.onEvent(mCtx,"HouseAdd_HasFiltered","房增宝-已过滤");

            startActivity(new Intent(this, RawHouseListActivity.class));
            break;
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.fl_search:
            startActivity(new Intent(this, SearchPhoneActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Any value other than FROM_NOTIFICATION, including the default -1 when the extra is
        // absent, takes normal back handling.
        int from = getIntent().getIntExtra("from", -1);
        if (from == FROM_NOTIFICATION) {
            // Opened from a notification, back goes to the main screen and ends this one instead
            // of leaving the app.
            startActivity(new Intent(this, MainAct.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed filter result has an effect; a cancel leaves params and the icon
        // unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            toRefresh = true;
            updateFilterButton();
            refreshCurrentPage();
        }
    }

    /**
     * Hides the filter icon on pages 0 and 3. On the sell and rent pages it shows the active
     * drawable when criteria are stored for that kind, and the gray one otherwise.
     */
    private void updateFilterButton() {
        switch (mPager.getCurrentItem()) {
        case 0:
        case 3:
            mFilterButton.setVisibility(View.INVISIBLE);
            break;
        case 1:
            mFilterButton.setVisibility(View.VISIBLE);
            if (FilterCriteriaActivity.hasCriteriaForSell()) {
                mFilterButton.setImageResource(R.drawable.filter_actived);
            } else {
                mFilterButton.setImageResource(R.mipmap.filter_gray);
            }
            break;
        case 2:
            mFilterButton.setVisibility(View.VISIBLE);
            if (FilterCriteriaActivity.hasCriteriaForRent()) {
                mFilterButton.setImageResource(R.drawable.filter_actived);
            } else {
                mFilterButton.setImageResource(R.mipmap.filter_gray);
            }
            break;
        }
    }

    /**
     * Builds all four fragments at once and returns the same instances every time, so the activity
     * can reach them through mFragments and cast getItem's result.
     */
    class Adapter extends FragmentPagerAdapter {
        HouseListFragment[] mFragments;

        Adapter(FragmentManager fm) {
            super(fm);

            mFragments = new HouseListFragment[4];
            mFragments[0] = new HouseListFragment();
            mFragments[1] = new HouseListFragment();
            mFragments[2] = new HouseListFragment();
            mFragments[3] = new HouseListFragment();

            // Each page has fixed query_type, house_type and filter_type values; the sell and rent
            // pages then get their stored filter criteria added on top.
            LinkedHashMap<String, String> params = mFragments[0].getParams();
            params.put("query_type", "1");
            params.put("house_type", "3");
            params.put("filter_type", "2");

            params = mFragments[1].getParams();
            params.put("query_type", "3");
            params.put("house_type", "1");
            params.put("filter_type", "2");
            FilterCriteriaActivity.buildCriteriaForSell(mFragments[1].getParams());

            params = mFragments[2].getParams();
            params.put("query_type", "3");
            params.put("house_type", "2");
            params.put("filter_type", "2");
            FilterCriteriaActivity.buildCriteriaForRent(mFragments[2].getParams());

            params = mFragments[3].getParams();
            params.put("query_type", "2");
            params.put("house_type", "3");
            params.put("filter_type", "2");

            // Pages 0 to 2 share one SortAdapter instance. Page 3 gets a separate one built with
            // LIST_TYPE_CALLED.
            SortAdapter sortAdapter = new SortAdapter();

            mFragments[0].setSortAdapter(sortAdapter);
            mFragments[1].setSortAdapter(sortAdapter);
            mFragments[2].setSortAdapter(sortAdapter);

            sortAdapter = new SortAdapter(SortAdapter.LIST_TYPE_CALLED);
            mFragments[3].setSortAdapter(sortAdapter);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }

    @Override
    public void onCallback(JSONObject configJson, boolean succ, boolean fromCache) {
    }

    class TabController implements View.OnClickListener, ViewPager.OnPageChangeListener {
        View[] mTabs;
        View mIndicator;

        TabController(View[] tabs, View indicator) {
            mTabs = tabs;
            mIndicator = indicator;
        }

        @Override
        public void onPageScrolled(int index, float offset, int pixels) {
            // The indicator moves one of its own widths per page; for example, index 1, offset 0.5
            // and width 100px give a translation of 150px.
            int indicatorWidth = mIndicator.getWidth();
            mIndicator.setTranslationX((index + offset) * indicatorWidth);
        }

        @Override
        public void onPageSelected(int index) {
        	// Logs one analytics event per page selection, even if the page was already current.
        	switch(index){
        	case 0:
        		MobclickAgent.onEvent(mCtx,"HouseAdd_Push","房增宝-推送列表");
        		break;
        	case 1:
        		MobclickAgent.onEvent(mCtx,"HouseAdd_SaleList","房增宝-售房列表");
        		break;
        	case 2:
        		MobclickAgent.onEvent(mCtx,"HouseAdd_RentList","房增宝-租房列表");
        		break;
        	case 3:
        		MobclickAgent.onEvent(mCtx,"HouseAdd_HasCallList","房增宝-已拨打列表");
        		break;
        	}
            View v = mTabs[index];
            // The guard stops a repeat selection of the same page from deselecting it or reloading
            // it.
            if (mCurrentTab != v) {
                mCurrentTab.setSelected(false);
                mCurrentTab = v;
                v.setSelected(true);
                refreshIfNeeded(index);
            }

            // Runs on every selection, so the icon follows whichever page is now current.
            updateFilterButton();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected does nothing.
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
            case R.id.tv_tab3:
                mPager.setCurrentItem(2, true);
                break;
            case R.id.tv_tab4:
                mPager.setCurrentItem(4, true);
                break;
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        switch(event.getEventFlag()) {
        case "EVENT_NEW_PUSH":
            mRedDot.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public void onRefresh(HouseListFragment fragment, JSONObject result) {
        // optInt gives 0 for a missing key, so a result with no filter keys hides the banner. For
        // example, 3 broker and 2 owner houses show a count of 5.
        int count = result.optInt("filter_broker_house") +
                result.optInt("filter_owner_house");
        if (count > 0) {
            mFilterInfoView.setText(String.format("系统已帮您过滤%d套房源>", count));
            mFilterInfoView.setVisibility(View.VISIBLE);
        } else {
            mFilterInfoView.setVisibility(View.GONE);
        }

        if (mRedDot.getVisibility() == View.VISIBLE) {
            // Only page 0's own result clears the dot; refreshes of other pages leave it showing.
            if (fragment == mAdapter.mFragments[0]) {
                mRedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a new launch of this running activity: it reloads page 0 if that page is current, or
     * else switches to page 0 and lets onPageSelected decide whether to reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null pager means initView has not run yet, so there is nothing to refresh.
        if (mPager == null)
            return;

        int position = mPager.getCurrentItem();
        if (position == 0) {
            HouseListFragment fragment = (HouseListFragment) mAdapter.getItem(position);
            fragment.refresh();
        } else {
            mPager.setCurrentItem(0, true);
        }
    }
}
