package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorlania.broker.activities.houseresource.EditorHousePicActivity;
import com.lorlania.broker.activities.houseresource.EditorHousePicChooseTypeActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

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

import stubserver.StubServer;

/** The upload queue resumes on its own (AutoUpLoad): a picture left for Wi-Fi on a mobile network goes up once Wi-Fi comes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadQueueResumeTest {

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The pictures of house 160001 the server holds. */
    private static long pictures() {
        return StubServer.store().table("images").stream().filter(i -> "160001".equals(String.valueOf(i.get("house_id")))).count();
    }

    @Test
    public void aPictureLeftForWifiGoesUpWhenWifiComes() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        EditorHousePicActivity editor = uploadToTheKitchen(detail);
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kitchen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        long before = pictures();
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));

        // on a mobile network the broker leaves it for Wi-Fi: nothing goes up
        HouseFollowTest.clickText(dialogWith("当前处于移动网络环境，是否确定上传？"), "WIFI时上传");
        pause();
        settle();
        assertEquals(before, pictures());
        assertFalse(texts(editor.getWindow().getDecorView()).contains("已完成"));

        // Wi-Fi comes: the queue goes up by itself
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> pictures() == before + 1);
        waitFor(() -> HousePicturesTest.pictureTiles(editor.findViewById(R.id.gv_gridview), "厨房") == 2);
        show(editor, "upload-resumed");
    }
}
