/*
 * Shows one attendance make-up clock-in request and, when the screen is opened with review rights,
 * lets the user pass or reject it with a memo. onCreate reads the request id and review flag from
 * the intent, builds the title bar and listeners, then initData fetches the detail. Its success
 * callback fills the text views and the auditor step view, stores mDetailInfo and calls updateOpt
 * to show or hide the review buttons. Those buttons open showReviewMemoDialog, whose confirm calls
 * reviewApply; a successful review clears mIsReview and reloads, so the buttons disappear.
 * Pull-to-refresh reruns initData.
 */
package com.lorlania.starmate.attendance.modify.detail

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.getView
import com.ixbevan.formatDate
import com.ixbevan.hideKeyBoard
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setupAppColor
import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.cons.AttAuditorReviewStatus
import com.lorlania.starmate.attendance.modify.attch.AttModifyApplyAttchAct
import com.lorlania.starmate.attendance.modify.detail.model.AttModifyApplyDetailInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonResponse
import com.welbenor.model.MsgResponse
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import kotlin.Lazy

/**
 * 补卡申请详情的
 * 可以用于详情显示，也可以用于审核填写，通过/驳回
 */
class AttModifyApplyDetailAct : BaseActivity() {
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mSwipeLayout: Lazy<SwipeRefreshLayout> = getView(R.id.swipeLayout)
    /**
     * Set from EXTRA_IS_REVIEW in onCreate and cleared after a successful review; only updateOpt
     * reads it.
     */
    private var mIsReview = false    // 是否有审核权限

    /**
     * 申请人
     */
    private val mApplyOwnerTxt: Lazy<TextView> = getView(R.id.txt_apply_owner)

    /**
     * 申请人所在部门
     */
    private val mApplyOwnerDeptTxt: Lazy<TextView> = getView(R.id.txt_apply_owner_dept)

    /**
     * 申请补卡时间
     */
    private val mApplyTimeTxt: Lazy<TextView> = getView(R.id.txt_apply_time)

    /**
     * 申请原因
     */
    private val mApplyReasonTxt: Lazy<TextView> = getView(R.id.txt_apply_reason)

    /**
     * Filled from the auditors list in initData; its click listener is attached in initListener.
     */
    private val mReviewStepView: Lazy<AttModifyReviewStepView> = getView(R.id.step_view)

    /**
     * Non-empty once onCreate passes its check, and sent as atten_report_order_id in both the
     * detail and the review request.
     */
    private var mApplyId = ""
    /**
     * Stays null until the first successful load, so the attachment button and the auditor call
     * click do nothing before then.
     */
    private var mDetailInfo: AttModifyApplyDetailInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applyID = intent.getStringExtra(EXTRA_APPLY_ID) ?: ""
        // A missing or empty id closes the screen before any layout is set or request made.
        if (TextUtils.isEmpty(applyID)) {
            finish()
            return
        }

        mIsReview = intent.getBooleanExtra(EXTRA_IS_REVIEW, false)
        mApplyId = applyID

        setContentView(R.layout.act_att_modify_apply_detail)
        mTitleTxt.setText("申请详情")
        mSwipeLayout.setupAppColor()
        // Must run after setContentView, because it looks up the title bar container from the
        // inflated layout.
        initRightBtn()

