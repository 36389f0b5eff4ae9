/*
 * Taps the 有钥匙 row on the 160001 detail, follows the key screen, waits for key number K-1601, then
 * checks that the status texts 在店 and 可借 appear before taking a screenshot.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorlania.broker.activities.houseresource.HouseKeyDetailActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The detail's 看房方式 row of a house with a key opens the key: its number, box, shop and whether it may be lent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseKeyTest {

    @Test
    public void theHousesKeyShowsWhereItIs() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("有钥匙"));
        HouseFollowTest.clickText(page, "有钥匙");
        HouseKeyDetailActivity key = follow(HouseKeyDetailActivity.class, "key");
        waitFor(() -> texts(key.getWindow().getDecorView()).contains("K-1601"));
        String shown = texts(key.getWindow().getDecorView());
        // The whole screen text is the failure message, so a failing run shows what was actually
        // displayed.
        assertTrue(shown, shown.contains("在店") && shown.contains("可借"));
        show(key, "key");
    }
}
