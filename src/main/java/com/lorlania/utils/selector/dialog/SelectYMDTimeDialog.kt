/*
 * Shows a year, month and day picker in a dialog, bounded by minTime and maxTime and starting at
 * curTime. onCreate builds the window and inflates the three wheels. onStart then copies curTime
 * into the selection fields, fills the wheels through refreshView and attaches the wheel
 * listeners, so the wheels must exist before onStart runs. The three selection fields are shared
 * state: a year or month change resets the fields below it and rebuilds every wheel list, while a
 * day change only stores the day. Confirming passes the selection to the callback, and every
 * dismissal then reports onDismiss.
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
import java.util.Calendar

/**
 * curTime sets the initial selection, minTime and maxTime bound the choices, and the callback may
 * be null, in which case confirming only closes the dialog.
 */
class SelectYMDTimeDialog(
    private val ctx: Context,
    private val titleStr: String,
    private val curTime: Calendar,
    private val minTime: Calendar,
    private val maxTime: Calendar,
    private var mSelectCallback: ISelectTimeCallBack?
) : Dialog(ctx) {

    /**
     * Holds the selected day of month, starting at 1.
     */
    private var mSelectDay: Int = 0
    /**
     * Holds the selected month zero-based (0 to 11), as Calendar.MONTH returns it. The label on
     * the wheel is this value plus 1.
     */
    private var mSelectMonth: Int = 0
    private var mSelectYear: Int = 0
    /**
     * These are assigned in initContentView, so any use before onCreate would throw an
     * uninitialized-property error.
     */
    private lateinit var mMonthView: WheelView
    private lateinit var mDayView: WheelView
    private lateinit var mYearView: WheelView

    fun setSelectCallback(callback: ISelectTimeCallBack) {
        this.mSelectCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feature request has to come before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_normal_layout)
        // Both init steps call findViewById, so they only work after setContentView has installed
        // the layout.
        initBaseView()
        initContentView()
    }

    override fun dismiss() {
        super.dismiss()
        // onDismiss also runs after a confirm, because the positive button calls dismiss right
        // after onSelected.
        if (null != mSelectCallback) {
            mSelectCallback?.onDismiss()
        }
    }

    private fun initBaseView() {
        findViewById<TextView>(R.id.title).text = titleStr
        findViewById<Button>(R.id.positiveButton).apply {
            text = "确定"
            setOnClickListener {
                DevLogUtils.d("SelectYMDAMPMTimeDialog", "$mSelectYear/$mSelectMonth/$mSelectDay")
                // The month passed here is zero-based, so a wheel showing "6" reports 5.
                mSelectCallback?.onSelected(mSelectYear, mSelectMonth, mSelectDay)
                dismiss()
            }
        }
        findViewById<Button>(R.id.negativeButton).apply {
            text = "取消"
            setOnClickListener {
                dismiss()
            }
        }
        // The message text is hidden because the wheels take its place in the content area.
        findViewById<TextView>(R.id.message).visibility = View.GONE
    }

    private fun refreshView() {
        val maxY = maxTime.get(Calendar.YEAR)
        val maxM = maxTime.get(Calendar.MONTH)
        // Equal bounds leave exactly one choice, so each wheel gets a single item. Here the month
        // and day come from curTime rather than from the selection fields.
        if (minTime.timeInMillis == maxTime.timeInMillis) {
            setViewData(
                mYearView, arrayListOf(String.format("%d", mSelectYear)), 0
            )

            setViewData(
                mMonthView,
                arrayListOf(String.format("%d", curTime.get(Calendar.MONTH) + 1)),
                0
            )
            setViewData(
                mDayView, arrayListOf(String.format("%d", curTime.get(Calendar.DAY_OF_MONTH))),
                0
            )
        } else {
            // Equal times were handled above, so this only catches a minTime later than maxTime.
            // It throws from onStart or from a wheel listener.
            if (maxTime.timeInMillis <= minTime.timeInMillis) {
                throw Exception("minTime > maxTime")
            }
            var sIndex = 0
            val yearList = ArrayList<String>()
            for (i in minTime.get(Calendar.YEAR)..maxY) {
                yearList.add(String.format("%d", i))
            }
            // The year index is its offset from the first listed year, so with a minimum of 2020
            // and a selection of 2022 the index is 2.
            setViewData(mYearView, yearList, mSelectYear - minTime.get(Calendar.YEAR))

            //初始化月
            sIndex = 0
            val monthList = ArrayList<String>()
            // The month range begins at minTime's month only in the minimum year. Otherwise it
            // begins at Calendar's smallest month, 0.
            val start =
                if (mSelectYear == minTime.get(Calendar.YEAR)) {
                    minTime.get(Calendar.MONTH)
                } else {
                    val calMin = Calendar.getInstance()
                    calMin.set(Calendar.YEAR, mSelectYear)
                    calMin.getActualMinimum(Calendar.MONTH)
                }
            // Any year before maxTime's year runs through its last month. maxTime's year stops at
            // maxTime's month.
            val end = if (maxY > mSelectYear) {
                val calTemp = Calendar.getInstance()
                calTemp.set(Calendar.YEAR, mSelectYear)
                calTemp.getActualMaximum(Calendar.MONTH)
            } else {
                maxM
            }
            // If the selected month is not in the range, sIndex stays 0. For example, a minimum of
            // March 2020 gives the labels "3" to "12", and a selection of 5 gives index 3.
            for (i in start..end) {
                if (i == mSelectMonth) {
                    sIndex = monthList.size
                }
                monthList.add(String.format("%d", i + 1))
            }
            setViewData(mMonthView, monthList, sIndex)

            //初始化日
            sIndex = 0
            val dayList = ArrayList<String>()
            // Only the minimum year and month start at minTime's day. Every other month starts at
            // the month's smallest date.
            val monthDayMinStart =
                if (mSelectYear == minTime.get(Calendar.YEAR)
                    && mSelectMonth == minTime.get(Calendar.MONTH)
                ) {
                    minTime.get(Calendar.DATE)
                } else {
                    val tmpMonthDayMin = Calendar.getInstance()
                    tmpMonthDayMin.set(Calendar.DATE, 1)
                    tmpMonthDayMin.set(Calendar.YEAR, mSelectYear)
                    tmpMonthDayMin.set(Calendar.MONTH, mSelectMonth)
                    tmpMonthDayMin.getActualMinimum(Calendar.DATE)
                }

            // For example, with maxTime on 15 June 2025, selecting June 2025 ends the list at 15,
            // May 2025 ends at 31, and February 2024 ends at 29.
            val monthDayMaxEnd = if (maxY <= mSelectYear && maxM <= mSelectMonth) {
                maxTime.get(Calendar.DATE)
            } else {
                val tmpMonthDayMax = Calendar.getInstance()
                // day 1 keeps the month from rolling over when today is past its last day
                tmpMonthDayMax.set(Calendar.DATE, 1)
                tmpMonthDayMax.set(Calendar.YEAR, mSelectYear)
                tmpMonthDayMax.set(Calendar.MONTH, mSelectMonth)
                tmpMonthDayMax.getActualMaximum(Calendar.DATE)
            }

            for (i in monthDayMinStart..monthDayMaxEnd) {
                if (i == mSelectDay) {
                    sIndex = dayList.size
                }
                dayList.add(String.format("%d", i))
            }
            setViewData(mDayView, dayList, sIndex)
        }
    }

    /**
     * Every refresh applies the same offset and visible count before replacing the items, so all
     * three wheels share one configuration.
     */
    private fun setViewData(view: WheelView, data: ArrayList<String>, position: Int) {
        view.setOffset(2)
        view.setDisplayItemCount(5)
        view.setItems(data)
        view.setSelection(position, false)
    }

    override fun onStart() {
        super.onStart()
        // The selection is reseeded from curTime each time onStart runs, so earlier scrolling is
        // not kept across starts.
        mSelectYear = curTime.get(Calendar.YEAR)
        //month 取得和设置 0~11
        mSelectMonth = curTime.get(Calendar.MONTH)
        //date 取得和设置 1~maxmonthDay
        mSelectDay = curTime.get(Calendar.DATE)
        refreshView()
        // Listeners are attached only after the first fill of the wheels.
        initWheelListener()
        val p = Rect()
        //获取屏幕宽高
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        windowManager?.defaultDisplay?.getRectSize(p)
        //获得window实例
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.let {
            // The dialog width is 98% of the display rectangle's right edge. For example, a right
            // edge of 1080 gives a width of 1058 and moves x down by 1080 - 529 = 551.
            val width = (p.right * 0.98f).toInt()
            lp.width = width
            //相对于窗口定位初始值是中心居中的，故x负值向左移动
            lp.x -= (p.right - width / 2f).toInt()
        }
        dialogWindow?.attributes = lp
    }

    private fun initContentView() {
        // The view is inflated without attaching to the parent and then added by hand to the same
        // content container.
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.dialog_ymd, findViewById<LinearLayout>(R.id.content), false
        ).also { v ->
            findViewById<LinearLayout>(R.id.content).addView(v)
        }
        mYearView = view.findViewById<WheelView>(R.id.date_year)
        mMonthView = view.findViewById<WheelView>(R.id.date_month)
        mDayView = view.findViewById<WheelView>(R.id.date_day)
        // The AM/PM section is hidden with a null-safe call, so a layout without it is also
        // accepted.
        view.findViewById<View>(R.id.layout_ampm)?.visibility = View.GONE
    }

    private fun initWheelListener() {
        //设置年月日时间滚动监听
        mYearView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // A null item is read as year 0.
                val selTemp = item?.toInt() ?: 0
                if (mSelectYear == selTemp) {
                    return
                }
                // Month and day are reset so the old values cannot fall outside the new year's
                // range. They are reset to the earliest month and day that the new year allows.
                mSelectYear = selTemp
                // Only the minimum year starts at minTime's month. Any other year resets to
                // January, 0.
                mSelectMonth = if (selTemp == minTime.get(Calendar.YEAR)) minTime.get(Calendar.MONTH) else 0
                mSelectDay = if (selTemp == minTime.get(Calendar.YEAR)
                    && mSelectMonth == minTime.get(Calendar.MONTH)
                ) minTime.get(Calendar.DATE) else 1
                refreshView()
            }
        })
        mMonthView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                // The wheel label is 1-based, so subtracting 1 gives the zero-based month. A null
                // item maps to 0.
                val selTemp = if (null != item) {
                    item.toInt() - 1
                } else {
                    0
                }
                if (mSelectMonth == selTemp) return
                mSelectMonth = selTemp
                // The day resets to minTime's day only in the minimum year and month, and to 1
                // otherwise. The lists are then rebuilt so the day range matches the new month.
                mSelectDay = if (mSelectYear == minTime.get(Calendar.YEAR)
                    && selTemp == minTime.get(Calendar.MONTH)
                ) minTime.get(Calendar.DATE) else 1
                refreshView()
            }
        })
        mDayView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                val selTemp = item?.toInt() ?: 0
                if (mSelectDay == selTemp) {
                    return
                }
                // A day change affects no other wheel, so the new value is stored without a
                // refresh.
                mSelectDay = selTemp
            }
        })
    }

    interface ISelectTimeCallBack {
        fun onSelected(year: Int, month: Int, day: Int)
        /**
         * The empty default lets implementers override only onSelected.
         */
        fun onDismiss() {}
    }

}
