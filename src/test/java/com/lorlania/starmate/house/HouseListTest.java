package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
        assertEquals("共5套房源", ((TextView) sale.findViewById(R.id.tv_house_count)).getText().toString());
        assertEquals(List.of("9001", "160001", "160002", "160003", "160005"), shown(sale));

        HouseListActivity rent = openList("租房", "list-rent");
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
        pick(rooms, "全部", "pick-room");
        // each level hands its result to the one before it (the levels' Intents differ only in extras)
        handBack(buildings, toRooms, rooms);
        handBack(estates, toBuildings, buildings);
        Intent picked = shadowOf(estates).getResultIntent();
        assertEquals("16102", picked.getStringExtra("build_id"));
        handBack(list, toEstates, estates);
        waitFor(() -> shown(list).equals(List.of("160003")));
        show(list, "list-picked");
        assertEquals("共1套房源", ((TextView) list.findViewById(R.id.tv_house_count)).getText().toString());
    }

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
        return shadowOf(level).getNextStartedActivityForResult();
    }

    private static int row(ListView lv, String name) {
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            TextView text = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name);
            if (text != null && text.getText().toString().startsWith(name)) return i;
        }
        return -1;
    }
}
