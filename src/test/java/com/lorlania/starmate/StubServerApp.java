package com.lorlania.starmate;

import com.lorlania.utils.PreferencesUtils;
import com.yh.appbasic.share.AppBasicShare;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The app as the tests start it (robolectric.properties): StarMateApp itself, its key_api_host
 * setting pointed at the stub server of stubs/server, which this starts on loopback once per test
 * run, so no request goes to the *.example hosts. The server keeps its data between tests.
 */
public class StubServerApp extends StarMateApp {

    private static int port;

    public static String host() {
        return "http://127.0.0.1:" + port;
    }

    @Override
    public void onCreate() {
        if (port == 0) {
            try {
                port = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        AppBasicShare.install(this);
        PreferencesUtils.commonEdit().putString("key_api_host", host()).commit();
        super.onCreate();
    }
}
