/*
 * Holds a process-wide background flag that other code sets and reads, and a check for the Xposed
 * bridge class on a throwable's stack. ScreenState registers a receiver on the application context
 * and runs its callback the first time the screen turns off.
 */
package com.lorlania.tinker.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Helpers for when a patch may restart the app: whether the app is in the background, a one-shot
 * screen-off watcher, and the Xposed check of the crash handler.
 */
object TinkerUtils {

    /**
     * Volatile so a value set on one thread is seen by readers on other threads; starts false.
     */
    @Volatile
    private var background = false

    @JvmStatic
    fun setBackground(isBackground: Boolean) {
        background = isBackground
    }

    @JvmStatic
    fun isBackground(): Boolean = background

    /**
     * Whether the throwable's stack passes through the Xposed framework.
     */
    @JvmStatic
    fun isXposedExists(throwable: Throwable): Boolean =
        throwable.stackTrace.any { it.className.contains(XPOSED_BRIDGE) }

    /**
     * Calls [onScreenOff] once, the first time the screen turns off.
     */
    class ScreenState(context: Context, private val onScreenOff: () -> Unit) {
        /**
         * Holding the application context keeps no activity alive through the receiver; the
         * fallback covers a null application context.
         */
        private val appContext = context.applicationContext ?: context

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (Intent.ACTION_SCREEN_OFF == intent.action) {
                    // Unregistering before the callback makes the watcher one-shot; runCatching
                    // swallows an error if the receiver is already unregistered.
                    runCatching { appContext.unregisterReceiver(this) }
                    onScreenOff()
                }
            }
        }

        init {
            // Screen-off broadcasts reach only receivers registered in code, so the receiver is
            // registered here.
            appContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
    }

    /**
     * isXposedExists matches this as a substring of each stack frame's class name; a throwable
     * with an empty stack never matches.
     */
    private const val XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge"
}
