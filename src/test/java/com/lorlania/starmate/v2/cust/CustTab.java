/*
 * Shared steps for the customer tests. open() grants permissions, loads the API table, restores a
 * saved login and brings MainAct to its Customers tab. menu() and next() then follow each tap to
 * the Activity it starts, building it with Robolectric as Android would. View searches walk a
 * window's tree depth first, waitFor() pumps the main looper until a condition holds, and show()
 * writes screenshots; every later step relies on that pumping for server replies to show up.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.main.MainAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The Customers tab as the customer tests start from it: a saved session, MainAct, the tab, a menu tap. */
final class CustTab {

    private CustTab() {
    }

    /** MainAct of the seed broker 13800000002 on its Customers tab, its menus loaded. */
    static MainAct open() {
        // Granted up front, so screens that check these permissions find them granted and no
        // permission prompt gets in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        APIManager.loadDynamicAPI();
        // Nothing can call the server until getIApi() is set, so wait for loadDynamicAPI to finish
        // filling it.
        waitFor(() -> APIManager.getIApi() != null);
        // The saved session must be in place before MainAct is built, so that it starts logged in
        // as the seed broker.
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.cust).performClick();
        RecyclerView menus = main.findViewById(R.id.cust_fun_content);
        // The menu list is filled from a reply, so wait for at least one item before anyone looks
        // for a name.
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Taps the Customers tab's menu with that name and opens the screen it starts. */
    static Activity menu(MainAct main, String name) {
        RecyclerView menus = main.findViewById(R.id.cust_fun_content);
        show(main, "tab"); waitFor(() -> withText(main, name) != null);
        // The matched TextView sits inside the item; the loop below climbs to the ancestor with id
        // content, which takes the click.
        View item = withText(menus, name);
        while (item.getId() != R.id.content) item = (View) item.getParent();
        item.performClick();
        return next(main);
    }

    /** The Activity the last one started, created as Android would. */
    static Activity next(Activity from) {
        // Runs the posted tap work so the start is recorded before it is looked up.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starts made with the application context are recorded on the application, others on the
        // starting Activity, so both are checked.
        if (intent == null) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the new Activity through create, start and resume with the same
            // intent, so its extras reach it.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root whose text is the given one. */
    static View withText(View root, String text) {
        // Depth-first, parent before children: the first exact match in layout order wins, whereas
        // containing() below matches a part instead.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root whose text holds the given one. */
    static View containing(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = containing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of that class under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the main looper's clock run on (delayed posts). */
    static void idle(Duration time) {
        // Advances the looper clock by the given time, running tasks that come due, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static View withText(Activity act, String text) {
        layout(act);
        return withText(act.getWindow().getDecorView(), text);
    }

    static void waitFor(BooleanSupplier condition) {
        // a fresh JVM's first replies (the API table) come slowly while other test JVMs run
        long end = System.currentTimeMillis() + 20_000;
        // The condition is tested before any pumping, so one already true returns at once. Each
        // turn runs due tasks, moves the clock 50 ms and sleeps 50 ms so background threads can
        // deliver, failing after 20 s of real time.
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

    static void layout(Activity act) {
        HomeMenuSteps.layout(act);
    }

    /** Saves a PNG of the Activity's window under target/screenshots. */
    static <T extends Activity> T show(T act, String name) {
        // Several passes let work that was posted by other posted work run before the capture.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
        layout(act);
        save(act.getWindow().getDecorView().getRootView(), name);
        return act;
    }

    /** Saves a PNG of a dialog's window (a panel, a picker) under target/screenshots. */
    static void show(android.app.Dialog dialog, String name) {
        View root = dialog.getWindow().getDecorView();
        // The dialog's window is measured at 480 px wide and at most 800 px tall, then laid out at
        // that size before the capture.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        save(root, name);
    }

    private static void save(View root, String name) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Names are prefixed cust-, so the same name in a later call overwrites the earlier file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cust-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void assertShown(Activity act, String text) {
        assertNotNull("not shown: " + text, withText(act, text));
    }

    static void assertStarted(Class<?> expected, Activity act) {
        assertEquals(expected, act.getClass());
    }
}
