/*
 * A process-wide holder. install stores one Context, and getContext and the context property read
 * it back or throw. runOnUiThread uses a main-looper Handler that is created only on first need.
 */
package com.yh.appbasic.share

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The application context and main-thread handler shared by the libraries. [install] must run
 * first, from the Application.
 */
@SuppressLint("StaticFieldLeak")
object AppBasicShare {

    private var innerContext: Context? = null

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun install(context: Context) {
        // Kept as given; a later call replaces the earlier context.
        innerContext = context
    }

    @JvmStatic
    fun getContext(): Context =
        innerContext ?: throw IllegalStateException("must call AppBasicShare.install() first!")

    val context: Context
        @JvmName("context")
        get() = getContext()

    /**
     * Runs at once on the main thread, else posts to it.
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs synchronously before this returns; on any other
        // thread it runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler.post(runnable)
        }
    }
}
