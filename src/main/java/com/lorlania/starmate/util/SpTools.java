/*
 * Stores typed settings by key in one private SharedPreferences file named config, looked up again
 * on every call; Android caches the instance, so the lookup is cheap.
 */
package com.lorlania.starmate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yh.appbasic.share.AppBasicShare;

/**
 * The app-wide settings file.
 */
public final class SpTools {

    private static final String SP_NAME = "config";

    private SpTools() {
    }

    private static SharedPreferences sp() {
        return AppBasicShare.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // A missing key gives defValue; a key stored under another type throws ClassCastException.
        return sp().getBoolean(key, defValue);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void remove(String key) {
        // After removal, later gets of the key return their default.
        sp().edit().remove(key).apply();
    }
}
