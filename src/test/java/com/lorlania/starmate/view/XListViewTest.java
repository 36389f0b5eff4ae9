/*
 * Tests XListView's load-more paging without any real scrolling. The list gets a three-row
 * ArrayAdapter and a listener that only counts onRefresh and onLoadMore calls. The test then calls
 * onScroll directly with chosen first-visible, visible and total counts and taps the footer view.
 * JUnit makes a fresh instance for each test, so both counters start at zero.
 */
package com.lorlania.starmate.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /**
     * Raised only by the listener's onLoadMore, so it counts exactly how many pages the list asked
     * for.
     */
    private XListView mList;
    private int mLoads;
    /**
     * Raised only by onRefresh; the paging test expects it to stay 0.
     */
    private int mRefreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mList = new XListView(activity);
        mList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        mList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mRefreshes++;
            }

            @Override
            public void onLoadMore() {
                mLoads++;
            }
        });
    }

    /** Scrolling down to the end asks for one page at a time, and none while paging is off. */
    @Test
    public void pagingAsksOncePerPageAndOnlyWhenEnabled() {
        // Total items as the list counts them: header views, the three rows and footer views.
        // Passing (0, total, total) to onScroll means everything is on screen.
        int total = mList.getHeaderViewsCount() + 3 + mList.getFooterViewsCount();
        // Paging has not been enabled yet, so reaching the end asks for nothing.
        mList.onScroll(mList, 0, total, total);
        assertEquals(0, mLoads);

        mList.setPullLoadEnable(true);
        mList.onScroll(mList, 0, total, total); // all rows fit: the footer is there to tap
        assertEquals(0, mLoads);
        // First visible 1, visible total - 1: the end of the list is on screen after a scroll. The
        // two scrolls and the footer tap together make exactly one onLoadMore.
        mList.onScroll(mList, 1, total - 1, total);
        mList.onScroll(mList, 1, total - 1, total);
        mList.getFootView().performClick();
        assertEquals(1, mLoads);
        assertEquals("正在加载...", mList.getFootView().getHintView().getText().toString());

        // stopLoadMore ends the running load so the next footer tap can ask again. setFootViewText
        // then replaces the loading hint.
        mList.stopLoadMore();
        mList.setFootViewText("查看更多");
        assertEquals("查看更多", mList.getFootView().getHintView().getText().toString());
        mList.getFootView().performClick();
        assertEquals(2, mLoads);

        // the last page: paging is switched off, so the end of the list asks for nothing more
        mList.stopLoadMore();
        // With paging off, neither an end-of-list scroll nor a footer tap raises the count above
        // 2.
        mList.setPullLoadEnable(false);
        mList.onScroll(mList, 0, total, total);
        mList.getFootView().performClick();
        assertEquals(2, mLoads);
        assertEquals(0, mRefreshes);
    }
}
