/*
 * Static wrappers over android.util.Log that pass the caller's tag through unchanged and turn a
 * null message into the text "null" with String.valueOf.
 */
package com.lorlania.utils;

import android.util.Log;

/**
 * Debug logging under the caller's tag.
 */
public final class DevLogUtils {

    private DevLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Throwable tr) {
        // Uses the throwable's toString as the message and logs its stack trace after it.
        Log.e(tag, String.valueOf(tr), tr);
    }
}
