package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.commend.HouseCommendDetailAct;
import com.lorlania.starmate.commend.HouseCommendEditAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** The detail's options of a house for sale: claim it, and review it within the weekly quota. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseClaimAndCommendTest {

    @Test
    public void aSaleListingIsClaimedAndReviewedTwiceAWeekAtMost() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("售房认领"));
        HouseFollowTest.clickText(page, "售房认领");
        waitFor(() -> texts(page).contains("取消售房认领"));
        Map<String, Object> claim = StubServer.store().find("house_claims", "house_id", "160001");
        assertEquals("904", claim.get("house_type"));
        show(detail, "detail-claimed");

        review(detail, page, "南向两房，楼层适中，采光很好，推荐首置客户。", "3");
        review(detail, page, "小区安静，物业管理到位，周边配套成熟。", "2");
        // a third review of the same house this week is refused with the server's word
        HouseFollowTest.clickText(page, "写售房房评");
        dialogWith("同一房源每周最多发布2条房评");
        assertEquals(3, StubServer.store().table("house_commends").stream().filter(c -> "160001".equals(c.get("target_id"))).count());
    }

    /** 写售房房评 opens the editor, which shows the reviews left this week and publishes the text under the first type. */
    private static void review(HouseDetailPageAct detail, View page, String text, String left) {
        HouseFollowTest.clickText(page, "写售房房评");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        HouseCommendEditAct editor = follow(HouseCommendEditAct.class, "commend-edit");
        Button publish = editor.findViewById(R.id.btn_publish);
        waitFor(() -> publish.getText().toString().contains("本周还剩" + left + "次"));
        RecyclerView types = editor.findViewById(R.id.rv_sub_commend_type);
        layout(editor);
        types.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.ed_commend)).setText(text);
        show(editor, "commend-edit");
        publish.performClick();
        waitFor(editor::isFinishing);
        Map<String, Object> written = StubServer.store().find("house_commends", "commend_content", text);
        assertNotNull(written);
        assertEquals("户型点评", written.get("commend_type_name"));
        follow(HouseCommendDetailAct.class, "commend-written");
    }
}
