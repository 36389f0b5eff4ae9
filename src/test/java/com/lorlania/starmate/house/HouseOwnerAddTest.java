/*
 * Adds an owner to house 160002 from the detail's menu and checks both the mobile-number check and
 * the save. A seven-digit number is turned away with a toast, and an eleven-digit one is then
 * accepted and the screen finishes. After that, the StubServer store holds the owner against the
 * house with the owner type chosen from the dialog that the owner row opens.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.broker.activities.houseresource.owner.AddHouseOwnerAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The detail's menu 新增业主: an owner of a chosen type with a valid mobile number is added to the house. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseOwnerAddTest {

    @Test
    public void aSecondOwnerIsAdded() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160002", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 三房 江景 满五唯一");
        detailMenu(detail, "新增业主");
        // The menu starts the add screen asynchronously, so the test first waits until an activity
        // has been started and only then follows it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        AddHouseOwnerAct add = follow(AddHouseOwnerAct.class, "owner-add");

        add.findViewById(R.id.owner_layout).performClick();
        // The owner-type picker is a dialog, found by the option text it shows.
        HouseFollowTest.clickText(dialogWith("第二业主"), "第二业主");
        ((EditText) add.findViewById(R.id.edit_name)).setText("刘先生");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("1390000");
        add.findViewById(R.id.btn_add).performClick();
        // 1390000 has only seven digits, so the screen rejects it with this toast and stays open
        // for the retry.
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edit_phone)).setText("13900002222");
        show(add, "owner-add");
        pause(); // the button takes one tap a second
        add.findViewById(R.id.btn_add).performClick();
        // The screen finishing is the point the toast and store checks below rely on.
        waitFor(add::isFinishing);
        assertEquals("添加业主成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> owner = StubServer.store().find("house_owners", "mobile", "13900002222");
        assertNotNull(owner);
        // The owner is tied to the detail's house id, which the store holds as a string.
        assertEquals("160002", owner.get("house_id"));
        assertEquals("第二业主", owner.get("customer_type_text"));
    }
}
