/*
 * Opens the phone records for house 160001 from the detail's menu and checks the list, playback
 * and favouriting. The list must show this house's owners with the number masked and leave out
 * another house's owner. A tap on a row must start a MediaPlayer on the recording's URL under the
 * app's host. The star must then set is_favorite in the store and toast 收藏成功. ShadowMediaPlayer
 * needs media info registered for that URL before playback, and a create listener collects every
 * player so the one that started can be found.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorlania.broker.activities.houseresource.PhoneRecordActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StubServerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The detail's menu 电话记录: the calls brokers made to the house's owners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousePhoneRecordTest {

    @Test
    public void theOwnerCallsOfTheHouseShow() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        detailMenu(detail, "电话记录");
        PhoneRecordActivity records = Robolectric.buildActivity(PhoneRecordActivity.class,
                startedForResult(detail, PhoneRecordActivity.class)).setup().get();
        // Waits on the second owner's name, which means the list has been filled.
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("陈太太"));
        String shown = texts(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈先生") && shown.contains("139****5678"));
        assertFalse(shown.contains("刘女士")); // another house's owner
        show(records, "phone-records");

        // a tap on 陈先生's call plays the recording the server serves for it
        String url = StubServerApp.host() + "/call-audio/160801.wav";
        // Without media info for this data source the shadow player cannot prepare; 125_000 is the
        // length in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(125_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener must be set before the tap so the player the tap creates is caught.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ListView rows = records.findViewById(R.id.lv_myhouse_phonerecord);
        layout(records);
        rowOf(rows, "陈先生").findViewById(R.id.ll_item_root).performClick();
        // Any player on this URL that has reached STARTED passes, whatever other players exist.
        waitFor(() -> players.stream().anyMatch(p -> DataSource.toDataSource(url).equals(p.getDataSource())
                && p.getState() == ShadowMediaPlayer.State.STARTED));
        show(records, "phone-record-playing");

        // the player's star keeps the recording among the favourites
        records.findViewById(R.id.iv_favorate).performClick();
        // The record is found by call_uuid call-160801, and is_favorite is compared as the string
        // 1.
        waitFor(() -> "1".equals(StubServer.store().find("owner_call_records", "call_uuid", "call-160801").get("is_favorite")));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View rowOf(ListView rows, String name) {
        // Returns the first child row whose text includes the name; only laid-out children are
        // searched, so callers lay out first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row of " + name);
    }
}
