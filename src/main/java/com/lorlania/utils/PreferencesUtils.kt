package com.lorlania.utils

import android.content.Context
import android.content.SharedPreferences
import com.yh.appbasic.share.AppBasicShare

/**
 * The settings shared by every account on the device.
 */
object PreferencesUtils {

    private const val COMMON_PREF = "common_pref"

    @JvmStatic
    fun getCommonPref(): SharedPreferences =
        AppBasicShare.context.getSharedPreferences(COMMON_PREF, Context.MODE_PRIVATE)

    @JvmStatic
    fun commonEdit(): SharedPreferences.Editor = getCommonPref().edit()

    /** Applies the changes made in [action] to the common settings. */
    @JvmStatic
    fun commonEdit(action: SharedPreferences.Editor.() -> Unit) {
        getCommonPref().edit().apply(action).apply()
    }
}
