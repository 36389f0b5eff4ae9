/*
 * Drives a date selector in which a text view shows the current date, two views step it one unit,
 * and tapping the text opens a year-month or year-month-day picker chosen by the date type. The
 * shared state is mDate in milliseconds plus mType. Changes from a picker or a step view pass
 * through internalUpdateYearMonth with fromUser true, which refreshes the text and notifies the
 * callback. Setting date or type from code goes through the same path with fromUser false. Click
 * handlers and the earliest allowed date exist only after internalOnCreate has run.
 */
package com.lorlania.starmate.attendance.module

import android.app.open
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.ixbevan.formatDate
import com.ixbevan.recalculateTimeByDay
import com.ixbevan.recalculateTimeByMonth
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.lorlania.starmate.attendance.report.model.AttDateType
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.module.BaseModule
import com.lorlania.utils.selector.dialog.SelectYMDTimeDialog
import com.lorlania.utils.selector.dialog.SelectYMTimeDialog
import com.kotlin.ExtTime

import java.util.Calendar

class AttYMDSelectorModule(private val display: Lazy<TextView>, private val forward: Lazy<View>, private val backward: Lazy<View>, private val callback: ICallback) : BaseModule() {

    /**
     * Earliest date the pickers allow; the month is 1-based and all three stay 0 until
     * initCalendar runs.
     */
    private var mMinYear: Int = 0
    private var mMinMonth: Int = 0
    private var mMinDay: Int = 0

    private var  mType: AttDateType? = null
    internal var mDate: Long = System.currentTimeMillis()

    /**
     * Empty when no type is set; otherwise the type formats mDate.
     */
    val formatDate: String get() = mType.let { it?.getFormatDate(mDate) } ?: ""

    val displayDate: String get() = mType.let { it?.getDisplayDate(mDate) } ?: ""

    var date: Long
        get() = mDate
        set(date) {
            mDate = date
            internalUpdateYearMonth()
        }

    fun getType(): AttDateType? = mType

    fun setType(type: AttDateType) {
        mType = type
        internalUpdateYearMonth()
    }

    override fun internalOnCreate(act: FragmentActivity) {
        initCalendar()
        initController()
    }

    private fun initCalendar() {
        val calendar = Calendar.getInstance()
        // Converts a fixed seconds timestamp to milliseconds and splits it into the picker's lower
        // bound.
        calendar.timeInMillis = ExtTime.getTime2Millisecond(1187366400)
        mMinYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so one is added here and subtracted again when the minimum
        // calendar is built.
        mMinMonth = calendar[Calendar.MONTH] + 1
        mMinDay = calendar[Calendar.DAY_OF_MONTH]
    }

    private fun initController() {
        display.setOnClickListener {
            // If no activity is available, the tap does nothing.
            val act = mRefAct?.get() ?: return@setOnClickListener

            val curCalendar = Calendar.getInstance()

            val maxCalendar = Calendar.getInstance()
            // The upper bound is the same moment one hundred years ahead.
            maxCalendar[Calendar.YEAR] = curCalendar[Calendar.YEAR] + 100

            val minCalendar = Calendar.getInstance()
            minCalendar[Calendar.YEAR] = mMinYear
            minCalendar[Calendar.MONTH] = mMinMonth - 1
            minCalendar[Calendar.DAY_OF_MONTH] = mMinDay

            // A null type, or any id other than the two constants, opens no picker.
            if(DATE_TYPE_MONTH == mType?.id) {
                SelectYMTimeDialog(act, "选择日期", curCalendar, minCalendar, maxCalendar, object : SelectYMTimeDialog.ISelectTimeCallBack {
                    override fun onSelected(year: Int, month: Int) {
                        val calendar = Calendar.getInstance()
                        // avoid rolling into the next month when today's day exceeds the selected month's length
                        calendar[Calendar.DAY_OF_MONTH] = 1
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        // Month mode always lands on the month's last day; picking February 2024
                        // gives the 29th. The month goes straight into Calendar.MONTH, so it is
                        // taken as 0-based.
                        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                        mDate = calendar.timeInMillis
                        internalUpdateYearMonth(true)
                    }
                }).open()
            } else if(DATE_TYPE_DAY == mType?.id) {
                SelectYMDTimeDialog(act, "选择日期", curCalendar, minCalendar, maxCalendar, object : SelectYMDTimeDialog.ISelectTimeCallBack {
                    override fun onSelected(year: Int, month: Int, day: Int) {
                        // The time of day is kept from the current moment, since only year, month
                        // and day are replaced.
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        calendar[Calendar.DAY_OF_MONTH] = day

                        mDate = calendar.timeInMillis
                        internalUpdateYearMonth(true)
                    }
                }).open()
            }
        }

        // Moves one unit earlier; in month mode the day is then forced to the last day of the new
        // month, matching what the month picker produces.
        forward.setOnClickListener {
            val out: Calendar = if(DATE_TYPE_MONTH == mType?.id) {
                recalculateTimeByMonth(mDate, -1).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
            } else {
                recalculateTimeByDay(mDate, -1)
            }
            mDate = out.timeInMillis
            internalUpdateYearMonth(true)
        }
        // Mirrors the step above but moves one unit later.
        backward.setOnClickListener {
            val out: Calendar = if(DATE_TYPE_MONTH == mType?.id) {
                recalculateTimeByMonth(mDate, 1).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
            } else {
                recalculateTimeByDay(mDate, 1)
            }
            mDate = out.timeInMillis
            internalUpdateYearMonth(true)
        }
    }

    override fun internalOnDestroy() {

    }

    override fun internalOnSaveInstanceState(outState: Bundle) {
        outState.putLong(STATE_TIME, mDate)
    }

    override fun internalOnRestoreInstanceState(savedInstanceState: Bundle) {
        // A missing or non-positive saved value falls back to now; the display is not refreshed
        // here.
        mDate = savedInstanceState.getLong(STATE_TIME, 0)
        if (mDate <= 0) {
            mDate = Calendar.getInstance().timeInMillis
        }
    }

    internal fun internalUpdateYearMonth(fromUser: Boolean = false) {
        // Calls the imported formatDate function with mDate, not this class's formatDate property.
        DevLogUtils.d(TAG, "updateYearMonth: ${formatDate(mDate)} - $fromUser")
        display.setText(displayDate)
        callback.updateYearMonth(fromUser)
    }



    interface ICallback {
        fun updateYearMonth(fromUser: Boolean)
    }

    companion object {
        private const val TAG = "AttYMDSelectorModule"
        private const val STATE_TIME = "state_time"

        /**
         * Matched against mType?.id to choose the day picker and day steps; any id other than
         * DATE_TYPE_MONTH steps by day.
         */
        const val DATE_TYPE_DAY = "2"
        const val DATE_TYPE_MONTH = "1"
    }
}