        initListener()
        initData()
    }

    private fun initRightBtn() {
        val layoutRightBtn = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        // Passing layoutRightBtn as root attaches the button layout to it, which is why top_btn
        // can be found inside that container.
        View.inflate(mCtx, R.layout.top_title_bar_button, layoutRightBtn)
        val textView = layoutRightBtn.findViewById<TextView>(R.id.top_btn)
        textView.text = "附件"
        textView.setOnClickListener {
            // Before the detail loads, or if it has no applyInfo, a tap does nothing; otherwise
            // applyInfo goes to the attachment screen as "extra_apply_data".
            mDetailInfo?.applyInfo?.let {
                val intent = Intent(mCtx, AttModifyApplyAttchAct::class.java)
                intent.putExtra("extra_apply_data", it)
                startActivity(intent)
            }
        }
    }

    private fun showReviewMemoDialog(status: AttAuditorReviewStatus) {
        val inflate = LayoutInflater.from(mCtx).inflate(R.layout.dialog_edit, null)
        val editText = inflate.findViewById<EditText>(R.id.edit)
        editText.hint = "请输入审核说明"
        val dlg = AlertDialog.Builder(mAct)
                .setView(inflate)
                .setCancelable(true)
                .setOnDismissListener { editText.hideKeyBoard() }
                .create()
        // The back key still dismisses the dialog, but taps outside it do not.
        dlg.setCanceledOnTouchOutside(false)
        val titleTextView = inflate.findViewById<TextView>(R.id.txt_title)
        titleTextView.textNotEmpty("确定要【${status.stateName}】此申请？")
        inflate.findViewById<View>(R.id.btn_close).setOnClickListener {
            dlg.dismiss()
        }
        inflate.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val s = editText.text.toString()
            // A memo is required and limited to 60 characters; for example, 61 characters shows a
            // toast and leaves the dialog open with the text intact.
            if (s.isEmpty()) {
                toast_Short("请输入审核说明")
                return@setOnClickListener
            }
            if (s.length > 60) {
                toast_Short("最多可输入60个字")
                return@setOnClickListener
            }
            // Dismissing first also fires the dismiss listener, which hides the soft keyboard
            // before the request starts.
            dlg.dismiss()
            reviewApply(status, s)
        }
        dlg.open()
        // Set after opening, when the dialog window exists, so only the inflated layout is drawn,
        // without the default window background.
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 提交审核
     */
    private fun reviewApply(status: AttAuditorReviewStatus, memo: String) {
        // The status code is sent as a string alongside the request id and the memo.
        val m = hashMapOf(
                "atten_report_order_id" to mApplyId,     // 补卡申请的唯一标识
                "audit_status" to status.stateCode.toString(),  // 审核签发状态
                "audit_memo" to memo       // 审核意见
        )
        WelbeNor.post<MsgResponse>(API().postAttModifyReview)
                .params(m)
                .execute(object : HttpLifecycleOwnerCallback<MsgResponse, PostRequest<MsgResponse>>(mAct) {
                    override fun success(response: Response<MsgResponse>) {
                        super.success(response)
                        // Clearing the flag before reloading makes updateOpt hide the pass and
                        // reject buttons, so this screen offers no second review; the spinner is
                        // started here because initData does not start it itself.
                        mIsReview = false
                        mSwipeLayout.setRefreshing(true)
                        initData()
                    }
                })
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        mSwipeLayout.setOnRefreshListener {
            initData()
        }

        mReviewStepView.setClickListener { clickType, stepInfo ->
            Logs.logD("onClick[$clickType]: $stepInfo")
            when (clickType) {
                AttModifyReviewStepView.ClickType.Call -> {
                    // The size check keeps the index in range; for example, position 2 with only
                    // two auditors gives null and no call is placed. An empty mobile number is
                    // also ignored.
                    mDetailInfo?.auditors?.takeIf {
                        it.isNotEmpty() && it.size > stepInfo.position
                    }?.get(stepInfo.position)?.auditEmpMobile?.let {
                        if (it.isNotEmpty()) {
                            Utils.Call(mAct, it)
                        }
                    }
                }
                AttModifyReviewStepView.ClickType.Status -> {
                    // Shows the step's memo under a title made of the status name followed by
                    // "原因".
                    val dlg = Utils.createAlertDialog(mAct, stepInfo.memo, stepInfo.reviewStatus.stateName + "原因")
                    dlg.setCanceledOnTouchOutside(true)
                    dlg.open()
                }
                else -> {}
            }
        }
    }

    private fun initData() {
        val m = hashMapOf(
                "atten_report_order_id" to mApplyId
        )
        WelbeNor.get<CommonResponse<AttModifyApplyDetailInfo>>(API().queryAttModifyApplyDetail)
                .params(m)
                .execute(object : HttpLifecycleOwnerCallback<CommonResponse<AttModifyApplyDetailInfo>, GetRequest<CommonResponse<AttModifyApplyDetailInfo>>>(mAct) {
                    override fun error(response: Response<CommonResponse<AttModifyApplyDetailInfo>>) {
                        super.error(response)
                        // Only the spinner is stopped on error; the views and mDetailInfo keep
                        // what the last successful load set.
                        mSwipeLayout.setRefreshing(false)
                    }

                    override fun success(response: Response<CommonResponse<AttModifyApplyDetailInfo>>) {
                        mSwipeLayout.setRefreshing(false)
                        super.success(response)
                        val data = response.body()?.data
                        // The header fields change only when applyInfo is present.
                        data?.applyInfo?.apply {
                            mApplyOwnerTxt.textNotEmpty(applyEmpName)
                            mApplyOwnerDeptTxt.textNotEmpty(applyDeptName)
                            mApplyReasonTxt.textNotEmpty(applyMemo)
                            // The date is formatted with a trailing space so the date type name
                            // follows it; a null type name becomes an empty string.
                            mApplyTimeTxt.textNoNull(false, formatDate(attenDateTime, "yyyy-MM-dd "), attenDateTypeName ?: "")
                        }
                        // A null or empty auditors list leaves the step view as it was. Entries
                        // with a null status are skipped but still use up an index, so three
                        // auditors where the second has no status give steps at positions 0 and 2.
                        data?.auditors?.takeIf { it.isNotEmpty() }?.let { steps ->
                            mReviewStepView.setupData(ArrayList<AttModifyReviewStepView.StepInfo>().also { list ->
                                steps.filterNotNull().forEachIndexed { index, info ->
                                    if (info.auditStatus != null) {  // 审核状态不得为null
                                        list.add(AttModifyReviewStepView.StepInfo(info, index))
                                    }
                                }
                            })
                        }
                        // Stored even when the body has no data, which sets it back to null.
                        mDetailInfo = data
                        updateOpt()
                    }

                })
    }

    /**
     * 根据[mIsReview]更新审核操作按钮
     */
    private fun updateOpt() {
        // Runs after every load, so the buttons follow the current value of mIsReview.
        if (mIsReview) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_opt).visibility = View.VISIBLE
            findViewById<View>(R.id.btn_disallow).onClick {
                showReviewMemoDialog(AttAuditorReviewStatus.Disallow)
            }
            findViewById<View>(R.id.btn_pass).onClick {
                showReviewMemoDialog(AttAuditorReviewStatus.Passed)
            }
        } else {
            findViewById<View>(R.id.line).visibility = View.GONE
            findViewById<View>(R.id.layout_opt).visibility = View.GONE
        }
    }

    /**
     * Unwraps the Lazy so the call reads like a direct view call; reading value triggers the view
     * lookup.
     */
    private fun Lazy<AttModifyReviewStepView>.setClickListener(
            iClickListener: (AttModifyReviewStepView.ClickType, AttModifyReviewStepView.StepInfo) -> Unit
    ) {
        value.setClickListener(iClickListener)
    }

    private fun Lazy<AttModifyReviewStepView>.setupData(steps: ArrayList<AttModifyReviewStepView.StepInfo>) {
        value.setupData(steps)
    }

    companion object {
        /**
         * Keys the launching intent must carry: EXTRA_APPLY_ID is required, and EXTRA_IS_REVIEW
         * defaults to false when absent.
         */
        const val EXTRA_APPLY_ID = "extra_apply_id"
        const val EXTRA_IS_REVIEW = "extra_is_review"
    }
}
