/*
 * Opens the review list from home, switches to the 二手房 tab and checks that only the broker's three
 * sale-house reviews show. It then takes the first one down through the confirm dialog and opens
 * the second row in full. visibleList picks the RecyclerView of whichever tab fragment is visible,
 * since each tab holds its own list. The steps share the same rows in order: the take-down rebinds
 * row 0 before row 1 is opened.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.commend.HouseCommendDetailAct;
import com.lorlania.starmate.commend.HouseCommendListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Home's 房评: the broker's reviews by house type, one taken down, one read in full. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseCommendTest {

    @Test
    public void reviewsOfSaleHousesListTakeDownAndDetail() {
        tapMenu(home(), "房评");
        HouseCommendListAct list = follow(HouseCommendListAct.class, "commends");
        HouseFollowTest.clickText(list.getWindow().getDecorView(), "二手房");
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("江景三房，满五唯一税费低"));
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.contains("三房两厅，业主诚心出售。"));
        assertFalse(shown.contains("一房精装")); // a review of a house to let
        // the broker's own three, not 王建国's review of 160002
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) visibleList(list).getAdapter()).getData().size());
        show(list, "commends");

        // the published review of 160001 is taken down
        RecyclerView rows = visibleList(list);
        View first = rows.getLayoutManager().findViewByPosition(0);
        first.findViewById(R.id.btn_down).performClick();
        HouseFollowTest.clickText(dialogWith("确定下架此条评论吗？"), "确定");
        // The confirmed take-down shows in the store as publish_state "2" for commend 160301, the
        // review in row 0.
        waitFor(() -> "2".equals(StubServer.store().find("house_commends", "commend_id", "160301").get("publish_state")));
        // The list rebinds row 0 after the take-down, and its down button must no longer be
        // visible.
        waitFor(() -> rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_down).getVisibility() != View.VISIBLE);

        // a row opens the review in full
        rows.getLayoutManager().findViewByPosition(1).performClick();
        HouseCommendDetailAct detail = follow(HouseCommendDetailAct.class, "commend-detail");
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("江景三房，满五唯一税费低，小区环境安静。"));
        show(detail, "commend-detail");
    }

    /**
     * Scans the fragments and skips any that are hidden or have no view. The activity is laid out
     * before the child count is read, so a list not yet laid out is not taken as empty. It returns
     * the first list that has rows and fails if none does.
     */
    private static RecyclerView visibleList(HouseCommendListAct list) {
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_content);
                layout(list);
                if (rv != null && rv.getChildCount() > 0) return rv;
            }
        }
        throw new AssertionError("no list shows");
    }
}
