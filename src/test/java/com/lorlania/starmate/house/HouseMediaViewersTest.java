package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.source.video.HouseVideoStoreAct;
import com.lorlania.source.video.VideoPickerAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.commend.HouseCommendDetailAct;
import com.lorlania.starmate.commend.HouseCommendListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The photo and video viewers the house screens open: a video's play link from the server, the picked photos' preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseMediaViewersTest {

    /** The uri the picker's player was given (its presenter keeps it). */
    static Uri playing(Object picker) {
        try {
            java.lang.reflect.Field lazy = picker.getClass().getDeclaredField("mVideoPresenter$delegate");
            lazy.setAccessible(true);
            Object presenter = ((kotlin.Lazy<?>) lazy.get(picker)).getValue();
            java.lang.reflect.Field uri = presenter.getClass().getDeclaredField("mUri");
            uri.setAccessible(true);
            return (Uri) uri.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aHouseVideoPlaysFromTheLinkTheServerGives() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160002", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 三房 江景 满五唯一");
        detail.findViewById(R.id.iv_top_right).performClick();
        settle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HouseFeedbackTest.layoutView(menu.getContentView());
        HouseFollowTest.clickText(menu.getContentView(), "编辑视频");
        HouseVideoStoreAct videos = Robolectric.buildActivity(HouseVideoStoreAct.class,
                startedForResult(detail, HouseVideoStoreAct.class)).setup().get();
        RecyclerView list = videos.findViewById(R.id.video_content);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        layout(videos);
        list.getLayoutManager().findViewByPosition(1).performClick();
        VideoPickerAct player = follow(VideoPickerAct.class, "video-player");
        Fragment picker = player.getSupportFragmentManager().findFragmentByTag("VideoPickerFragment");
        String link = "http://127.0.0.1:" + StubServer.port() + "/video/160902.mp4";
        waitFor(() -> playing(picker) != null);
        assertEquals(link, playing(picker).toString());
        show(player, "video-player");
    }

    @Test
    public void aReviewVideoPlaysInThePickerDialog() {
        tapMenu(home(), "房评");
        HouseCommendListAct list = follow(HouseCommendListAct.class, "commends");
        HouseFollowTest.clickText(list.getWindow().getDecorView(), "二手房");
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("江景三房，满五唯一税费低"));
        layout(list);
        HouseFollowTest.clickText(list.getWindow().getDecorView(), "江景三房，满五唯一税费低，小区环境安静。");
        HouseCommendDetailAct detail = follow(HouseCommendDetailAct.class, "commend-detail");
        RecyclerView media = detail.findViewById(R.id.rv_media);
        waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 1);
        layout(detail);
        media.getLayoutManager().findViewByPosition(0).performClick();
        settle();
        Fragment picker = detail.getSupportFragmentManager().findFragmentByTag("HouseCommendDetailVideoPicker");
        waitFor(() -> playing(picker) != null);
        assertEquals("http://127.0.0.1:" + StubServer.port() + "/video/200901.mp4", playing(picker).toString());
        showView(((androidx.fragment.app.DialogFragment) picker).getDialog().getWindow().getDecorView(), "review-video");
    }
}
