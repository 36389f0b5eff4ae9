/*
 * Steps a timestamp one month or one day forward or back and returns a Calendar in the default
 * time zone. Only the sign of the offset counts: zero or any negative value moves backward, any
 * positive value moves forward, and the size is ignored. Each shift adds or subtracts a fixed
 * 86,400,000 ms day.
 */
package com.ixbevan

import com.lorlania.utils.DevLogUtils
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH

@OptIn(ExperimentalStdlibApi::class)
fun recalculateTimeByMonth(date: Long, monthOffset: Int): Calendar {
    val cal = Calendar.getInstance()
    cal.timeInMillis = date

    val v = 1000 * 60 * 60 * 24.toLong()
    // Example: from the 15th, an offset of -2 first moves to the 1st and then one day earlier.
    // That lands on the last day of the previous month at the same clock time.
    val calcTime =
            if (monthOffset < 1) {
                //  将月份第一天移动到上个月份的最后一天
                cal[DAY_OF_MONTH] = cal.getActualMinimum(DAY_OF_MONTH)
                -v
            } else {
                // 将月份最后一天移动到下一个月份的第一天
                cal[DAY_OF_MONTH] = cal.getActualMaximum(DAY_OF_MONTH)
                v
            }
    DevLogUtils.d("ExtCalendar", "recalculateTimeByMonth: $monthOffset -> ${formatDate(cal.timeInMillis)}")
    // 再 +- 一天，就完成了移动
    cal.timeInMillis = cal.timeInMillis + calcTime
    return cal
}

@OptIn(ExperimentalStdlibApi::class)
fun recalculateTimeByDay(date: Long, dayOffset: Int): Calendar {
    val cal = Calendar.getInstance()
    cal.timeInMillis = date

    val v = 1000 * 60 * 60 * 24.toLong()
    // A dayOffset of 0 moves back one day, like any negative value.
    val calcTime = if (dayOffset < 1) -v else v
    DevLogUtils.d("ExtCalendar", "recalculateTimeByDay: $dayOffset -> ${formatDate(cal.timeInMillis)}")
    // 再 +- 一天
    cal.timeInMillis = cal.timeInMillis + calcTime
    return cal
}
