/*
 * Drives a sale-house detail through a claim and then three review attempts against the stub
 * server, checking both the screens and the rows the stub store records. The test method claims
 * house 160001, then calls review twice, once with a photo and once without, and expects the
 * publish button's weekly count to read 3 and then 2. The third attempt must be refused by a
 * dialog. review and addPhoto act in turn on the same editor, and addPhoto must take the picker
 * off the started-activity queue so the next review's wait sees only its own editor.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.commend.HouseCommendDetailAct;
import com.lorlania.starmate.commend.HouseCommendEditAct;
import com.lorlania.utils.source.module.SourceContentModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The detail's options of a house for sale: claim it, and review it within the weekly quota. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseClaimAndCommendTest {

    @Test
    public void aSaleListingIsClaimedAndReviewedTwiceAWeekAtMost() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("售房认领"));
        HouseFollowTest.clickText(page, "售房认领");
        waitFor(() -> texts(page).contains("取消售房认领"));
        // The claim has to reach the stub store as well as turn the button into 取消售房认领, and
        // house_type is compared as the string "904".
        Map<String, Object> claim = StubServer.store().find("house_claims", "house_id", "160001");
        assertEquals("904", claim.get("house_type"));
        show(detail, "detail-claimed");

        review(detail, page, "南向两房，楼层适中，采光很好，推荐首置客户。", "3", true);
        review(detail, page, "小区安静，物业管理到位，周边配套成熟。", "2", false);
        // a third review of the same house this week is refused with the server's word
        HouseFollowTest.clickText(page, "写售房房评");
        dialogWith("同一房源每周最多发布2条房评");
        // The count is exact, so a row left by the refused attempt, or one lost from either
        // publish, fails the test.
        assertEquals(3, StubServer.store().table("house_commends").stream().filter(c -> "160001".equals(c.get("target_id"))).count());
    }

    /** 写售房房评 opens the editor, which shows the reviews left this week and publishes the text (and a photo) under the first type. */
    private static void review(HouseDetailPageAct detail, View page, String text, String left, boolean photo) {
        HouseFollowTest.clickText(page, "写售房房评");
        // This waits on the detail's started-activity queue before follow takes the editor from
        // it, which is why addPhoto has to consume the picker's intent.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        HouseCommendEditAct editor = follow(HouseCommendEditAct.class, "commend-edit");
        Button publish = editor.findViewById(R.id.btn_publish);
        // left is the remaining count the button must show before anything is published: "3" for
        // the first review, "2" for the second.
        waitFor(() -> publish.getText().toString().contains("本周还剩" + left + "次"));
        RecyclerView types = editor.findViewById(R.id.rv_sub_commend_type);
        // The type list needs a layout pass to have child views, and the type at child 0 is the
        // one later expected as 户型点评.
        layout(editor);
        types.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.ed_commend)).setText(text);
        if (photo) addPhoto(editor);
        show(editor, "commend-edit");
        publish.performClick();
        // Publishing finishes the editor, and only after that is the store searched for the
        // written text.
        waitFor(editor::isFinishing);
        Map<String, Object> written = StubServer.store().find("house_commends", "commend_content", text);
        assertNotNull(written);
        List<?> imgs = (List<?>) written.get("commend_imgs");
        // With a photo there must be exactly one image, and its img_url must start with "http",
        // meaning the uploaded server path rather than the local file.
        assertEquals(photo ? 1 : 0, imgs.size());
        if (photo) assertTrue(String.valueOf(((Map<?, ?>) imgs.get(0)).get("img_url")).startsWith("http"));
        assertEquals("户型点评", written.get("commend_type_name"));
        // After publishing, the written review's detail screen is started, and follow takes it
        // from the queue.
        follow(HouseCommendDetailAct.class, "commend-written");
    }

    /** 图片 → the add tile → 从相册选择: the picker answers with a photo, which goes up and stays as the review's picture. */
    private static void addPhoto(HouseCommendEditAct editor) {
        // The camera and storage permissions are granted before the taps that lead to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.btn_img).performClick();
        RecyclerView media = editor.findViewById(R.id.rv_media);
        List<?> tiles = ((BaseQuickAdapter<?, ?>) media.getAdapter()).getData();
        settle();
        layout(editor);
        // The add tile is the first data entry whose isAdd() is true, and the loop relies on one
        // being present.
        int add = 0;
        while (!((SourceContentModule) tiles.get(add)).isAdd()) add++;
        // getData() excludes header views but findViewHolderForAdapterPosition counts them, so the
        // header count is added; for example, add at data index 0 with one header gives holder
        // position 1.
        media.findViewHolderForAdapterPosition(add + ((BaseQuickAdapter<?, ?>) media.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
        // The latest popup is the chooser of ways, and tv_book is the entry tapped, the one named
        // 从相册选择 above.
        PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ways.getContentView().findViewById(R.id.tv_book).performClick();
        // The for-result request is kept so that receiveResult can answer it with the picked file.
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).getNextStartedActivity(); // the picker, else the next review's wait for its editor sees it
        // A 64×48 PNG written to the cache directory plays the picked photo, and a write failure
        // becomes an AssertionError so the test stops instead of sending a missing file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(file.getAbsolutePath()));
        // The picker's answer carries the file's absolute path as a one-element string list under
        // the "result" extra.
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // The wait ends only when a non-add tile has left the uploading state (inUploadEnable
        // false) and holds a server path starting with "http".
        waitFor(() -> tiles.stream().anyMatch(t -> !((SourceContentModule) t).isAdd() && !((SourceContentModule) t).inUploadEnable()
                && String.valueOf(((SourceContentModule) t).getServerAbsolutePath()).startsWith("http")));
    }
}
