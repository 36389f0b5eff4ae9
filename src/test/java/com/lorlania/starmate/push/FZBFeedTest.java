/*
 * Opens the FZB feed from the Home grid and walks its screens against the stub server: pushed
 * leads and filtered-out ones, the sale tab, sorting by views, the push settings switches and the
 * sale filter. loggedIn runs before each test so MainAct starts signed in. openFeed, which
 * FZBDetailTest also uses, leaves the feed in a known state: tip closed, three pushed leads
 * loaded. List sizes are read through rows inside UserSteps.waitFor, so stub server replies
 * arriving on other threads are waited for.
 */
package com.lorlania.starmate.push;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubserver.StubServer;

/** 房增宝 (FZB) from the Home menu: the first-visit tip, the pushed leads, the sale tab, the filtered count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FZBFeedTest {

    /**
     * Runs before every test: waits for the dynamic API, then restores the saved session.
     */
    @Before
    public void loggedIn() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
    }

    /** Taps a Home menu by its name, as the user finds it in the grid. */
    public static void openHomeMenu(String name) {
        // MainAct is built fresh each call. Its menu grid fills from a reply, hence the wait
        // before the label is searched.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.home_fun_content);
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);
        show(main, "msgs-home");
        // The label is found by text, then the loop below climbs to its ancestor with id content,
        // and that view receives the click.
        TextView label = textView(menus, name);
        assertNotNull("no menu " + name, label);
        View item = label;
        while (item.getId() != R.id.content) item = (View) item.getParent();
        item.performClick();
    }

    static int rows(ListView list) {
        // Returns 0 while the list has no adapter, so it can be polled from the start of loading.
        // With headers the count includes them, as the sort test accounts for.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** 房增宝 from Home: the first visit's tip is closed, the pushed leads load. */
    static HouseListActivity openFeed() {
        openHomeMenu("房增宝");
        // The feed and then the tip are started. getNextStartedActivity hands intents back in
        // start order, so the feed must be followed before the tip.
        HouseListActivity feed = follow(HouseListActivity.class, "msgs-3-fzb-feed");
        FZBTipActivity tip = follow(FZBTipActivity.class, "msgs-3-fzb-tip");
        tip.findViewById(R.id.iv_close).performClick();
        assertTrue(tip.isFinishing());
        // The pager's first page holds the pushed leads; three rows means their reply is in.
        ListView pushed = ((ViewPager) feed.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.lv_list);
        waitFor(() -> rows(pushed) == 3);
        show(feed, "msgs-3-fzb-feed");
        return feed;
    }

    @Test
    public void homeMenuOpensTheLeadsOfEachTab() {
        HouseListActivity feed = openFeed();
        ViewPager pager = feed.findViewById(R.id.pager);
        ListView pushed = pager.getChildAt(0).findViewById(R.id.lv_list);
        assertNotNull(textView(pushed, "珠江花园 三房 业主急售"));
        // A lead missing from the pushed list is expected in the filtered-out list that tv_info
        // opens.
        assertNull(textView(pushed, "天河北 三房 疑似中介"));
        assertEquals("系统已帮您过滤1套房源>", ((TextView) feed.findViewById(R.id.tv_info)).getText().toString());
        // the filtered ones, with the tag of why
        feed.findViewById(R.id.tv_info).performClick();
        RawHouseListActivity raw = follow(RawHouseListActivity.class, "msgs-3-fzb-filtered-out");
        ListView rawSale = ((ViewPager) raw.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.lv_list);
        // The filtered-out sale page is awaited until both leads are listed.
        waitFor(() -> rows(rawSale) == 2);
        show(raw, "msgs-3-fzb-filtered-out");
        assertNotNull(textView(rawSale, "天河北 三房 疑似中介"));
        assertNotNull(textView(rawSale, "江南西 两房 业主重复"));

        feed.findViewById(R.id.tv_tab2).performClick();
        // The tab switch is awaited on the pager before the sale page is read.
        waitFor(() -> pager.getCurrentItem() == 1);
        show(feed, "msgs-3-fzb-sale");
        // The sale list is reached through the adapter's fragment for index 1 rather than
        // pager.getChildAt(1), since a ViewPager's child order need not match page order.
        ListView sale = ((HouseListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getView().findViewById(R.id.lv_list);
        waitFor(() -> rows(sale) == 3);
        assertNotNull(textView(sale, "珠江新城 四房 大平层"));
        assertNull(textView(sale, "江南西 一房 整租"));
    }

    /** 排序 offers the orders with the newest ticked; 浏览量由低到高 lists the least viewed lead first. */
    @Test
    public void sortOrdersTheLeadsByViews() {
        HouseListActivity feed = openFeed();
        View page = ((ViewPager) feed.findViewById(R.id.pager)).getChildAt(0);
        ListView pushed = page.findViewById(R.id.lv_list);
        page.findViewById(R.id.tv_sort).performClick();
        // The sort orders open in a dialog whose list has id android.R.id.list; position 0, newest
        // first, is checked by default.
        ListView orders = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals(0, orders.getCheckedItemPosition());
        show(feed, "msgs-3-fzb-sort");
        // Position 1 sorts by views from low to high. The wait reads the first data row past any
        // headers as a JSONObject and checks its house_title.
        orders.performItemClick(null, 1, 1);
        waitFor(() -> rows(pushed) > pushed.getHeaderViewsCount()
                && "体育中心 两房 满五唯一".equals(((org.json.JSONObject) pushed.getItemAtPosition(pushed.getHeaderViewsCount())).optString("house_title")));
        show(feed, "msgs-3-fzb-sorted");
    }

    /** The feed's settings: the switches show the broker's stored settings; a switch turned on is kept by the server. */
    @Test
    public void settingsSwitchPushesOnAndOff() {
        HouseListActivity feed = openFeed();
        feed.findViewById(R.id.settings).performClick();
        SettingActivity settings = follow(SettingActivity.class, "msgs-3-fzb-settings");
        CompoundButton sell = settings.findViewById(R.id.sw_sell);
        CompoundButton rent = settings.findViewById(R.id.sw_rent);
        // The sell switch turns on once the stored settings arrive; rent is still off at that
        // point.
        waitFor(sell::isChecked);
        assertFalse(rent.isChecked());
        rent.performClick();
        // The wait polls this same map, so it relies on find returning the stored row itself and
        // seeing rent_notice become 1 when the server writes it.
        Map<String, Object> row = StubServer.store().find("push_settings", "user_id", "1002");
        waitFor(() -> Integer.valueOf(1).equals(row.get("rent_notice")));
        show(settings, "msgs-3-fzb-settings");
        assertTrue(rent.isChecked());
    }

    /** The sale tab's filter: one block picked, the sale leads of that block only. */
    @Test
    public void saleFilterKeepsThePickedBlock() {
        HouseListActivity feed = openFeed();
        ViewPager pager = feed.findViewById(R.id.pager);
        feed.findViewById(R.id.tv_tab2).performClick();
        ListView sale = ((HouseListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getView().findViewById(R.id.lv_list);
        waitFor(() -> rows(sale) == 3);
        feed.findViewById(R.id.criteria).performClick();
        // The criteria tap starts FilterCriteriaActivity for a result. The test builds it from
        // that intent and later hands the result back with receiveResult, because Robolectric does
        // not pass results between activities on its own.
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(feed).getNextStartedActivityForResult().intent;
        FilterCriteriaActivity filter = Robolectric.buildActivity(FilterCriteriaActivity.class, asked).setup().get();
        View root = filter.getWindow().getDecorView();
        waitFor(() -> textView(root, "体育中心") != null);
        textView(root, "体育中心").performClick();
        show(filter, "msgs-3-fzb-filter");
        assertTrue(filter.findViewById(R.id.fl_ok).isEnabled()); // a changed criterion enables 确定
        filter.findViewById(R.id.fl_ok).performClick();
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(filter).getResultCode());
        // The feed gets RESULT_OK with no data, and its sale list then narrows to the one lead of
        // the picked block.
        org.robolectric.Shadows.shadowOf(feed).receiveResult(asked, android.app.Activity.RESULT_OK, null);
        waitFor(() -> rows(sale) == 1);
        assertNotNull(textView(sale, "体育中心 两房 满五唯一"));
        show(feed, "msgs-3-fzb-filtered");
    }
}
