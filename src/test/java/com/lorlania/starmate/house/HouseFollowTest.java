/*
 * Walks from a sale-house detail to its follow-up list, tries to add a follow-up without a type,
 * then adds one of the second type and checks both the store and the reloaded list. The list
 * screen is held by its ActivityController so it can be paused and resumed after the add screen
 * finishes. The class also provides view helpers that other tests in the package call. find
 * returns the first view of a class in a depth-first walk, and clickText finds a TextView by exact
 * text and climbs to the nearest ancestor with a click listener.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlania.broker.activities.houseresource.FollowListActivity;
import com.lorlania.broker.activities.houseresource.HouseAddFollowActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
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

/** Follow-ups of a house: the detail's 跟进记录 opens the list, which adds one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseFollowTest {

    @Test
    public void aFollowUpAddedFromTheListShowsInIt() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("跟进记录"));
        clickText(page, "跟进记录");
        // The detail starts the list for a result, and that intent is used to build the list
        // screen.
        Intent toList = startedForResult(detail, FollowListActivity.class);
        ActivityController<FollowListActivity> listScreen = Robolectric.buildActivity(FollowListActivity.class, toList).setup();
        FollowListActivity list = listScreen.get();
        ListView rows = list.findViewById(R.id.lv_myhouse_followlist);
        waitFor(() -> texts(rows).contains("已实勘，拍了客厅和卧室"));
        show(list, "follow-list");

        list.findViewById(R.id.iv_top_right).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        HouseAddFollowActivity add = Robolectric.buildActivity(HouseAddFollowActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The count is taken before the refused tap, so the final before + 1 check also shows that
        // the refused tap sent nothing.
        int before = StubServer.store().table("follows").size();
        // without a type nothing is sent
        add.findViewById(R.id.ll_top_title_bar_right).performClick();
        assertEquals("请选择跟进方式", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_addfollow_type).performClick();
        // The type chooser is a dialog whose list fills in after it opens, so the wait holds until
        // it is showing and contains a ListView.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        Dialog types = ShadowDialog.getLatestDialog();
        ListView typeList = find(types.getWindow().getDecorView(), ListView.class);
        // getView with no recycled view inflates a fresh row for position 1, and clicking its
        // inner text picks that type, which the store later records as 实勘.
        typeList.getAdapter().getView(1, null, typeList).findViewById(R.id.tv_item_listview_chosebuild).performClick();
        ((EditText) add.findViewById(R.id.et_addfollow_content)).setText("业主同意下周三看房");
        show(add, "follow-add");
        add.findViewById(R.id.ll_top_title_bar_right).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加跟进成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row is added, so a double submit would also fail here.
        assertEquals(before + 1, StubServer.store().table("follows").size());
        Map<String, Object> added = StubServer.store().find("follows", "follow_content", "业主同意下周三看房");
        assertEquals("160001", added.get("house_id"));
        assertEquals("实勘", added.get("follow_type"));

        // back on the list, which reloads as it resumes
        listScreen.pause().resume();
        waitFor(() -> texts(rows).contains("业主同意下周三看房"));
        show(list, "follow-list-added");
    }

    /**
     * Checks the root first, then its children in order, depth-first, and returns null when no
     * view of the type exists.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view around the text that listens for clicks. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        // The searched text is the failure message when no TextView matches.
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * contentEquals compares the characters of the shown CharSequence, so styled text still
     * matches, and the first exact match in depth-first order wins.
     */
    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
