package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.source.video.HouseVideoStoreAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The detail's menu 编辑视频: the house's videos from the server; one is deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseVideoTest {

    @Test
    public void aVideoOfTheHouseIsDeleted() {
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
        show(videos, "videos");
        layout(videos);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(first);
        first.findViewById(R.id.btn_del).performClick();
        HouseFollowTest.clickText(dialogWith("确定删除该视频？"), "确定");
        waitFor(() -> StubServer.store().find("house_videos", "hs_video_id", "160901") == null);
        assertNull(StubServer.store().find("house_videos", "hs_video_id", "160901"));
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }
}
