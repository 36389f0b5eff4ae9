/*
 * Holds week-start constants that reuse java.util.Calendar's day-of-week values for Sunday, Monday
 * and Saturday.
 */
package com.norvodor.calendarview

import java.util.Calendar

object CalendarViewDelegate {
    /**
     * 周日开始
     */
    const val WEEK_START_WITH_SUN = Calendar.SUNDAY

    /**
     * 周一开始
     */
    const val WEEK_START_WITH_MON = Calendar.MONDAY

    /**
     * 周六开始
     */
    const val WEEK_START_WITH_SAT = Calendar.SATURDAY
}
