/*
 * Edits a POS payment receipt and submits it to the server. The screen starts from an order and a
 * receipt passed as intent extras, and it prefills the trade type, payer, supervisor and remark
 * fields. mReceiptParams is the shared request body: the trade-type dialog, the supervisor picker
 * and checkParams each write into it, then trySaveReceipt adds the fixed receipt fields and posts
 * it. On a valid reply, the parsed receipt either goes straight back to the caller or goes on to
 * the report editor, whose OK result is passed back to the caller.
 */
package com.lorlania.starmate.pay.receipt

import android.app.Activity
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView
import com.ixbevan.clear
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setText
import com.ixbevan.toast_Short
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.starmate.pay.cons.PosPayConstants
import com.lorlania.starmate.pay.cons.PosTradeType
import com.lorlania.starmate.pay.model.BaseOrderInfo
import com.lorlania.starmate.pay.receipt.model.PosReceiptInfo
import com.lorlania.starmate.pay.report.PosReportEditAct
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import java.util.ArrayList
import java.util.HashMap

class PosReceiptEditAct : BaseActivity() {
    private var mReceiptInfo: PosReceiptInfo? = null
    /**
     * When true, a successful save returns the receipt to the caller instead of opening
     * PosReportEditAct.
     */
    private var mNoBindReport: Boolean = false
    private var mOrderInfo: BaseOrderInfo? = null
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mTradeTypeTxt: Lazy<TextView> = getView(R.id.txt_trade_type)

    private val mPayerNameEt: Lazy<EditText> = getView(R.id.ed_payer_name)
    private val mPayerPhoneEt: Lazy<EditText> = getView(R.id.ed_payer_mobile)
    private val mSupervisorTxt: Lazy<EditText> = getView(R.id.txt_supervisor)
    private val mRemarkEt: Lazy<EditText> = getView(R.id.ed_remark)

