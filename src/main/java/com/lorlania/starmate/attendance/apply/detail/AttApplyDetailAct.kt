/*
 * Shows one attendance application, fetched by its id, and in review mode lets the user pass or
 * reject it with a memo. onCreate reads the id and flags from the intent, then initListener wires
 * the views and initData requests the detail. The callback fills the text fields, builds the
 * review steps, keeps the parsed info in mDetailInfo and calls updateOpt to show or hide the
 * review controls. A successful review posts the decision, clears mIsReview and reloads, so the
 * controls are hidden after the reload. The view fields are bound lazily and need setContentView
 * to have run first.
 */
package com.lorlania.starmate.attendance.apply.detail

import android.app.AlertDialog
import android.app.open
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.hideKeyBoard
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.history.AttApplyHistoryListAct
import com.lorlania.starmate.attendance.apply.model.AttApplyDetailInfo
import com.lorlania.starmate.attendance.cons.AttAuditorReviewStatus
import com.yh.appbasic.logger.Logs

/**
 * 考勤申请详情页
 */
class AttApplyDetailAct : BaseActivity() {
    /**
     * Intent extra keys. Callers must pass a non-empty apply id, or the screen closes at once.
     */
    companion object {
        const val EXTRA_APPLY_ID = "extra_apply_id"
        const val EXTRA_IS_REVIEW = "extra_is_review"
        const val EXTRA_IS_HISTORY = "extra_is_history"
    }

