/*
 * Builds the screen for filing a leave request. The user picks a leave type, a start and an end
 * half-day, a reason, and one reviewer per approval step. Every choice is written into
 * mRequestParams, which is then used for validation and for the final POST. Once both dates are
 * set, a day count is shown and the approval process is fetched; setupProcess rebuilds the
 * workflow ids and reviewer rows from it, and an invalid date pair or a failed fetch clears them.
 * Reviewers come from a dialog of the step's auditors or from AttSearchAuditorAct, and submission
 * runs loadOtherParams, then checkParams, then the post.
 */
package com.lorlania.starmate.attendance.apply.create

import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevan.addView
import com.ixbevan.getChildAt
import com.ixbevan.getChildCount
import com.ixbevan.getEditable
import com.ixbevan.getView
import com.ixbevan.removeAllViews
import com.ixbevan.setFilters
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.textNotEmpty
import com.ixbevan.textVisibility
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.ixbevan.formatDate
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.ProtocolError
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.create.model.AttApplyProcessInfo
import com.lorlania.starmate.attendance.apply.create.model.AttAuditorInfo
import com.lorlania.starmate.attendance.ext.AttConfig
import com.lorlania.starmate.attendance.model.AttReviewItemHolder
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectYMDAMPMTimeDialog
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.time2Millisecond
import com.kotlin.time2Second
import java.text.DecimalFormat
import java.util.Calendar

/**
 * 考勤申请 - 创建考勤申请
 */
class AttCreateApplyAct : BaseActivity() {

    /**
     * The KEY_ constants are also the parameter names sent to the server, both in the process
     * request and in the submit request. EXTRA_EMP_ID and EXTRA_EMP_NAME are the intent extras
     * read by initViews.
     */
    companion object {
        internal const val EXTRA_EMP_ID = "extra_emp_id"
        internal const val EXTRA_EMP_NAME = "extra_emp_name"

        internal const val KEY_ATTEN_LEAVE_APPLY_EMP_ID = "atten_leave_apply_emp_id"
        private const val KEY_ATTEN_LEAVE_TYPE = "atten_leave_type"
        private const val KEY_ATTEN_LEAVE_START_AT = "atten_leave_start_at"
        private const val KEY_ATTEN_LEAVE_START_TYPE = "atten_leave_start_type"
        private const val KEY_ATTEN_LEAVE_END_AT = "atten_leave_end_at"
        private const val KEY_ATTEN_LEAVE_END_TYPE = "atten_leave_end_type"
        private const val KEY_ATTEN_LEAVE_REASON = "atten_leave_reason"
        private const val KEY_ATTEN_LEAVE_WF_DEF_ID = "atten_leave_wf_def_id"
        private const val KEY_ATTEN_LEAVE_WF_CONDITION_ID = "atten_leave_wf_condition_id"
        private const val KEY_AUDIT_EMPS = "audit_emps"

        /**
         * This is the base request code for AttSearchAuditorAct. The step's sort is added to it,
         * so a step with sort 2 launches with 514, and onActivityResult subtracts 512 to get back
         * 2.
         */
        private const val REQUEST_SEARCH_AUDITOR = 512
    }

    /**
     * This map holds the state of the whole form. Pickers, the process response and
     * loadOtherParams write into it, checkParams reads it, and its full contents become the body
     * of the submit request.
     */
    internal val mRequestParams: HashMap<String, String> by lazy { HashMap<String, String>() }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private val mOwnerLayout = getView<View>(R.id.layout_owner)
    private val mOwnerTxt = getView<TextView>(R.id.txt_apply_owner)

