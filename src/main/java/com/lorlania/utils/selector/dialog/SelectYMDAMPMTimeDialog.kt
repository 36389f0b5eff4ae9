/*
 * Modal dialog for picking a year, month, day and morning or afternoon from four wheels, kept
 * between a minimum and a maximum calendar and starting from a given current time. onCreate builds
 * the title, buttons and wheel layout. onStart seeds the selected fields from curTime, fills the
 * wheels through refreshView and then attaches the listeners. The year and month listeners reset
 * the fields that depend on them and rebuild the wheels, while the day and AM/PM listeners only
 * store the value. Confirm passes the stored fields to the callback, and every dismissal also
 * calls its onDismiss.
 */
package com.lorlania.utils.selector.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlania.broker.view.WheelView
import com.lorlania.starmate.R
import com.lorlania.utils.DevLogUtils
import java.util.Calendar

class SelectYMDAMPMTimeDialog(private val ctx: Context,
                              private val titleStr: String,
                              private val curTime: Calendar,
                              private val minTime: Calendar,
                              private val maxTime: Calendar,
                              private var mSelectCallback: ISelectTimeCallBack?)
    : Dialog(ctx) {

    private lateinit var mYearView: WheelView
    private lateinit var mMonthView: WheelView
    private lateinit var mDayView: WheelView
    private lateinit var mAMPMView: WheelView

    /**
     * Selection state shared by the listeners, refreshView and the confirm button; the month is
     * zero-based like Calendar.MONTH.
     */
    private var mSelectYear = 0
    private var mSelectMonth = 0
    private var mSelectDay = 0
    /**
     * Starts at AM and, unlike the date fields, is not re-seeded from curTime in onStart.
     */
    private var mSelectAMPM = 0

    companion object {
        const val AM = 0
        const val PM = 1
    }

    fun setSelectCallback(callback: ISelectTimeCallBack) {
        this.mSelectCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar is removed and the window background is made fully transparent, so only
        // the layout's own drawing shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        setContentView(R.layout.dialog_normal_layout)
        initBaseView()
        initContentView()
    }

    /**
     * Both button handlers end here, so onDismiss fires after a confirm as well as after a cancel.
     */
    override fun dismiss() {
        super.dismiss()

        mSelectCallback?.onDismiss()
    }

    private fun initBaseView() {
        findViewById<TextView>(butterknife.R.id.title).text = titleStr
        val confirmBtn = findViewById<Button>(R.id.positiveButton)
        confirmBtn.text = "确定"
        confirmBtn.setOnClickListener {
            DevLogUtils.d("SelectYMDAMPMTimeDialog", "$mSelectYear/$mSelectMonth/$mSelectDay $mSelectAMPM")
            // The month passed on is zero-based, and ampm is AM or PM.
            mSelectCallback?.onSelected(mSelectYear, mSelectMonth, mSelectDay, mSelectAMPM)
            dismiss()
        }
        val cancelBtn = findViewById<Button>(R.id.negativeButton)
        cancelBtn.text = "取消"
        cancelBtn.setOnClickListener {
            dismiss()
        }
        // The message area of the shared layout is hidden because the wheels are placed in its
        // content container instead.
        findViewById<TextView>(R.id.message).visibility = View.GONE
    }

    private fun refreshView() {
        val curMaxYear = maxTime.get(Calendar.YEAR)
        val curMaxMonth = maxTime.get(Calendar.MONTH)

        // When min and max are the same instant, each date wheel gets a single entry: the year
        // from mSelectYear and the month and day from curTime; this branch does not fill the AM/PM
        // wheel.
        if (minTime.timeInMillis == maxTime.timeInMillis) {
            val yearData = arrayListOf<String>()
            yearData.add(String.format("%d", mSelectYear))
            setViewData(mYearView, yearData, 0)

            val monthData = arrayListOf<String>()
            monthData.add(String.format("%d", curTime.get(Calendar.MONTH) + 1))
            setViewData(mMonthView, monthData, 0)

            val dayData = arrayListOf<String>()
            dayData.add(String.format("%d", curTime.get(Calendar.DAY_OF_MONTH)))
            setViewData(mDayView, dayData, 0)
        } else {
            // Equal instants were handled above, so this throws only when max is earlier than min.
            if (maxTime.timeInMillis <= minTime.timeInMillis) {
                throw Exception("minTime > maxTime")
            }
            val yearData = arrayListOf<String>()
            for (year in minTime.get(Calendar.YEAR)..curMaxYear) {
                yearData.add(String.format("%d", year))
            }
            // The index is the year's offset from min's year; for example, min 2022 with 2024
            // selected gives index 2.
            setViewData(mYearView, yearData, mSelectYear - minTime.get(Calendar.YEAR))

            val monthData = arrayListOf<String>()
            // Months start at min's month only in min's year; any other year starts at the
            // calendar's actual minimum month.
            val minMonth = if (mSelectYear != minTime.get(Calendar.YEAR)) {
                val temp = Calendar.getInstance()
                temp.set(Calendar.YEAR, mSelectYear)
                temp.getActualMinimum(Calendar.MONTH)
            } else {
                minTime.get(Calendar.MONTH)
            }
            // Months end at max's month only when the selected year is not before max's year.
            val maxMonth = if (curMaxYear > mSelectYear) {
                val temp = Calendar.getInstance()
                temp.set(Calendar.YEAR, mSelectYear)
                temp.getActualMaximum(Calendar.MONTH)
            } else {
                curMaxMonth
            }
            // If mSelectMonth lies outside minMonth..maxMonth, the wheel shows its first entry
            // while mSelectMonth stays unchanged.
            var curMonthIndex = 0
            for (month in minMonth..maxMonth) {
                if (month == mSelectMonth) {
                    curMonthIndex = monthData.size
                }
                monthData.add(String.format("%d", month + 1))
            }
            setViewData(mMonthView, monthData, curMonthIndex)

            val dayData = arrayListOf<String>()
            // Days start at min's day only in min's year and month; otherwise they start at that
            // month's actual minimum.
            val minDay = if (mSelectYear == minTime.get(Calendar.YEAR) &&
                    mSelectMonth == minTime.get(Calendar.MONTH)) {
                minTime.get(Calendar.DAY_OF_MONTH)
            } else {
                val temp = Calendar.getInstance()
                temp.set(Calendar.YEAR, mSelectYear)
                temp.set(Calendar.MONTH, mSelectMonth)
                temp.getActualMinimum(Calendar.DAY_OF_MONTH)
            }
            // Year and month are compared separately, so max's day is used when the selected year
            // is at or after max's year and the selected month is at or after max's month.
            val maxDay = if (curMaxYear <= mSelectYear &&
                    curMaxMonth <= mSelectMonth) {
                maxTime.get(Calendar.DAY_OF_MONTH)
            } else {
                val temp = Calendar.getInstance()
                // day 1 keeps the month from rolling over when today is past its last day
                temp.set(Calendar.DAY_OF_MONTH, 1)
                temp.set(Calendar.YEAR, mSelectYear)
                temp.set(Calendar.MONTH, mSelectMonth)
                temp.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            // As with months, a stored day outside minDay..maxDay leaves the wheel on its first
            // entry.
            var curDayIndex = 0
            for (day in minDay..maxDay) {
                if (day == mSelectDay) {
                    curDayIndex = dayData.size
                }
                dayData.add(String.format("%d", day))
            }
            setViewData(mDayView, dayData, curDayIndex)

            val ampmData = arrayListOf<String>("上午", "下午")
            // Every refresh redraws the AM/PM wheel at the stored choice.
            setViewData(mAMPMView, ampmData, mSelectAMPM)

        }
    }

    /**
     * Shared by all four wheels; the items are replaced as a whole, so define must be an index
     * into the new list.
     */
    private fun setViewData(view: WheelView, data: ArrayList<String>, define: Int) {
        view.setOffset(2)
        view.setDisplayItemCount(5)
        view.setItems(data)
        view.setSelection(define, false)
    }

    /**
     * Runs on every show, so each reopening resets the year, month and day to curTime and discards
     * earlier wheel choices.
     */
    override fun onStart() {
        super.onStart()
        val curYear = curTime.get(Calendar.YEAR)
        val curMonth = curTime.get(Calendar.MONTH)
        val curDay = curTime.get(Calendar.DAY_OF_MONTH)
        mSelectYear = curYear
        mSelectMonth = curMonth
        mSelectDay = curDay
        // On the first show the listeners are not yet attached when the wheels are first filled.
        refreshView()

        initWheelListener()

        // Width is 98% of the display width, so 1080 px gives 1058. x then moves left by the
        // display width minus half that width: 1080 - 529 = 551.
        val dpLength = Rect()
        (ctx.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRectSize(dpLength)
        window?.let {
            val lp = it.attributes
            var tempF = 0.98F
            var tempW = (dpLength.right * tempF).toInt()
            lp.width = tempW
            lp.x -= (dpLength.right - (tempW / 2.0F)).toInt()
            it.attributes = lp
        }

    }

    /**
     * Inflates the wheel layout into the dialog body; onCreate calls it before onStart uses the
     * lateinit wheels.
     */
    private fun initContentView() {
        val container = findViewById<LinearLayout>(R.id.content)
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_ymd, container, false)
        container.addView(view)

        mYearView = view.findViewById(R.id.date_year)
        mMonthView = view.findViewById(R.id.date_month)
        mDayView = view.findViewById(R.id.date_day)
        mAMPMView = view.findViewById(R.id.date_am_pm)
    }

    private fun initWheelListener() {
        mYearView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // Changing the year resets the month and day to the earliest ones that year allows
                // before the wheels are rebuilt.
                val selectedYear = item?.toInt() ?: 0
                // A report of the year that is already stored does nothing, so nothing is rebuilt.
                if (mSelectYear == selectedYear) {
                    return
                }
                mSelectYear = selectedYear
                // For example, with min at 2023-03-15, choosing 2023 gives month 2 and day 15,
                // while choosing 2024 gives month 0 and day 1.
                mSelectMonth = if (selectedYear == minTime.get(Calendar.YEAR)) minTime.get(Calendar.MONTH) else 0
                mSelectDay = if (selectedYear == minTime.get(Calendar.YEAR)) minTime.get(Calendar.DAY_OF_MONTH) else 1
                refreshView()
            }
        })
        mMonthView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // The wheel shows one-based months, so "3" becomes 2; a null item gives 0.
                val selectedMonth = (item?.toInt() ?: 1) - 1
                if (mSelectMonth == selectedMonth) {
                    return
                }
                mSelectMonth = selectedMonth
                // The day drops to min's day only in min's year and month, and otherwise to 1,
                // before the day wheel is rebuilt.
                mSelectDay = if (mSelectYear == minTime.get(Calendar.YEAR) &&
                        selectedMonth == minTime.get(Calendar.MONTH)) minTime.get(Calendar.DAY_OF_MONTH) else 1
                refreshView()
            }
        })
        mDayView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // A null item gives 0; the day is only stored, and no other wheel is rebuilt.
                val selectedDay = item?.toInt() ?: 0
                if (mSelectDay == selectedDay) {
                    return
                }
                mSelectDay = selectedDay
            }
        })
        mAMPMView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // Any item other than the morning label, null included, counts as PM.
                val selectedAMPM = if (item == "上午") AM else PM
                if (mSelectAMPM == selectedAMPM) {
                    return
                }
                mSelectAMPM = selectedAMPM
            }
        })
    }

    /**
     * onDismiss has an empty default, so implementers only need to supply onSelected.
     */
    interface ISelectTimeCallBack {
        fun onSelected(year: Int, month: Int, day: Int, ampm: Int)

        fun onDismiss() {}
    }

}
