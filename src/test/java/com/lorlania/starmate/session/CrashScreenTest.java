/*
 * Checks the crash screen. After signing in and starting MainAct, the test hands an exception
 * directly to the default uncaught-exception handler for the main thread. It then expects
 * ShowCrashAct to be started, builds it from that intent, and reads the alert dialog it shows: the
 * title, the first report line and the close button. The local waitFor checks before it idles and
 * never advances the looper clock, unlike UserSteps'.
 */
package com.lorlania.starmate.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.main.MainAct;
import com.yh.appcrashhandle.ShowCrashAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The crash screen the start installs. The handlers chain as a new process sets them up
 * (Tinker's, then the app's crash handler, then Bugly's at sign-in), so this is the only test of its
 * class: surefire gives each test class a new JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    private Application app;

    @Before
    public void signedIn() {
        // Kept so the test can read the activities the application starts.
        app = RuntimeEnvironment.getApplication();
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
    }

    /** An exception nothing catches on the main thread shows the crash screen with its report. */
    @Test
    public void uncaughtExceptionShowsTheCrashReport() {
        // MainAct is set up before the exception so the handler chain is in place as after a real
        // start.
        Robolectric.buildActivity(MainAct.class).setup();
        // The handler is called with the main thread and the exception, as the runtime would for
        // an uncaught throw, without throwing inside the test.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom in a click"));
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent it read, since getNextStartedActivity
        // removes it from the list.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ShowCrashAct.class.getName(), next[0].getComponent().getClassName());
        Robolectric.buildActivity(ShowCrashAct.class, next[0]).setup();
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        assertEquals("程序出错了", ((TextView) report.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView lines = report.getListView();
        // The first report line is the exception's toString: its class name, a colon and its
        // message.
        assertEquals("java.lang.IllegalStateException: boom in a click", lines.getAdapter().getItem(0));
        assertEquals("关闭", report.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // A condition already true returns without running the looper at all.
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