    private val mTypeLayout = getView<View>(R.id.layout_type)
    internal val mTypeTxt = getView<TextView>(R.id.txt_apply_type)
    internal val mTypeDesc = getView<TextView>(R.id.txt_desc)
    /**
     * These are the leave types that initData fills from AttConfig. The whole list is handed to
     * the type dialog each time it opens.
     */
    private val mTypes: ArrayList<ISelectInfo> by lazy { ArrayList<ISelectInfo>() }
    private val mTypeSelectDialog: SelectorDialog<ISelectInfo> by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    // A selection that is not an AttLeaveType is ignored, so the type parameter
                    // keeps its old value. Otherwise the type's id goes into the request and its
                    // name and description go on screen.
                    val data = selection as? AttConfig.Config.AttLeaveType ?: return
                    mRequestParams[KEY_ATTEN_LEAVE_TYPE] = data.id
                    mTypeTxt.textNotEmpty(data.name)
                    mTypeDesc.textVisibility(data.desc)
                }
            })
        }
    }

    private val mStartTimeLayout = getView<View>(R.id.layout_start_time)
    private val mStartTimeTxt = getView<TextView>(R.id.txt_start_time)
    private val mEndTimeLayout = getView<View>(R.id.layout_end_time)
    private val mEndTimeTxt = getView<TextView>(R.id.txt_end_time)

    private val mDayLayout = getView<View>(R.id.layout_day)
    private val mDayTxt = getView<TextView>(R.id.txt_day)

    internal val mReviewLayout = getView<LinearLayout>(R.id.layout_review)

    private val mReasonEditor = getView<EditText>(R.id.reason_editor)

    /**
     * This list is reused for every auditor dialog. selectAuditor clears it before refilling it
     * from the step that was tapped.
     */
    private val mAuditorData = ArrayList<ISelectInfo>()

    private val mAuditorSelectDialog: SelectorDialog<ISelectInfo> by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    // The key carries the step's sort as text, which selectAuditor sets when it
                    // opens the dialog. Only rows whose sort matches that key take the chosen
                    // auditor. If the chosen id matches none of that step's auditors, null is
                    // passed to selectedReviewer.
                    if (selectorKey == null) return
                    val childCount = mReviewLayout.getChildCount()
                    if (childCount <= 0) return
                    for (index in 0 until childCount) {
                        val subView = mReviewLayout.getChildAt(index) ?: continue
                        val holder = subView.tag as? AttReviewItemHolder ?: continue
                        // Both sides are compared as strings. A null sort becomes "null" on both
                        // sides, so such a row still matches its own dialog.
                        if (holder.emp.sort.toString() == selectorKey.key) {
                            val auditor = holder.emp.auditors?.filterNotNull()?.find { auditor ->
                                auditor.empId == selection.id
                            }
                            holder.selectedReviewer(auditor)
                        }
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_create_apply)

        mTitleTxt.setText("请假申请")

        // The order matters here. initViews must store the applicant id before initData reads it
        // from mRequestParams as leaveEmpId.
        initViews()
        initListeners()
        initData()
    }

    private fun initViews() {
        val subIntent = intent
        val empId = subIntent.getStringExtra(EXTRA_EMP_ID)
        // With no applicant id, the owner row stays as laid out and no applicant id is sent. The
        // process request and the search screen both skip it when it is empty.
        if (empId == null || TextUtils.isEmpty(empId)) return

        // 若有申请人，需要显示
        mOwnerLayout.setVisibility(View.VISIBLE)
        mRequestParams[KEY_ATTEN_LEAVE_APPLY_EMP_ID] = empId
        mOwnerTxt.setText(subIntent.getStringExtra(EXTRA_EMP_NAME))
    }

    private fun initListeners() {
        // 返回 (右上角取消)
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { onBackPressed() }

        // 提交
        findViewById<View>(R.id.btn_submit).setOnClickListener { trySubmitAttApply() }

        // 取消
        findViewById<View>(R.id.btn_cancel).setOnClickListener { onBackPressed() }

        // 请假类型
        mTypeLayout.setOnClickListener {
            // This passes the current contents of mTypes. If the config callback has not run yet,
            // the dialog gets whatever has been collected so far, which may be nothing.
            mTypeSelectDialog.setNewData(mTypes).open()
        }

        // 开始时间
        mStartTimeLayout.setOnClickListener { selectTime(KEY_ATTEN_LEAVE_START_AT) }

        // 结束时间
        mEndTimeLayout.setOnClickListener { selectTime(KEY_ATTEN_LEAVE_END_AT) }

        // 请假原因 - 限制长度为 200
        mReasonEditor.setFilters(arrayOf(InputFilter.LengthFilter(200)))
    }

    /**
     * Deal submit action
     */
    private fun trySubmitAttApply() {
        // The reason and the reviewers are copied into the map only here. checkParams must
        // therefore run after this call, or it would test stale values.
        loadOtherParams()

        if (!checkParams()) return

        workingPostRequest(true, API().pushAttApply, mRequestParams, HandleErrorCallback { response, error ->
            when {
                // Error Occurs!
                error != null -> {
                    // Only a ProtocolError shows a dialog; other errors end here without any
                    // message. An empty server message is replaced by the generic failure text.
                    if (error is ProtocolError)
                        showErrorDialog(if (TextUtils.isEmpty(error.msg)) "创建申请失败" else error.msg)
                }

                // Success!
                response != null -> Utils.createAlertDialog(mAct, "提交成功") { finish() }.open()
            }

        }, true)
    }

    /**
     * Fill the other param of [mRequestParams]
     */
    private fun loadOtherParams() {
        // Reason
        mRequestParams[KEY_ATTEN_LEAVE_REASON] = mReasonEditor.getEditable().toString()

        // Reviewer
        val reviews = ArrayList<AttAuditorInfo>()
        // Each reviewer row counts toward childCount, but it adds an entry only if its holder
        // returns a selected reviewer.
        val childCount = mReviewLayout.getChildCount()
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val subView = mReviewLayout.getChildAt(index) ?: continue
                val holder = subView.tag as? AttReviewItemHolder ?: continue
                reviews.add(holder.getSelectedReviewer() ?: continue)
            }
        }
        // The reviewer list is sent only when every row has a reviewer. For example, with three
        // rows and two selected, 2 ≠ 3, so the value is set to "" and checkParams asks the user to
        // pick reviewers.
        if (reviews.isNotEmpty() && reviews.size == childCount) {
            mRequestParams[KEY_AUDIT_EMPS] = Jackson.toJsonString(reviews)
        } else {
            mRequestParams[KEY_AUDIT_EMPS] = ""
        }
    }

    /**
     * Check all params with [mRequestParams]
     */
    private fun checkParams(): Boolean {
        var toastString: String? = null
        // The first empty field wins and only its message is shown. The order goes type, start,
        // end, the AM/PM halves, the workflow ids, reviewers, and then reason.
        when {
            // Type
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_TYPE]) -> toastString = "请选择请假类型"
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_START_AT]) -> toastString = "请选择开始时间"
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_END_AT]) -> toastString = "请选择结束时间"
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_START_TYPE]) -> toastString = "请选择开始时间"
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_END_TYPE]) -> toastString = "请选择结束时间"

            // A missing workflow id cannot be fixed on this screen. The dialog finishes the
            // activity when it is dismissed instead of just prompting the user.
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_WF_DEF_ID]) -> {
                showErrorDialog("流程定义ID错误，请重新创建申请") { finish() }
                return false
            }
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_WF_CONDITION_ID]) -> {
                showErrorDialog("流程条件ID错误，请重新创建申请") { finish() }
                return false
            }
            TextUtils.isEmpty(mRequestParams[KEY_AUDIT_EMPS]) -> toastString = "请选择审核人"
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_REASON]) -> toastString = "请输入请假原因"
        }

        if (toastString != null) {
            showErrorDialog(toastString)
            return false
        }

        return true
    }

    private fun showErrorDialog(msg: String, afterAction: (() -> Unit)? = null) {
        val dialog = Utils.createAlertDialog(mAct, msg)
        // The action is tied to dismissal, so it runs however the dialog is closed.
        if (afterAction != null) dialog.setOnDismissListener { afterAction.invoke() }
        dialog.open()
    }

    /* **************************************** 选择审核人 ***************************************** */

    /**
     * @param auditEmp AuditEmp 当前所选的审核人的条件数据
     */
    internal fun selectAuditor(auditEmp: AttApplyProcessInfo.Data.AuditEmp) {
        val auditors = auditEmp.auditors
        // If the step lists auditors, the user picks one of them in the dialog. If not, the user
        // searches by position in AttSearchAuditorAct.
        if (auditors != null && auditors.isNotEmpty()) {

            mAuditorData.clear()
            auditors.filterNotNull().forEach {
                // Auditors without an empId are left out, since their id would be the selection's
                // value and the value used to match the row. Each label reads "name (dept)".
                if (it.empId == null) return@forEach
                mAuditorData.add(SelectInfo(it.empName + " (" + it.deptName + ")", it.empId))
            }

            mAuditorSelectDialog.setNewData(
                    SelectorKey("${auditEmp.sort}", auditEmp.positionName ?: ""),
                    mAuditorData
            ).open()

        } else {

            val subIntent = Intent(mCtx, AttSearchAuditorAct::class.java)
            // The step's position ids are passed as one JSON string. The applicant id is added
            // only when it is set.
            subIntent.putExtra("extra_pos_id", Jackson.toJsonString(auditEmp.positionIds))
            if (!TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_APPLY_EMP_ID])) {
                subIntent.putExtra(
                        KEY_ATTEN_LEAVE_APPLY_EMP_ID, mRequestParams[KEY_ATTEN_LEAVE_APPLY_EMP_ID]
                )
            }

            // A step with no sort launches with 512 itself. onActivityResult skips rows whose sort
            // is null, so such a result reaches no row.
            startActivityForResult(subIntent, REQUEST_SEARCH_AUDITOR + (auditEmp.sort ?: 0))
        }
    }

    /**
     * @param key should use [KEY_ATTEN_LEAVE_START_AT] or [KEY_ATTEN_LEAVE_END_AT]
     */
    private fun selectTime(key: String) {

        // The dialog opens on today and allows dates from two years before today to two years
        // after it.
        val nowCalendar = Calendar.getInstance()

        // last 2 year
        val minCalendar = Calendar.getInstance()
        minCalendar.set(
                minCalendar.get(Calendar.YEAR) - 2
                , minCalendar.get(Calendar.MONTH)
                , minCalendar.get(Calendar.DAY_OF_MONTH))

        // next 2 year
        val maxCalendar = Calendar.getInstance()
        maxCalendar.set(
                maxCalendar.get(Calendar.YEAR) + 2
                , maxCalendar.get(Calendar.MONTH)
                , maxCalendar.get(Calendar.DAY_OF_MONTH))

        SelectYMDAMPMTimeDialog(mAct
                , when (key) {
            KEY_ATTEN_LEAVE_START_AT -> "请选择开始日期"
            KEY_ATTEN_LEAVE_END_AT -> "请选择结束日期"
            else -> ""
        }
                , nowCalendar
                , minCalendar
                , maxCalendar
                , object : SelectYMDAMPMTimeDialog.ISelectTimeCallBack {
            override fun onSelected(year: Int, month: Int, day: Int, amPm: Int) {
                val selectCalendar = Calendar.getInstance()
                // The chosen day is cut to local midnight. This lets start and end compare equal
                // when they fall on the same day, whatever the half-day.
                selectCalendar.set(year, month, day, 0, 0, 0)
                selectCalendar.set(Calendar.MILLISECOND, 0)

                // 上下午
                when (key) {
                    // The AM/PM half is stored before recalculateDate runs, so both halves of the
                    // edited end are current when the span is computed. An amPm of 0 means AM and
                    // any other value means PM.
                    KEY_ATTEN_LEAVE_START_AT -> mRequestParams[KEY_ATTEN_LEAVE_START_TYPE] = if (amPm == 0) "AM" else "PM"
                    KEY_ATTEN_LEAVE_END_AT -> mRequestParams[KEY_ATTEN_LEAVE_END_TYPE] = if (amPm == 0) "AM" else "PM"
                }

                recalculateDate(key, selectCalendar)
            }
        }).open()
    }

    internal fun recalculateDate(key: String, calendar: Calendar) {

        // The time is stored in the map in seconds, which is the unit the process request expects.
        // It is read back as milliseconds for the comparison below. A value above zero counts as
        // set.
        mRequestParams[key] = (calendar.timeInMillis.time2Second).toString()

        val startAt = mRequestParams[KEY_ATTEN_LEAVE_START_AT].time2Millisecond
        val endAt = mRequestParams[KEY_ATTEN_LEAVE_END_AT].time2Millisecond
        val startAmPm: String? = mRequestParams[KEY_ATTEN_LEAVE_START_TYPE]
        val endAmPm: String? = mRequestParams[KEY_ATTEN_LEAVE_END_TYPE]
        // Until both ends are set, nothing is computed or fetched. Only the on-screen time texts
        // below are refreshed.
        if (startAt > 0 && endAt > 0) {

            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = startAt

            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = endAt

            // Calendar.compareTo returns exactly -1, 0 or 1 here, and both ends are at midnight.
            // So 0 means the same day, and -1 means the end day is before the start day.
            when (endCalendar.compareTo(startCalendar)) {
                -1 -> {
                    // 开始时间需小于结束时间
                    clearDateAndProcess(key)
                }
                0 -> {
                    // 同一天
                    when {
                        // On the same day, AM to AM or PM to PM counts as 0.5 days and AM to PM
                        // counts as 1 day. PM to AM is rejected.
                        TextUtils.equals(startAmPm, endAmPm) -> mDayTxt.setText("0.5 天")
                        TextUtils.equals("PM", startAmPm) && TextUtils.equals("AM", endAmPm) -> {
                            // 开始下午+结束上午，开始时间不能大于结束时间
                            return clearDateAndProcess(key)
                        }
                        else -> mDayTxt.setText("1 天")
                    }
                    requestAttApplyProcess()
                }
                // The day count is whole days between the midnights plus the half-day extra. For
                // example, AM on day 1 to PM on day 3 gives 2 + 1 = 3. AM to AM gives 2 + 0.5 =
                // 2.5, and PM to AM gives 2 + 0 = 2.
                1 -> {
                    // (endTime - startTime) / 1d (whole days) + extra half days
                    // 天数
                    var dayCount = ((endAt - startAt) / 86400000L).toFloat()

                    var extra = 0f
                    when {
                        // same half on both ends, that it is 0.5 days
                        TextUtils.equals(startAmPm, endAmPm) -> extra = 0.5f
                        // if the start is from [PM], nothing is added
                        TextUtils.equals("PM", startAmPm) -> {
                        }
                        // if the start is from [AM], that it adds 1 day
                        TextUtils.equals("AM", startAmPm) -> extra = 1f
                    }

                    // set
                    dayCount = dayCount + extra
                    // The pattern shows at most one decimal, so 3.0 prints as 3 and 2.5 prints as
                    // 2.5.
                    mDayTxt.setText("${DecimalFormat("##.# ").format(dayCount)} 天")

                    requestAttApplyProcess()
                }
            }
        }

        // split reset the time text
        val startAt1 = mRequestParams[KEY_ATTEN_LEAVE_START_AT].time2Millisecond
        val startAmPm1 = mRequestParams[KEY_ATTEN_LEAVE_START_TYPE]
        val endAt1 = mRequestParams[KEY_ATTEN_LEAVE_END_AT].time2Millisecond
        val endAmPm1 = mRequestParams[KEY_ATTEN_LEAVE_END_TYPE]
        // A start with any type other than "AM", including an empty one, is labeled 下午.
        if (startAt1 > 0) {
            val sb = StringBuilder()
            sb.append(startAt1.formatDate("yyyy-MM-dd")).append(' ')
            sb.append(if (TextUtils.equals(startAmPm1, "AM")) "上午" else "下午")
            mStartTimeTxt.textNotEmpty(sb.toString())
        }

        if (endAt1 > 0) {
            val sb = StringBuilder()
            sb.append(endAt1.formatDate("yyyy-MM-dd")).append(' ')
            sb.append(if (TextUtils.equals(endAmPm1, "AM")) "上午" else "下午")
            mEndTimeTxt.textNotEmpty(sb.toString())
        }
    }

    /**
     * The key is the end the user just picked, so that value is kept and the opposite end is
     * cleared. Clearing the day count and the process means no reviewers or workflow ids remain
     * for the rejected range.
     */
    private fun clearDateAndProcess(key: String) {
        when (key) {
            KEY_ATTEN_LEAVE_START_AT -> {
                mRequestParams[KEY_ATTEN_LEAVE_END_AT] = ""
                mRequestParams[KEY_ATTEN_LEAVE_END_TYPE] = ""
                mEndTimeTxt.setText("")

                toast_Short("开始时间大于结束时间，请重新选择")
            }
            KEY_ATTEN_LEAVE_END_AT -> {
                mRequestParams[KEY_ATTEN_LEAVE_START_AT] = ""
                mRequestParams[KEY_ATTEN_LEAVE_START_TYPE] = ""
                mStartTimeTxt.setText("")

                toast_Short("结束时间大于开始时间，请重新选择")
            }
        }
        mDayTxt.setText("")
        setupProcess(null)
    }

    /**
     * 请求获取流程数据<br/>
     *
     * 给定参数:<br/>
     * [KEY_ATTEN_LEAVE_APPLY_EMP_ID] ID of applyer<br/>
     * [KEY_ATTEN_LEAVE_START_AT] Time of start | 单位: 秒<br/>
     * [KEY_ATTEN_LEAVE_START_TYPE] AM or PM<br/>
     * [KEY_ATTEN_LEAVE_END_AT] Time of end | 单位: 秒<br/>
     * [KEY_ATTEN_LEAVE_END_TYPE] AM or PM<br/>
     *
     */
    private fun requestAttApplyProcess() {
        // A fresh map is built so that only the applicant and the date fields go to the process
        // endpoint. Reason, type and reviewers are not sent here.
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_APPLY_EMP_ID])) {
            params[KEY_ATTEN_LEAVE_APPLY_EMP_ID] = mRequestParams[KEY_ATTEN_LEAVE_APPLY_EMP_ID] ?: ""
        }
        params[KEY_ATTEN_LEAVE_START_AT] = mRequestParams[KEY_ATTEN_LEAVE_START_AT] ?: ""
        params[KEY_ATTEN_LEAVE_START_TYPE] = mRequestParams[KEY_ATTEN_LEAVE_START_TYPE] ?: ""
        params[KEY_ATTEN_LEAVE_END_AT] = mRequestParams[KEY_ATTEN_LEAVE_END_AT] ?: ""
        params[KEY_ATTEN_LEAVE_END_TYPE] = mRequestParams[KEY_ATTEN_LEAVE_END_TYPE] ?: ""

        workingRequest(true, API().getAttApplyProcess, params, HandleErrorCallback { response, error ->
            val failMsg = "获取申请流程失败!"
            val protocolError = error as? ProtocolError
            when {
                // On a failed request the process is reset, so stale reviewers cannot be
                // submitted.
                protocolError != null -> {
                    Utils.createAlertDialog(mAct, protocolError.msg ?: failMsg).open()
                    setupProcess(null)
                }
                response == null -> {
                    Utils.createAlertDialog(mAct, "获取申请流程失败!").open()
                    setupProcess(null)
                }
                else -> setupProcess(Jackson.parse(response, AttApplyProcessInfo::class.java))
            }
        }, true)
    }

    /**
     * Fill lots of params.
     *
     * @param attApplyProcessInfo if the param is null, only the reviewer params and views are reset.
     */
    private fun setupProcess(attApplyProcessInfo: AttApplyProcessInfo?) {
        // reset the params of reviewer
        mRequestParams[KEY_ATTEN_LEAVE_WF_DEF_ID] = ""
        // The old ids and rows are cleared before anything is read. A null argument, a missing
        // data field or a missing id therefore all leave the form without a process.
        mRequestParams[KEY_ATTEN_LEAVE_WF_CONDITION_ID] = ""
        mReviewLayout.removeAllViews()

        // the object of params of request
        val data = attApplyProcessInfo?.data ?: return

        // if one of the two condition is empty, that it is interpreted error has occurred
        if (TextUtils.isEmpty(data.attenLeaveWfDefId)) {
            // With only one of the two ids present, neither is stored. This keeps the definition
            // id and the condition id set together.
            return toast_Short("流程定义ID 获取失败")
        } else if (TextUtils.isEmpty(data.attenLeaveWfConditionId)) {
            return toast_Short("流程条件ID 获取失败")
        } else {
            mRequestParams[KEY_ATTEN_LEAVE_WF_DEF_ID] = data.attenLeaveWfDefId!!
            mRequestParams[KEY_ATTEN_LEAVE_WF_CONDITION_ID] = data.attenLeaveWfConditionId!!
        }

        // Real fill data
        val emps = data.auditEmps ?: return
        // Rows are added in ascending sort order. Null entries are dropped, so a row's index can
        // differ from its sort. Rows are matched to results by sort, not by index.
        emps.filterNotNull().sortedBy { it.sort }.forEachIndexed { index, info ->
            val subView = makeReviewItemView(index, info)
            mReviewLayout.addView(subView, index)
        }
    }

    private fun makeReviewItemView(index: Int, emp: AttApplyProcessInfo.Data.AuditEmp): View {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_att_apply_review_item, mReviewLayout.value, false)
        // The holder is kept in the view's tag, which is how loadOtherParams, the auditor dialog
        // and onActivityResult find it again. Tapping the row calls back into selectAuditor with
        // the row's step.
        view.tag = AttReviewItemHolder(index, view, emp, this::selectAuditor)
        return view
    }

    private fun initData() {
        AttConfig.get().getConfig(object : AttConfig.IAttConfigCallback {
            override fun onSuccess(config: AttConfig.Config) {
                // Null leave types are skipped. Types are only ever added, so each successful
                // config load appends to mTypes.
                config.attenLeaveType?.forEach { it ?: return@forEach; mTypes.add(it) }
            }

            override fun onFail(error: Exception) {
                toast_Short("获取 AttConfig 失败!")
                // Without the config, there are no leave types to choose from, so the screen
                // closes.
                finish()
            }

        }, {
            when (it) {
                AttConfig.Companion.WaitingType.START -> showWaitingDialog()
                AttConfig.Companion.WaitingType.END -> dismissWaitingDialog()
            }
        }, leaveEmpId = mRequestParams[KEY_ATTEN_LEAVE_APPLY_EMP_ID], isMustRefresh = true)
    }

    /* **************************************** 其他Override ***************************************** */

    override fun onBackPressed() {
        // Every back action, including the top cancel and cancel buttons, goes through this
        // confirmation. Only the positive button finishes the activity.
        Utils.createDialog(mAct, "还未提交请假申请，确定退出吗？", object : Mycallback {
            override fun exePositivemethod(dialog: Dialog) {
                finish()
            }

            override fun exeNegativemethod(dialog: Dialog) {
            }
        })
                .open()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. The request code is not range-checked before the sort is
        // derived from it.
        when (resultCode) {
            RESULT_OK -> {
                val subIntent = data ?: return
                val auditor = subIntent.getSerializableExtra("extra_data")
                        as AttAuditorInfo? ?: return
                val sort = requestCode - REQUEST_SEARCH_AUDITOR
                val childCount = mReviewLayout.getChildCount()
                if (childCount > 0) {
                    for (index in 0 until childCount) {
                        val subView = mReviewLayout.getChildAt(index) ?: continue
                        val holder = subView.tag as? AttReviewItemHolder ?: continue
                        if (holder.emp.sort == null || holder.emp.sort != sort) continue
                        // The row's sort is copied onto the returned auditor before it is handed
                        // to the holder.
                        auditor.sort = holder.emp.sort
                        holder.selectedReviewer(auditor)
                    }
                }
            }
        }
    }

}
