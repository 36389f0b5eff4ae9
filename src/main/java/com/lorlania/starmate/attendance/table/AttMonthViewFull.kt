package com.lorlania.starmate.attendance.table

import android.content.Context
import android.util.AttributeSet
import com.norvodor.calendarview.BaseAttMonthView

/**
 * The attendance table's month: every day of the month handed to setupDate, with the marks of
 * the days that carry them.
 */
class AttMonthViewFull @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAttMonthView(context, attrs, defStyleAttr)
