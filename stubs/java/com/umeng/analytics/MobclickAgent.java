// Stands in for Umeng analytics (com.umeng.analytics), whose served classes fail the JVM's bytecode verifier under
// Robolectric (VerifyError: no stackmap frames). An analytics service is not rebuilt: events, profile sign-in and
// sign-off are written to the log (tag "MobclickAgent") when UMConfigure was started with an app key, and dropped
// otherwise.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    private static void record(String what) {
        if (UMConfigure.isInit()) Log.i(TAG, what);
    }

    public static void setPageCollectionMode(PageMode mode) {
        // The mode is stored, but nothing here reads it. In Umeng, it decides how page views are
        // collected.
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + ": " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("event " + eventId + ": " + map);
    }

    public static void onProfileSignIn(String puid) {
        record("sign in " + puid);
    }

    public static void onProfileSignOff() {
        record("sign off");
    }

    public static void onKillProcess(Context context) {
        record("kill process");
    }
}
