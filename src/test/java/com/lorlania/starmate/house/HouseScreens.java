/*
 * Shared steps for the house-area tests, each beginning where a user would. home restores a saved
 * session and builds MainAct, openList taps a Home menu and follows the list, and openDetail taps
 * a row and follows the detail. Screens hand over through Robolectric's queue of started
 * activities: a tap queues an Intent, waitFor polls until it is there, and follow pops it and
 * builds the expected Activity, so each follow must match exactly one start. Replies arrive on
 * other threads, so almost every step polls with waitFor. That runs the main looper and sleeps
 * between checks for up to twenty seconds. show and showView save screenshots on the way.
 */
package com.lorlania.starmate.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.broker.activities.houseresource.EditorHousePicActivity;
import com.lorlania.broker.activities.houseresource.EditorHousePicChooseTypeActivity;
import com.lorlania.broker.activities.houseresource.HouseListActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.util.Account;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;
import com.lorlania.starmate.v2.main.MainAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The house area's screens as a user reaches them: MainAct's Home menus, the screen before each. */
final class HouseScreens {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private HouseScreens() {
    }

    /** MainAct's Home tab in the saved session of the seed broker, with its menus loaded. */
    static MainAct home() {
        // The session is restored before the record store is configured, whose directory path
        // below ends in Account.getUserId().
        StartChainTest.savedSession();
        // the call-record store a login sets up (LoginActivity)
        RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(
                RuntimeEnvironment.getApplication().getFilesDir() + File.separator + Account.getUserId());
        // The same configure object is given to both TelephonyCenter and CallRecordController.
        TelephonyCenter.get().setupRecordConfigure(configure);
        CallRecordController.initialization(configure);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The Home menus load after setup, so home returns only once the 二手房 entry is on screen.
        waitFor(() -> menu(main, "二手房") != null);
        return main;
    }

