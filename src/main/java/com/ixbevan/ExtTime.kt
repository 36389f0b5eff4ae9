/*
 * Formats and parses times for display, relying on com.kotlin.ExtTime for unit handling and
 * parsing.
 */
package com.ixbevan

import com.kotlin.ExtTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

/**
 * The time as text in [pattern]: a Calendar, a Date, or a number or numeric text in seconds or ms;
 * null or unreadable values give "".
 */
@JvmOverloads
fun formatDate(time: Any?, pattern: String = DEFAULT_DATE_PATTERN): String {
    // Calendar and Date are used as they are; anything else goes through getTime2Millisecond, and
    // its 0 for unreadable input, like any non-positive result, returns "".
    val millis = when (time) {
        is Calendar -> time.timeInMillis
        is Date -> time.time
        else -> ExtTime.getTime2Millisecond(time).takeIf { it > 0 } ?: return ""
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

/**
 * The top-level formatDate has the same JVM parameters, so this form needs its own JVM name.
 */
@JvmName("formatDateOf")
fun Any?.formatDate(pattern: String = DEFAULT_DATE_PATTERN): String = formatDate(this, pattern)

/**
 * The text read with [pattern], or null when it doesn't match.
 */
fun String?.parseDate(pattern: String): Calendar? = ExtTime.timeParseDate(this, pattern)

/**
 * A duration in seconds as m:ss, or H:mm:ss from an hour up.
 */
fun Number.formatDuration(): String {
    val seconds = toLong()
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    // E.g. 3725 gives 1:02:05, 125 gives 2:05.
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
    else String.format(Locale.US, "%d:%02d", minutes, seconds % 60)
}
