/*
 * Shows one employee's monthly attendance sheet: a calendar grid of daily morning/afternoon
 * statuses plus a panel of monthly totals and deduction rules. The employee and starting month
 * come from intent extras, falling back to the logged-in account and the current time. mYearMonth
 * is the single shared cursor: the previous/next buttons and the year-month dialog each move it
 * and then call requestTable. When the response arrives, it updates the header and feeds both
 * setupTable, which builds the calendar days, and setupSum, which fills the summary texts. Tapping
 * a day opens that day's record screen for the same employee.
 */
package com.lorlania.starmate.attendance.table

import android.app.open
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

import com.norvodor.calendarview.BaseAttMonthView
import com.norvodor.calendarview.Calendar as CalendarDay
import com.ixbevan.getView
import com.ixbevan.formatDate
import com.ixbevan.parseDate
import com.ixbevan.setClickable
import com.ixbevan.setOnClickListener
import com.ixbevan.setPaintFlags
import com.ixbevan.setText
import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.ixbevan.workingRequest
import com.ixbevan.SpannableUtil
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.cons.AttStatus
import com.lorlania.starmate.attendance.record.AttendanceRecordAct
import com.lorlania.starmate.attendance.table.model.AttTableListInfo
import com.lorlania.starmate.util.Account
import com.lorlania.utils.selector.dialog.SelectYMTimeDialog
import com.kotlin.ExtTime

import java.util.Calendar

import org.json.JSONObject

/**
 * The view fields are Lazy holders from getView; onCreate reads the first .value only after
 * setContentView has run.
 */
class AttendanceTableAct : BaseActivity() {

    // 标题
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    // 顶部日期显示
    private val mTextYearMonth = getView<TextView>(R.id.txt_year_month)

    // 日历控件
    private val mCalendarView = getView<AttMonthViewFull>(R.id.calendarLayout)

    /**
     * 选择日期 显示最小年
     */
    private var mMinYear = 0

    /**
     * 选择日期 显示最小月
     */
    private var mMinMonth = 0

    /**
     * 选择日期 显示最小日
     */
    private var mMinDay = 0

    // 考勤表统计
    private val mNoticeTxt = getView<TextView>(R.id.txt_notice)

    /**
     * Per-status count lines; setupSum fills each one through getSpan.
     */
    private val mAttTxt = getView<TextView>(R.id.txt_att)
    private val mLateTxt = getView<TextView>(R.id.txt_late)
    private val mEarlyLeaveTxt = getView<TextView>(R.id.txt_early_leave)
    private val mNoAttTxt = getView<TextView>(R.id.txt_no_attend)
    private val mRestTxt = getView<TextView>(R.id.txt_rest)
    private val mAskForLeaveTxt = getView<TextView>(R.id.txt_ask_for_leave)
    private val mHolidayTxt = getView<TextView>(R.id.txt_holiday)

    /**
     * Rule/money cells; setRule decides per status whether each shows a link, an amount, or both.
     */
    private val mLateMoneyTxt = getView<TextView>(R.id.txt_money_late)
    private val mEarlyLeaveMoneyTxt = getView<TextView>(R.id.txt_money_early_leave)
    private val mNoAttMoneyTxt = getView<TextView>(R.id.txt_money_no_attend)
    private val mRestMoneyTxt = getView<TextView>(R.id.txt_money_rest)
    private val mAskForLeaveMoneyTxt = getView<TextView>(R.id.txt_money_ask_for_leave)


    /**
     * 监听当前显示的考勤日期 方便上下月切换
     */
    private var mYearMonth = System.currentTimeMillis()
    /**
     * Defaults are the logged-in account; onCreate replaces them with intent extras when present,
     * so the same screen can show another employee.
     */
    private var mEmpId = Account.getUserId()
    private var mEmpNo = Account.getEmpNo()
    private var mEmpName = Account.getName()


