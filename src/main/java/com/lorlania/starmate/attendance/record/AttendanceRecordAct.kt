/*
 * Shows a paged list of attendance records, either for the caller or, when an employee id is
 * passed by intent, for that employee with their name and number in the title. onCreate reads the
 * extras, wires the listeners and adapter, then fetches the attendance config to seed the search
 * box's options. The search box callback, sort button, swipe refresh and load-more all end in
 * requestRecord. requestRecord builds query parameters from mCurrentPage, mQuerySort and the box's
 * searchOpt. Each returned day is flattened by loadDayData into the shared mAttRecords list that
 * backs the adapter.
 */
package com.lorlania.starmate.attendance.record

import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.onClick
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.SpannableUtil
import com.ixbevan.bindEmptyView
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setCompoundDrawablesRelativeWithIntrinsicBounds
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setupAppColor
import com.ixbevan.text
import com.ixbevan.textNoNull
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.ext.AttConfig
import com.lorlania.starmate.attendance.record.adapter.AttRecordAdapter
import com.lorlania.starmate.attendance.record.model.AttRecordListInfo
import com.lorlania.starmate.attendance.record.model.AttRecordSection
import com.lorlania.starmate.attendance.record.search.AttSearchBox
import com.kotlin.isInitialized
import com.kotlin.time2Second
import com.kotlin.timeCurSecond

class AttendanceRecordAct : BaseActivity() {
    companion object {
        const val EXTRA_EMP_ID = "extra_emp_id"
        const val EXTRA_EMP_NO = "extra_emp_no"
        const val EXTRA_EMP_NAME = "extra_emp_name"

        /**
         * 日期，时间戳
         *
         * @see Long
         */
        const val EXTRA_DATE = "extra_date"
        /**
         * Number of days requested per page; paging in requestRecord counts one day header per day
         * against this.
         */
        private const val PAGE_SIZE = 7
    }

    /**
     * Epoch value from EXTRA_DATE; 0 means no date was given, so initData seeds a default range
     * instead of a single day.
     */
    private var mSearchTime = 0L
    private var mEmpId = ""
    private var mEmpNo = ""
    private var mEmpName = ""
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSearchTxt = getView<TextView>(R.id.txt_search)
    private val mSortBtn = getView<TextView>(R.id.btn_sort)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mRecordContent = getView<RecyclerView>(R.id.record_content)
    /**
     * 1-based page sent as "page"; reset to 1 on any init request and advanced only after a full
     * page arrives.
     */
    private var mCurrentPage = 1
    /**
     * Sort order sent as "sort_direction", toggled between "desc" and "asc" by the sort button.
     */
    private var mQuerySort = "desc"
    /**
     * Flat list of day headers, group markers and record rows; the adapter shares this same list
     * instance, so it must be mutated in place, never replaced.
     */
    private val mAttRecords by lazy {
        ArrayList<AttRecordSection>()
    }
    private val mAttRecordAdapter by lazy {
        AttRecordAdapter(mAttRecords).apply {
            bindEmptyView(mRecordContent)
            this.setEnableLoadMore(true)
        }
    }
    private val mAttSearchBox by lazy {
        // The box calls back with two flags; the first means filter options were chosen and the
        // second means a date was supplied, and both are forwarded unchanged to updateSearchBox
        // and requestRecord.
        AttSearchBox(mAct, findViewById(R.id.title_bar)) { init, auto ->
            updateSearchBox(init, auto)
            requestRecord(init, auto)
        }.apply {
            // 1 开始等待，2 结束等待
            setWaitingAction { type ->
                when (type) {
                    1 -> {
                        showWaitingDialog()
                    }
                    2 -> {
                        dismissWaitingDialog()
                    }
                }
            }
        }
    }

