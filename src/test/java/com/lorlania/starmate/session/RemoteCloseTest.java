/*
 * Sends a JPush custom message to FSJPushMessageReceiver asking the app to close after five
 * seconds and restart. The test moves the main looper's clock forward to check two things. At four
 * seconds MainAct is still running. By six it is finishing, a process exit with status 0 was
 * asked, and WelcomeActivity was started. A temporary SecurityManager turns that exit into an
 * exception, so the test JVM keeps running.
 */
package com.lorlania.starmate.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.WelcomeActivity;
import com.lorlania.starmate.v2.jpush.FSJPushMessageReceiver;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** A remote "bye" pushed to the app closes it after the delay it gives (every screen finished, the process ended) and restarts it when asked. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCloseTest {

    @Test
    public void byeClosesTheAppAfterItsDelayAndRestartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        APIManager.loadDynamicAPI();
        long end = System.currentTimeMillis() + 10_000;
        while (APIManager.getIApi() == null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper();
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Drains every intent MainAct started on its own, so the only one left at the end is the
        // restart.
        while (shadowOf(app).getNextStartedActivity() != null) { } // what MainAct started on its own

        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setClass(app, FSJPushMessageReceiver.class)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "json://{\"cate\":\"app_operate\",\"data\":{\"reporter\":\"运维中心\","
                        + "\"type\":\"bye\",\"bye_data\":{\"delay\":\"5\",\"restart\":true}}}"));
        // Four of the five seconds, so the close must not have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(main.isFinishing());
        // the close ends in exitProcess(0): here that ends the test JVM, so the exit is caught where it is asked
        SecurityManager none = System.getSecurityManager();
        // checkPermission accepts everything, so only checkExit throws, with the status in its
        // message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Two more seconds pass the delay. The exit throws out of idleFor, so reaching fail
            // means no exit was asked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restores whatever manager was set before, so the change does not outlast this block.
            System.setSecurityManager(none);
        }
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }
}
