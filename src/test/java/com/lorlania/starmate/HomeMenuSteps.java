/*
 * Drives a signed-in user through the app under Robolectric, so a test can chain home(),
 * tapMenu(), next() and confirm(). home() restores StartChainTest's saved session and builds
 * MainAct, returning once its Home menu list has entries; tapMenu() clicks an entry by its label,
 * and next() builds whichever Activity was started, from the Intent that started it. All waiting
 * goes through waitFor or waitForMovingClock, which idle the main looper and poll because server
 * replies come in on other threads; both give up after ten seconds. layout() forces a 480×800
 * window so list rows exist and can be drawn without a display, and shot() saves that window as a
 * PNG.
 */
package com.lorlania.starmate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.v2.main.MainAct;
import com.lorlania.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a user does on the way to a job: sign in (a saved session), tap a Home menu, follow the screens it opens. */
public final class HomeMenuSteps {

    /**
     * Holds only static steps, so it is never instantiated.
     */
    private HomeMenuSteps() {
    }

    /** MainAct's Home tab with the seed's app_home menus loaded, after StartChainTest's saved session. */
    public static MainAct home() {
        // Polls until APIManager hands out its API interface, before the session or any screen
        // relies on it.
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // LoginActivity also leaves the call-record store's folder (the sync that starts with MainAct reads it).
        PreferencesUtils.getCommonPref().edit().putString("record_configure_dbFileDirName",
                RuntimeEnvironment.getApplication().getFilesDir() + File.separator + Account.getUserId()).commit();
        // setup() runs create, start and resume, so MainAct's Home tab starts loading its menus
        // here.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.home_fun_content);
        // The menu list is filled from a server reply, so home() returns only once there are
        // entries to tap.
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Taps the Home menu entry with this word and opens the screen it starts. */
    public static Activity tapMenu(MainAct main, String word) {
        RecyclerView menus = main.findViewById(R.id.home_fun_content);
        // RecyclerView creates its rows only on a layout pass; without it getChildCount would be 0
        // and every tap would end in "no Home menu".
        layout(main);
        // Only rows that were laid out are searched, so an entry beyond the 800-pixel window is
        // never found.
        for (int i = 0; i < menus.getChildCount(); i++) {
            View item = menus.getChildAt(i);
            TextView name = item.findViewById(R.id.txt_menu);
            // contentEquals compares against the TextView's CharSequence, so styled text still
            // matches; a row without txt_menu is skipped.
            if (name != null && word.contentEquals(name.getText())) {
                item.findViewById(R.id.content).performClick();
                // A null expected class accepts whatever Activity the tap started.
                return next(null);
            }
        }
        throw new AssertionError("no Home menu " + word);
    }

    /** The Activity the last one started (on a server reply, maybe), created as Android would; expected may be null. */
    public static Activity next(Class<? extends Activity> expected) {
        return next(null, expected);
    }

    /** The Activity that this one (or, without it, any) started next, created as Android would. */
    public static Activity next(Activity from, Class<? extends Activity> expected) {
        // A one-element array lets the lambda hand out the Intent it polled, because a local
        // captured by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each start is taken once; with
        // from null the application's record is polled rather than one Activity's.
        waitFor(() -> (started[0] = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        if (expected != null) {
            // The app's crash screen carries the crash in a preference file it names.
            String crash = intent.hasExtra("extra_sp_name") ? String.valueOf(RuntimeEnvironment.getApplication()
                    .getSharedPreferences(intent.getStringExtra("extra_sp_name"), 0).getAll()) : "";
            assertEquals(crash, expected.getName(), intent.getComponent().getClassName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Building from the started Intent hands the new screen its extras, as Android would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the positive button of the confirmation now showing (waiting for it; a loading dialog has none). */
    public static void confirm(int positiveId) {
        View[] button = new View[1];
        waitFor(() -> {
            // Every dialog ever shown is scanned, but only one still showing that holds the button
            // counts; when several qualify, the last one wins.
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(positiveId) != null) button[0] = dialog.findViewById(positiveId);
            }
            return button[0] != null;
        });
        button[0].performClick();
        // Runs the work the click posted before the next step reads the screen.
        settle();
    }

    /** The first view under root whose text is this word. */
    public static View withText(View root, String word) {
        // Depth-first and root first, then children in index order, so the first match in that
        // order is returned; null when nothing matches.
        if (root instanceof TextView && word.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Five idles of the main looper, so work posted by work that ran in the round before also
     * runs, up to five rounds deep; the clock is not moved, so delayed messages stay queued.
     */
    public static void settle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, measured from the call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check so tasks posted from network threads run on the main looper
            // first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Gives other threads 30 ms to deliver before the next round.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, the looper's clock moved 50 ms a turn too, so delayed work (debounces, timers) runs. */
    public static void waitForMovingClock(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Unlike waitFor, the condition is checked first, so one that already holds returns
        // without touching the looper.
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            // Moves the main looper's clock 50 ms and runs what falls due; a 300 ms debounce, for
            // example, runs on the sixth turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Real time also passes about 50 ms a turn, so the ten-second limit allows at most
                // about 200 turns.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Measures and lays out the whole decor view at exactly 480×800 pixels, so views have sizes
     * for clicks, row creation and drawing.
     */
    public static void layout(Activity act) {
        View root = act.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Lays the window out and saves it as target/screenshots/name.png. */
    public static Activity shot(Activity act, String name) {
        // Settles, then lays out, so pending UI updates are in the picture.
        settle();
        layout(act);
        View root = act.getWindow().getDecorView().getRootView();
        // The bitmap takes the laid-out root's size, 480×800; a zero width would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The folder is relative to the working directory, and mkdirs is harmless when it already
        // exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Returns the Activity so calls can be chained.
        return act;
    }
}