    /**
     * getView gives lazy lookups that resolve on first use, so none of these may be read before
     * setContentView in onCreate.
     */
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)

    private val mApplyOwnerTxt = getView<TextView>(R.id.txt_apply_owner)
    private val mApplyOwnerDeptTxt = getView<TextView>(R.id.txt_apply_owner_dept)
    private val mApplyTypeTxt = getView<TextView>(R.id.txt_apply_type)
    private val mApplyTimeTxt = getView<TextView>(R.id.txt_apply_time)
    private val mApplyDayTxt = getView<TextView>(R.id.txt_apply_day)
    private val mApplyReasonTxt = getView<TextView>(R.id.txt_apply_reason)
    private val mReviewStepView = getView<AttReviewStepView>(R.id.step_view)
    private val mHistoryApplyBtn = getView<View>(R.id.btn_history_apply)

    /**
     * Stays null until the first successful load. The phone call and the history button both check
     * it before acting.
     */
    private var mDetailInfo: AttApplyDetailInfo? = null

    /**
     * Only when mIsReview is true does updateOpt show the review controls; mIsHistory then hides
     * the history button.
     */
    private var mIsHistory = false
    private var mIsReview = false
    private var mApplyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty id ends the activity before any layout is set, so no request is sent.
        val applyId = intent.getStringExtra(EXTRA_APPLY_ID) ?: ""
        if (TextUtils.isEmpty(applyId)) {
            finish()
            return
        }

        mIsReview = intent.getBooleanExtra(EXTRA_IS_REVIEW, false)
        mApplyId = applyId
        mIsHistory = intent.getBooleanExtra(EXTRA_IS_HISTORY, false)

        // Must run before any lazy view field below is read.
        setContentView(R.layout.act_att_apply_detail)

        mTitleTxt.setText("申请详情")
        mSwipeLayout.setupAppColor()
        initListener()
        initData()
    }

    /**
     * The chosen decision is only sent after the memo passes the checks in the confirm handler.
     */
    private fun showReviewMemoDialog(status: AttAuditorReviewStatus) {
        val childView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_edit, null)
        val editTxt = childView.findViewById<EditText>(R.id.edit)
        editTxt.hint = "请输入审核说明"
        val dialog = AlertDialog.Builder(mAct)
                .setView(childView)
                .setCancelable(true)
                .setOnDismissListener {
                    // This runs on every dismissal, whether by the close button, back or confirm,
                    // and hides the keyboard from the memo field.
                    editTxt.hideKeyBoard()
                }
                .create()
        // Back still cancels the dialog, but a tap outside it does not, so a half-typed memo
        // stays.
        dialog.setCanceledOnTouchOutside(false)

        val titleTxt = childView.findViewById<TextView>(R.id.txt_title)
        titleTxt.textNotEmpty("确定要【${status.stateName}】此申请？")

        childView.findViewById<View>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
        }

        childView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val memo = editTxt.text.toString()
            // Failed checks keep the dialog open. The length is counted in characters, so 60 pass
            // and 61 are refused.
            if (memo.isEmpty()) {
                toast_Short("请输入审核说明")
                return@setOnClickListener
            }
            if (memo.length > 60) {
                toast_Short("最多可输入60个字")
                return@setOnClickListener
            }

            // The dialog closes before the request is sent.
            dialog.dismiss()
            reviewApply(status, memo)
        }

        dialog.open()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Sends the order id, the numeric status code and the memo. On success, review mode is
     * switched off and the detail is reloaded with the spinner shown.
     */
    private fun reviewApply(status: AttAuditorReviewStatus, memo: String) {
        val params = HashMap<String, String>()
        params["atten_leave_order_id"] = mApplyId
        params["audit_status"] = status.stateCode.toString()
        params["audit_memo"] = memo

        workingPostRequest(API().attReviewApply, params, DataCallback {
            mIsReview = false
            mSwipeLayout.setRefreshing(true)
            initData()
        })
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        mSwipeLayout.setOnRefreshListener { initData() }

        // Call dials the auditor at the step's position. Status shows that step's memo in a dialog
        // titled with the state name and the word for reason.
        mReviewStepView.setClickListener { clickType, stepInfo ->
            Logs.logD("onClick[$clickType]: $stepInfo")
            when (clickType) {
                AttReviewStepView.ClickType.Call -> {
                    var phoneNo: String? = null
                    mDetailInfo?.attenLeaveAuditor?.let {
                        // The position indexes the raw auditor list. If it is out of range,
                        // phoneNo stays null and nothing is dialed.
                        if (it.isEmpty() || it.size <= stepInfo.position) return@let
                        val detailAuditor = it[stepInfo.position]
                        phoneNo = detailAuditor?.auditEmpMobile
                    }

                    if (!phoneNo.isNullOrEmpty())
                        Utils.Call(mAct, phoneNo)
                }
                AttReviewStepView.ClickType.Status -> {
                    val dialog = Utils.createAlertDialog(mAct, stepInfo.memo, "${stepInfo.reviewStatus.stateName}原因")
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.open()
                }
                else -> {
                }
            }
        }

        mHistoryApplyBtn.setOnClickListener {
            // If no detail has loaded yet, a toast shows instead of opening the history list.
            mDetailInfo?.let {
                val intent = Intent(mCtx, AttApplyHistoryListAct::class.java)
                intent.putExtra("extra_emp_id", it.applyEmpId)
                intent.putExtra("extra_emp_name", it.applyEmpName)
                intent.putExtra("extra_emp_no", it.applyEmpNo)
                startActivity(intent)
            } ?: toast_Short("无效empid")
        }
    }

    private fun initData() {
        // Shared by the first load, pull-to-refresh and the reload after a review.
        val post = hashMapOf<String, String>("atten_leave_order_id" to mApplyId)
        workingRequest(API().getAttApplyDetail, post, DataCallback { jsonObject ->
            mSwipeLayout.setRefreshing(false)

            // The spinner stops on any response. A missing data object or a result other than 1
            // keeps the old content, and updateOpt is skipped.
            val data = jsonObject?.optJSONObject("data")
            if (data == null) return@DataCallback
            val result = jsonObject.optInt("result")
            if (1 != result) return@DataCallback

            // mDetailInfo is replaced even when parsing yields null, which turns off the call and
            // history actions.
            val detailInfo = Jackson.parse(data, AttApplyDetailInfo::class.java)
            mDetailInfo = detailInfo

            detailInfo?.let {
                mApplyOwnerTxt.textNotEmpty(it.applyEmpName)
                mApplyOwnerDeptTxt.textNotEmpty(it.applyDeptName)
                mApplyTypeTxt.textNotEmpty(it.attenLeaveTypeName)
                mApplyDayTxt.textNoNull(false, it.attenLeaveDuration, " 天")
                mApplyReasonTxt.textNotEmpty(it.attenLeaveReason)
                mApplyTimeTxt.textNoNull(false, it.attenLeaveStartAt.formatDate("yyyy-MM-dd "), it.attenLeaveStartTypeName
                        ?: "", " - ", it.attenLeaveEndAt.formatDate("yyyy-MM-dd "), it.attenLeaveEndTypeName ?: "")

                it.attenLeaveAuditor?.let {
                    if (it.isEmpty()) return@let
                    val steps = ArrayList<AttReviewStepView.StepInfo>()
                    // Nulls are dropped before indexing, so for [A, null, B] B gets index 1. An
                    // auditor without auditStatus gets no step but still uses up an index.
                    it.filterNotNull().forEachIndexed { index, detailAuditor ->
                        if (detailAuditor.auditStatus != null) steps.add(AttReviewStepView.StepInfo(detailAuditor, index))
                    }

                    mReviewStepView.setupData(steps)
                }
            }

            // Runs after each successful load, so the controls always match the current mIsReview.
            updateOpt()
        })
    }

    private fun updateOpt() {
        // Each run in review mode sets fresh click handlers on both decision buttons.
        if (mIsReview) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE

            findViewById<View>(R.id.layout_opt).visibility = View.VISIBLE
            findViewById<View>(R.id.btn_disallow).onClick {
                showReviewMemoDialog(AttAuditorReviewStatus.Disallow)
            }
            findViewById<View>(R.id.btn_pass).onClick {
                showReviewMemoDialog(AttAuditorReviewStatus.Passed)
            }

            if (mIsHistory) {
                mHistoryApplyBtn.setVisibility(View.GONE)
            } else {
                mHistoryApplyBtn.setVisibility(View.VISIBLE)
            }
        } else {
            // Outside review mode the divider, the action bar and the history button are all
            // hidden.
            findViewById<View>(R.id.line).visibility = View.GONE

            findViewById<View>(R.id.layout_opt).visibility = View.GONE
            findViewById<View>(R.id.layout_opt).visibility = View.GONE
            mHistoryApplyBtn.setVisibility(View.GONE)
        }
    }

    // 转交给延迟绑定的审核步骤控件
    private fun Lazy<AttReviewStepView>.setClickListener(iClickListener: (AttReviewStepView.ClickType, AttReviewStepView.StepInfo) -> Unit) {
        // Reads the lazy value, which binds the view, then forwards the listener to it.
        value.setClickListener(iClickListener)
    }

    private fun Lazy<AttReviewStepView>.setupData(steps: ArrayList<AttReviewStepView.StepInfo>) {
        // Same pattern as above: binds the view and hands it the steps.
        value.setupData(steps)
    }
}
