package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.lorlania.broker.activities.houseresource.PhoneRecordActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The detail's menu 电话记录: the calls brokers made to the house's owners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousePhoneRecordTest {

    @Test
    public void theOwnerCallsOfTheHouseShow() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        detail.findViewById(R.id.iv_top_right).performClick();
        settle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HouseFeedbackTest.layoutView(menu.getContentView());
        HouseFollowTest.clickText(menu.getContentView(), "电话记录");
        PhoneRecordActivity records = Robolectric.buildActivity(PhoneRecordActivity.class,
                startedForResult(detail, PhoneRecordActivity.class)).setup().get();
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("陈太太"));
        String shown = texts(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈先生") && shown.contains("139****5678"));
        assertFalse(shown.contains("刘女士")); // another house's owner
        show(records, "phone-records");
    }
}
