package com.lorlania.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yh.appbasic.share.AppBasicShare;

/**
 * The settings shared by every account on the device.
 */
public final class PreferencesUtils {

    private static final String COMMON_PREF = "common_pref";

    private PreferencesUtils() {
    }

    public static SharedPreferences getCommonPref() {
        return AppBasicShare.getContext().getSharedPreferences(COMMON_PREF, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor commonEdit() {
        return getCommonPref().edit();
    }
}
