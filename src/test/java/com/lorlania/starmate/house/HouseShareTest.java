package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorlania.broker.activities.houseresource.HouseShareActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The detail's 分享: the share sheet sends the house's text by SMS; QQ, not installed here, says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseShareTest {

    @Test
    public void theHouseIsSharedBySms() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        page.findViewById(R.id.fl_share).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        HouseShareActivity share = follow(HouseShareActivity.class, "share");

        share.findViewById(R.id.ll_qq).performClick();
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.ll_sms).performClick();
        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("【星伙伴】星河湾 89㎡ 320万，欢迎致电李娜看房", sms.getStringExtra("sms_body"));
    }
}
