/*
 * Walks the picture editor end to end against the stub server. It opens house 160001's detail,
 * chooses 编辑图片 in the top-right popup, and follows an editor whose grid shows four pictures. The
 * upload takes two for-result round trips that the test completes by hand. The category chooser is
 * built from the editor's request and its answer is sent back with handBack. The picker's request
 * is answered with a real PNG written to the cache directory. The upload is confirmed in the
 * mobile-network dialog and checked in the server's images table and in the grid. Finally the
 * first tile is deleted and its server row must vanish.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** Pictures of a house: the detail's 编辑图片 lists them by category, uploads one of a chosen category, deletes one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousePicturesTest {

    @Test
    public void aPictureIsUploadedUnderItsCategoryAndOneDeleted() throws Exception {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        detail.findViewById(R.id.iv_top_right).performClick();
        settle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.View items = menu.getContentView();
        // The popup's content has no size until it is measured. Measuring with AT_MOST 480 by 800
        // gives it its natural size, and the layout below gives its entries bounds before one is
        // tapped.
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.AT_MOST));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        HouseFollowTest.clickText(items, "编辑图片");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        EditorHousePicActivity editor = follow(EditorHousePicActivity.class, "pictures");
        GridView grid = editor.findViewById(R.id.gv_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        show(editor, "pictures");

        editor.findViewById(R.id.tv_upload).performClick();
        // This pops the recorded request along with its request code, which handBack needs to
        // route the chooser's answer to the editor.
        ShadowActivity.IntentForResult toTypes = shadowOf(editor).getNextStartedActivityForResult();
        EditorHousePicChooseTypeActivity types = Robolectric.buildActivity(EditorHousePicChooseTypeActivity.class, toTypes.intent).setup().get();
        ListView typeList = types.findViewById(R.id.list_view);
        waitFor(() -> typeList.getAdapter().getCount() == 4);
        show(types, "picture-types");
        // Position 3 is the last of the four types the list was waited for. The uploaded picture
        // is later counted under 厨房.
        typeList.performItemClick(null, 3, 0); // 厨房
        // The picker's request is read only after this call, because the editor starts the picker
        // in answer to the chosen type.
        handBack(editor, toTypes, types);
        // the picker answers with a photo taken
        ShadowActivity.IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        // A real 64x48 PNG is written, so the path handed back points at a decodable image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kitchen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The "result" extra carries the chosen file paths, here a list of one.
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // on the phone's mobile network the broker confirms the upload
        HouseFollowTest.clickText(dialogWith("当前处于移动网络环境，是否确定上传？"), "确定");
        // The upload finishes off the main thread, so the server table is polled until exactly 2
        // rows for house 160001 carry the category 厨房.
        waitFor(() -> StubServer.store().table("images").stream().filter(i -> "160001".equals(i.get("house_id")) && "厨房".equals(i.get("img_cate_name"))).count() == 2);
        // the tile of the upload turns into the picture under its category
        waitFor(() -> pictureTiles(grid, "厨房") == 2);
        show(editor, "picture-uploaded");

        // delete the first picture (客厅)
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        HouseFollowTest.clickText(dialogWith("确定删除该图片?"), "确定");
        // The delete is sent to the server asynchronously; the wait ends when the row with img_id
        // 160501 is gone.
        waitFor(() -> StubServer.store().find("images", "img_id", "160501") == null);
        assertNull(StubServer.store().find("images", "img_id", "160501"));
    }

    /** The grid's tiles that show a picture of this category (no upload state over them). */
    static int pictureTiles(GridView grid, String category) {
        int count = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every tile is inflated anew with no convertView, so the count covers all adapter
            // positions, not only those the grid has on screen.
            android.view.View tile = grid.getAdapter().getView(i, null, grid);
            // A tile counts only when its category text equals the given one and its tv_state is
            // not VISIBLE; GONE and INVISIBLE both count.
            if (category.contentEquals(((android.widget.TextView) tile.findViewById(R.id.tv_house_type)).getText())
                    && tile.findViewById(R.id.tv_state).getVisibility() != android.view.View.VISIBLE) count++;
        }
        return count;
    }

    /**
     * Delivers a finished activity's result to the one that asked for it, as the framework does on
     * return. onActivityResult is protected, so it is looked up on Activity.class and invoked
     * reflectively, which still dispatches to the subclass override. The request code comes from
     * the recorded request; the result code and data come from what from set through setResult.
     */
    static void handBack(Activity to, ShadowActivity.IntentForResult request, Activity from) {
        try {
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(to, request.requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so callers need not declare checked
            // exceptions.
            throw new AssertionError(e);
        }
    }
}
