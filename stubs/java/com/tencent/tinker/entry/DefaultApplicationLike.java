/* Stand-in for Tencent Tinker (hot patching host). The served 1.9.x releases lack the API this app was built on
 * (the five-argument TinkerApplication, ShareTinkerLog); this replacement keeps the delegation of the Application
 * to its ApplicationLike and a local patch folder, and loads no patch code. */
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public class DefaultApplicationLike extends ApplicationLike {
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
}
