/*
 * Opens a sale-house detail from the list and checks the page's text, its four pictures and the
 * favourite toggle, then jumps to the next house. A second test moves on with the arrow and
 * recreates the activity. Each house is a fragment page inside the container ViewPager2.
 * waitForPage finds the current page by its "f" plus position tag and waits for its title, so
 * every check reads the page actually on screen. The other tests in the package reuse waitForPage.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.broker.activities.houseresource.HouseListActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The house detail opened from the list: info, pictures, follow-ups, favourite, the next house. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseDetailTest {

    @Test
    public void detailShowsTheHouseAndKeepsItAsFavourite() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("业主说周末可以看房"));
        ViewPager2 pictures = page.findViewById(R.id.viewPager);
        // The picture pager is filled asynchronously, so its item count is waited for rather than
        // asserted.
        waitFor(() -> pictures.getAdapter().getItemCount() == 4);
        show(detail, "detail");

        TextView favourite = page.findViewById(R.id.fl_follow);
        assertEquals("收藏", favourite.getText().toString());
        favourite.performClick();
        // The label must turn to 已收藏, and a favourite row for 160001 must exist in the store.
        waitFor(() -> "已收藏".contentEquals(favourite.getText()));
        assertNotNull(StubServer.store().find("house_favorites", "house_id", "160001"));

        // the next house of the list
        ((ViewPager2) detail.findViewById(R.id.container)).setCurrentItem(2, false);
        View next = waitForPage(detail, "星河湾 三房 江景 满五唯一");
        // The favourite set on 160001 must not carry over to the next house's page.
        assertEquals("收藏", ((TextView) next.findViewById(R.id.fl_follow)).getText().toString());
        show(detail, "detail-next");
    }

    /** Paged on with the arrow, then turned: the detail stays on the house paged to. */
    @Test
    public void aTurnedDetailStaysOnTheHousePagedTo() {
        HouseListActivity list = openList("二手房", "list-second");
        ListView lv = list.findViewById(R.id.list_view);
        pause();
        // performItemClick counts header views, so 160001's index in the shown ids is offset by
        // them; for example, index 1 with one header gives position 2.
        lv.performItemClick(null, lv.getHeaderViewsCount() + shown(list).indexOf("160001"), 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The detail is built through an ActivityController from the intent the list started, so
        // that recreate can be called on it later.
        ActivityController<HouseDetailPageAct> detail = Robolectric.buildActivity(HouseDetailPageAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitForPage(detail.get(), "星河湾 两房 南向 近地铁");
        detail.get().findViewById(R.id.img_right_btn).performClick();
        waitForPage(detail.get(), "星河湾 三房 江景 满五唯一");

        // Recreation destroys and rebuilds the activity, and the rebuilt one must come back to the
        // house reached with the arrow, not the one in the starting intent.
        detail.recreate();
        waitForPage(detail.get(), "星河湾 三房 江景 满五唯一");
    }

    /** The page of the house now showing, once it shows this title. */
    static View waitForPage(HouseDetailPageAct detail, String title) {
        // The one-element array lets the polling lambda hand out the page view it found.
        View[] page = new View[1];
        waitFor(() -> {
            int item = ((ViewPager2) detail.findViewById(R.id.container)).getCurrentItem();
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which here is
            // matched against the current position.
            Fragment f = detail.getSupportFragmentManager().findFragmentByTag("f" + item);
            page[0] = f == null ? null : f.getView();
            // This returns false while the fragment is missing or its view is not created yet, so
            // the wait keeps polling.
            return page[0] != null && title.contentEquals(((TextView) page[0].findViewById(R.id.tv_house_name)).getText());
        });
        return page[0];
    }
}