    /**
     * Built once from PosTradeType.getValid(). Each id is the typeId as a string, so a selection
     * can go straight into mReceiptParams.
     */
    private val mSelectData: ArrayList<ISelectInfo> by lazy {
        val typeList = ArrayList<ISelectInfo>()
        for (type in PosTradeType.getValid())
            typeList.add(SelectInfo(type.typeName, type.typeId.toString()))
        typeList
    }
    /**
     * A selection stores its id under the TradeType key and shows its name. The name!! throws if
     * an entry has a null name.
     */
    private val mSelectorDialog: SelectorDialog<ISelectInfo> by lazy {
        val dialog = SelectorDialog<ISelectInfo>(mAct)
        dialog.selectEvent = object : ISelectorEvent<ISelectInfo> {
            override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                mReceiptParams[PayField.TradeType.key] = selection.id
                mTradeTypeTxt.setText(selection.name!!)
            }
        }
        return@lazy dialog
    }
    /**
     * Request body for pushPosPayReceipt. Keys build up across selections and failed save
     * attempts, and each later write replaces the earlier value.
     */
    private val mReceiptParams = HashMap<String, String>()

    companion object {
        private const val REQUEST_BROKER = 0x121
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderExtra = intent.getSerializableExtra("extra_order_data")
        val recePtExtra = intent.getSerializableExtra("extra_receipt_data")
        // Both extras must be present and of the expected types. Otherwise the activity finishes
        // before setContentView, and the return keeps the view code below from running.
        if (orderExtra is BaseOrderInfo && recePtExtra is PosReceiptInfo) {
            mOrderInfo = orderExtra
            mReceiptInfo = recePtExtra
            mNoBindReport = intent?.getBooleanExtra("extra_no_bind_report", false) ?: false
        } else {
            finish()
            return
        }

        setContentView(R.layout.act_pos_edit_receipt)

        mTitleTxt.setText("录入收据")

        // Null receipt fields become empty strings, so the supervisor keys always exist. An empty
        // director id then fails checkParams.
        setupSupervisor(
            mReceiptInfo?.receiptDirector ?: "",
            mReceiptInfo?.receiptDirectorName ?: "",
            mReceiptInfo?.directorDeptId ?: "",
            mReceiptInfo?.receiptDirectorNo ?: ""
        )

        // An UNKNOWN trade type is not prefilled, so checkParams makes the user pick one from the
        // dialog.
        mReceiptInfo?.tradeType?.let { tradeType ->
            if (PosTradeType.UNKNOWN != tradeType) {
                mTradeTypeTxt.setText(tradeType.typeName)
                mReceiptParams[PayField.TradeType.key] = tradeType.typeId.toString()
            }
        }
        mReceiptInfo?.payerName?.let { if (!TextUtils.isEmpty(it)) mPayerNameEt.setText(it) }
        mReceiptInfo?.payerMobile?.let { if (!TextUtils.isEmpty(it)) mPayerPhoneEt.setText(it) }
        mReceiptInfo?.receiptRemark?.let { if (!TextUtils.isEmpty(it)) mRemarkEt.setText(it) }

        initListener()
    }

    /**
     * Writes the three supervisor keys. empNo is used only for display: name "A" with empNo "7"
     * shows "A(7)". An empty name clears the field, but the keys are still overwritten.
     */
    private fun setupSupervisor(empId: String, name: String, deptId: String, empNo: String) {
        mReceiptParams["receipt_director"] = empId
        mReceiptParams["receipt_director_name"] = name
        mReceiptParams["director_dept_id"] = deptId
        if (!TextUtils.isEmpty(name)) mSupervisorTxt.setText("$name($empNo)")
        else mSupervisorTxt.clear()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }

        findViewById<View>(R.id.layout_trade_type).onClick {
            // The same list is passed on every open.
            mSelectorDialog.setNewData(mSelectData).open()
        }
        findViewById<View>(R.id.layout_supervisor).onClick { jump2SelectBroker() }

        findViewById<View>(R.id.btn_save).onClick { trySaveReceipt() }
    }

    /**
     * Passes two endpoint URLs and a title to the search screen. The pick comes back through
     * onActivityResult under REQUEST_BROKER.
     */
    private fun jump2SelectBroker() {
        val intent = Intent(mCtx, SearchBrokerAct::class.java)
        intent.putExtra("extra_request_url_level", API().getDeptAndEmp)
        intent.putExtra("extra_request_url_pre_search", API().queryEmpWithKey)
        intent.putExtra("extra_title", "主管")
        startActivityForResult(intent, REQUEST_BROKER)
    }

    /**
     * checkParams runs first and also writes payer_name and payer_mobile. Only after it passes are
     * the receipt number and payment type copied from the incoming receipt. The remark is trimmed
     * and may be empty.
     */
    private fun trySaveReceipt() {
        if (!checkParams()) return
        mReceiptParams["receipt_no"] = mReceiptInfo?.receiptNo ?: ""
        mReceiptParams["payment_type"] = mReceiptInfo?.paymentType ?: ""
        mReceiptParams["payment_type_name"] = mReceiptInfo?.paymentTypeName ?: ""
        mReceiptParams["receipt_remark"] = mRemarkEt.getText().toString().trim()

        // A reply with no data object, with data that does not parse into PosReceiptInfo, or with
        // a parsed receipt lacking a payer name or mobile all go to showReceiptErr.
        workingPostRequest(true, API().pushPosPayReceipt, mReceiptParams,
            HandleErrorCallback { obj, _ ->
                val dataObj = obj?.optJSONObject("data")
                if (dataObj == null) showReceiptErr()
                else {
                    val info = Jackson.parse(dataObj, PosReceiptInfo::class.java)
                    if (info == null) showReceiptErr()
                    else {
                        if (TextUtils.isEmpty(info.payerName) || TextUtils.isEmpty(info.payerMobile)) showReceiptErr()
                        else {
                            // With mNoBindReport set, the parsed server receipt, not the original
                            // extra, is returned with RESULT_OK.
                            if (mNoBindReport) {
                                val intent = Intent()
                                intent.putExtra("extra_receipt_data", info)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {
                                val intent = Intent(mCtx, PosReportEditAct::class.java)
                                intent.putExtra("extra_order_data", mOrderInfo)
                                intent.putExtra("extra_receipt_data", info)
                                // REQUEST_BIND_REPORT is the report screen's request code, and onActivityResult
                                // passes its result on.
                                startActivityForResult(intent, PosPayConstants.REQUEST_BIND_REPORT)
                            }
                        }
                    }
                }
            }, true)
    }

    /**
     * The dialog's callback finishes the activity, so a failed submit closes the screen without
     * setting a result here.
     */
    private fun showReceiptErr() =
        Utils.createAlertDialog(mAct, "收据信息提交失败") { finish() }.open()

    /**
     * Checks run in a fixed order: trade type, payer name, payer phone, then supervisor. The first
     * failure shows a toast and returns false. The name is not trimmed, so a name of only spaces
     * passes.
     */
    private fun checkParams(): Boolean {
        if (TextUtils.isEmpty(mReceiptParams[PayField.TradeType.key])) {
            "请选择${PayField.TradeType.tag}".toast_Short()
            return false
        }
        val payerName = mPayerNameEt.getText().toString()
        if (TextUtils.isEmpty(payerName)) {
            "请输入付款人姓名".toast_Short()
            return false
        }
        mReceiptParams["payer_name"] = payerName

        val payerPhone = mPayerPhoneEt.getText().toString()
        if (TextUtils.isEmpty(payerPhone)) {
            "请输入付款人电话".toast_Short()
            return false
        } else {
            // A non-empty phone still has to pass Utils.isMobile before it is stored.
            if (!Utils.isMobile(payerPhone)) {
                "电话不符合规则，请重新输入".toast_Short()
                return false
            }
        }
        mReceiptParams["payer_mobile"] = payerPhone

        // receipt_director is filled only by setupSupervisor, from the incoming receipt or from
        // the broker search result.
        if (TextUtils.isEmpty(mReceiptParams["receipt_director"])) {
            "请选择主管".toast_Short()
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored. Cancelling the broker search keeps the
        // current supervisor, and backing out of the report editor leaves this screen open.
        if (Activity.RESULT_OK == resultCode)
            when (requestCode) {
                REQUEST_BROKER -> saveBrokerInfo(data)
                PosPayConstants.REQUEST_BIND_REPORT -> {
                    // The report editor's data Intent is passed on unchanged to this screen's
                    // caller.
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
    }

    /**
     * Only a SearchBrokerInfo under "extra_data" updates the supervisor. A missing Intent or any
     * other extra type leaves it as it was.
     */
    private fun saveBrokerInfo(data: Intent?) {
        if (data != null) {
            val extra = data.getSerializableExtra("extra_data")
            if (extra is SearchBrokerInfo) {
                setupSupervisor(
                    extra.empId ?: "",
                    extra.empName ?: "",
                    extra.deptId ?: "",
                    extra.empNo ?: ""
                )
            }
        }
    }
}
