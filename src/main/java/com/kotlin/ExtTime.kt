/*
 * Time helpers built on one rule: a value below SECONDS_LIMIT is seconds and is scaled to ms.
 * Conversion, formatting and day comparison all pass through getTime2Millisecond, so callers can
 * mix units. The top-level functions at the end are Kotlin-side forms of the object's statics.
 */
package com.kotlin

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Times from the server are in seconds, times on the device in ms; values below this are taken as
 * seconds.
 */
private const val SECONDS_LIMIT = 100_000_000_000L

object ExtTime {

    @JvmStatic
    fun getTimeCurMillisecond(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getTimeCurSecond(): Int = (System.currentTimeMillis() / 1000).toInt()

    /**
     * A time in seconds (a number or numeric text) in ms; a value already in ms is kept; anything
     * else gives 0.
     */
    @JvmStatic
    fun getTime2Millisecond(time: Any?): Long {
        // Numbers drop any fraction (12.9 becomes 12); text is trimmed and must be a whole number,
        // so " 1500 " works and "1.5" gives 0.
        val value = when (time) {
            is Number -> time.toLong()
            is CharSequence -> time.toString().trim().toLongOrNull() ?: return 0L
            else -> return 0L
        }
        // E.g. 1500 becomes 1500000; 0, negatives and values from the limit up are kept as they
        // are.
        return if (value in 1 until SECONDS_LIMIT) value * 1000 else value
    }

    /**
     * A time in ms in whole seconds.
     */
    @JvmStatic
    fun getTime2Second(time: Long): Long = time / 1000

    /**
     * The weekday of a time in ms, 周日 to 周六.
     */
    @JvmStatic
    fun getTime2Week(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting one indexes the
        // string: Monday, 2, gives 周一.
        return "周" + "日一二三四五六"[calendar[Calendar.DAY_OF_WEEK] - 1]
    }

    /**
     * format(Object) takes a Number as ms, so a value in seconds works once converted.
     */
    @JvmStatic
    fun timeFormatDate(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(getTime2Millisecond(time))

    /**
     * The text read with [pattern], or null when it doesn't match.
     */
    @JvmStatic
    fun timeParseDate(text: String?, pattern: String): Calendar? {
        if (text.isNullOrEmpty()) return null
        // parse reads from the start and need not use all the text, so trailing characters after a
        // match do not make it fail.
        val date = runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(text) }.getOrNull() ?: return null
        return Calendar.getInstance().apply { time = date }
    }

    /**
     * True when the day of [time] is the day of [base] or later (seconds or ms).
     */
    @JvmStatic
    fun timeIsSameOrAfterDay(time: Long, base: Long): Boolean = dayOf(time) >= dayOf(base)

    /**
     * True when the day of [time] is after the day of [base] (seconds or ms).
     */
    @JvmStatic
    fun timeIsAfterDay(time: Long, base: Long): Boolean = dayOf(time) > dayOf(base)

    private fun dayOf(time: Long): Int {
        val calendar = Calendar.getInstance().apply { timeInMillis = getTime2Millisecond(time) }
        // Day of year never reaches 1000, so the key orders days across years: the last day of one
        // year is below the first day of the next.
        return calendar[Calendar.YEAR] * 1000 + calendar[Calendar.DAY_OF_YEAR]
    }
}

val timeCurSecond: Int
    get() = ExtTime.getTimeCurSecond()

fun getTimeCurMillisecond(): Long = ExtTime.getTimeCurMillisecond()

fun Any?.getTime2Millisecond(): Long = ExtTime.getTime2Millisecond(this)

val String?.time2Millisecond: Long
    get() = ExtTime.getTime2Millisecond(this)

val Long.time2Second: Int
    get() = ExtTime.getTime2Second(this).toInt()

fun Long.timeFormatDate(pattern: String): String = ExtTime.timeFormatDate(this, pattern)

fun String?.timeParseDate(pattern: String): Calendar? = ExtTime.timeParseDate(this, pattern)

fun timeIsSameOrAfterDay(time: Long, base: Long): Boolean = ExtTime.timeIsSameOrAfterDay(time, base)
