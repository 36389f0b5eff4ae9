/*
 * Shows a dialog of six wheels for picking a year, month, day, hour, minute and second up to the
 * bound maxTime, and hands the picked values to an ISelectTimeCallBack. onCreate builds the title,
 * buttons and wheel views, and each onStart then reloads every wheel from curTime and maxTime
 * through setWheelData and attaches the wheel listeners. The mSelect* fields are the shared state:
 * initData seeds them, and each wheel listener updates its own field and then refills the finer
 * wheels below it, capping them at maxTime's fields when the coarser picks equal the bound. The
 * confirm button passes the fields to onSelected, and both buttons close the dialog, which reports
 * onDismiss.
 */
package com.lorlania.broker.activities.assistant.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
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

class SelectTimeDialog(
    private val ctx: Context,
    private val titleStr: String,
    private val curTime: Calendar?,
    private val maxTime: Calendar,
    private var mSelectCallback: ISelectTimeCallBack?
) : Dialog(ctx) {

    /**
     * Month is kept 0-based, as Calendar.MONTH uses, while day stays 1-based; onSelected receives
     * them in that form.
     */
    private var mSelectYear: Int = 0
    private var mSelectMonth: Int = 0
    private var mSelectDay: Int = 0

    /**
     * Hour is on the 24-hour scale (HOUR_OF_DAY), so values run from 0 to 23.
     */
    private var mSelectHour: Int = 0
    private var mSelectMinute: Int = 0
    private var mSelectSecond: Int = 0


    private lateinit var mYearView: WheelView
    private lateinit var mMonthView: WheelView
    private lateinit var mDayView: WheelView
    private lateinit var mHourView: WheelView
    private lateinit var mMinuteView: WheelView
    private lateinit var mSecondView: WheelView

    companion object {
        /**
         * The year wheel lists maxYear - 20 through maxYear, which is 21 items.
         */
        private const val MAX_LOAD_SIZE = 20
    }

    /**
     * Replaces the callback given to the constructor; the buttons and dismiss read the field only
     * when they fire, so the new callback is used from then on.
     */
    fun setSelectCallback(callback: ISelectTimeCallBack) {
        mSelectCallback = callback
    }

    /**
     * Runs at construction, before onStart's initData reads maxTime. The Calendar is the caller's
     * own object, so the caller sees these changes too. HOUR is the 12-hour field, so a bound at
     * exactly midnight becomes 01:01:01.
     */
    init {
        // Time fields of the upper bound are raised to at least 1
        maxTime.set(Calendar.HOUR, Math.max(maxTime.get(Calendar.HOUR), 1))
        maxTime.set(Calendar.MINUTE, Math.max(maxTime.get(Calendar.MINUTE), 1))
        maxTime.set(Calendar.SECOND, Math.max(maxTime.get(Calendar.SECOND), 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_normal_layout)
        // Both init steps look up views in the layout that setContentView just set, and
        // initContentView must fill the lateinit wheel fields before onStart uses them.
        initBaseView()
        initContentView()
    }

    override fun dismiss() {
        // Confirming calls onSelected and then dismiss, so onDismiss comes after onSelected;
        // cancelling reports only onDismiss.
        super.dismiss()
        mSelectCallback?.onDismiss()
    }


    private fun initBaseView() {
        findViewById<TextView>(butterknife.R.id.title).text = titleStr
        val okBtn: Button = findViewById(R.id.positiveButton)
        okBtn.text = "确定"
        okBtn.setOnClickListener {
            DevLogUtils.d(
                "SelectTimeDialog",
                "$mSelectYear/$mSelectMonth/$mSelectDay $mSelectHour:$mSelectMinute:$mSelectSecond"
            )
            // The values come from the mSelect* fields, which the wheel listeners keep up to date,
            // and not from reading the wheels back.
            mSelectCallback?.onSelected(
                mSelectYear,
                mSelectMonth,
                mSelectDay,
                mSelectHour,
                mSelectMinute,
                mSelectSecond
            )
            dismiss()
        }

        val cancelBtn: Button = findViewById(R.id.negativeButton)
        cancelBtn.text = "取消"
        cancelBtn.setOnClickListener {
            dismiss()
        }

        val messaageTv: TextView = findViewById(com.yh.cxqr.R.id.message)
        // The message text is hidden because the content area holds the wheels instead.
        messaageTv.visibility = View.GONE
    }

    /**
     * Fills each wheel from curTime and maxTime, from the year down to the second. A field gets
     * its full calendar range from curTime's getActualMaximum once a coarser field of curTime
     * already lies below the bound; otherwise its upper end is maxTime's own field. With no
     * curTime, every minimum and selection equals the maximum, so the wheels open on the bound.
     */
    private fun initData() {
        val maxYear = maxTime.get(Calendar.YEAR)
        val minYear = if (curTime != null) curTime.get(Calendar.YEAR) else maxYear
        val deltaYear = MAX_LOAD_SIZE

        mSelectYear = if (curTime != null) curTime.get(Calendar.YEAR) else maxYear
        // The selected index counts from maxYear - 20. For example, with curTime five years before
        // maxYear, the index is 20 - 5 = 15, which picks the item (maxYear - 20) + 15, curTime's
        // year. If the years are equal, index 20 picks maxYear.
        setWheelData(
            mYearView,
            "%d",
            maxYear,
            maxYear - deltaYear,
            if (maxYear > minYear) deltaYear - (maxYear - minYear) else deltaYear
        )

        val isContainCurYear = maxYear > minYear

        // Example: curTime in the same year as maxTime, with curTime in month index 3 and maxTime
        // in month index 5, gives maxMonth 5. The wheel then lists "1" to "6", selects index 3
        // ("4"), and the day wheel gets curTime's full month length.
        val maxMonth = if (isContainCurYear && curTime != null) curTime.getActualMaximum(Calendar.MONTH) else maxTime.get(
            Calendar.MONTH
        )
        val minMonth = if (curTime != null) curTime.get(Calendar.MONTH) else maxMonth

        val isContainCurMonth = isContainCurYear || (maxMonth > minMonth)
        mSelectMonth = if (curTime != null) curTime.get(Calendar.MONTH) else maxMonth
        // Items start at 1, so index minMonth shows minMonth + 1, the 1-based form of curTime's
        // month.
        setWheelData(mMonthView, "%d", maxMonth + 1, 1, minMonth)

        val maxDay =
            if (isContainCurMonth && curTime != null) curTime.getActualMaximum(Calendar.DAY_OF_MONTH) else maxTime.get(
                Calendar.DAY_OF_MONTH
            )
        val minDay = if (curTime != null) curTime.get(Calendar.DAY_OF_MONTH) else maxDay

        val isContainCurDay = isContainCurMonth || (maxDay > minDay)

        mSelectDay = if (curTime != null) curTime.get(Calendar.DAY_OF_MONTH) else maxDay

        // Day items also start at 1, so index minDay - 1 selects the item equal to minDay.
        setWheelData(mDayView, "%d", maxDay, 1, minDay - 1)

        val maxHour = if (isContainCurDay && curTime != null) curTime.getActualMaximum(Calendar.HOUR_OF_DAY) else maxTime.get(
            Calendar.HOUR_OF_DAY
        )
        val minHour = if (curTime != null) curTime.get(Calendar.HOUR_OF_DAY) else maxHour

        val isHourContainCurHour = isContainCurDay || (maxHour > minHour)
        mSelectHour = if (curTime != null) curTime.get(Calendar.HOUR_OF_DAY) else maxHour

        // Hour, minute and second items start at 0, so the index equals the value it selects.
        setWheelData(mHourView, "%d点", maxHour, 0, minHour)

        val maxMinute =
            if (isHourContainCurHour && curTime != null) curTime.getActualMaximum(Calendar.MINUTE) else maxTime.get(
                Calendar.MINUTE
            )
        val minMinute = if (curTime != null) curTime.get(Calendar.MINUTE) else maxMinute

        val isContainCurMinute = isHourContainCurHour || (maxMinute > minMinute)
        mSelectMinute = if (curTime != null) curTime.get(Calendar.MINUTE) else maxMinute

        setWheelData(mMinuteView, "%d分", maxMinute, 0, minMinute)

        val maxSecond = if (isContainCurMinute && curTime != null) curTime.getActualMaximum(Calendar.SECOND) else maxTime.get(
            Calendar.SECOND
        )
        val minSecond = if (curTime != null) curTime.get(Calendar.SECOND) else maxSecond
        mSelectSecond = if (curTime != null) curTime.get(Calendar.SECOND) else maxSecond

        setWheelData(mSecondView, "%d秒", maxSecond, 0, minSecond)

    }

    /**
     * initData runs on every onStart, so showing the dialog again resets every wheel and selection
     * to curTime. The listeners are attached after the data is loaded.
     */
    override fun onStart() {
        super.onStart()
        initData()
        initWheelListener()
        val rect = Rect()
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        wm?.defaultDisplay?.getRectSize(rect)
        val lp = window?.attributes
        if (lp != null) {
            // The window width is 98% of the display width. For a display 1000 wide, lp.width is
            // 980 and lp.x is lowered by 1000 - 490 = 510.
            lp.width = (rect.right * 0.98f).toInt()
            lp.x = lp.x - (rect.right - lp.width / 2.0f).toInt()
            window?.attributes = lp
        }
    }

    private fun initContentView() {
        val contentLayout: LinearLayout = findViewById(com.yh.cxqr.R.id.content)
        // Inflating with the container as parent but attachToRoot false gives the view its
        // LinearLayout params; addView then attaches it.
        val inflate = LayoutInflater.from(ctx).inflate(R.layout.dialog_ymd_hms, contentLayout, false)
        contentLayout.addView(inflate)
        mYearView = inflate.findViewById(R.id.date_year)
        mMonthView = inflate.findViewById(R.id.date_month)
        mDayView = inflate.findViewById(R.id.date_day)
        mHourView = inflate.findViewById(R.id.date_hour)
        mMinuteView = inflate.findViewById(R.id.date_minute)
        mSecondView = inflate.findViewById(R.id.date_second)
    }

    private fun initWheelListener() {
        mYearView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // A null item is read as year 0.
                var year = item?.toInt() ?: 0
                if (mSelectYear == year) {
                    return
                }
                mSelectYear = year

                val maxYear = maxTime.get(Calendar.YEAR)
                // For a year before the bound, the month and day wheels are filled to their last
                // entries for that year, and the hour, minute and second wheels use setWheelData's
                // default selection of the last index. So the wheels jump to the end of the picked
                // year.
                if (maxYear > mSelectYear) {
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.YEAR, mSelectYear)
                    val maxMonth = calendar.getActualMaximum(Calendar.MONTH)
                    setWheelData(mMonthView, "%d", maxMonth + 1, 1, maxMonth)
                    calendar.set(Calendar.MONTH, maxMonth)
                    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    setWheelData(mDayView, "%d", maxDay, 1, maxDay - 1)
                    calendar.set(Calendar.DAY_OF_MONTH, maxDay)
                    val maxHour = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
                    setWheelData(mHourView, "%d点", maxHour)
                    calendar.set(Calendar.HOUR_OF_DAY, maxHour)
                    val maxMinute = calendar.getActualMaximum(Calendar.MINUTE)
                    setWheelData(mMinuteView, "%d分", maxMinute)
                    calendar.set(Calendar.MINUTE, maxMinute)
                    val maxSecond = calendar.getActualMaximum(Calendar.SECOND)
                    setWheelData(mSecondView, "%d秒", maxSecond)

                } else if (maxTime.get(Calendar.YEAR) == mSelectYear) {

                    setWheelData(mMonthView, "%d", maxTime.get(Calendar.MONTH) + 1, 1, maxTime.get(Calendar.MONTH))
                    setWheelData(
                        mDayView,
                        "%d",
                        maxTime.get(Calendar.DAY_OF_MONTH),
                        1,
                        maxTime.get(Calendar.DAY_OF_MONTH) - 1
                    )
                }
            }
        }

        mMonthView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // Converts the 1-based wheel label back to a 0-based Calendar month.
                var month = item?.toInt()?.let { it - 1 } ?: 0

                if (mSelectMonth == month) {
                    return
                }

                mSelectMonth = month

                // At the bound month, the day wheel stops at maxTime's day and selects index 0,
                // which is day 1.
                if (mSelectYear == maxTime.get(Calendar.YEAR) && mSelectMonth == maxTime.get(Calendar.MONTH)) {
                    setWheelData(mDayView, "%d", maxTime.get(Calendar.DAY_OF_MONTH), 1, 0)
                } else {
                    val calendar = Calendar.getInstance()
                    // day 1 keeps the month from rolling over when today is past its last day
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    // The year is set before the month's length is read, so February gets 29 days
                    // in a leap year.
                    calendar.set(Calendar.YEAR, mSelectYear)
                    calendar.set(Calendar.MONTH, mSelectMonth)
                    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    setWheelData(mDayView, "%d", maxDay, 1, maxDay - 1)
                }
            }
        }

        mDayView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                var day = item?.toInt() ?: 0

                if (mSelectDay == day) return

                mSelectDay = day

                // On the bound day, the hours stop at maxTime's hour and index 0 (hour 0) is
                // selected. On any other day, the list is 0 to 23, and the default selection,
                // index 23, shows "23".
                if (mSelectYear == maxTime.get(Calendar.YEAR) &&
                    mSelectMonth == maxTime.get(Calendar.MONTH) &&
                    mSelectDay == maxTime.get(Calendar.DAY_OF_MONTH)
                ) {
                    setWheelData(mHourView, "%d点", maxTime.get(Calendar.HOUR_OF_DAY), 0, 0)
                } else {
                    setWheelData(mHourView, "%d点", 23)
                }
            }
        }

        mHourView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // The suffix that the hour format adds is removed before parsing, and the minute
                // and second listeners do the same with their own suffixes.
                var hour = item?.replace("点", "")?.toInt() ?: 0

                if (mSelectHour == hour) return
                mSelectHour = hour
                if (mSelectYear == maxTime.get(Calendar.YEAR) &&
                    mSelectMonth == maxTime.get(Calendar.MONTH) &&
                    mSelectDay == maxTime.get(Calendar.DAY_OF_MONTH) &&
                    mSelectHour == maxTime.get(Calendar.HOUR_OF_DAY)
                ) {
                    // On the bound hour, the minutes stop at maxTime's minute and start at 0.
                    // Otherwise the list is 0 to 59 with 59 selected.
                    setWheelData(mMinuteView, "%d分", maxTime.get(Calendar.MINUTE), 0, 0)
                } else {
                    setWheelData(mMinuteView, "%d分", 59)
                }

            }
        }

        mMinuteView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                var minute = item?.replace("分", "")?.toInt() ?: 0

                if (mSelectMinute == minute) return
                mSelectMinute = minute
                if (mSelectYear == maxTime.get(Calendar.YEAR) &&
                    mSelectMonth == maxTime.get(Calendar.MONTH) &&
                    mSelectDay == maxTime.get(Calendar.DAY_OF_MONTH) &&
                    mSelectHour == maxTime.get(Calendar.HOUR_OF_DAY) &&
                    mSelectMinute == maxTime.get(Calendar.MINUTE)
                ) {
                    // Seconds are capped only when every coarser selection equals the bound.
                    setWheelData(mSecondView, "%d秒", maxTime.get(Calendar.SECOND), 0, 0)
                } else {
                    setWheelData(mSecondView, "%d秒", 59)
                }

            }
        }

        mSecondView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                var second = item?.replace("秒", "")?.toInt() ?: 0
                // The second wheel has no finer wheel to refill, so it only records the value and
                // has no early return.
                mSelectSecond = second
            }
        }
    }

    // value: max, min (default 0), selected index (default max)
    private fun setWheelData(wheelView: WheelView, format: String, vararg value: Int) {
        // Missing arguments fall back to the defaults. For example, setWheelData(mHourView,
        // format, 23) lists 0 to 23 and selects index min(23, 23), which shows "23".
        val max = value.getOrNull(0) ?: 0
        val min = value.getOrNull(1) ?: 0
        val def = value.getOrNull(2) ?: max

        wheelView.offset = 2
        wheelView.displayItemCount = 5
        wheelView.setItems(getShowData(min, max, format))
        // Because of the clamp, a selection index above max falls back to max.
        wheelView.setSelection(Math.min(def, max), true)
    }

    private fun getShowData(min: Int, max: Int, format: String): ArrayList<String> {
        val data = ArrayList<String>()

        // The range is inclusive at both ends, and if min is greater than max the list is empty.
        for (i in min..max) {
            data.add(String.format(format, i))
        }
        return data
    }

    /**
     * onSelected gets a 0-based month, a 1-based day and a 24-hour hour. onDismiss fires on every
     * dismiss, whichever button caused it.
     */
    interface ISelectTimeCallBack {
        fun onSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int)
        fun onDismiss()
    }

}
