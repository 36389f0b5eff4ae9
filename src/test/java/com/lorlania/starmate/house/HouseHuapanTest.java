package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.broker.activities.houseresource.ApplyForHuapanActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The detail's 申请划盘: the server names the handler (the keeping department's manager); a reason of ten characters or more is sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseHuapanTest {

    @Test
    public void aHuapanIsAppliedForToTheManager() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("申请划盘"));
        HouseFollowTest.clickText(page, "申请划盘");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ApplyForHuapanActivity apply = follow(ApplyForHuapanActivity.class, "huapan");
        TextView handler = apply.findViewById(R.id.tv_transactor);
        waitFor(() -> "王建国[天河一店]".contentEquals(handler.getText()));

        ((EditText) apply.findViewById(R.id.et_description)).setText("业主要求");
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("说明不能少于10个字符！", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_description)).setText("业主委托我独家代理，申请划到我名下维护");
        show(apply, "huapan");
        apply.findViewById(R.id.tv_submit).performClick();
        waitFor(apply::isFinishing);
        assertEquals("划盘申请已提交，等待王建国审批", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = StubServer.store().find("huapan_applies", "hs_id", "160001");
        assertNotNull(sent);
        assertEquals("1001", String.valueOf(sent.get("handle_broker_id")));
        assertEquals("1", sent.get("action_type"));
    }
}
