/*
 * Thin wrappers over android.util.Log.
 */
package com.android.utils;

import android.util.Log;

/**
 * Logcat output for the network layer.
 */
public class DevLogUtils {

    public static void w(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
