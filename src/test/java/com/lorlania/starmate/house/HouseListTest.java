/*
 * Checks the sale and rent lists against the stub server's houses, then narrows the sale list in
 * two ways: through the three-level estate, building and room picker, and through the price tab's
 * popup and the 更多 drawer. Each picker level is a separate HouseSeachPreActivity2 built from the
 * intent the previous level started. pick taps a row by name prefix and returns the next
 * for-result request. handBack then replays the results from the deepest level upward by calling
 * onActivityResult through reflection. option and row find an entry's position by inflating each
 * row and reading its text.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.broker.activities.houseresource.HouseListActivity;
import com.lorlania.broker.activities.houseresource.HouseSeachPreActivity2;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Home's 二手房 and 租房: the house list of the broker's department, its filters and the estate pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseListTest {

    @Test
    public void secondHandShowsTheHousesForSaleAndRentTheHousesToLet() {
        HouseListActivity sale = openList("二手房", "list-second");
        // The count label and the ids must agree: five houses in this order.
        assertEquals("共5套房源", ((TextView) sale.findViewById(R.id.tv_house_count)).getText().toString());
        assertEquals(List.of("9001", "160001", "160002", "160003", "160005"), shown(sale));

        HouseListActivity rent = openList("租房", "list-rent");
        // 160003 is listed both for sale and to let.
        assertEquals(List.of("9002", "160003", "160004", "160006"), shown(rent));
    }

    /** The search box picks an estate, then a building ("全部" of its rooms): the list keeps that building's houses. */
    @Test
    public void pickingAnEstateAndBuildingNarrowsTheList() {
        HouseListActivity list = openList("二手房", "list-second");
        list.findViewById(R.id.et_search).performClick();
        ShadowActivity.IntentForResult toEstates = shadowOf(list).getNextStartedActivityForResult();
        HouseSeachPreActivity2 estates = Robolectric.buildActivity(HouseSeachPreActivity2.class, toEstates.intent).setup().get();
        ((EditText) estates.findViewById(R.id.et_key)).setText("星河湾");
        ShadowActivity.IntentForResult toBuildings = pick(estates, "星河湾", "pick-estate");
        HouseSeachPreActivity2 buildings = Robolectric.buildActivity(HouseSeachPreActivity2.class, toBuildings.intent).setup().get();
        ShadowActivity.IntentForResult toRooms = pick(buildings, "5栋", "pick-building");
        HouseSeachPreActivity2 rooms = Robolectric.buildActivity(HouseSeachPreActivity2.class, toRooms.intent).setup().get();
        // The room level starts nothing further, so its returned request is not used.
        pick(rooms, "全部", "pick-room");
        // each level hands its result to the one before it (the levels' Intents differ only in extras)
        handBack(buildings, toRooms, rooms);
        handBack(estates, toBuildings, buildings);
        Intent picked = shadowOf(estates).getResultIntent();
        // The estate level's result carries the building picked, 5栋, as build_id 16102.
        assertEquals("16102", picked.getStringExtra("build_id"));
        handBack(list, toEstates, estates);
        // Only 160003 remains in the list once the building's result reaches it.
        waitFor(() -> shown(list).equals(List.of("160003")));
        show(list, "list-picked");
        assertEquals("共1套房源", ((TextView) list.findViewById(R.id.tv_house_count)).getText().toString());
    }

    /** The bar's 售价 tab takes a price band from its dropdown, then the 更多 drawer a source: each narrows the server's list. */
    @Test
    public void theBarsPriceTabAndTheMoreDrawerNarrowTheList() {
        HouseListActivity list = openList("二手房", "list-second");
        assertEquals("售价", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
        list.findViewById(R.id.ll_price).performClick();
        settle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView bands = popup.getContentView().findViewById(R.id.lv_list);
        // option returns -1 until the bands have loaded, so the wait ends once 300-500万 is
        // present.
        waitFor(() -> option(bands, R.id.tv, "300-500万") >= 0);
        // The popup's content has no window layout here, so layoutView gives it bounds before the
        // screenshot.
        HouseFeedbackTest.layoutView(popup.getContentView());
        showView(popup.getContentView(), "list-price-popup");
        bands.performItemClick(null, option(bands, R.id.tv, "300-500万"), 0);
        // The 300-500万 band keeps 160001 and 160005, and picking it also closes the popup.
        waitFor(() -> shown(list).equals(List.of("160001", "160005")));
        assertFalse(popup.isShowing());
        assertEquals("共2套房源", ((TextView) list.findViewById(R.id.tv_house_count)).getText().toString());

        list.findViewById(R.id.ll_more).performClick();
        settle();
        GridView sources = list.findViewById(R.id.gv_house_source);
        waitFor(() -> option(sources, R.id.tv_item, "外店") >= 0);
        show(list, "list-more-drawer");
        // The source is only selected by the tap, and the confirm button applies it.
        sources.performItemClick(null, option(sources, R.id.tv_item, "外店"), 0);
        list.findViewById(R.id.tv_myhouseresource_filter_sure).performClick();
        // The two filters stack: the price band and 外店 together leave only 160005.
        waitFor(() -> shown(list).equals(List.of("160005")));
        show(list, "list-filtered");
        // Once a filter is set, the 更多 tab's label starts with "更多(".
        assertTrue(((TextView) list.findViewById(R.id.tv_more)).getText().toString().startsWith("更多("));
    }

    /**
     * Each row is inflated fresh with no recycled view, and the first exact text match gives the
     * position. It returns -1 when the view is missing from the row or no row matches.
     */
    private static int option(android.widget.AdapterView<?> view, int textId, String name) {
        android.widget.Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView text = adapter.getView(i, null, view).findViewById(textId);
            if (text != null && name.contentEquals(text.getText())) return i;
        }
        return -1;
    }

    /**
     * onActivityResult is protected, so it is reached by reflection and called with the request
     * code and the child's result code and intent. A reflective failure becomes an AssertionError.
     */
    private static void handBack(Activity to, ShadowActivity.IntentForResult request, Activity from) {
        try {
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(to, request.requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row with this name once the level has loaded; returns what it starts next, if anything. */
    private static ShadowActivity.IntentForResult pick(HouseSeachPreActivity2 level, String name, String shot) {
        ListView lv = level.findViewById(R.id.lv_list);
        waitFor(() -> row(lv, name) >= 0);
        show(level, shot);
        lv.performItemClick(null, row(lv, name), 0);
        settle();
        // This is null when the tap started no further level, as at the room level.
        return shadowOf(level).getNextStartedActivityForResult();
    }

    /**
     * Only rows between the header and footer views are scanned, and names match by prefix, so the
     * first row starting with the name wins. The returned index counts the headers, as
     * performItemClick expects.
     */
    private static int row(ListView lv, String name) {
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            TextView text = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name);
            if (text != null && text.getText().toString().startsWith(name)) return i;
        }
        return -1;
    }
}
