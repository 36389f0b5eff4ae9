package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        waitFor(() -> pictures.getAdapter().getItemCount() == 4);
        show(detail, "detail");

        TextView favourite = page.findViewById(R.id.fl_follow);
        assertEquals("收藏", favourite.getText().toString());
        favourite.performClick();
        waitFor(() -> "已收藏".contentEquals(favourite.getText()));
        assertNotNull(StubServer.store().find("house_favorites", "house_id", "160001"));

        // the next house of the list
        ((ViewPager2) detail.findViewById(R.id.container)).setCurrentItem(2, false);
        View next = waitForPage(detail, "星河湾 三房 江景 满五唯一");
        assertEquals("收藏", ((TextView) next.findViewById(R.id.fl_follow)).getText().toString());
        show(detail, "detail-next");
    }

    /** The page of the house now showing, once it shows this title. */
    static View waitForPage(HouseDetailPageAct detail, String title) {
        View[] page = new View[1];
        waitFor(() -> {
            int item = ((ViewPager2) detail.findViewById(R.id.container)).getCurrentItem();
            Fragment f = detail.getSupportFragmentManager().findFragmentByTag("f" + item);
            page[0] = f == null ? null : f.getView();
            return page[0] != null && title.contentEquals(((TextView) page[0].findViewById(R.id.tv_house_name)).getText());
        });
        return page[0];
    }
}
