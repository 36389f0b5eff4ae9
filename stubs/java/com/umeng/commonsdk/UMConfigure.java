// Stands in for Umeng's common SDK (com.umeng.commonsdk), whose served classes fail the JVM's bytecode verifier under
// Robolectric (VerifyError: no stackmap frames). An analytics service is not rebuilt: this keeps the app key and
// channel it is started with; MobclickAgent records events only once it is started with a key.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        // The appkey is ignored here. Only init keeps it, so preInit alone leaves isInit false.
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    /** Whether it was started with an app key. */
    public static boolean isInit() {
        return appKey != null && !appKey.isEmpty();
    }

}
