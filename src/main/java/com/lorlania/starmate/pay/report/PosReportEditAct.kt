/*
 * An activity that takes an order and a receipt from the launching Intent, shows the receipt's
 * payer, amount, broker and house, lets the user attach a deal report and a remark, and posts them
 * to the server. Both extras must be present with the right types, or the screen closes at once.
 * For new-house and second-house report types, tapping the report row fetches the matching reports
 * and lists them in a selector dialog. The chosen item's id is written into mReportParams under
 * report_id. Saving checks that choice, fills the same map with the other receipt and order
 * fields, and posts it. A response carrying a report id hands report_id and report_no back to the
 * caller with RESULT_OK once the user confirms the dialog.
 */
package com.lorlania.starmate.pay.report

import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.textNotEmpty
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PosReportType
import com.lorlania.starmate.pay.model.BaseOrderInfo
import com.lorlania.starmate.pay.receipt.model.PosReceiptInfo
import com.lorlania.starmate.pay.report.model.PosReportInfo
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.ExtAny

class PosReportEditAct : BaseActivity() {

    /**
     * Both are set in onCreate only after their type checks pass, and every other method runs only
     * after that point, so they are non-null there even though they are still read through safe
     * calls.
     */
    private var mOrderInfo: BaseOrderInfo? = null
    private var mReceiptInfo: PosReceiptInfo? = null

