/*
 * Runs one screen that adds, edits or copies an integrated POS payment order, picking the mode
 * from the intent action. The form is the mutable row list mPayEditorData, shown by
 * PayEditorAdapter. Tapping a row either opens the shared SelectorDialog or starts a picker
 * activity, and onActivityResult writes that picker's result back into the matching row. onCreate
 * sets the labels and submit URL, prefills rows from a serialized PayOrderInfo when editing or
 * copying, and then loads payment types from the server. On submit, checkValue validates the rows
 * and flattens them into the posted parameter map.
 */
package com.lorlania.starmate.pay.integrated.edit

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.android.volley.VolleyError
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getItemAnimator
import com.ixbevan.getView
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.workingPostRequest
import com.lorlania.broker.Constants
import com.lorlania.broker.activities.houseresource.HouseSeachPreActivity2
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.ProtocolError
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.adapter.PayEditorAdapter
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.starmate.pay.cons.PosType
import com.lorlania.starmate.pay.integrated.detail.PosOrderDetailAct
import com.lorlania.starmate.pay.integrated.model.PayOrderInfo
import com.lorlania.starmate.pay.model.PaymentTypeInfo
import com.lorlania.starmate.pay.report.SelectPosReceiptCompanyFromReportListAct
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.cons.BaseField
import com.lorlania.utils.cons.HouseField
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.IValueChangeListener
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.ValueType
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.AnyMapCommonResponse
import com.google.zxing.WriterException
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import com.zxing.encoding.EncodingHandler

import java.text.DecimalFormat

import org.json.JSONArray
import org.json.JSONObject

/**
 * Not all is edit,some is add
 */
class PayOrderEditAct : BaseActivity() {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct so a result reaches the right save method.
     */
    companion object {
        private const val REQUEST_DIC = 545
        private const val REQUEST_BROKER = 546
        private const val REQUEST_RECEIPT_COMPANY = 547
        private const val LOG_TAG = "PayOrderEditAct"
    }

    /**
     * Views are resolved lazily by getView, so they may be touched only after setContentView has
     * run in onCreate.
     */
    private val mTitleTxt: Lazy<TextView> = getView(this, R.id.tv_top_title)
    private val mSubBtn: Lazy<Button> = getView(this, R.id.btn_sub)

    /**
     * Set only by setupOrder from the passed order. trySaveOrder sends it as order_id when posting
     * to the update URL and refuses to submit if it is empty there.
     */
    private var mOrderId: String? = null

    /**
     * onCreate overwrites this from the intent action. It picks the labels, whether setupOrder
     * runs and where the screen goes after a successful save.
     */
    private var mAction: String = "action_add"
    /**
     * Add and copy both post to pushPayOrderInfo; only edit switches to updatePayOrder, and
     * trySaveOrder compares against that URL to decide whether order_id is required.
     */
    private var mPushOrderUrl: String = API().pushPayOrderInfo

    private val mPayEditorContent: Lazy<RecyclerView> = getView(this, R.id.content_view)

    /**
     * mAllPaymentTypes holds the full list from loadPaymentType. mSupportPaymentTypes is the
     * subset for the current order type.
     */
    private val mAllPaymentTypes by lazy { arrayListOf<PaymentTypeInfo>() }
    /**
     * This same list instance is stored in mSelectData, so refilling it in place changes what the
     * payment selector offers without rebuilding the map.
     */
    private val mSupportPaymentTypes by lazy { arrayListOf<ISelectInfo>() }