    /**
     * Intent keys for callers of this screen; EXTRA_YM is a millisecond timestamp anywhere inside
     * the wanted month.
     */
    companion object {
        const val EXTRA_EMP_ID = "extra_emp_id"
        const val EXTRA_EMP_NO = "extra_emp_no"
        const val EXTRA_EMP_NAME = "extra_emp_name"
        const val EXTRA_YM = "extra_ym"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra (null) falls back to the account value, so mEmpId and the other two
        // never hold null.
        mEmpId = intent.getStringExtra(EXTRA_EMP_ID) ?: Account.getUserId()
        mEmpNo = intent.getStringExtra(EXTRA_EMP_NO) ?: Account.getEmpNo()
        mEmpName = intent.getStringExtra(EXTRA_EMP_NAME) ?: Account.getName()
        // Any instant works here, because requestTable only sends its yyyy-MM part.
        mYearMonth = intent.getLongExtra(EXTRA_YM, System.currentTimeMillis())
        setContentView(R.layout.act_attendance_table)
        // The title is two spans with different text sizes: the fixed heading, then a space with
        // the employee's name and number.
        mTitleTxt.value.apply {
            isFocusable = true
            isSelected = true
            text = SpannableUtil.span(
                SpannableUtil.SpannableInfo(
                    "考勤表",
                    TextAppearanceSpan(mCtx, R.style.txt_style_2a2b2e_36px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ),
                SpannableUtil.SpannableInfo(
                    " $mEmpName $mEmpNo",
                    TextAppearanceSpan(mCtx, R.style.txt_style_2a2b2e_34px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            )
        }
        // Listeners and the minimum date are set before the first request; initCalendarView only
        // fills the minimum bounds that the year-month dialog reads later.
        initListener()
        initCalendarView()
        initData()
    }

    /**
     * Converts a fixed seconds value through ExtTime and splits it into year, 1-based month and
     * day, which become the lower bound of the date picker.
     */
    private fun initCalendarView() {
        (Calendar.getInstance()
            .apply { timeInMillis = ExtTime.getTime2Millisecond(1187366400L) }).run {
            mMinYear = get(Calendar.YEAR)
            mMinMonth = get(Calendar.MONTH) + 1
            mMinDay = get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun initListener() {
        // The close icon just finishes the activity; no result is returned.
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }

        findViewById<View>(R.id.btn_left).setOnClickListener {
            // Subtracting as many days as the current day-of-month lands on the previous month's
            // last day, e.g. 15 March minus 15 days gives the last day of February, so the request
            // asks for February.
            mYearMonth -= (Calendar.getInstance()
                .apply { timeInMillis = mYearMonth }
                .get(Calendar.DAY_OF_MONTH)) * 24 * 3600 * 1000L
            requestTable()
        }
        findViewById<View>(R.id.btn_right).setOnClickListener {
            // mYearMonth置为当月1号
            (Calendar.getInstance().apply { timeInMillis = mYearMonth }).run {
                set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                // The cursor is first moved to day 1 of its month; adding that month's length then
                // gives day 1 of the next month, e.g. 1 April + 30 days = 1 May.
                mYearMonth = timeInMillis
                mYearMonth += getActualMaximum(Calendar.DAY_OF_MONTH) * 86400000L
            }
            requestTable()
        }
        // The dialog opens at today, allows back to the stored minimum date and forward up to 100
        // years, and reports the pick to updateTable.
        mTextYearMonth.setOnClickListener {
            val curTime = Calendar.getInstance()
            val maxTime = Calendar.getInstance()
            maxTime.set(Calendar.YEAR, curTime.get(Calendar.YEAR) + 100)
            val minTime = Calendar.getInstance()
            minTime.set(Calendar.YEAR, mMinYear)
            minTime.set(Calendar.MONTH, mMinMonth - 1)
            minTime.set(Calendar.DAY_OF_MONTH, mMinDay)
            SelectYMTimeDialog(
                mAct, "选择日期", curTime, minTime, maxTime,
                object : SelectYMTimeDialog.ISelectTimeCallBack {
                    override fun onSelected(year: Int, month: Int) {
                        updateTable(year, month)
                    }
                }).open()
        }
        // 监听日历组件点击 跳转日期考勤记录
        mCalendarView.setCalendarClickListener(object : BaseAttMonthView.IClickListener {
            // Returning false declines the click; true means a record screen was started.
            override fun onCalendarClick(calendar: CalendarDay): Boolean {
                // A day with isFeatureDate set opens nothing unless it is also today.
                if (calendar.isFeatureDate && !calendar.isCurrentDay) {
                    return false
                }
                // These keys are literal strings rather than this class's constants, so the record
                // screen receives the same employee fields under its own names.
                startActivity(Intent(mCtx, AttendanceRecordAct::class.java).apply {
                    putExtra("extra_date", calendar.timeInMillis)
                    putExtra("extra_emp_id", mEmpId)
                    putExtra("extra_emp_no", mEmpNo)
                    putExtra("extra_emp_name", mEmpName)
                })
                return true
            }
        })
    }

    private fun initData() {
        requestTable()
    }

    // 选择年月显示考勤表
    fun updateTable(year: Int, month: Int) {
        // The day is pinned to 1 so the stored instant falls inside the chosen year and month
        // whatever today's date is; the month value goes to Calendar.MONTH as given.
        Calendar.getInstance().let {
            it.set(Calendar.DAY_OF_MONTH, 1)
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, month)
            mYearMonth = it.timeInMillis
        }
        requestTable()
    }

    // 请求考勤表
    private fun requestTable() {
        // Only the employee id and the yyyy-MM month are sent, so the day and time inside
        // mYearMonth do not matter.
        HashMap<String, String>().run {
            put("emp_id", mEmpId)
            put("atten_month", mYearMonth.formatDate("yyyy-MM"))

            // The header label changes only when a response arrives, even though mYearMonth has
            // already moved, so a failed request leaves the old month shown.
            workingRequest(

                API().getAttTable,
                this,
                DataCallback {
                    // 更新TextView的YM
                    mTextYearMonth.setText(mYearMonth.formatDate("yyyy年M月"))
                    // A null parse result reaches both setup methods, and each returns early,
                    // keeping the previous month's display.
                    val tableListInfo = Jackson.parse(it, AttTableListInfo::class.java)
                    setupTable(tableListInfo)
                    setupSum(tableListInfo)
                })
        }

    }

    private fun setupTable(tableListInfo: AttTableListInfo?) {
        // Without daily records the method returns before makeFull, so the calendar is not updated
        // at all.
        val datas = tableListInfo?.data?.attenDailyRecord ?: return
        val schemes = HashMap<String, CalendarDay>()
        val multiDates = ArrayList<CalendarDay>()
        datas.filterNotNull().forEach {
            // An unparseable date falls back to today, so a bad record is drawn on today's cell.
            val parse = it.attenDailyDate.parseDate("yyyy-MM-dd") ?: Calendar.getInstance()
            val y = parse.get(Calendar.YEAR)
            val m = parse.get(Calendar.MONTH) + 1
            val d = parse.get(Calendar.DAY_OF_MONTH)
            // A missing half-day status counts as Normal, so a day with neither status yields no
            // entry from saveScheme.
            val status1 = it.amStatus?.tableColor ?: AttTableStatus.Normal
            val status2 = it.pmStatus?.tableColor ?: AttTableStatus.Normal
            saveScheme(y, m, d, schemes, status1, status2)?.run {
                // 若 补卡了 打勾
                if (AttStatus.CHECK == it.amStatus || AttStatus.CHECK == it.pmStatus)
                    // Any day whose morning or afternoon status is CHECK gets the selected flag;
                    // saveScheme returns null for all-Normal days, so those never get it.
                    isSelected = true
                multiDates.add(this)
            }
        }
        val sum = tableListInfo?.data?.attenDailySum
        val start = sum?.attenDailyStart.parseDate("yyyy-MM-dd")
        val end = sum?.attenDailyEnd.parseDate("yyyy-MM-dd")
        // Both range ends are needed; otherwise only record days reach the calendar.
        if (start != null && end != null)
            makeFull(start, end, multiDates)
        mCalendarView.setupDate(multiDates)
    }

    /**
     * Fills the start..end range with plain day entries so every day in the range appears even
     * without a record.
     */
    private fun makeFull(start: Calendar, end: Calendar, multiDates: ArrayList<CalendarDay>) {
        // Steps in fixed 24-hour increments from start's instant, reading each calendar date in
        // the default time zone.
        for (day in start.timeInMillis..end.timeInMillis step 86400000) {
            val year = Calendar.getInstance().apply { timeInMillis = day }
            val y = year.get(Calendar.YEAR)
            val m = year.get(Calendar.MONTH) + 1
            val d = year.get(Calendar.DAY_OF_MONTH)
            val cal = CalendarDay()
            cal.year = y
            cal.month = m
            cal.day = d
            // Days already added from records are skipped, as judged by CalendarDay equality, so
            // their schemes and tick marks are kept; new days are appended after them, not sorted.
            if (!multiDates.contains(cal)) multiDates.add(cal)
        }
    }

    // 生成带考勤标记的日期 全部正常时返回 null
    private fun saveScheme(
        year: Int,
        month: Int,
        day: Int,
        schemes: HashMap<String, CalendarDay>,
        vararg status: AttTableStatus
    ): CalendarDay? {
        // hasNormal holds the first status that is not Normal, and stays null only when every
        // status is Normal.
        var hasNormal: AttTableStatus? = null
        for (attTableStatus in status) {
            if (AttTableStatus.Normal != attTableStatus) {
                hasNormal = attTableStatus
                break
            }
        }

        // hasStatus holds the first status that is not CHECK, and stays null only when every
        // status is CHECK.
        var hasStatus: AttTableStatus? = null
        for (attTableStatus in status) {
            if (AttTableStatus.CHECK != attTableStatus) {
                hasStatus = attTableStatus
                break
            }
        }
        // 上午和下午都是正常
        return when {
            // Example: morning Normal, afternoon Normal gives null, and the day is left to
            // makeFull.
            hasNormal == null -> null
            // Example: both halves CHECK gives a bare day with no scheme, drawn without status
            // marks.
            hasStatus == null -> {
                CalendarDay().run {
                    this.year = year
                    this.month = month
                    this.day = day
                    this
                }
            }
            else -> {
                // Any other mix, e.g. morning Normal and afternoon non-Normal, gets a full scheme
                // day.
                val schemeCalendar = getSchemeCalendar(year, month, day, *status)

                // The map is keyed by the day's string form, so a repeated date replaces the
                // earlier entry.
                val key = schemeCalendar.toString()
                schemes.put(key, schemeCalendar)
                schemeCalendar
            }
        }
    }

    /**
     * Builds a day carrying one scheme mark per status, plus a text label made from the non-Normal
     * statuses.
     */
    private fun getSchemeCalendar(
        year: Int, month: Int, day: Int, vararg status: AttTableStatus
    ): CalendarDay {
        val calendar = CalendarDay()
        calendar.let {
            it.year = year
            it.month = month
            it.day = day
            val scheme = StringBuilder()
            var index = 0
            // index tracks the position across all statuses, Normal included, to decide where the
            // " - " separator goes.
            for (attTableStatus in status) {
                if (AttTableStatus.Normal != attTableStatus)
                    // With two non-Normal statuses the label reads "first - second".
                    scheme.append(attTableStatus.desc).apply { if (index < status.size - 1) append(" - ") }

                // Every status adds a mark, Normal included, using its ordinal as the mark's type.
                it.addScheme(attTableStatus.ordinal, attTableStatus.color, attTableStatus.prefix)

                index++
            }

            // When all statuses are Normal the label is empty, and the day's scheme text is left
            // unset.
            if (!TextUtils.isEmpty(scheme))
                it.scheme = scheme.toString()
        }
        return calendar
    }

    /**
     * Without a sum block the whole panel keeps its previous texts, including the notice.
     */
    private fun setupSum(tableListInfo: AttTableListInfo?) {
        val sum = tableListInfo?.data?.attenDailySum ?: return
        // An empty remark shows the built-in notice text from the lambda instead.
        mNoticeTxt.textNotEmpty(sum.attenDailyRemark) { "考勤每天凌晨统计，考勤变更需要次日显示" }
        mAttTxt.textNoNull(
            "出勤",
            sum.normalStr
        )
        // A null count becomes an empty string, so the line still shows its name and prefix, e.g.
        // "name(prefix): ".
        mLateTxt.setText(getSpan(AttStatus.BE_LATE, sum.lateStr ?: ""))
        mEarlyLeaveTxt.setText(getSpan(AttStatus.LEAVE_EARLY, sum.leaveearlyStr ?: ""))
        mNoAttTxt.setText(getSpan(AttStatus.NOT_PRESENT, sum.neglectWorkStr ?: ""))
        mRestTxt.setText(getSpan(AttStatus.REST, sum.restStr ?: ""))
        mAskForLeaveTxt.setText(getSpan(AttStatus.ASK_FOR_LEAVE, sum.askLeaveStr ?: ""))
        mHolidayTxt.setText(getSpan(AttStatus.HOLIDAY, sum.holidayStr ?: ""))
        // Each status passes its show method, title, rule text (null becomes "") and money text to
        // setRule.
        setRule(mLateMoneyTxt, sum.lateShowMethod, "迟到规则", sum.lateRule ?: "", sum.lateMoney)
        setRule(
            mEarlyLeaveMoneyTxt,
            sum.leaveEarlyShowMethod,
            "早退规则",
            sum.leaveEarlyRule ?: "",
            sum.leaveEarlyMoney
        )
        setRule(
            mNoAttMoneyTxt,
            sum.neglectWorkShowMethod,
            "旷工规则",
            sum.neglectWorkRule ?: "",
            sum.neglectWorkMoney
        )
        setRule(mRestMoneyTxt, sum.restShowMethod, "休息规则", sum.restRule ?: "", sum.restMoney)
        setRule(
            mAskForLeaveMoneyTxt,
            sum.askLeaveShowMethod,
            "请假规则",
            sum.askLeaveRule ?: "",
            sum.askLeaveMoney
        )
    }

    /**
     * Fills one rule cell according to method: 1 is an underlined link to the rule screen, 2 is
     * plain money text, 3 is money text that also links to the rule screen.
     */
    private fun setRule(
        txt: Lazy<TextView>,
        method: Int?,
        ruleTitle: String,
        ruleStr: String,
        moneyStr: String?
    ) {
        // Any other value, null included, leaves the cell exactly as it was.
        when (method) {
            // The cell shows only the rule title; a tap opens AttRuleAct with the title and rule
            // text.
            1 -> {
                txt.setText(ruleTitle)
                txt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                txt.setClickable(true)
                txt.setOnClickListener {
                    startActivity(
                        Intent(
                            mCtx,
                            AttRuleAct::class.java
                        ).putExtra("extra_title_txt", ruleTitle).putExtra(
                            "extra_rule_txt", ruleStr
                        )
                    )
                }
            }
            // No link is set here, but a listener or underline from an earlier month's method 1 or
            // 3 stays on the view.
            2 -> {
                txt.textNotEmpty(moneyStr)
            }
            // If moneyStr is empty, the lambda supplies the rule title as the visible text.
            3 -> {
                txt.run {
                    textNotEmpty(moneyStr) { ruleTitle }
                    setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                    setClickable(true)
                    setOnClickListener {
                        startActivity(
                            Intent(
                                mCtx,
                                AttRuleAct::class.java
                            ).putExtra("extra_title_txt", ruleTitle).putExtra(
                                "extra_rule_txt", ruleStr
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds "statusName(prefix): value" with the name and colon in the 212325 style and the
     * prefix and value in a style chosen by status.
     */
    private fun getSpan(attStatus: AttStatus, str: String): SpannableStringBuilder {
        // Late, early leave and absence use the fffd3a47 style, holiday uses ffb5b6ba, and every
        // other status uses ff215bf1.
        val suffix = when (attStatus) {
            AttStatus.BE_LATE,
            AttStatus.LEAVE_EARLY,
            AttStatus.NOT_PRESENT ->
                get_FFFD3A47("(${attStatus.tableColor.prefix})") to get_FFFD3A47(str)

            AttStatus.HOLIDAY ->
                get_FFB5B6BA("(${attStatus.tableColor.prefix})") to get_FFB5B6BA(str)

            else ->
                get_FFF215BF1("(${attStatus.tableColor.prefix})") to get_FFF215BF1(str)
        }
        // Order matters: name, then the bracketed prefix, then ": ", then the value.
        return SpannableUtil.span(
            get_212325(attStatus.statusName),
            suffix.first,
            get_212325(": "),
            suffix.second
        )
    }

    /**
     * Each helper wraps text in one TextAppearanceSpan style with exclusive span bounds.
     */
    private fun get_FFFD3A47(txt: String): SpannableUtil.SpannableInfo {
        return SpannableUtil.SpannableInfo(
            txt,
            TextAppearanceSpan(mCtx, R.style.txt_style_fffd3a47_24px),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun get_FFB5B6BA(txt: String): SpannableUtil.SpannableInfo {
        return SpannableUtil.SpannableInfo(
            txt,
            TextAppearanceSpan(mCtx, R.style.txt_style_ffb5b6ba_24px),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun get_212325(txt: String): SpannableUtil.SpannableInfo {
        return SpannableUtil.SpannableInfo(
            txt,
            TextAppearanceSpan(mCtx, R.style.txt_style_212325_24px),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun get_FFF215BF1(txt: String): SpannableUtil.SpannableInfo {
        return SpannableUtil.SpannableInfo(
            txt,
            TextAppearanceSpan(mCtx, R.style.txt_style_ff215bf1_24px),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Unwraps the Lazy view so the call site reads like a direct view call.
     */
    private fun Lazy<AttMonthViewFull>.setCalendarClickListener(l: BaseAttMonthView.IClickListener) {
        value.setCalendarClickListener(l)
    }

    /**
     * Hands the finished day list to the view; entries from records come first, then the days
     * filled in by makeFull.
     */
    private fun Lazy<AttMonthViewFull>.setupDate(calendars: ArrayList<CalendarDay>) {
        value.setupDate(calendars)
    }
}
