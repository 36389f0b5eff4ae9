/*
 * Drives two flows from a second-hand house's detail screen, which both tests reach the same way.
 * The Home menu opens the list, the row of house 160001 opens the detail, and the test waits until
 * the detail's picture pager holds four pictures. The first flow taps the pager's first page,
 * checks the viewer's counter and category, then follows 编辑 into the picture editor. The second
 * follows 下载 into a selection grid, ticks two tiles and checks the toast that reports the finished
 * download.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.broker.activities.houseresource.EditorHousePicActivity;
import com.lorlania.broker.activities.houseresource.MyHouseResourcePicActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.lorlania.broker.activities.ImageDownloadActivity;
import org.robolectric.annotation.GraphicsMode;

/** A tap on the detail's picture opens the house's pictures one by one with their category; 编辑 leads to editing them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousePictureViewTest {

    @Test
    public void thePicturesShowWithTheirCategories() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        ViewPager2 pictures = page.findViewById(R.id.viewPager);
        // The pager's adapter fills only after the detail's data arrives. The test waits for all
        // four items before laying out, because the click below needs a laid-out page.
        waitFor(() -> pictures.getAdapter().getItemCount() == 4);
        layout(detail);
        // ViewPager2 keeps its pages in a RecyclerView held as its first child, so that view's
        // first child is the page at position 0.
        RecyclerView pages = (RecyclerView) pictures.getChildAt(0);
        pages.getChildAt(0).performClick();
        // The viewer is started from the click's callback, so the test waits for a queued Intent
        // before follow consumes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MyHouseResourcePicActivity viewer = follow(MyHouseResourcePicActivity.class, "pictures-view");
        TextView count = viewer.findViewById(R.id.tv_top_title);
        // The title reads position over total: "1/4" is the first of the four pictures waited for
        // above.
        waitFor(() -> "1/4".contentEquals(count.getText()));
        assertEquals("客厅", ((TextView) viewer.findViewById(R.id.tv_house_pic_name)).getText().toString());
        show(viewer, "pictures-view");

        HouseFollowTest.clickText(viewer.getWindow().getDecorView(), "编辑");
        // follow pops this Intent and fails unless it names EditorHousePicActivity.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        follow(EditorHousePicActivity.class, "pictures");
    }

    /** 下载 on the detail offers the house's pictures; the ticked ones are fetched from the server and saved to the gallery. */
    @Test
    public void theTickedPicturesAreDownloaded() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        // The pictures must be loaded before 下载 is tapped, so that the download screen receives
        // all four. Its grid is then asserted to hold exactly 4.
        waitFor(() -> ((ViewPager2) page.findViewById(R.id.viewPager)).getAdapter().getItemCount() == 4);
        page.findViewById(R.id.tv_download).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ImageDownloadActivity download = follow(ImageDownloadActivity.class, "pictures-download");
        android.widget.GridView grid = download.findViewById(R.id.gv_gridview);
        assertEquals(4, grid.getAdapter().getCount());
        // The GridView has no child views until it is laid out, and getChildAt below needs them.
        layout(download);
        grid.getChildAt(0).findViewById(R.id.iv_select).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_select).performClick();
        TextView button = (TextView) ((android.view.ViewGroup) download.findViewById(R.id.ll_title_right)).getChildAt(0);
        // Ticking tiles 0 and 1 makes the title button count them, which gives 下载(2).
        assertEquals("下载(2)", button.getText().toString());
        show(download, "pictures-download");
        download.findViewById(R.id.ll_title_right).performClick();
        // The result is reported only through a toast once the download ends, so the test waits
        // for any toast text before comparing it.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载完成,文件已保存到SD卡根目录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
