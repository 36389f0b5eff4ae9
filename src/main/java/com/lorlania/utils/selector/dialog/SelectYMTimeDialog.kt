/*
 * Shows a year-and-month picker dialog with two wheels bounded by minTime and maxTime and starting
 * at curTime. onCreate fills the shared title and button layout and inflates the two wheels.
 * onStart copies curTime into mSelectYear and mSelectMonth, fills the wheels through refreshView,
 * and only then attaches the wheel listeners. Each wheel change updates the selected fields and
 * rebuilds both wheels, so the month list always matches the chosen year. The confirm button
 * reports the selection to the callback before dismissing, and every dismissal also calls
 * onDismiss.
 */
package com.lorlania.utils.selector.dialog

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

import java.util.ArrayList
import java.util.Calendar

class SelectYMTimeDialog(
    private val ctx: Context,               //上下文
    private val titleStr: String,           //标题
    private val curTime: Calendar,          //默认选中时间
    private val minTime: Calendar,          //最小时间
    private val maxTime: Calendar,          //最大时间
    private var mSelectCallback: ISelectTimeCallBack? //选中回调
) : Dialog(ctx) {
    /**
     * Assigned in initContentView during onCreate, so they exist before onStart fills them.
     */
    private lateinit var mYearView: WheelView
    private lateinit var mMonthView: WheelView

    /**
     * Current selection; the month is zero-based like Calendar.MONTH and is shown plus one on the
     * wheel.
     */
    private var mSelectYear = 0
    private var mSelectMonth = 0

    /**
     * Replaces the constructor's callback; the buttons read the field at click time, so setting it
     * after show still takes effect.
     */
    fun setSelectCallback(callback: ISelectTimeCallBack) {
        mSelectCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_normal_layout)
        initBaseView()
        initContentView()
    }

    /**
     * Runs onDismiss after every close, so on confirm the callback order is onSelected, then
     * onDismiss.
     */
    override fun dismiss() {
        super.dismiss()
        mSelectCallback?.onDismiss()
    }

    private fun initBaseView() {
        findViewById<TextView>(R.id.title).text = titleStr
        findViewById<Button>(R.id.positiveButton).apply {
            text = "确定"
            setOnClickListener {
                // The reported month is zero-based, e.g. picking "5" on the wheel reports 4.
                DevLogUtils.d("SelectYMTimeDialog", "$mSelectYear/$mSelectMonth")
                mSelectCallback?.onSelected(
                    mSelectYear,
                    mSelectMonth
                )
                dismiss()
            }
        }
        findViewById<Button>(R.id.negativeButton).apply {
            text = "取消"
            setOnClickListener {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.message).visibility = View.GONE
    }

    /**
     * Rebuilds both wheels from the current selection and the bounds; it throws when minTime is
     * later than maxTime, so the bounds must be ordered.
     */
    private fun refreshView() {
        val maxYear = maxTime.get(Calendar.YEAR)
        val maxMonth = maxTime.get(Calendar.MONTH)

        // 只有一个DAY
        if (minTime.timeInMillis == maxTime.timeInMillis) {
            // When both bounds are the same instant, each wheel holds a single entry and the
            // selection cannot change.
            setViewData(
                mYearView,
                arrayListOf(String.format("%d", mSelectYear)),
                0
            )
            setViewData(
                mMonthView,
                arrayListOf(String.format("%d", curTime.get(Calendar.MONTH) + 1)),
                0
            )
            arrayListOf(String.format("%d", curTime.get(Calendar.DATE)))

        }
        // 多个DAY
        else {

            // The year wheel lists every year from min to max inclusive, and its position is the
            // offset from the minimum year, e.g. 2022 within 2020..2024 gives index 2.
            if (maxTime.timeInMillis > minTime.timeInMillis) {

                // VIEW-YEAR
                setViewData(mYearView, arrayListOf<String>().apply {
                    (minTime.get(Calendar.YEAR)..maxTime.get(Calendar.YEAR)).forEach {
                        add(String.format("%d", it))
                    }
                }, mSelectYear - minTime.get(Calendar.YEAR))


                // VIEW-MONTH
                var selectedPosition = 0
                // The month range starts at minTime's month only in the minimum year and ends at
                // maxTime's month only in the maximum year; other years take the calendar's full 0
                // to 11 range. Example: min March 2020, max August 2021, year 2020 and month 4
                // selected: months 2..11 are shown as "3".."12" and selectedPosition becomes 2.
                setViewData(mMonthView, arrayListOf<String>().apply {
                    val minMonth =
                        if (mSelectYear == minTime.get(Calendar.YEAR)) minTime.get(
                            Calendar.MONTH
                        ) else Calendar.getInstance().run {
                            set(Calendar.YEAR, mSelectYear); getActualMinimum(Calendar.MONTH)
                        }

                    val maxMonth =
                        if (maxYear > mSelectYear) Calendar.getInstance().run {
                            set(
                                Calendar.YEAR,
                                mSelectYear
                            ); getActualMaximum(Calendar.MONTH)
                        } else maxTime.get(Calendar.MONTH)

                    (minMonth..maxMonth).forEach {
                        // The position is the list index reached so far; if mSelectMonth lies
                        // outside the range, the wheel stays at index 0.
                        if (it == mSelectMonth) selectedPosition = size
                        add(String.format("%d", (it + 1)))
                    }
                }, selectedPosition)


            } else {
                throw Exception("minTime > maxTime")
            }
        }
    }


    /**
     * Gives every wheel the same offset and visible-item count before setting its items and
     * selection.
     */
    private fun setViewData(wheelView: WheelView, data: ArrayList<String>, position: Int) {

        wheelView.apply {
            setOffset(2)
            setDisplayItemCount(5)
            items = data
            setSelection(position, false)
        }
    }

    /**
     * Re-seeds the selection from curTime on each start, so reopening the dialog drops an earlier
     * unconfirmed choice.
     */
    override fun onStart() {
        super.onStart()
        curTime.apply {
            mSelectYear = get(Calendar.YEAR)
            mSelectMonth = get(Calendar.MONTH)
            get(Calendar.DATE)
        }
        refreshView()
        initWheelListener()

        // Display size in pixels; the dialog width becomes 98% of it, e.g. 1080 gives 1058.
        val displayInfo = Rect()
        val dis = (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
        dis?.defaultDisplay?.getRectSize(displayInfo)

        // 获取dialog
        window?.let { dialogWindow ->
            val atr = dialogWindow.attributes //获取对话框当前的参数值
            // new attrs
            atr.width = (displayInfo.right * 0.98f).toInt()
            atr.x -= ((displayInfo.right - atr.width / 2f).toInt())
            dialogWindow.attributes = atr
        }
    }



    /**
     * Inflating with attachToRoot false returns the dialog_ym view itself, which addView then
     * places in the content container.
     */
    private fun initContentView() {
        val contentLayout = findViewById<LinearLayout>(R.id.content)
        contentLayout.addView(
            LayoutInflater.from(ctx).inflate(R.layout.dialog_ym, contentLayout, false).apply {
                mYearView = findViewById(R.id.date_year)
                mMonthView = findViewById(R.id.date_month)
            })
    }

    private fun initWheelListener() {

        mYearView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {

            override fun onSelected(selectedIndex: Int, item: String?) {
                // Wheel items are year strings; a null item maps to 0.
                val selectTime = item?.toInt() ?: 0

                // An unchanged value returns early, so the wheels are not rebuilt.
                if (mSelectYear == selectTime)
                    return
                mSelectYear = selectTime
                // Changing the year resets the month to the year's earliest allowed month before the month range is rebuilt.
                mSelectMonth =
                    if (selectTime == minTime.get(Calendar.YEAR)) minTime.get(Calendar.MONTH) else 0

                refreshView()
            }
        })

        mMonthView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {

            override fun onSelected(selectedIndex: Int, item: String?) {
                // Converts the shown one-based month back to zero-based, e.g. "5" becomes 4; a
                // null item maps to 0.
                val selectTime = (item?.toInt() ?: 1) - 1

                if (mSelectMonth == selectTime)
                    return
                mSelectMonth = selectTime

                refreshView()
            }
        })
    }

    /**
     * onSelected receives the zero-based month; onDismiss defaults to doing nothing, so an
     * implementer may override only onSelected.
     */
    interface ISelectTimeCallBack {
        fun onSelected(year: Int, month: Int)
        fun onDismiss() = run {}
    }


}