    /**
     * 更新搜索框名字 <br/>
     * 封装了筛选条件下更新，日历下更新
     *
     * @param needUpdateSelectInfo {@code true} 代表选择了筛选条件更新
     * @param needUpdateDate {@code true} 代表有时间数据传进来，需要更新时间
     */
    private fun updateSearchBox(needUpdateSelectInfo: Boolean, needUpdateDate: Boolean) {
        // With only filters changed, the label counts the non-null options other than the two date
        // keys, plus one for the date range; e.g. type and status both set gives "3 个筛选条件", while
        // none set shows the start and end dates instead.
        if (needUpdateSelectInfo && !needUpdateDate) {
            val searchOpt = mAttSearchBox.searchOpt.filter {
                it.value != null
            }.filterNot {
                it.key == "atten_record_at_start" || it.key == "atten_record_at_end"
            }
            if (searchOpt.isNotEmpty()) {
                mSearchTxt.text = "${searchOpt.size + 1} 个筛选条件"
            } else {
                var start = ""
                var end = ""
                mAttSearchBox.searchOpt.keys.forEach {
                    if (it == "atten_record_at_start") {
                        start = mAttSearchBox.searchOpt[it].formatDate("yyyyMMdd")
                    } else if (it == "atten_record_at_end") {
                        end = mAttSearchBox.searchOpt[it].formatDate("yyyyMMdd")
                    }
                }
                mSearchTxt.text = "$start - $end"
            }
        } else if (needUpdateDate) {
            // A date update shows the single day from mSearchTime, or clears the label when no
            // date was passed in.
            if (mSearchTime > 0L) {
                val date = mSearchTime.formatDate("yyyyMMdd")
                mSearchTxt.textNoNull(false, date)
            } else {
                mSearchTxt.text = ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a positive timestamp is kept; a missing or zero extra leaves mSearchTime at 0.
        if (intent.hasExtra(EXTRA_DATE)) {
            val date = intent.getLongExtra(EXTRA_DATE, 0L)
            if (date > 0L) {
                mSearchTime = date
            }
        }
        mEmpId = intent.getStringExtra(EXTRA_EMP_ID) ?: ""
        mEmpNo = intent.getStringExtra(EXTRA_EMP_NO) ?: ""
        mEmpName = intent.getStringExtra(EXTRA_EMP_NAME) ?: ""
        setContentView(R.layout.act_att_record)

        // Without an employee id the title is plain; otherwise "打卡记录" and " name number" are
        // styled as two spans with different text sizes.
        if (TextUtils.isEmpty(mEmpId)) {
            mTitleTxt.text = "打卡记录"
        } else {
            mTitleTxt.value.run {
                isFocusable = true
                isSelected = true
                text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo(
                        "打卡记录",
                        TextAppearanceSpan(
                            mCtx,
                            R.style.txt_style_2a2b2e_36px
                        ),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ),
                    SpannableUtil.SpannableInfo(
                        " $mEmpName $mEmpNo",
                        TextAppearanceSpan(
                            mCtx,
                            R.style.txt_style_2a2b2e_34px
                        ),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
            }
        }

        // Listeners and adapter are set up before initData, so the views are ready when the search
        // options are first filled.
        initListener()
        initAdapter()
        initData()
    }

    private fun initAdapter() {
        mAttRecordAdapter.run {
            // Scrolling to the end asks for the next page without resetting mCurrentPage or
            // clearing the list.
            setOnLoadMoreListener(
                {
                    requestRecord(init = false, auto = false)
                }, mRecordContent.value
            )

            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.txt_modify_owner, R.id.txt_review_owner -> {
                        // A position outside mAttRecords ends the handler silently; for a leave
                        // row (type 2) the receiving employee's mobile is dialled, and for a
                        // correction row (type 3) the operating employee's, with any failed cast
                        // yielding an empty string.
                        val phoneNumber = mAttRecords.getOrNull(position)?.run {
                            when (this.itemType) {
                                // 请假
                                2 -> {
                                    ((t as? AttRecordListInfo.Data.AttApplyInfo)?.receiveEmpMobile)
                                        ?: ""
                                }
                                // 更正时间
                                3 -> {
                                    ((t as? AttRecordListInfo.Data.AttModifyInfo)?.operateEmpMobile)
                                        ?: ""
                                }
                                else -> {
                                    ""
                                }
                            }
                        } ?: return@setOnItemChildClickListener

                        // An empty number, from a failed cast or a blank field, shows a toast
                        // instead of dialling.
                        if (TextUtils.isEmpty(phoneNumber)) {
                            toast_Short("电话号码获取失败")
                            return@setOnItemChildClickListener
                        }

                        Utils.Call(mAct, phoneNumber)
                    }
                }
            }
        }

    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        mSortBtn.setOnClickListener {
            // Each tap flips the order and its arrow icon, then reloads from page 1 so the list is
            // not mixed across orders.
            if (mQuerySort == "desc") {
                mQuerySort = "asc"
                mSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_up, 0
                )
            } else {
                mQuerySort = "desc"
                mSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_down, 0
                )
            }

            requestRecord(init = true, auto = false)
        }

