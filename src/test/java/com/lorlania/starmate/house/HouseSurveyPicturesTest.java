/*
 * Opens SharedDetailActivity directly, after restoring the saved session, with the id and emp_id
 * extras a shared-survey row passes. Once the survey's text is shown, fl_share leads to the photo
 * grid. Both photos are ticked and the title's right button hands them on. The queued Intent must
 * name ShareActivity with share_type 1, the survey's id as house_visit_id, and a two-item
 * share_pic_list.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.share.ShareActivity;
import com.lorlania.starmate.share.VisitImageListActivity;
import com.lorlania.starmate.sharemate.SharedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A colleague's shared survey of a house (the team list's row opens it): its photos are picked and handed to the share sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseSurveyPicturesTest {

    @Test
    public void theSurveysPhotosArePickedForSharing() {
        StartChainTest.savedSession();
        // as SharedSourceListActivity opens a row of 陈静's shared surveys
        Intent row = new Intent(RuntimeEnvironment.getApplication(), SharedDetailActivity.class)
                .putExtra("id", "170205").putExtra("emp_id", "170010");
        SharedDetailActivity detail = Robolectric.buildActivity(SharedDetailActivity.class, row).setup().get();
        // The survey loads from the server, so the test polls every text in the window until 江南苑
        // appears.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("江南苑"));
        // The screen takes one tap a second after opening, so the test waits 1.1 seconds before
        // tapping.
        pause();
        detail.findViewById(R.id.fl_share).performClick();
        // No waitFor here: the tap is expected to start the photo list during the click, and
        // follow fails if nothing was started.
        VisitImageListActivity photos = follow(VisitImageListActivity.class, "survey-photos");
        GridView grid = photos.findViewById(R.id.gv_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Layout gives the grid its child tiles, which getChildAt below needs.
        layout(photos);
        TextView share = (TextView) ((android.view.ViewGroup) photos.findViewById(R.id.ll_title_right)).getChildAt(0);
        grid.getChildAt(0).findViewById(R.id.iv_select).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_select).performClick();
        show(photos, "survey-photos");
        // Only the 分享 prefix is asserted; the full label is the failure message.
        assertTrue(share.getText().toString(), share.getText().toString().startsWith("分享"));
        photos.findViewById(R.id.ll_title_right).performClick();
        waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(photos).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading 1 shows the extra was set.
        assertEquals(1, sheet.getIntExtra("share_type", 0));
        assertEquals("170205", sheet.getStringExtra("house_visit_id"));
        // share_pic_list is read as a Serializable List; its size 2 matches the two ticked tiles.
        assertEquals(2, ((List<?>) sheet.getSerializableExtra("share_pic_list")).size());
    }
}