    //通用选择
    private val mSelectData by lazy {
        // Maps each CHOOSE field to its option list. The fixed order type values "1", "2" and "3"
        // are the strings that setupOrder, the install checkers and jump2ReceiptCompany compare
        // against. A CHOOSE field missing from this map opens no dialog.
        hashMapOf(
            Pair(
                PayField.OrderType,
                arrayListOf<ISelectInfo>(SelectInfo("新房", "1"), SelectInfo("二手房-出售", "2"), SelectInfo("二手房-出租", "3"))
            ),
            Pair(PayField.PaymentType, mSupportPaymentTypes)
        )
    }
    /**
     * One dialog serves every CHOOSE row; setNewData swaps in the field's selector and list before
     * each open, and picks go to SelectorItemClickListener.
     */
    private val mSelectorDialog by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(SelectorItemClickListener(this@PayOrderEditAct))
        }
    }


    /**
     * Refills the supported list in place from the full list, keeping types that accept this order
     * type for the Integrated POS type. If the full list is still empty, nothing changes, so the
     * previous contents stay.
     */
    fun updateSupportPaymentTypes(orderType: String) {
        if (mAllPaymentTypes.size > 0) {
            mSupportPaymentTypes.clear()
            mSupportPaymentTypes.addAll(mAllPaymentTypes.filter {
                it.isSupportOrderType(
                    orderType, PosType.Integrated)
            })
        }
    }

    /**
     * Must stay declared above the OptionInfo fields below: property initializers run in
     * declaration order, and those fields read this delegate while they are built. One listener
     * instance is shared by every editable row.
     */
    private val mValueChangeListener: IValueChangeListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OrderMoneyChangeListener(this)
    }
    /**
     * This row is not in the initial list; updateReceiptCompanyEditor inserts it before the order
     * money row. Its data is kept as "number---name" by setupOrder and saveReportInfo and split
     * again in checkValue.
     */
    private val mReceiptCompanyEditor =
        OptionInfo<PayField>(PayField.ReceiptCompany.tag,
            ValueType.ACT_CHOOSE,
            true,
            true,
            true,
            PayField.ReceiptCompany).apply {
            valueChangeListener = mValueChangeListener
        }
    /**
     * Inserted only when the order type is "2" and the payment type is "12", directly after the
     * order money's text row. As a MONEY_EDIT row it goes through the YR range check in
     * checkValue, which also accepts zero.
     */
    private val mOrderMoneyForYREditor =
        OptionInfo<PayField>(PayField.OrderMoneyForYR.tag,
            ValueType.MONEY_EDIT,
            true,
            true,
            false,
            PayField.OrderMoneyForYR).apply {
            valueChangeListener = mValueChangeListener
        }

    /**
     * Text-only companion of the YR amount, inserted right after it. Being NON_EDIT, it falls into
     * checkValue's empty branch and is never sent.
     */
    private val mJustShowCNMoneyForYREditor =
        OptionInfo<PayField>("",
            ValueType.NON_EDIT,
            false,
            false,
            false,
            PayField.JustShowCNMoneyForYR)


    /**
     * Removes any existing row with the same field, when cleaner is true. If installChecker
     * passes, it then inserts optionInfo at the index of the last row whose field is
     * installTarget, plus installOffset, and returns the row; otherwise it returns null so chained
     * setters are skipped. Example: in the initial list OrderMoney sits at 8. The receipt company
     * row with offset 0 goes in at 8, which moves OrderMoney to 9 and its text row to 10. The YR
     * input with offset 1 then lands at 11. installTarget must be present, since indexOfLast gives
     * -1 when it is absent.
     */
    private fun <Field : BaseField> installEditor(optionInfo: OptionInfo<out Field>,
                                                  installTarget: BaseField,
                                                  installChecker: () -> Boolean = { true },
                                                  cleaner: Boolean = true,
                                                  installOffset: Int = 0): OptionInfo<Field>? {
        // Removing first keeps at most one row per field, and makes a failed check act as a
        // removal of a row that is already shown.
        if (cleaner) {
            mPayEditorData.removeAll { it.field == optionInfo.field }//删除原有的
        }
        return if (installChecker()) {
            mPayEditorData.add(
                mPayEditorData.indexOfLast { it.field == installTarget } + installOffset,
                optionInfo)//真正添加
            // Unchecked cast; callers pass an OptionInfo whose field type matches Field.
            @Suppress("UNCHECKED_CAST")
            optionInfo as OptionInfo<Field>
        } else null
    }

    /**
     * The checker reads the current order type and payment type data, so it only gives the right
     * answer after those rows hold their values. Each call rebuilds both YR rows and clears the YR
     * amount, which is why setupOrder applies yrMoney after calling this.
     */
    fun updateOrderMoneyForYREditor() {
        val checker: () -> Boolean = {
            mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.data == "2" && mPayEditorData.firstOrNull { it.field == PayField.PaymentType }?.data == "12"
        }
        // The input row goes right after the order money's text row; setData and setDisplayValue
        // run only if it was inserted.
        installEditor(mOrderMoneyForYREditor,
            PayField.JustShowCNMoney,
            checker,
            installOffset = 1)?.setData("")?.setDisplayValue("")
        // The same checker runs again. On failure this only removes the text row; on success the
        // YR input inserted just above is present as its target.
        installEditor(mJustShowCNMoneyForYREditor,
            PayField.OrderMoneyForYR,
            checker,
            installOffset = 1)?.apply {
            setDisplayValue("")
        }
    }

    /**
     * The row exists for every order type other than "1", including when no order type is chosen
     * yet (null != "1"). Each call resets its data and text to empty.
     */
    fun updateReceiptCompanyEditor() {
        installEditor(mReceiptCompanyEditor, PayField.OrderMoney, {
            mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.data != "1"
        })?.setData("", true)?.setDisplayValue("")
    }

    /**
     * Row order here is display order, and the adapter holds this same list. Inserts and setData
     * calls only appear on screen after a notify call on mPayEditorAdapter. setupOrder marks the
     * building, unit, room and house rows as required for order types 2 and 3.
     */
    val mPayEditorData: ArrayList<OptionInfo<*>> by lazy {
        arrayListOf(
            OptionInfo(PayField.OrderType.tag,
                ValueType.CHOOSE,
                true,
                true,
                true,
                PayField.OrderType).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(PayField.PaymentType.tag,
                ValueType.CHOOSE,
                true,
                true,
                true,
                PayField.PaymentType).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(PayField.BrokerId.tag,
                ValueType.ACT_CHOOSE,
                true,
                true,
                true,
                PayField.BrokerId).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(HouseField.DicId.tag,
                ValueType.ACT_CHOOSE,
                true,
                true,
                true,
                HouseField.DicId).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(HouseField.BuildId.tag,
                ValueType.ACT_CHOOSE,
                false,
                false,
                true,
                HouseField.BuildId).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(HouseField.UnitId.tag,
                ValueType.ACT_CHOOSE,
                false,
                false,
                true,
                HouseField.UnitId).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(HouseField.RoomNum.tag,
                ValueType.ACT_CHOOSE,
                false,
                false,
                true,
                HouseField.RoomNum).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(HouseField.HouseId.tag,
                ValueType.ACT_CHOOSE,
                false,
                false,
                true,
                HouseField.HouseId).apply {
                valueChangeListener = mValueChangeListener
            },
            OptionInfo(PayField.OrderMoney.tag,
                ValueType.MONEY_EDIT,
                true,
                true,
                false,
                PayField.OrderMoney).apply {
                // Money starts at "0" so that it matches the text row below it.
                setData("0").setDisplayValue("0")
                valueChangeListener = mValueChangeListener
            },
            OptionInfo<PayField>("",
                ValueType.NON_EDIT,
                false,
                false,
                false,
                PayField.JustShowCNMoney).apply {
                // The starting text is the converter's output for zero formatted with "0.##",
                // which yields "0".
                setDisplayValue(
                    MoneyConvertor(DecimalFormat("0.##").format(0)).convert())
            })
    }


    /**
     * Created and bound to the RecyclerView on first access, which happens in onCreate after any
     * prefill. Change animations are turned off, so refreshed rows are redrawn in place without
     * the crossfade.
     */
    val mPayEditorAdapter by lazy {
        PayEditorAdapter(mPayEditorData).bindToRecyclerView(mPayEditorContent).apply {
            (getItemAnimator(mPayEditorContent) as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            // Clicks are routed by row value type: CHOOSE opens the selector dialog, ACT_CHOOSE
            // starts a picker activity, and other types do nothing here.
            setOnItemClickListener { _, _, position ->
                val optionInfo = mPayEditorData[position]
                when (optionInfo.valueType) {
                    ValueType.CHOOSE -> {
                        // Payment types are filtered by order type, so the order type must be
                        // chosen first. An empty supported list means either nothing has loaded or
                        // no type accepts this order type.
                        if (PayField.PaymentType == optionInfo.field) {
                            val orderType =
                                mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.data
                            if (orderType.isNullOrEmpty()) {
                                toast_Short("请先选择订单类型")
                                return@setOnItemClickListener
                            }
                            if (mSupportPaymentTypes.size <= 0) {
                                toast_Short("没有可供选择的收款类型")
                                return@setOnItemClickListener
                            }
                        }
                        val selectList = mSelectData[optionInfo.field]
                        selectList?.run {
                            mSelectorDialog.setNewData(optionInfo.field.selector, this).open()
                        }
                    }
                    ValueType.ACT_CHOOSE -> {
                        when (optionInfo.field) {

                            // Every location row opens the same search. Its result fills the whole
                            // chain from district down to house in saveBuildInfo.
                            HouseField.HouseId,
                            HouseField.DicId,
                            HouseField.BuildId,
                            HouseField.UnitId,
                            HouseField.RoomNum -> {
                                goSearch()
                            }
                            PayField.BrokerId -> {
                                jump2SelectBroker()
                            }
                            PayField.ReceiptCompany -> {
                                jump2ReceiptCompany()
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * Sets labels and the submit URL by action, prefills rows for edit and copy, then wires the
     * buttons and loads payment types.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_edit_pos_pay)
        // Any action other than the three handled below sets no label text here and submits as an
        // add.
        mAction = intent.action ?: "action_add"
        when (mAction) {
            "action_add" -> {
                mTitleTxt.setText("新增订单")
                mSubBtn.setText("订单生成")
            }
            "action_edit" -> {
                mTitleTxt.setText("修改订单")
                mSubBtn.setText("提交修改")
                mPushOrderUrl = API().updatePayOrder
                // setupOrder has already called finish when it returns false, so listeners and
                // loading are skipped.
                if (!setupOrder())
                    return
            }
            "action_edit_copy" -> {
                mTitleTxt.setText("复制订单")
                mSubBtn.setText("保存")
                // A copy posts as a new order. Because mPushOrderUrl is not the update URL,
                // order_id is never sent.
                mPushOrderUrl = API().pushPayOrderInfo
                if (!setupOrder()) {
                    return
                }
            }
        }
        initListener()
        // Refreshes the list after any prefill. This is also the first access of the adapter,
        // which creates it and binds it.
        mPayEditorAdapter.notifyDataSetChanged()
        // Runs after prefill so the edit branch of the callback can read the order type that was
        // already set.
        loadPaymentType()
    }

    /**
     * Returns false and finishes when the extra is missing or is not a PayOrderInfo. Otherwise it
     * fills rows in a fixed order: order type, payment, broker and location first, then the
     * conditional rows, and then the values that belong to those rows.
     */
    private fun setupOrder(): Boolean {

        val orderInfo = intent.getSerializableExtra("extra_order_data") as? PayOrderInfo
        if (orderInfo == null) {
            finish()
            return false
        }
        mOrderId = orderInfo.orderId

        mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.apply {
            // An order type outside 1 to 3 leaves the row empty.
            when (orderInfo.orderType) {
                1 -> {
                    setData("1", true).setDisplayValue("新房")
                }
                2 -> {
                    setData("2", true).setDisplayValue("二手房-出售")
                    // For a resale order the building, unit, room and house rows become required
                    // and are reset to empty; the values below then fill whatever the order
                    // carries.
                    mPayEditorData.filter {
                        listOf(
                            HouseField.HouseId,
                            HouseField.RoomNum,
                            HouseField.UnitId,
                            HouseField.BuildId).contains(
                            it.field)
                    }.forEach {
                        it.isMust = true
                        it.showPrefix = true
                        it.setData("", true)
                        it.setDisplayValue("")
                    }
                }
                3 -> {
                    setData("3", true).setDisplayValue("二手房-出租")
                    // Same as the resale case: the location rows become required and are cleared
                    // before they are filled.
                    mPayEditorData.filter {
                        listOf(
                            HouseField.HouseId,
                            HouseField.RoomNum,
                            HouseField.UnitId,
                            HouseField.BuildId).contains(
                            it.field)
                    }.forEach {
                        it.isMust = true
                        it.showPrefix = true
                        it.setData("", true)
                        it.setDisplayValue("")
                    }
                }
            }
        }

        // Both id and name must be present, or the payment row stays empty.
        if (orderInfo.paymentType != null && orderInfo.paymentTypeName != null) {
            mPayEditorData.firstOrNull { it.field == PayField.PaymentType }?.apply {
                setData(orderInfo.paymentType.toString(), true)?.setDisplayValue(
                    orderInfo.paymentTypeName.toString())
            }
        }
        // The display is "name(dept)" when a department exists, the same format saveBrokerInfo
        // writes.
        if (orderInfo.brokerId != null && orderInfo.brokerName != null) {
            if (TextUtils.isEmpty(orderInfo.brokerDeptName)) {
                mPayEditorData.firstOrNull { it.field == PayField.BrokerId }?.apply {
                    setData(orderInfo.brokerId, true)?.setDisplayValue(
                        orderInfo.brokerName.toString())
                }
            } else {
                mPayEditorData.firstOrNull { it.field == PayField.BrokerId }?.apply {
                    setData(orderInfo.brokerId, true)?.setDisplayValue(
                        orderInfo.brokerName + "(" + orderInfo.brokerDeptName + ")")
                }
            }
        }

        if (orderInfo.dicId != null && orderInfo.dicName != null) {
            mPayEditorData.firstOrNull { it.field == HouseField.DicId }?.apply {
                setData(orderInfo.dicId, true)?.setDisplayValue(orderInfo.dicName)
            }
        }
        // Building, unit and room need only an id; a missing name is shown as "".
        if (orderInfo.buildId != null) {
            mPayEditorData.firstOrNull { it.field == HouseField.BuildId }?.apply {
                setData(orderInfo.buildId, true)?.setDisplayValue(orderInfo.buildName ?: "")
            }
        }
        if (orderInfo.unitId != null) {
            mPayEditorData.firstOrNull { it.field == HouseField.UnitId }?.apply {
                setData(orderInfo.unitId, true)?.setDisplayValue(orderInfo.unitName ?: "")
            }
        }
        if (orderInfo.roomNum != null) {
            mPayEditorData.firstOrNull { it.field == HouseField.RoomNum }?.apply {
                setData(orderInfo.roomNum, true)?.setDisplayValue(orderInfo.roomNum)
            }
        }
        // The house row needs both the id and the code it displays.
        if (orderInfo.houseId != null && orderInfo.houseCode != null) {
            mPayEditorData.firstOrNull { it.field == HouseField.HouseId }?.apply {
                setData(orderInfo.houseId, true)?.setDisplayValue(orderInfo.houseCode)
            }
        }
        // These calls must come after the order type and payment type are set, because their
        // checkers read them. They must come before the receipt company and YR values are applied,
        // because installing a row resets its data.
        updateReceiptCompanyEditor()
        updateOrderMoneyForYREditor()
        // Stored as "number---name" so that checkValue can split it back into two parameters.
        if (!orderInfo.receiptCompanyNo.isNullOrEmpty()) {
            mPayEditorData.firstOrNull { it.field == PayField.ReceiptCompany }?.apply {
                setData(orderInfo.receiptCompanyNo + "---" + orderInfo.receiptCompanyName,
                    true)?.setDisplayValue(
                    orderInfo.receiptCompanyName + "(" + orderInfo.receiptCompanyNo + ")")
            }
        }
        // The amount arrives in hundredths and is shown in whole units. Example: "12345" becomes
        // 123.45, formatted "123.45", and "10000" becomes "100". A non-numeric value falls back to
        // 0 and shows "0".
        if (orderInfo.orderMoney != null) {
            val orderMoney = DecimalFormat("0.##").format(orderInfo.orderMoney.toDoubleOrNull()?.div(100)
                ?: 0)
            mPayEditorData.firstOrNull { it.field == PayField.OrderMoney }?.apply {
                setData(orderMoney, true)?.setDisplayValue(orderMoney)
            }
            // Keeps the text row in step with the prefilled amount.
            mPayEditorData.firstOrNull { it.field == PayField.JustShowCNMoney }
                ?.setDisplayValue(MoneyConvertor(orderMoney).convert())
        }
        // Scaled by 100 like the order amount. The YR rows exist only if
        // updateOrderMoneyForYREditor inserted them above, and otherwise this writes nothing.
        if (orderInfo.yrMoney != null) {
            val yrMoney = DecimalFormat("0.##").format(orderInfo.yrMoney.toDoubleOrNull()?.div(100)
                ?: 0)
            mPayEditorData.firstOrNull { it.field == PayField.OrderMoneyForYR }?.apply {
                setData(yrMoney, true)?.setDisplayValue(yrMoney)
            }
            mPayEditorData.firstOrNull { it.field == PayField.JustShowCNMoneyForYR }
                ?.setDisplayValue(MoneyConvertor(yrMoney).convert())
        }
        return true
    }

    /**
     * Fetches all receipt items into mAllPaymentTypes. A ProtocolError shows its message and
     * closes the screen when the alert is dismissed.
     */
    private fun loadPaymentType() {
        workingPostRequest(this, true, API().getPosReceiptItems, null,
            HandleErrorCallback { jsonObject: JSONObject?, error: VolleyError? ->
                if (error is ProtocolError) {
                    val dialog = Utils.createAlertDialog(mAct, error.msg)
                    dialog.open()
                    dialog.setOnDismissListener {
                        finish()
                    }
                    return@HandleErrorCallback
                }
                // The list is cleared before parsing, so a response without data leaves it empty.
                mAllPaymentTypes.clear()
                val paymentTypeArray: JSONArray? = jsonObject?.optJSONArray("data")
                if (paymentTypeArray != null && paymentTypeArray.length() > 0) {
                    mAllPaymentTypes.addAll(Jackson.parseArray(paymentTypeArray,
                        PaymentTypeInfo::class.java))
                    // In add mode no order type exists yet, so nothing is filtered here and
                    // mSupportPaymentTypes stays empty until updateSupportPaymentTypes is called.
                    if ("action_edit" == mAction || "action_edit_copy" == mAction) {
                        val orderType =
                            mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.data
                        if (!orderType.isNullOrEmpty()) {
                            updateSupportPaymentTypes(orderType)
                        }
                    }
                }
            })
    }

    /**
     * Runs on every resume, including the return from the picker activities.
     */
    override fun onResume() {
        super.onResume()
        hideKeyBoard()
    }

    /**
     * Hides the soft keyboard only when some view holds focus.
     */
    private fun hideKeyBoard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(window.decorView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * The submit button saves and the top cancel view closes without saving.
     */
    private fun initListener() {
        mSubBtn.setOnClickListener {
            trySaveOrder()
        }
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
    }


    /**
     * Validates and flattens the rows, adds order_id for updates and posts the map. On success it
     * reads data.order from the response body and acts by mode.
     */
    private fun trySaveOrder() {
        val checkResult = HashMap<String, String>()
        if (!checkValue(checkResult)) {
            return
        }
        // The mode is decided by URL rather than by action, so only edit ever sends order_id.
        if (API().updatePayOrder == mPushOrderUrl) {
            if (TextUtils.isEmpty(mOrderId)) {
                toast_Short("错误的订单id")
                return
            }
            // The isEmpty check above means the id is non-null here.
            checkResult["order_id"] = mOrderId!!
        }
        val pushOrderReq: PostRequest<AnyMapCommonResponse> = WelbeNor.post<AnyMapCommonResponse>(mPushOrderUrl).params(checkResult)
        pushOrderReq.execute(object : HttpLifecycleOwnerCallback<AnyMapCommonResponse, PostRequest<AnyMapCommonResponse>>(
            mAct) {
            // The order map is serialized back to JSON and parsed as PayOrderInfo. If the order is
            // missing or does not parse, an error toast is shown and the screen stays open.
            override fun success(response: Response<AnyMapCommonResponse>) {
                val resp = response.body()
                @Suppress("UNCHECKED_CAST")
                val orderJsonString =
                    Jackson.toJsonString((resp?.data as Map<String, Any?>?)?.get("order"))
                val payOrderInfo = Jackson.parse(orderJsonString, PayOrderInfo::class.java)
                if (payOrderInfo == null) {
                    toast_Short("订单数据错误")
                    return
                }
                toast_Short(response.body()?.msg ?: "操作成功")

                // Add and edit open the detail screen with the parsed order and the Integrated
                // type. Copy only returns RESULT_OK. Both close this screen.
                when (mAction) {
                    "action_add", "action_edit" -> {
                        //成功
                        startActivity(Intent(mCtx,
                            PosOrderDetailAct::class.java).putExtra("extra_order_data",
                            payOrderInfo).putExtra("extra_pay_type", PosType.Integrated))
                        // The result tells the caller that an order was created or changed.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    "action_edit_copy" -> {
                        //成功
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    else -> {

                    }

                }
            }
        })
    }

    /**
     * Walks the sending rows in display order and stops at the first invalid one with a toast.
     * Each accepted value goes into checkResult under the field's key. An empty list fails at
     * once.
     */
    private fun checkValue(checkResult: HashMap<String, String>): Boolean {
        if (mPayEditorData.size <= 0) {
            return false
        }
        // Rows whose field is marked justShow are never validated or sent.
        for (optionInfo in mPayEditorData.filter { !it.field.justShow }) {
            when (optionInfo.valueType) {
                ValueType.EDIT -> {
                    if (optionInfo.isMust) {
                        if (TextUtils.isEmpty(optionInfo.data)) {
                            toast_Short("请输入 " + optionInfo.field.tag)
                            return false
                        }
                    }
                    checkResult[optionInfo.field.key] = optionInfo.data

                }
                ValueType.CHOOSE, ValueType.ACT_CHOOSE -> {
                    if (optionInfo.isMust) {
                        if (TextUtils.isEmpty(optionInfo.data)) {
                            // The unit row is the only required row that may be blank, and only
                            // while the room or house row has a value.
                            if (HouseField.UnitId == optionInfo.field
                                && (!TextUtils.isEmpty(mPayEditorData.firstOrNull { it.field == HouseField.RoomNum }?.data)
                                        || !TextUtils.isEmpty(mPayEditorData.firstOrNull { it.field == HouseField.HouseId }?.data))) {
                                //房号或房源已选时，单元选填
                                continue
                            }
                            toast_Short("请选择 " + optionInfo.field.tag)
                            return false
                        }
                    }
                    // The raw data goes in first; the receipt company branch below overwrites it
                    // with only the number part.
                    checkResult[optionInfo.field.key] = optionInfo.data

                    if (PayField.PaymentType == optionInfo.field) {
                        // Payment type also sends its display label under payment_type_name.
                        checkResult["payment_type_name"] = optionInfo.displayValue
                    } else if (PayField.ReceiptCompany == optionInfo.field) {
                        // "A---B" sends number A and name B. Data without the separator sends the
                        // same text for both.
                        checkResult[PayField.ReceiptCompany.key] =
                            optionInfo.data.split("---").firstOrNull() ?: ""
                        checkResult["receipt_company_name"] =
                            optionInfo.data.split("---").lastOrNull() ?: ""
                    }
                }
                // A required empty amount fails with the type's tip message. An empty optional
                // amount also fails below, since it parses to null.
                ValueType.MONEY_EDIT -> {
                    if (optionInfo.isMust) {
                        if (TextUtils.isEmpty(optionInfo.data)) {
                            toast_Short(optionInfo.valueType.optionTipMsg + " " + optionInfo.field.tag)
                            return false
                        }
                    }
                    val money = optionInfo.data.toDoubleOrNull()
                    if (PayField.OrderMoneyForYR == optionInfo.field) {
                        // The YR amount may be zero: "0" passes here, but the same "0" is rejected
                        // for the order amount. Both are capped at 9999999999.99.
                        if (money == null || money < 0 || money > 9999999999.99) {
                            toast_Short("${optionInfo.field.tag} 不合法")
                            return false
                        }
                        checkResult[optionInfo.field.key] = optionInfo.data
                    } else {
                        if (money == null || money <= 0 || money > 9999999999.99) {
                            toast_Short("${optionInfo.field.tag} 不合法")
                            return false
                        }
                        checkResult[optionInfo.field.key] = optionInfo.data
                    }
                }

                else -> {
                }
            }
        }
        return true
    }

    /**
     * Draws msg as a QR code with a side of four fifths of the screen width, for example 864 px on
     * a 1080 px wide screen. It shows the code in a dialog with the title and remark, and a
     * WriterException from encoding leads to a toast and a log entry.
     */
    private fun showQrCode(title: String, msg: String, remark: Spanned) {
        val qRCodeSize = resources.displayMetrics.widthPixels * 4 / 5
        try {
            //控件
            val qrCodeDialog: Dialog
            val bitmap = EncodingHandler.createQRCode(msg, qRCodeSize)
            val inflate = layoutInflater.inflate(R.layout.dialog_qr_code2, null)
            inflate.findViewById<TextView>(R.id.tv_name).setText(title)
            inflate.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
            inflate.findViewById<TextView>(R.id.remark).setText(remark)
            qrCodeDialog = Utils.createDialog(this, inflate)
            qrCodeDialog.open()
        } catch (e: WriterException) {
            toast_Short("无法显示二维码")
            DevLogUtils.e(LOG_TAG, e)
        }

    }

    /**
     * Opens the house search without history. The category is added only when an order type row is
     * present in the list. The result comes back under REQUEST_DIC.
     */
    private fun goSearch() {
        val intent = Intent()
        mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.let {
            intent.addCategory("category_get_room_id")
        }
        intent.putExtra("extra_house_open_from", Constants.HOUSE_OPEN_FROM_POS_PAY)
        intent.putExtra("type_extra", HouseSeachPreActivity2.TYPE_NO_HISTORY_DIC)
        intent.setClass(mCtx, HouseSeachPreActivity2::class.java)
        startActivityForResult(intent, REQUEST_DIC)
    }

    /**
     * Opens the broker search with the department tree and keyword search URLs. Its result is a
     * SearchBrokerInfo in extra_data.
     */
    private fun jump2SelectBroker() {
        val intent = Intent(mCtx, SearchBrokerAct::class.java)
        intent.putExtra("extra_request_url_level", API().getDeptAndEmp)
        intent.putExtra("extra_request_url_pre_search", API().queryAllEmpWithKey)
        intent.putExtra("extra_title", PayField.BrokerId.tag)
        startActivityForResult(intent, REQUEST_BROKER)
    }

    /**
     * Requires order type, broker and house in that order, and the toast names the first empty
     * one. The checks below also return quietly when one of these rows is absent from the list.
     */
    private fun jump2ReceiptCompany() {
        val items = mPayEditorData.filter {
            listOf(PayField.OrderType, PayField.BrokerId, HouseField.HouseId).contains(it.field)
        }.firstOrNull { it.data.isEmpty() }
        if (items != null) {
            toast_Short("请先选择" + items.field.tag)
            return
        }
        val orderType = mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.data
        if (orderType.isNullOrEmpty()) {
            return
        }
        val broker = mPayEditorData.firstOrNull { it.field == PayField.BrokerId }?.data
        if (broker.isNullOrEmpty()) {
            return
        }
        val houseId = mPayEditorData.firstOrNull { it.field == HouseField.HouseId }?.data
        if (houseId.isNullOrEmpty()) {
            return
        }

        val intent = Intent(mCtx, SelectPosReceiptCompanyFromReportListAct::class.java)
        intent.putExtra("extra_emp_id", broker)
        intent.putExtra("extra_house_id", houseId)
        // Order type "2" is sent as deal type "1"; any other order type is sent as "2".
        intent.putExtra("extra_deal_type", if (orderType == "2") "1" else "2")
        startActivityForResult(intent, REQUEST_RECEIPT_COMPANY)
    }

    /**
     * Only RESULT_OK results are applied, so a cancelled picker leaves the rows unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_DIC -> {
                    saveBuildInfo(data)
                }
                REQUEST_BROKER -> {
                    saveBrokerInfo(data)
                }
                REQUEST_RECEIPT_COMPANY -> {
                    saveReportInfo(data)
                }
            }

        }
    }

    /**
     * Ignores results without a company number, and otherwise writes the same "number---name" data
     * and "name(number)" text as setupOrder.
     */
    private fun saveReportInfo(data: Intent?) {
        if (data == null) {
            return
        }
        val receiptCompanyNo = data.getStringExtra("extra_receipt_company_no")
        val receiptCompanyName = data.getStringExtra("extra_receipt_company_name")
        if (receiptCompanyNo.isNullOrEmpty()) {
            return
        }
        mPayEditorData.firstOrNull { it.field == PayField.ReceiptCompany }?.apply {
            setData(receiptCompanyNo + "---" + receiptCompanyName)?.setDisplayValue(
                receiptCompanyName + "(" + receiptCompanyNo + ")")
        }
        mPayEditorAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the house search result to the five location rows. Nothing changes unless the name
     * path and dic_id are both present.
     */
    private fun saveBuildInfo(data: Intent?) {
        data?.let {
            val fullName = data.getStringExtra("f_name")
            if (fullName != null && !TextUtils.isEmpty(fullName)) {
                // Segments map by position to DicId, BuildId, UnitId, RoomNum and HouseId.
                // Example: "A-split_char-B" sets DicId to A and BuildId to B, and clears unit, room
                // and house. Nothing is written unless the first segment and
                // dic_id are non-empty, and a missing id for a later segment is stored as "".
                val fullNames = fullName.split("-split_char-")
                val dicId = data.getStringExtra("dic_id")
                if (fullNames.isNotEmpty()
                    && !TextUtils.isEmpty(fullNames[0])
                    && dicId != null && !TextUtils.isEmpty(dicId)) {
                    fullNames[0].let { dicName ->
                        mPayEditorData.firstOrNull { it.field == HouseField.DicId }
                            ?.setDisplayValue(dicName)?.setData(dicId)
                    }
                    // Lower levels are cleared first, so a shorter path never keeps a building,
                    // unit, room or house from an earlier pick.
                    listOf(HouseField.BuildId, HouseField.UnitId, HouseField.RoomNum, HouseField.HouseId).forEach { field ->
                        mPayEditorData.firstOrNull { it.field == field }?.setDisplayValue("")?.setData("")
                    }
                    if (fullNames.size >= 2) {
                        fullNames[1].let { buildName ->
                            mPayEditorData.firstOrNull { it.field == HouseField.BuildId }
                                ?.setDisplayValue(buildName)?.setData(
                                    data.getStringExtra("build_id")
                                        ?: ""
                                )
                        }
                    }

                    if (fullNames.size >= 3) {
                        fullNames[2].let { name ->
                            mPayEditorData.firstOrNull { it.field == HouseField.UnitId }
                                ?.setDisplayValue(name)?.setData(
                                    data.getStringExtra("unit_id")
                                        ?: ""
                                )
                        }
                    }

                    if (fullNames.size >= 4) {
                        fullNames[3].let { name ->
                            mPayEditorData.firstOrNull { it.field == HouseField.RoomNum }
                                ?.setDisplayValue(name)?.setData(
                                    data.getStringExtra("room_num")
                                        ?: ""
                                )
                        }
                    }

                    if (fullNames.size >= 5) {
                        fullNames[4].let { name ->
                            mPayEditorData.firstOrNull { it.field == HouseField.HouseId }
                                ?.setDisplayValue(name)?.setData(
                                    data.getStringExtra("hs_id")
                                        ?: ""
                                )
                        }
                    }
                    // The refresh runs only when rows were written.
                    mPayEditorAdapter.notifyDataSetChanged()
                }
            }
            // The row list is logged even when the result was ignored.
            DevLogUtils.d(LOG_TAG, "data: $mPayEditorData")
        }
    }

    /**
     * Stores the chosen broker as "name(dept)" with the employee id as data, and a missing id
     * becomes "".
     */
    private fun saveBrokerInfo(data: Intent?) {
        data?.let {
            val searchBrokerInfo =
                data.getSerializableExtra("extra_data") as? SearchBrokerInfo
            if (searchBrokerInfo != null) {
                val brokerOption = mPayEditorData.firstOrNull { it.field == PayField.BrokerId }
                brokerOption?.setDisplayValue(searchBrokerInfo.empName + "(" + searchBrokerInfo.deptName + ")")
                brokerOption?.setData(searchBrokerInfo.empId ?: "")
                mPayEditorAdapter.notifyDataSetChanged()
            }
        }
    }
}
