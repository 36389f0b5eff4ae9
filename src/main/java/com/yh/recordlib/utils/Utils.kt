/*
 * Top-level helpers for device detection, timestamp formatting and log-level tags.
 */
package com.yh.recordlib.utils

import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

val isMIUI: Boolean by lazy {
    Build.MANUFACTURER.contains("xiaomi", ignoreCase = true)
}

private val DATE_FORMATTER: SimpleDateFormat by lazy {
    SimpleDateFormat(
        "yyyy.M.d HH:mm:ss", Locale.CHINESE
    )
}

val Long.toDate: String
    get() {
        // Non-positive millis print as "0" instead of an epoch date.
        return if (this > 0L) DATE_FORMATTER.format(this) else "0"
    }

fun logLevel(value: Int): String {
    // Maps Android Log priority constants to one-letter tags.
    return when (value) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> "UNKNOWN"
    }
}
