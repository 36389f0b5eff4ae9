package com.norvodor.calendarview

import java.io.Serializable

/**
 * One day of the month view: [month] counts from 1. A day may carry marks ([addScheme]) and a
 * [scheme] text. Two days are equal when they are the same date.
 */
class Calendar : Serializable, Comparable<Calendar> {

    class Scheme(val type: Int, val color: Int, val text: String) : Serializable

    var year = 0
    var month = 0
    var day = 0

    /** whether the day lies after today */
    var isFeatureDate = false

    var isCurrentDay = false

    var isSelected = false

    var scheme: String? = null

    val schemes = ArrayList<Scheme>()

    fun addScheme(type: Int, color: Int, text: String) {
        schemes.add(Scheme(type, color, text))
    }

    fun hasScheme(): Boolean = schemes.isNotEmpty() || !scheme.isNullOrEmpty()

    /** midnight of the day, local time */
    val timeInMillis: Long
        get() = java.util.Calendar.getInstance().run {
            clear()
            set(year, month - 1, day)
            timeInMillis
        }

    override fun compareTo(other: Calendar): Int = compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    override fun equals(other: Any?): Boolean =
        other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode(): Int = (year * 100 + month) * 100 + day

    override fun toString(): String = "%04d%02d%02d".format(year, month, day)

    companion object {
        private const val serialVersionUID = 1L
    }
}
