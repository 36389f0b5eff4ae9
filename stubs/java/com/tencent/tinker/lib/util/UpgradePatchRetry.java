/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.util;

import android.content.Context;

public class UpgradePatchRetry {
    private static UpgradePatchRetry instance;
    private boolean retryEnable;

    private UpgradePatchRetry() { }

    public static synchronized UpgradePatchRetry getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradePatchRetry();
        }
        return instance;
    }

    /**
     * The flag is only stored, while Tinker's class also counts attempts and retries an
     * interrupted patch on the next start.
     */
    public void setRetryEnable(boolean enable) { this.retryEnable = enable; }

    public boolean isRetryEnable() { return retryEnable; }
}
