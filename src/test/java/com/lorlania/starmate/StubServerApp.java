/*
 * Replaces the app's Application in tests. At attach it starts the stub server on a free loopback
 * port, points the app's host setting and APIManager at it, and runs StarMateApp's onCreate right
 * away, so its own onCreate does nothing. getApplicationContext returns the app itself, because
 * the platform has not set the application context while create() runs.
 */
package com.lorlania.starmate;

import android.content.Context;

import com.lorlania.api.APIManager;
import com.lorlania.utils.PreferencesUtils;
import com.yh.appbasic.share.AppBasicShare;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The app as the tests start it (robolectric.properties): StarMateApp itself, its key_api_host
 * setting pointed at the stub server of stubs/server, which this starts on loopback afresh from its
 * seed for each test, so no request goes to the *.example hosts and no test sees another's writes.
 * <p>
 * Android creates a manifest receiver only when its broadcast comes, after the app's onCreate;
 * Robolectric creates them all between attach and onCreate, and AlarmReceiver reads the started
 * app in its static initializer. So here the app is created right after attach, as Android has it
 * done before any receiver exists.
 */
public class StubServerApp extends StarMateApp {

    /**
     * Static, so host() gives the port of the server started most recently.
     */
    private static int port;

    public static String host() {
        return "http://127.0.0.1:" + port;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so preferences and files already have a base
        // context.
        create();
    }

    @Override
    public void onCreate() {
        // done at attach
    }

    /** The app is its own application context; at attach the platform hasn't set it yet. */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    private void create() {
        // Each test's app talks to a server fresh from the seed, so no test sees another's writes.
        try {
            // Port 0 lets the server pick a free port, and start returns the chosen one.
            port = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        // Installed before the host setting is written and before StarMateApp's onCreate runs.
        AppBasicShare.install(this);
        // Written before super.onCreate, so the app's own start already reads the stub host.
        PreferencesUtils.commonEdit().putString("key_api_host", host()).commit();
        super.onCreate();
        // APIManager reads the setting once a process; this JVM starts the app once a test.
        APIManager.setSERVER_HOST(host());
    }
}