        mSearchTxt.setOnClickListener {
            mAttSearchBox.showBox()
        }

        mSwipeLayout.run {
            setupAppColor()
            // Pull-to-refresh reloads page 1 with the date-update flag false.
            setOnRefreshListener {
                requestRecord(
                    init = true, false
                )
            }
        }
    }

    /**
     * Seeds mAttSearchBox.searchOpt with a start and end time plus null type and status; failing
     * to load the config closes the screen.
     */
    private fun initData() {
        // 默认查询范围不超过配置的最大天数
        AttConfig.get().getConfig(
            object : AttConfig.IAttConfigCallback {
                override fun onSuccess(config: AttConfig.Config) {
                    // A passed-in date becomes both start and end, so the query covers that one
                    // day.
                    if (mSearchTime > 0L) {
                        val time2Second = mSearchTime.time2Second
                        mAttSearchBox.searchOpt = hashMapOf(
                            "atten_record_at_start" to time2Second,
                            "atten_record_at_end" to time2Second,
                            "atten_record_type" to null,
                            "atten_record_status" to null
                        )
                    } else {
                        val current = timeCurSecond
                        // A null limit falls back to 60 and the result is capped at 6 days; e.g.
                        // 60 gives a start 6 × 24 × 3600 = 518400 seconds before now, and 3 gives
                        // 259200.
                        val dayRange = (config.atten_record_query_day_limit ?: 60).let {
                            if (6 <= it) 6
                            else it
                        }
                        mAttSearchBox.searchOpt = hashMapOf(
                            "atten_record_at_start" to (current - dayRange * 24 * 3600),
                            "atten_record_at_end" to current,
                            "atten_record_type" to null,
                            "atten_record_status" to null
                        )
                    }
                }

                override fun onFail(error: Exception) {
                    finish()
                }
            },
            { type ->
                when (type) {
                    AttConfig.Companion.WaitingType.START -> {
                        showWaitingDialog()
                    }
                    AttConfig.Companion.WaitingType.END -> {
                        dismissWaitingDialog()
                    }
                }
            })
    }

    private fun requestRecord(init: Boolean, auto: Boolean) {
        if (::mAttSearchBox.isInitialized) {
            mAttSearchBox.hideBox()
        }

        // An init request restarts at page 1; the list itself is only cleared once a usable
        // response arrives.
        if (init) {
            mCurrentPage = 1
        }

        val param = hashMapOf<String, String>()
            .apply {
                set("page", mCurrentPage.toString())
                set("pagesize", PAGE_SIZE.toString())
                if (!TextUtils.isEmpty(mEmpId)) {
                    set("emp_id", mEmpId)
                }
                set("sort_direction", mQuerySort)
                // The two date keys are sent formatted as yyyyMMdd; every other option is sent
                // with toString, and a null value becomes an empty string.
                mAttSearchBox.searchOpt.forEach {
                    if (it.key == "atten_record_at_start") {
                        set(
                            it.key,
                            mAttSearchBox.searchOpt[it.key].formatDate("yyyyMMdd")
                        )
                    } else if (it.key == "atten_record_at_end") {
                        set(
                            it.key,
                            mAttSearchBox.searchOpt[it.key].formatDate("yyyyMMdd")
                        )
                    } else {
                        set(it.key, it.value?.toString() ?: "")
                    }
                }
            }
        // Load-more is turned off while the request is in flight so scrolling cannot start a
        // second page request; the callback turns it back on.
        mAttRecordAdapter.setEnableLoadMore(false)
        workingRequest(
            API().getMyAttRecord,
            param,
            DataCallback {
                mSwipeLayout.setRefreshing(false)
                mAttRecordAdapter.setEnableLoadMore(true)

                val listInfo = Jackson.parse(it, AttRecordListInfo::class.java)
                val resultList = listInfo?.data
                // A response without data marks the load as failed and leaves the current list
                // untouched, even for an init request.
                if (resultList == null) {
                    mAttRecordAdapter.loadMoreFail()
                    return@DataCallback
                }

                if (init) {
                    mAttRecords.clear()
                }

                resultList.filterNotNull().forEach { dataOfDay ->
                    loadDayData(dataOfDay)
                }

                mAttRecordAdapter.notifyDataSetChangedWithEmpty()

                // One header is added per returned day, so a full page means at least page × 7
                // headers in total; e.g. on page 1, 7 days advance to page 2 and allow more
                // loading, while 5 days end loading.
                if (mAttRecords.filter { it.isHeader }.size >= mCurrentPage * PAGE_SIZE) {
                    mCurrentPage++
                    mAttRecordAdapter.loadMoreComplete()
                } else {
                    mAttRecordAdapter.loadMoreEnd()
                }
            }
        )
    }

    /**
     * Appends one day header, then up to four groups in a fixed order: punch records, leave
     * orders, daily records and holidays. Each non-empty group gets a marker section of type 1 to
     * 4 followed by its items. Null items are dropped, and an empty or null group adds nothing.
     */
    private fun loadDayData(dataOfDay: AttRecordListInfo.Data) {
        mAttRecords.add(AttRecordSection(dataOfDay.attenDate ?: ""))
        val attenRecord = dataOfDay.attenRecord?.filterNotNull()
        val leaveOrder = dataOfDay.leaveOrder?.filterNotNull()
        val attenDailyRecord = dataOfDay.attenDailyRecord?.filterNotNull()
        val attenHoliday = dataOfDay.attenHoliday?.filterNotNull()

        if (attenRecord?.isNotEmpty() == true) {
            mAttRecords.add(AttRecordSection(1))
            attenRecord?.forEach {
                mAttRecords.add(
                    AttRecordSection(
                        it
                    )
                )
            }
        }

        if (leaveOrder?.isNotEmpty() == true) {
            mAttRecords.add(
                AttRecordSection(2)
            )
            leaveOrder?.forEach {
                mAttRecords.add(
                    AttRecordSection(
                        it
                    )
                )
            }
        }

        if (attenDailyRecord?.isNotEmpty() == true) {
            mAttRecords.add(
                AttRecordSection(3)
            )
            attenDailyRecord?.forEach {
                mAttRecords.add(
                    AttRecordSection(
                        it
                    )
                )
            }
        }

        if (attenHoliday?.isNotEmpty() == true) {
            mAttRecords.add(AttRecordSection(4))
            attenHoliday?.forEach {
                mAttRecords.add(
                    AttRecordSection(
                        it
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        // The box is hidden before the activity is destroyed, and only if it has already been
        // created.
        if (::mAttSearchBox.isInitialized) {
            mAttSearchBox.hideBox()
        }
        super.onDestroy()
    }
}