    /** Taps the Home menu entry with this name. */
    static void tapMenu(MainAct main, String name) {
        View item = menu(main, name);
        assertNotNull(name, item);
        // the menu takes one tap a second, across screens
        waitFor(() -> {
            pause();
            item.performClick();
            settle();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
    }

    private static View menu(Activity main, String name) {
        RecyclerView rv = main.findViewById(R.id.home_fun_content);
        // Returns null while the menu list or its adapter is missing, so a caller's waitFor keeps
        // polling.
        if (rv == null || rv.getAdapter() == null) return null;
        // A RecyclerView only has children for laid-out rows, so layout comes before the scan. An
        // entry that is not on screen is not found.
        layout(main);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            TextView text = child.findViewById(R.id.txt_menu);
            // The match uses the label's full text. The returned view is the row's content child,
            // which is the tap target, not the row itself.
            if (text != null && name.contentEquals(text.getText())) return child.findViewById(R.id.content);
        }
        return null;
    }

    /** The Activity the last one started, opened with the Intent it was given. */
    static <T extends Activity> T follow(Class<T> expected, String shot) {
        // getNextStartedActivity pops the Intent, so every follow consumes one start. A follow
        // without a new start fails at the assertNotNull below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), next);
        // Comparing class names makes a wrong screen fail here, with both names in the message.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The Activity is built from the popped Intent, so it gets the same extras, and it is
        // screenshotted under shot.
        return show(Robolectric.buildActivity(expected, next).setup().get(), shot);
    }

    static void settle() {
        // Five passes let tasks posted by earlier tasks run too. idleMainLooper runs only what is
        // due now; delayed posts still wait.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is on the wall clock: 20 000 ms from the first call.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // Advancing the looper's clock by 20 ms lets short delayed posts fire. The 30 ms sleep
            // below gives background threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void layout(Activity act) {
        HomeMenuSteps.layout(act);
    }

    /** Saves a PNG of the Activity's window under target/screenshots/house. */
    static <T extends Activity> T show(T act, String name) {
        // The looper is settled and the window laid out first, so the picture shows the current
        // state and the root has a non-zero size.
        settle();
        layout(act);
        showView(act.getWindow().getDecorView().getRootView(), name);
        return act;
    }

    /** Saves a PNG of a laid-out view (a dialog's window) under target/screenshots/house. */
    static void showView(View root, String name) {
        // The root must already be laid out: Bitmap.createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory; mkdirs does nothing
        // when the directory exists.
        File dir = new File("target/screenshots/house");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static HouseListActivity openList(String menu, String shot) {
        tapMenu(home(), menu);
        HouseListActivity list = follow(HouseListActivity.class, shot);
        ListView lv = list.findViewById(R.id.list_view);
        // Returns only once the list shows at least one house, so openDetail can look a row up.
        waitFor(() -> !shown(list).isEmpty());
        show(list, shot);
        return list;
    }

    static List<String> shown(HouseListActivity list) {
        ListView lv = list.findViewById(R.id.list_view);
        List<String> ids = new ArrayList<>();
        // Only data rows are read: header positions at the front and footer positions at the end
        // are skipped. For example, with 1 header, 10 houses and 1 footer the adapter count is 12
        // and i runs from 1 to 10.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            ids.add(((HouseDataInfo) lv.getAdapter().getItem(i)).getHouseId());
        }
        return ids;
    }

    /** Taps the list's row of this house (a second after the list opened, as the list allows) and opens the detail. */
    static HouseDetailPageAct openDetail(HouseListActivity list, String houseId, String shot) {
        ListView lv = list.findViewById(R.id.list_view);
        // Adapter positions include headers, so the row index is shifted by their count. With 1
        // header and the house third in shown, at is 1 + 2 = 3.
        int at = lv.getHeaderViewsCount() + shown(list).indexOf(houseId);
        pause();
        // performItemClick with a null view still calls the list's item-click listener for that
        // position.
        lv.performItemClick(null, at, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(HouseDetailPageAct.class, shot);
    }

    /** Taps the detail's top-right menu, then its entry that reads the text. */
    static void detailMenu(HouseDetailPageAct detail, String entry) {
        detail.findViewById(R.id.iv_top_right).performClick();
        settle();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HouseFeedbackTest.layoutView(menu.getContentView());
        HouseFollowTest.clickText(menu.getContentView(), entry);
    }

    /** The detail's 编辑图片, then 上传 with the type 厨房 chosen: the picture editor, before its picker answers. */
    static EditorHousePicActivity uploadToTheKitchen(HouseDetailPageAct detail) {
        detailMenu(detail, "编辑图片");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        EditorHousePicActivity editor = follow(EditorHousePicActivity.class, "pictures");
        editor.findViewById(R.id.tv_upload).performClick();
        // The request is popped with its request code, which handBack uses to deliver the chosen
        // type to the editor.
        org.robolectric.shadows.ShadowActivity.IntentForResult toTypes = shadowOf(editor).getNextStartedActivityForResult();
        Activity types = Robolectric.buildActivity(EditorHousePicChooseTypeActivity.class, toTypes.intent).setup().get();
        ListView typeList = types.findViewById(R.id.list_view);
        // The four types load asynchronously; position 3 can only be clicked once they are all
        // there.
        waitFor(() -> typeList.getAdapter().getCount() == 4);
        typeList.performItemClick(null, 3, 0); // 厨房
        HousePicturesTest.handBack(editor, toTypes, types);
        return editor;
    }

    /** Every text shown under a view. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Texts are collected depth-first in child order, each followed by a newline, so callers
        // can use a plain contains check.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** A second and a bit, on the clock and on the app's clock: screens that take one tap a second. */
    static void pause() {
        // Both the looper's clock and the wall clock move 1100 ms, so a one-second throttle
        // measured by either sees more than a second pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The Intent the Activity started for a result to open this screen (what it opened before is left behind in the queue). */
    static Intent startedForResult(Activity from, Class<? extends Activity> screen) {
        return requestFor(from, screen).intent;
    }

    static org.robolectric.shadows.ShadowActivity.IntentForResult requestFor(Activity from, Class<? extends Activity> screen) {
        // A one-element array holds the match, because the lambda below cannot assign a local
        // variable.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Each poll pops one request. Requests for other screens are dropped, so the match is
            // reached even if it is queued behind them.
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && screen.getName().equals(next.intent.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** The window of the dialog now showing that holds this text, laid out. */
    static View dialogWith(String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // Only the latest dialog is examined: if it is closed or lacks the text, the poll
            // keeps waiting.
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return false;
            View v = d.getWindow().getDecorView();
            // The window is measured at exactly 480 wide and at most 800 high, then laid out. The
            // returned view therefore has bounds, and its texts come from the live tree.
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            found[0] = texts(v).contains(text) ? v : null;
            return found[0] != null;
        });
        return found[0];
    }
}
