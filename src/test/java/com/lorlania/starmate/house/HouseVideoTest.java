/*
 * Exercises house 160002's video store, reached from the detail's 编辑视频 menu, which starts
 * HouseVideoStoreAct for a result. startedForResult finds that request and the store is built from
 * its Intent. One test deletes the first of two videos and waits until both the server row and the
 * list drop it. The other fakes a phone video. A content provider answers the media query, the
 * clip's bytes sit behind its content Uri, and Robolectric is given metadata and player info for
 * that Uri. The picker then lists the clip, 下一步 and two confirmations upload it, and the store,
 * paused and resumed, shows three videos.
 */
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
        detailMenu(detail, "编辑视频");
        HouseVideoStoreAct videos = Robolectric.buildActivity(HouseVideoStoreAct.class,
                startedForResult(detail, HouseVideoStoreAct.class)).setup().get();
        RecyclerView list = videos.findViewById(R.id.video_content);
        // The adapter is attached and filled asynchronously, so its null check comes before the
        // cast. getData is the list of loaded videos.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        show(videos, "videos");
        // findViewByPosition returns null for rows that are not laid out, so the list is laid out
        // again just before it is called.
        layout(videos);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(first);
        first.findViewById(R.id.btn_del).performClick();
        HouseFollowTest.clickText(dialogWith("确定删除该视频？"), "确定");
        // 160901 is the id of the deleted video. The server row goes first; the test then checks
        // that the list shrinks to one.
        waitFor(() -> StubServer.store().find("house_videos", "hs_video_id", "160901") == null);
        assertNull(StubServer.store().find("house_videos", "hs_video_id", "160901"));
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }

    /** 上传视频: a video of the phone picked in the picker, 下一步 and 确定 upload it; the server keeps it and the list shows it. */
    @Test
    public void aLocalVideoIsUploadedAndListed() throws Exception {
        // 4096 bytes, all 7, the same size the provider reports in _size.
        byte[] clip = new byte[4096];
        java.util.Arrays.fill(clip, (byte) 7);
        // The Uri ends in 31, the _id the provider returns for its one video.
        android.net.Uri uri = android.net.Uri.parse("content://media/external/video/media/31");
        Robolectric.setupContentProvider(PhoneVideos.class, "media");
        // Writes the clip to the file the provider names in _data, so a read by path finds the
        // same bytes.
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "客厅.mp4").toPath(), clip);
        // Each open of the Uri gets a new stream over the clip, so repeated reads start from the
        // first byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(clip));
        // Robolectric's MediaMetadataRetriever only answers for data sources given metadata; this
        // marks the Uri as holding video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
                org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        // MediaInfo(15_000, 0) gives the player a 15 000 ms duration, matching the provider's
        // duration column, with no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(15_000, 0));

        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160002", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 三房 江景 满五唯一");
        detailMenu(detail, "编辑视频");
        org.robolectric.android.controller.ActivityController<HouseVideoStoreAct> store =
                Robolectric.buildActivity(HouseVideoStoreAct.class, startedForResult(detail, HouseVideoStoreAct.class)).setup();
        HouseVideoStoreAct videos = store.get();
        RecyclerView list = videos.findViewById(R.id.video_content);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // The store takes one tap a second, so the test pauses before tapping upload.
        pause();
        videos.findViewById(R.id.btn_upload).performClick();
        com.lorlania.source.video.VideoPickerAct picker = follow(com.lorlania.source.video.VideoPickerAct.class, "video-picker");
        android.widget.Button next = picker.findViewById(R.id.btn_next);
        RecyclerView phoneVideos = picker.findViewById(R.id.content_video);
        waitFor(() -> phoneVideos.getAdapter() != null && phoneVideos.getAdapter().getItemCount() > 0);
        show(picker, "video-picker");
        next.performClick();
        HouseFollowTest.clickText(dialogWith("确定发布该视频吗？"), "确定");
        // the phone is on a mobile network here: the upload asks first
        HouseFollowTest.clickText(dialogWith("当前处于移动网络环境，是否确定上传？"), "确定");
        // A third server row for the house marks the upload. get(2) is the last match in table
        // order, and it must carry a video_url.
        waitFor(() -> videosOf("160002").size() == 3);
        assertNotNull(videosOf("160002").get(2).get("video_url"));

        picker.finish();
        // pause().resume() drives the store through onPause and onResume, as when the picker
        // closes over it; the list is then expected to grow to three.
        store.pause().resume();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        show(videos, "videos-uploaded");
    }

    private static java.util.List<java.util.Map<String, Object>> videosOf(String house) {
        java.util.List<java.util.Map<String, Object>> out = new java.util.ArrayList<>();
        // Keeps the rows whose hs_id equals the house, in table order.
        for (java.util.Map<String, Object> v : StubServer.store().table("house_videos")) if (house.equals(v.get("hs_id"))) out.add(v);
        return out;
    }

    /** The phone's media store as the picker reads it: one video in the camera folder. */
    public static class PhoneVideos extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with the same single row, whatever the Uri, selection or order. The
         * columns are the requested ones, or all known keys when projection is null; requested
         * columns it does not know come back null.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            java.util.Map<String, Object> video = new java.util.HashMap<>();
            video.put("_id", 31L);
            video.put("bucket_id", "camera");
            video.put("bucket_display_name", "相机");
            video.put("mime_type", "video/mp4");
            video.put("_display_name", "客厅.mp4");
            video.put("_size", 4096L);
            video.put("duration", 15_000L);
            // The path is built from the provider's own context files directory, which is the same
            // file the upload test writes.
            video.put("_data", new java.io.File(getContext().getFilesDir(), "客厅.mp4").getAbsolutePath());
            String[] columns = projection != null ? projection : video.keySet().toArray(new String[0]);
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = video.get(columns[i]);
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return "video/mp4"; }
        /**
         * The provider never changes its row: insert returns null, and delete and update report 0
         * rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
