/*
 * Runs the house-picture editor on a shadowed mobile network, feeds it a generated PNG, and picks
 * the defer-to-Wi-Fi choice so the picture waits in the upload queue. pictureLeftForWifi() leaves
 * that state behind and returns the editor. The first test then switches the active network to
 * Wi-Fi and sends the connectivity broadcast. The second empties the queue from the Me tab before
 * doing the same. Both judge the outcome by pictures(), a count of the server's image rows for
 * house 160001, taken before and after.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lorlania.broker.activities.houseresource.EditorHousePicActivity;
import com.lorlania.broker.activities.houseresource.EditorHousePicChooseTypeActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.upload.SourcesUploadTasksAct;
import com.lorlania.starmate.v2.main.MainAct;
import com.telrevan.model.ExtraType;
import com.telrevan.upload.ExtUploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The upload queue resumes on its own (AutoUpLoad): a picture left for Wi-Fi on a mobile network goes up once Wi-Fi comes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadQueueResumeTest {

    /**
     * Replaces only the active-network info on Robolectric's shadow ConnectivityManager with a
     * connected network of the given type. No broadcast follows, so callers that need the app to
     * react send CONNECTIVITY_ACTION themselves.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The pictures of house 160001 the server holds. */
    private static long pictures() {
        // The house id goes through String.valueOf, so a row matches whether it stores the id as a
        // number or as text.
        return StubServer.store().table("images").stream().filter(i -> "160001".equals(String.valueOf(i.get("house_id")))).count();
    }

    /** On a mobile network the broker picks a kitchen picture of house 160001 and leaves it for Wi-Fi: nothing goes up. */
    private static EditorHousePicActivity pictureLeftForWifi() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        EditorHousePicActivity editor = uploadToTheKitchen(detail);
        // The editor's pending request to the picker is captured here, so the result can be
        // delivered against that same intent further down.
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kitchen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64x48 PNG is written to the cache dir, so the editor has an actual file to
            // queue.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Counted just before the picked photo is delivered, so the assertion below compares
        // against the state the pick starts from.
        long before = pictures();
        // The picked paths travel in the "result" string-list extra, the same key addPhoto in
        // KeyBoxTest uses for its picker.
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));

        HouseFollowTest.clickText(dialogWith("当前处于移动网络环境，是否确定上传？"), "WIFI时上传");
        // Pausing and then settling gives any upload that might wrongly start time to reach the
        // server before the count is checked.
        pause();
        settle();
        assertEquals(before, pictures());
        // The editor must also show no completed label, so the picture is known to be waiting
        // rather than silently sent.
        assertFalse(texts(editor.getWindow().getDecorView()).contains("已完成"));
        return editor;
    }

    @Test
    public void aPictureLeftForWifiGoesUpWhenWifiComes() throws Exception {
        // Taken before the helper runs, so the expected count after Wi-Fi is the seed count plus
        // exactly one.
        long before = pictures();
        EditorHousePicActivity editor = pictureLeftForWifi();

        // Wi-Fi comes: the queue goes up by itself
        network(ConnectivityManager.TYPE_WIFI);
        // Setting the network alone is not enough; the queue only resumes when the app receives
        // this broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> pictures() == before + 1);
        waitFor(() -> HousePicturesTest.pictureTiles(editor.findViewById(R.id.gv_gridview), "厨房") == 2);
        show(editor, "upload-resumed");
    }

    /** 上传队列 from the Me tab lists the waiting picture; 全部取消 takes it off the queue, and Wi-Fi sends nothing. */
    @Test
    public void cancelAllEmptiesTheQueue() throws Exception {
        long before = pictures();
        pictureLeftForWifi();
        MainAct main = home();
        main.findViewById(R.id.mime).performClick();
        main.findViewById(R.id.layout_sources_upload_task).performClick();
        SourcesUploadTasksAct queue = follow(SourcesUploadTasksAct.class, "upload-queue");
        // The adapter's data list is kept and read again by the wait and the assertions below,
        // after the queue screen loads and after the cancel.
        List<?> tasks = ((BaseQuickAdapter<?, ?>) ((RecyclerView) queue.findViewById(R.id.content_tasks)).getAdapter()).getData();
        waitFor(() -> tasks.size() == 1);
        show(queue, "upload-queue");
        queue.findViewById(R.id.btn_all_cancel).performClick();
        settle();
        assertTrue(tasks.isEmpty());
        // Besides the screen's list, the upload manager itself must hold no image progress
        // records, so nothing is left to resume later.
        assertTrue(ExtUploadManager.findProgressWithUser(null, ExtraType.Image).isEmpty());
        show(queue, "upload-queue-cancelled");
        // The same Wi-Fi switch and broadcast that sent the picture in the first test must now
        // send nothing, since the queue was emptied.
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pause();
        settle();
        assertEquals(before, pictures());
    }
}
