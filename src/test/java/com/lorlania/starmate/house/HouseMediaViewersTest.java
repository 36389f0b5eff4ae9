/*
 * Checks three media viewers reached from the house screens, all against the StubServer. First,
 * the detail's video store opens a player whose uri must be the server's link for the chosen
 * video. Second, a review's video opens in a dialog fragment with its own link. Third, photos
 * placed in the device's media store are picked, previewed with one left out, and uploaded, so
 * exactly one kitchen image lands in the store. Screens that answer with a result are built from
 * the intent the previous screen requested, and their results are handed back so the caller can
 * carry on.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlania.broker.activities.houseresource.EditorHousePicActivity;
import com.lorlania.broker.activities.houseresource.EditorHousePicChooseTypeActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import gallery.picker.ImagePicker;
import gallery.picker.ScanBookActivity;

import stubserver.StubServer;

/** The photo and video viewers the house screens open: a video's play link from the server, the picked photos' preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseMediaViewersTest {

    /** The uri the picker's player was given (its presenter keeps it). */
    static Uri playing(Object picker) {
        try {
            // The presenter sits behind a kotlin.Lazy held in the private field
            // mVideoPresenter$delegate; getValue returns it and creates it on first access.
            java.lang.reflect.Field lazy = picker.getClass().getDeclaredField("mVideoPresenter$delegate");
            lazy.setAccessible(true);
            Object presenter = ((kotlin.Lazy<?>) lazy.get(picker)).getValue();
            // mUri stays null until the player receives its link, which is why callers poll
            // playing(...) != null before they compare.
            java.lang.reflect.Field uri = presenter.getClass().getDeclaredField("mUri");
            uri.setAccessible(true);
            return (Uri) uri.get(presenter);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure here, instead of a checked
            // exception that every test method would have to declare.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aHouseVideoPlaysFromTheLinkTheServerGives() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160002", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 三房 江景 满五唯一");
        detailMenu(detail, "编辑视频");
        // The detail starts the video store for a result; startedForResult supplies that intent,
        // so the activity is built with the same extras.
        HouseVideoStoreAct videos = Robolectric.buildActivity(HouseVideoStoreAct.class,
                startedForResult(detail, HouseVideoStoreAct.class)).setup().get();
        RecyclerView list = videos.findViewById(R.id.video_content);
        // Waits until the adapter exists and holds both videos from the server; a tap before that
        // would hit an empty list.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        layout(videos);
        // Position 1 is the second video, so the link asserted below is that video's, 160902.mp4.
        list.getLayoutManager().findViewByPosition(1).performClick();
        VideoPickerAct player = follow(VideoPickerAct.class, "video-player");
        Fragment picker = player.getSupportFragmentManager().findFragmentByTag("VideoPickerFragment");
        // The link is built from the port the StubServer is listening on, so it matches whatever
        // port this run got.
        String link = "http://127.0.0.1:" + StubServer.port() + "/video/160902.mp4";
        // Polls because the uri reaches the presenter only after the server answers, not when the
        // fragment is created.
        waitFor(() -> playing(picker) != null);
        assertEquals(link, playing(picker).toString());
        show(player, "video-player");
    }

    @Test
    public void aReviewVideoPlaysInThePickerDialog() {
        tapMenu(home(), "房评");
        HouseCommendListAct list = follow(HouseCommendListAct.class, "commends");
        // Switches the review list to the 二手房 tab, which holds the review clicked below.
        HouseFollowTest.clickText(list.getWindow().getDecorView(), "二手房");
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("江景三房，满五唯一税费低"));
        // Lays out so the view holding the full review text exists before clickText searches for
        // it; the wait above only checked part of the text.
        layout(list);
        HouseFollowTest.clickText(list.getWindow().getDecorView(), "江景三房，满五唯一税费低，小区环境安静。");
        HouseCommendDetailAct detail = follow(HouseCommendDetailAct.class, "commend-detail");
        RecyclerView media = detail.findViewById(R.id.rv_media);
        // The review has exactly one media item, so position 0 is its video.
        waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 1);
        layout(detail);
        media.getLayoutManager().findViewByPosition(0).performClick();
        // Runs after the tap so the fragment the tap opened can be found by its tag.
        settle();
        Fragment picker = detail.getSupportFragmentManager().findFragmentByTag("HouseCommendDetailVideoPicker");
        waitFor(() -> playing(picker) != null);
        assertEquals("http://127.0.0.1:" + StubServer.port() + "/video/200901.mp4", playing(picker).toString());
        // The fragment is a DialogFragment, so its views are captured through the dialog's window
        // rather than the activity's.
        showView(((androidx.fragment.app.DialogFragment) picker).getDialog().getWindow().getDecorView(), "review-video");
    }

    @Test
    public void picturesPickedForAHouseArePreviewedAndOneLeftOut() throws Exception {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        EditorHousePicActivity editor = uploadToTheKitchen(detail);

        // the phone holds two pictures
        android.content.ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // Each picture is inserted into the MediaStore first, so the new row's DATA column names a
        // file path; the PNG is then written to that path, giving the entry real image bytes.
        for (String name : new String[]{"kitchen1.png", "kitchen2.png"}) {
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
            File photo;
            try (android.database.Cursor c = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                photo = new File(c.getString(0));
            }
            // The folders on that path may not exist yet, and FileOutputStream fails when the
            // parent is missing.
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 64 by 48 ARGB bitmap is enough to produce a decodable PNG; its size and pixels
                // are never checked.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The editor requests the picker for a result, and the kept request is where the picker's
        // result goes back at the end.
        ShadowActivity.IntentForResult toPicker = requestFor(editor, ImagePicker.class);
        ImagePicker picker = Robolectric.buildActivity(ImagePicker.class, toPicker.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv_images);
        layout(picker);
        // Selects grid positions 1 and 2, the two selections the preview's count of 2 depends on.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        show(picker, "picker");
        // The preview opens from the picker for a result, carrying both selected pictures.
        picker.findViewById(R.id.btn_scan).performClick();

        ShadowActivity.IntentForResult toPreview = requestFor(picker, ScanBookActivity.class);
        ScanBookActivity preview = Robolectric.buildActivity(ScanBookActivity.class, toPreview.intent).setup().get();
        TextView count = preview.findViewById(R.id.tv_count);
        // Both picks reach the preview, so its counter starts at 2.
        assertEquals("2", count.getText().toString());
        show(preview, "picture-preview");
        preview.findViewById(R.id.iv_select).performClick(); // the first is left out
        // Unticking drops the count to 1, and only that picture goes back to the picker.
        assertEquals("1", count.getText().toString());
        preview.findViewById(R.id.tv_btn_submit).performClick();
        // handBack passes the preview's result to the picker, whose commit button then shows 1 of
        // 9.
        HousePicturesTest.handBack(picker, toPreview, preview);
        assertEquals("完成(1/9)", ((TextView) picker.findViewById(R.id.bt_commit)).getText().toString());

        picker.findViewById(R.id.bt_commit).performClick();
        HousePicturesTest.handBack(editor, toPicker, picker);
        // Waits for the first kitchen image to be stored, then settles so that a second upload, if
        // there were one, would also have landed before counting.
        waitFor(() -> StubServer.store().find("images", "img_cate_name", "厨房") != null);
        settle();
        // Counting after the settle proves the dropped picture was not uploaded: exactly one 厨房
        // row exists.
        assertEquals(1, StubServer.store().table("images").stream().filter(i -> "厨房".equals(i.get("img_cate_name"))).count());
    }
}