    /**
     * Each view comes from getView as a Lazy, so the lookup is deferred until first use, after
     * setContentView has run.
     */
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)

    private val mPayerNameTxt: Lazy<TextView> = getView(R.id.txt_payer_name)
    private val mPayerMobileTxt: Lazy<TextView> = getView(R.id.txt_payer_mobile)
    private val mMoneyTxt: Lazy<TextView> = getView(R.id.txt_money)
    private val mBrokerTxt: Lazy<TextView> = getView(R.id.txt_broker)
    private val mHouseTxt: Lazy<TextView> = getView(R.id.txt_house)
    private val mReceiptNoTxt: Lazy<TextView> = getView(R.id.txt_receipt_no)
    private val mReferNoTxt: Lazy<TextView> = getView(R.id.txt_refer_no)

    private val mReportLayout: Lazy<View> = getView(R.id.layout_report)
    val mReportTxt: Lazy<TextView> = getView(R.id.txt_report)

    private val mRemarkEt: Lazy<EditText> = getView(R.id.ed_remark)

    /**
     * The request body is shared by the selector callback, which puts report_id, and by
     * checkParams, which adds every other field before the post. Entries persist across save
     * attempts because the map is never cleared.
     */
    val mReportParams = HashMap<String, String>()

    /**
     * Rebuilt on every successful load from the fetched reports and handed to the dialog as its
     * item list.
     */
    private val mSelectData = ArrayList<ISelectInfo>()
    private val mReports = ArrayList<PosReportInfo>()
    /**
     * Created once on first use and reused; each later load only swaps its items through
     * setNewData.
     */
    private val mSelectorDialog by lazy {

        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    // checkParams requires this id for new-house and second-house receipts, so a
                    // save stops at that check until an item has been picked.
                    mReportParams["report_id"] = selection.id
                    mReportTxt.textNotEmpty(selection.name)
                }
            })
        }
    }

    companion object {
        const val EXTRA_REPORT_NO = "extra_report_no"
        const val EXTRA_REPORT_ID = "extra_report_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val orderInfo = intent.getSerializableExtra("extra_order_data")
        val receiptInfo = intent.getSerializableExtra("extra_receipt_data")

        // If either extra is missing or of another type, the activity finishes without inflating a
        // layout, so the findViewById calls in initListener never run.
        if (orderInfo is BaseOrderInfo && receiptInfo is PosReceiptInfo) {
            mOrderInfo = orderInfo
            mReceiptInfo = receiptInfo
            // Must come before initListener, which finds the cancel, report and save views in this
            // layout.
            setContentView(R.layout.act_pos_report_edit)
            mTitleTxt.setText("录入报告")
            initListener()
            initData()
        } else finish()
    }

    private fun initData() {
        setupView()
    }

    private fun loadReportList() {
        val params = HashMap<String, String>()
        // The lookup is filtered by the receipt's broker, report type, protyle payer mobile, dic
        // and house, plus the order type. Any missing value is sent as an empty string.
        params["broker_id"] = mReceiptInfo?.brokerId ?: ""
        params["report_type"] = mReceiptInfo?.reportType?.typeId?.toString() ?: ""
        params["protyle_payer_mobile"] = mReceiptInfo?.protylePayerMobile ?: ""
        params["dic_id"] = mReceiptInfo?.dicId ?: ""
        params["house_id"] = mReceiptInfo?.houseId ?: ""
        params["order_type"] = mOrderInfo?.orderType?.toString() ?: ""

        val listener = HandleErrorCallback { jb, _ ->
            val dataArray = jb?.optJSONArray("data")
            // The elvis binds before the comparison, so a missing array counts as length 0 and
            // shows the not-found alert, just as an empty array does.
            if (dataArray?.length() ?: 0 <= 0) {
                showGetReportErr()
                return@HandleErrorCallback
            }
            val reports = Jackson.parseArray(dataArray, PosReportInfo::class.java)
            // A parse that yields null or no items is handled the same as an empty response.
            if (reports.isNullOrEmpty()) {
                showGetReportErr()
                return@HandleErrorCallback
            }

            mSelectData.clear()
            mReports.clear()
            mReports.addAll(reports)
            // Entries that are null or have no reportId are skipped, which is what makes the !!
            // below hold. mReports keeps the unfiltered list.
            reports.filterNotNull().filter {
                it.reportId != null
            }.forEach {
                val houseAddInfo = ExtAny.getAppendStr(
                    false,
                    it.dicName,
                    it.buildName,
                    it.unitName,
                    it.roomNum
                ).toString()

                // The label is the report number followed by the bracketed house text, e.g. number
                // R1 with house text H gives R1[H]. The id stored for the selection is the report
                // id.
                mSelectData.add(SelectInfo("${it.reportNo}[$houseAddInfo]", it.reportId!!))
            }
            // Reached whenever at least one report parsed, so if every entry was filtered out, the
            // dialog opens with an empty list.
            open(mSelectorDialog.setNewData(mSelectData))
        }

        workingRequest(
            true,
            API().getPosPayReports, params, listener, true
        )

    }

    private fun showGetReportErr() {
        open(
            Utils.createAlertDialog(mAct, "未找到与订单关联的报告（收款单房源信息，付款人电话和成交业务员都必须在报告中存在！）")
        )
    }

    private fun setupView() {
        mPayerNameTxt.setText(mReceiptInfo?.payerName ?: "")
        mPayerMobileTxt.setText(mReceiptInfo?.payerMobile ?: "")
        // The amount gets the yuan suffix, e.g. 1500 becomes 1500元. A null amount leaves the field
        // empty.
        mMoneyTxt.setText(mReceiptInfo?.receiveMoney?.let { "$it" + "元" } ?: "")
        // Builds name[empNo](dept), adding each bracketed part only when it is non-empty, e.g.
        // name A, number E1 and no department give A[E1].
        val builder = StringBuilder(mReceiptInfo?.brokerName ?: "").apply {
            if (!TextUtils.isEmpty(mReceiptInfo?.brokerEmpNo)) append("[${mReceiptInfo?.brokerEmpNo}]")
            if (!TextUtils.isEmpty(mReceiptInfo?.brokerDeptName)) append("(${mReceiptInfo?.brokerDeptName})")
        }

        mBrokerTxt.setText(builder.toString())

        mHouseTxt.setText(
            ExtAny.getAppendStr(
                false, mReceiptInfo?.dicName,
                mReceiptInfo?.buildName, mReceiptInfo?.unitName, mReceiptInfo?.roomNum
            ).toString()
        )
        mReceiptNoTxt.setText(mReceiptInfo?.receiptNo ?: "")
        mReferNoTxt.setText(mOrderInfo?.getRealReferNo() ?: "")
        // The report row is shown only for new-house and second-house receipts. The click handler
        // in initListener repeats the same check before loading.
        mReportLayout.setVisibility(
            if (mReceiptInfo?.reportType == PosReportType.NewHouse || mReceiptInfo?.reportType == PosReportType.SecondHouse) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }

        findViewById<View>(R.id.layout_report).onClick {
            if (mReceiptInfo?.reportType == PosReportType.NewHouse || mReceiptInfo?.reportType == PosReportType.SecondHouse) {
                loadReportList()
            }
        }

        findViewById<View>(R.id.btn_save).onClick { trySaveReport() }
    }

    private fun trySaveReport() {
        if (!checkParams()) return

        // Only a non-empty report_id in the response data leads to the success dialog. Any other
        // response produces no visible change here.
        val respListener = DataCallback { jb ->
            val data = jb.optJSONObject("data")
            data?.let {
                val reportId = it.optString("report_id")
                val reportNo = it.optString("report_no")
                if (!TextUtils.isEmpty(reportId)) {
                    // The result is set and the screen closed only from the dialog's callback,
                    // which returns the new id and number to the caller.
                    open(Utils.createAlertDialog(mAct, "录入成功") {
                        val intent = Intent().apply {
                            putExtra(EXTRA_REPORT_ID, reportId)
                            putExtra(EXTRA_REPORT_NO, reportNo)
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    })
                }
            }
        }

        workingPostRequest(API().pushPosPayReport, mReportParams, respListener)

    }

    //校验参数
    private fun checkParams(): Boolean {
        // Only new-house and second-house receipts require a selected report. Other types pass
        // with whatever report_id the map already holds, if any.
        when (mReceiptInfo?.reportType) {
            PosReportType.NewHouse, PosReportType.SecondHouse -> {
                if (TextUtils.isEmpty(mReportParams["report_id"])) {
                    toast_Short("请选择成交报告")
                    return false
                }
            }
            else -> {}
        }

        mReportParams.apply {
            this["broker_id"] = mReceiptInfo?.brokerId ?: ""
            this["order_type"] = mOrderInfo?.orderType?.toString() ?: ""
            this["report_type"] = mReceiptInfo?.reportType?.typeId?.toString() ?: ""

            this["payer_name"] = mReceiptInfo?.payerName ?: ""
            this["payment_type"] = mReceiptInfo?.paymentType ?: ""
            this["payment_type_name"] = mReceiptInfo?.paymentTypeName ?: ""
            this["payer_mobile"] = mReceiptInfo?.payerMobile ?: ""
            this["protyle_payer_mobile"] = mReceiptInfo?.protylePayerMobile ?: ""
            this["dic_id"] = mReceiptInfo?.dicId ?: ""
            this["order_id"] = mOrderInfo?.getRealOrderId() ?: ""
            this["receipt_no"] = mReceiptInfo?.receiptNo ?: ""
            this["house_id"] = mReceiptInfo?.houseId ?: ""

            // The remark is trimmed, so blank input is sent as an empty memo.
            this["memo"] = mRemarkEt.getText().toString().trim()
            // isPos() returning true maps to 1; false or a missing order maps to 0.
            this["is_pos"] = if (mOrderInfo?.isPos() == true) "1" else "0"
        }

        return true
    }

}
