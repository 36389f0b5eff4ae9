package com.lorlania.starmate.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.menu.AllMenuAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a user of the attendance and payment screens does: open a menu of 全部应用, tap, wait, look. */
public final class AttPaySteps {

    private AttPaySteps() {
    }

    /** The seed broker 13800000002 signed in, with the API table loaded, as StartChainTest leaves the app. */
    public static void signedIn() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
    }

    /** Opens 全部应用 (Home's 更多), taps the menu of that name and returns the screen it opens. */
    public static <T extends Activity> T openMenu(String name, Class<T> expected) {
        AllMenuAct all = Robolectric.buildActivity(AllMenuAct.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.all_menu_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        row(all, grid, name).performClick();
        return follow(expected);
    }

    /** The first row of a list that shows the text, scrolled into view. */
    public static View row(Activity act, RecyclerView list, String text) {
        layout(act);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(act);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && hasText(holder.itemView, text)) return holder.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The screen the last tap started, created as Android creates it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static void settle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; the server's replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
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

    public static void layout(Activity act) {
        View root = act.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Saves a PNG of the screen under target/screenshots. */
    public static void show(Activity act, String name) {
        settle();
        layout(act);
        View root = act.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
