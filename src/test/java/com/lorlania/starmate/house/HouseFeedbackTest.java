/*
 * Opens the feedback list from a sale-house detail and then the add screen. It checks that
 * submitting without a category is refused with a toast. It then picks 价格不实, adds a remark and
 * checks the stored row. Finally it pauses and resumes the list to see the new entry. The list
 * screen is held by its ActivityController so that its pause and resume can be driven by hand.
 * layoutView measures a detached view at a fixed width, and HouseListTest uses it to lay out popup
 * content for a screenshot.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.broker.activities.houseresource.feedback.HouseFeedbackAct;
import com.lorlania.broker.activities.houseresource.feedback.HouseFeedbackListAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Feedback on a house: the detail's 反馈 lists it, and a broker adds one of a category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseFeedbackTest {

    @Test
    public void feedbackOfACategoryIsAddedAndListed() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("反馈"));
        HouseFollowTest.clickText(page, "反馈");
        // The list is built from the intent the detail started, and its controller is kept so that
        // it can be paused and resumed later.
        ActivityController<HouseFeedbackListAct> listScreen = Robolectric.buildActivity(HouseFeedbackListAct.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        HouseFeedbackListAct list = listScreen.get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("业主说上周已经在别家成交了"));
        show(list, "feedbacks");

        list.findViewById(R.id.btn_add_feedback).performClick();
        HouseFeedbackAct add = follow(HouseFeedbackAct.class, "feedback-add");
        add.findViewById(R.id.btn_sub_feedback).performClick();
        // Without a category the submit tap only shows this toast, and the screen stays open.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.type_layout).performClick();
        HouseFollowTest.clickText(dialogWith("价格不实"), "价格不实");
        ((EditText) add.findViewById(R.id.edit_remark)).setText("业主报价已降到300万");
        show(add, "feedback-add");
        pause(); // the button takes one tap a second
        add.findViewById(R.id.btn_sub_feedback).performClick();
        waitFor(add::isFinishing);
        assertEquals("新增反馈成功", ShadowToast.getTextOfLatestToast());
        // The remark is the key for finding the new row, which must carry the chosen category name
        // and the house it was added from.
        Map<String, Object> added = StubServer.store().find("feedbacks", "hs_feedback_content", "业主报价已降到300万");
        assertNotNull(added);
        assertEquals("价格不实", added.get("hs_feedback_cate_name"));
        assertEquals("160001", added.get("house_id"));

        // Pausing and resuming the list makes it load again, and only then does the new remark
        // show.
        listScreen.pause().resume();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("业主报价已降到300万"));
        show(list, "feedbacks-added");
    }

    /**
     * Measures at exactly 480 wide and at most 800 high, then lays out at the measured size, so a
     * view not attached to a window gets real bounds.
     */
    static void layoutView(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
