/*
 * Shared steps for the Robolectric UI tests. waitFor polls a condition while driving the main
 * looper. follow takes the next started activity, builds it from its intent and photographs it.
 * textView searches a view tree depth first for a text. show lays a window out at 480 by 800 and
 * saves it as a PNG. Since follow ends in show, every screen reached through it is also saved.
 */
package com.lorlania.starmate.push;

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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a user does in the tests of the messages area: wait for replies, follow to the next screen, look at it. */
public final class UserSteps {

    private UserSteps() {
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time. Each turn idles the looper, checks, advances the looper clock
        // 50 ms, then sleeps 50 ms so other threads can deliver, so a met condition is seen before
        // the timeout check.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // Moving the paused looper's clock forward runs delayed posts that idleMainLooper
            // alone would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the last tap started, opened with the caller's intent and saved as a PNG. */
    public static <T extends Activity> T follow(Class<T> expected, String shot) {
        Intent[] next = new Intent[1];
        long end = System.currentTimeMillis() + 10_000;
        // a reply may still be on its way; MainAct's call-record sync (another area) may report its own crash screen meanwhile
        while ((next[0] == null || next[0].getComponent().getClassName().endsWith("ShowCrashAct"))
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes each intent it returns, so a crash-screen intent is
            // dropped and the loop reads on for the expected one.
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] == null) sleep();
        }
        // After ten seconds with no intent this fails naming the expected class; a crash-screen
        // intent left last fails the class check below.
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), next[0]);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // Building from the started intent gives the new activity the same extras; setup runs it
        // to resumed before the screenshot.
        return show(Robolectric.buildActivity(expected, next[0]).setup().get(), shot);
    }

    /** The first view under root that shows the text. */
    public static TextView textView(View root, String text) {
        // contentEquals lets spanned or other CharSequence text match a plain String; children are
        // searched in index order and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the window out on a phone-sized screen and saves a PNG under target/screenshots. */
    public static <T extends Activity> T show(T act, String name) {
        // Several idles let posts queued by earlier posts run before the window is measured and
        // drawn.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
        View root = act.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // mkdirs does nothing if the folder exists. The file is named by the shot, so a repeated
        // name overwrites the earlier PNG.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return act;
    }
}
