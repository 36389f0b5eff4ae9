/*
 * Application subclass whose onCreate runs the platform's own setup first and then passes this
 * instance to AppReally.install.
 */
package com.lorlania.fstarbroker

import android.app.Application

/**
 * The Application of this flavour: it hands itself to [AppReally] when it starts.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppReally.install(this)
    }
}
