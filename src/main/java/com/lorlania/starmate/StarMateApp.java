/*
 * Application entry point that delegates startup to Tinker, passing TinkerApplication a delegate
 * class name, a loader class and flags.
 */
package com.lorlania.starmate;

import com.tencent.tinker.loader.app.TinkerApplication;

public class StarMateApp extends TinkerApplication {

    public StarMateApp() {
        super(15, "com.lorlania.tinker.StarMateApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false, true);
    }
}
