// Stand-in for the TUIKit offline push module (com.tencent.qcloud.tim.tuiofflinepush), which no registry serves: vendor push services are not reached.
package com.tencent.qcloud.tim.tuiofflinepush;

import android.content.Context;

/** Keeps the vendor push settings the app registers; no push service is contacted. */
public class TUIOfflinePushManager {
    private static final TUIOfflinePushManager INSTANCE = new TUIOfflinePushManager();
    private boolean autoRegisterPush = true;
    private String pushConfig;

    public static TUIOfflinePushManager getInstance() { return INSTANCE; }

    public void setAutoRegisterPush(boolean autoRegisterPush) { this.autoRegisterPush = autoRegisterPush; }

    public boolean isAutoRegisterPush() { return autoRegisterPush; }

    public void registerPush(String config, Context context) { pushConfig = config; }

    public String getPushConfig() { return pushConfig; }
}
