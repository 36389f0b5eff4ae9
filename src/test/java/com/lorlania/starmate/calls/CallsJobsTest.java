package com.lorlania.starmate.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.broker.activities.ContactListAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.menu.AllMenuAct;
import com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Issue 19's jobs (calls, call records, contacts), each started where a user starts it, in a saved session of
 * the seed broker 13800000002 (李娜, 天河一店) against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsJobsTest {

    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        shadowOf(app).clearNextStartedActivities();
    }

    /** All menus' 通讯录: the department tree from the top, a department's people, a search by pinyin, a call. */
    @Test
    public void addressBookFromAllMenusBrowsesSearchesAndCalls() {
        Activity contacts = openMenu("通讯录", ContactListAct.class, "calls-1-contacts");
        RecyclerView list = contacts.findViewById(R.id.contact_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && textShown(contacts, "星城总部"));
        tapRow(list, "星城总部");
        Activity hq = follow(ContactListAct.class, "calls-1-contacts-hq");
        waitFor(() -> textShown(hq, "天河一店"));
        tapRow(hq.findViewById(R.id.contact_recycler_view), "天河一店");
        Activity shop = follow(ContactListAct.class, "calls-1-contacts-shop");
        waitFor(() -> textShown(shop, "李娜"));
        assertTrue(textShown(shop, "天河一店A组"));
        assertTrue(textShown(shop, "13800000001"));

        ((EditText) contacts.findViewById(R.id.et_search)).setText("liuf");
        waitFor(() -> textShown(contacts, "刘芳"));
        show(contacts, "calls-1-contacts-search");
        assertEquals(false, textShown(contacts, "陈晓明"));
        tapRow(list, "刘芳");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800019002", call.getDataString());
    }

    // ---- helpers ----

    /** Home's 更多 opens All menus (/menus); a tap on an entry opens what the menu names. */
    Activity openMenu(String name, Class<? extends Activity> expected, String shot) {
        Activity all = Robolectric.buildActivity(AllMenuAct.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.all_menu_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        AllMenuAdapter menus = (AllMenuAdapter) grid.getAdapter();
        int at = 0;
        while (menus.getData().get(at).isHeader || !name.equals(menus.getData().get(at).t.getName())) at++;
        grid.scrollToPosition(at);
        layout(all.getWindow().getDecorView());
        show(all, "calls-all-menus");
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        settle();
        return follow(expected, shot);
    }

    static void tapRow(RecyclerView list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean textShown(Activity act, String text) {
        View root = act.getWindow().getDecorView().getRootView();
        layout(root);
        return findText(root, text) != null;
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    Activity follow(Class<? extends Activity> expected, String shot) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return show(Robolectric.buildActivity(expected, next).setup().get(), shot);
    }

    static void settle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Saves a PNG of the Activity's window under target/screenshots. */
    static Activity show(Activity act, String name) {
        settle();
        View root = act.getWindow().getDecorView().getRootView();
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return act;
    }
}
