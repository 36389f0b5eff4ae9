/*
 * Runs the screen that creates or edits a non-integrated POS payment order. Rows in mPayEditorData
 * are shown by PayEditorAdapter. They are filled from a passed-in scan array, an existing
 * PayOrderInfo, pickers started for a result, the selector dialog and the scanner, then checked by
 * checkValue and posted as form parameters. Picked photos move through mOrderImgDataArr, are
 * compressed with Luban and uploaded, and the returned records collect in mAllUploadedPhoto, which
 * must hold at least one record before submitting. onCreate fills the rows before the lazy
 * adapters are first touched, and the payment types loaded from the server decide what the payment
 * type row offers. updateOrderMoneyForYREditor adds or removes the OrderMoneyForYR pair of rows
 * depending on the order type and payment type.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import android.app.Activity
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getItemAnimator
import com.ixbevan.getView
import com.ixbevan.setLayoutManager
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setViewVisible
import com.ixbevan.uploadPhotos
import com.ixbevan.workingPostRequest
import com.lorlania.broker.Constants
import com.lorlania.broker.activities.houseresource.HouseSeachPreActivity2
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.ProtocolError
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.adapter.PayEditorAdapter
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.starmate.pay.cons.PosType
import com.lorlania.starmate.pay.model.PaymentTypeInfo
import com.lorlania.starmate.pay.nonintegrated.model.PayOrderInfo
import com.lorlania.starmate.pay.nonintegrated.model.PhotoInfo
import com.lorlania.starmate.pay.receipt.PaySearchReceiptCompanyAct
import com.lorlania.starmate.pay.receipt.model.ReceiptCompanyInfo
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.cons.BaseField
import com.lorlania.utils.cons.HouseField
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.IValueChangeListener
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.ValueType
import com.zxing.opener.QRScanOpener
import java.io.File
import java.text.DecimalFormat
import org.json.JSONArray
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PayOrderEditAct : BaseActivity() {
    /**
     * The request codes send each onActivityResult callback to its save method. MAX_PHOTO_COUNT
     * caps the photo grid at five pictures, and setDefData enforces the cap by dropping
     * mDefaultPhoto once the list reaches six entries.
     */
    companion object {
        private const val LOG_TAG = "PayOrderEditAct"
        private const val REQUEST_DIC = 545
        private const val REQUEST_BROKER = 546
        private const val REQUEST_IMAGE = 547
        private const val REQUEST_POS_SCAN = 548
        private const val REQUEST_RECEIPT_COMPANY = 549
        private const val MAX_PHOTO_COUNT = 5
    }

    /**
     * Holds the id of the order being modified. setupOrder sets it from the passed order, and a
     * save replaces it with the returned id. trySaveOrder refuses to submit an edit while it is
     * empty.
     */
    private var mOrderId: String? = null
    /**
     * 开始活动时的动作
     */
    private var mAction: String = "action_add"
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    internal val mOrderImgContent = getView<RecyclerView>(R.id.img_content)
    /**
     * setDefData finds this entry with contains and remove, so this one instance is the entry that
     * gets taken out of mOrderImgDataArr and put back.
     */
    private val mDefaultPhoto by lazy { UploadFile("") }
    /**
     * Starts holding only mDefaultPhoto. Picked photos are inserted at the front and loaded
     * attachments ahead of it, so it stays last.
     */
    val mOrderImgDataArr by lazy { arrayListOf<UploadFile>(mDefaultPhoto) }
    /**
     * The first access binds the adapter to the image RecyclerView and sets a five-column grid,
     * one column per allowed photo. onCreate triggers that access through notifyDataSetChanged.
     */
    internal val mOrderPhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mOrderImgDataArr, mPhotoItemClicker).apply {
            this.bindToRecyclerView(mOrderImgContent.value)
            mOrderImgContent.setLayoutManager(GridLayoutManager(mCtx, 5))
        }
    }

    /**
     * Built with this activity and handed to the photo adapter when the adapter is created.
     */
    private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy { PhotoItemClickListener(this) }
    private val mSubBtn = getView<Button>(R.id.btn_sub)
    /**
     * -------------------------------------------------------------------------------------------
     * 提交订单的URL
     */
    private var mPushOrderUrl: String = API().pushPosNpOrder
    /**
     * -------------------------------------------------------------------------------------------
     * 所有的的收款类型
     */
    private val mAllPaymentTypes by lazy { arrayListOf<PaymentTypeInfo>() }
    /**
     * -------------------------------------------------------------------------------------------
     * 当前订单类型支持的收款类型
     */
    private val mSupportPaymentTypes by lazy { arrayListOf<ISelectInfo>() }

    /**
     * -------------------------------------------------------------------------------------------
     * 可供选择的数据, 这里它的key都为PayField
     */
    private val mSelectData by lazy {
        // Maps a field to the options the selector dialog shows for it. The order type values "1",
        // "2" and "3" are the same codes setupOrder maps from an order and
        // updateOrderMoneyForYREditor tests for. The PaymentType entry is the mSupportPaymentTypes
        // list itself, so refilling that list in place changes the dialog's choices without
        // touching this map.
        hashMapOf<PayField, ArrayList<ISelectInfo>>(Pair(PayField.OrderType, arrayListOf<ISelectInfo>(
                SelectInfo("新房", "1"),
                SelectInfo("二手房-出售", "2"),
                SelectInfo("二手房-出租", "3"))),
                Pair(PayField.PaymentType, mSupportPaymentTypes)
        )
    }
    /**
     * -------------------------------------------------------------------------------------------
     * PayField Selector
     */
    private val mSelectorDialog by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            // One SelectorEventListener serves every field shown in this dialog. The dialog is
            // built on first use and reused, and setNewData swaps in the options for each click.
            setSelectEvent(SelectorEventListener(this@PayOrderEditAct))
        }
    }
    /**
     * -------------------------------------------------------------------------------------------
     * 编辑器
     */
    private val mPayEditorContent = getView<RecyclerView>(R.id.content_view)

    //------------------------------------------------------------------------------
    /**
     * 值监听器
     */
    private val mValueChangeListener: IValueChangeListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A single ValueChangeListener, constructed with this activity, is shared by every row
        // that sets valueChangeListener.
        ValueChangeListener(this@PayOrderEditAct)
    }
    /**
     * 年融额度
     */
    private val mOrderMoneyForYREditor =
        OptionInfo<PayField>(PayField.OrderMoneyForYR.tag,
                ValueType.MONEY_EDIT, true, true, false, PayField.OrderMoneyForYR).apply {
            // This row and the one below are not in the initial list. updateOrderMoneyForYREditor
            // inserts them after the amount rows only when its checker passes.
            valueChangeListener = mValueChangeListener
        }
    /**
     * 年融额度--大写
     */
    private val mJustShowCNMoneyForYREditor =
        OptionInfo<PayField>("", ValueType.NON_EDIT, false, false, false, PayField.JustShowCNMoneyForYR)

    /**
     * The initial rows, in display order. With nothing inserted the list holds seventeen rows,
     * with JustShowCNMoney at index 13, and installEditor may later insert two more after it.
     */
    internal val mPayEditorData by lazy {
        arrayListOf<OptionInfo<*>>(
                //------------------------------------------------------------------------------
                // 订单类型
                OptionInfo<PayField>(PayField.OrderType.tag,
                        ValueType.CHOOSE, true, true, true, PayField.OrderType).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 收款类型
                OptionInfo<PayField>(PayField.PaymentType.tag,
                        ValueType.CHOOSE, true, true, true, PayField.PaymentType).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 选择案场经纪人
                OptionInfo<PayField>(PayField.BrokerId.tag,
                        ValueType.ACT_CHOOSE, true, true, true, PayField.BrokerId).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 选择楼盘
                OptionInfo<HouseField>(HouseField.DicId.tag,
                        ValueType.ACT_CHOOSE, true, true, true, HouseField.DicId).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 选择楼栋
                OptionInfo<HouseField>(HouseField.BuildId.tag,
                        ValueType.ACT_CHOOSE, false, false, true, HouseField.BuildId).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 选择单元
                OptionInfo<HouseField>(HouseField.UnitId.tag,
                        ValueType.ACT_CHOOSE, false, false, true, HouseField.UnitId).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 选择房号
                OptionInfo<HouseField>(HouseField.RoomNum.tag,
                        ValueType.ACT_CHOOSE, false, false, true, HouseField.RoomNum).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 选择二手房楼盘
                OptionInfo<HouseField>(HouseField.HouseId.tag,
                        ValueType.ACT_CHOOSE, false, false, true, HouseField.HouseId).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 客户姓名
                OptionInfo<PayField>(PayField.PayerName.tag,
                        ValueType.EDIT, true, true, false, PayField.PayerName).apply {
                    setDisplayValue("请输入")
                    setViewPreSetting(Text8EditorInit)
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 客户电话
                OptionInfo<PayField>(PayField.PayerMobile.tag,
                        ValueType.EDIT, true, true, false, PayField.PayerMobile).apply {
                    setDisplayValue("请输入")
                    setViewPreSetting(PhoneEditorInit)
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 开票单位
                OptionInfo<PayField>(PayField.ReceiptCompany.tag,
                        ValueType.ACT_CHOOSE, true, true, true, PayField.ReceiptCompany).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 流水单号
                OptionInfo<PayField>(PayField.PosNo.tag,
                        ValueType.SCAN, true, true, false, PayField.PosNo).apply {
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 交易额
                OptionInfo<PayField>(PayField.OrderMoney.tag,
                        ValueType.MONEY_EDIT, true, true, false, PayField.OrderMoney).apply {
                    setViewPreSetting(ReadOnlyEditorInit)
                    // The amount starts at "0", which checkValue rejects, so a real amount must be
                    // scanned; the read-only preset takes no typing.
                    setData("0")?.setDisplayValue("0")
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 交易额--大写
                OptionInfo<PayField>("", ValueType.NON_EDIT, false, false, false, PayField.JustShowCNMoney).apply {
                    // Formatting 0 with "0.##" gives "0", so the uppercase row starts with the
                    // converted form of zero, matching the starting amount above.
                    setDisplayValue(MoneyConvertor(DecimalFormat("0.##").format(0)).convert())
                },
                //------------------------------------------------------------------------------
                // 卡号前six位
                OptionInfo<PayField>(PayField.CardIdPrefix.tag,
                        ValueType.EDIT, true, true, false, PayField.CardIdPrefix).apply {
                    setDisplayValue("请输入")
                    setViewPreSetting(SixDigitEditorInit)
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 卡号后four位
                OptionInfo<PayField>(PayField.CardIdSuffix.tag,
                        ValueType.EDIT, true, true, false, PayField.CardIdSuffix).apply {
                    setDisplayValue("请输入")
                    setViewPreSetting(FourDigitEditorInit)
                    valueChangeListener = mValueChangeListener
                },
                //------------------------------------------------------------------------------
                // 备注
                OptionInfo<PayField>(PayField.Remark.tag, ValueType.EDIT, true, true, true, PayField.Remark).apply {
                    setDisplayValue("请输入")
                    setViewPreSetting(Text150EditorInit)
                    valueChangeListener = mValueChangeListener
                })
    }

    internal val mPayEditorAdapter by lazy {
        PayEditorAdapter(mPayEditorData).bindToRecyclerView(mPayEditorContent).apply {
            // Change animations are turned off so rows refreshed by the adapter are redrawn
            // without the item change animation.
            val simpleItemAnimator = mPayEditorContent.getItemAnimator()
            if (simpleItemAnimator is SimpleItemAnimator) {
                simpleItemAnimator.supportsChangeAnimations = false
            }
            //------------------------------------------------------------------------------
            // 添加点击事件
            setOnItemClickListener { adapter, view, position ->
                val pwInfo = mPayEditorData[position]
                when (pwInfo.valueType) {
                    ValueType.SCAN -> {
                        openScanner()
                    }
                    ValueType.CHOOSE -> {
                        // Payment types depend on the chosen order type. The choice is blocked
                        // until an order type has data and until updateSupportPaymentTypes has
                        // left at least one supported type.
                        if (PayField.PaymentType == pwInfo.field) {
                            val curType = mPayEditorData.firstOrNull { PayField.OrderType == it.field }
                            if (TextUtils.isEmpty(curType?.data)) {
                                toast_Short("请先选择订单类型")
                                return@setOnItemClickListener
                            }
                            if (mSupportPaymentTypes.size <= 0) {
                                toast_Short("没有可供选择的收款类型")
                                return@setOnItemClickListener
                            }
                        }
                        // 弹窗选择
                        val dataArr = mSelectData[pwInfo.field]
                        // A CHOOSE row whose field has no entry in mSelectData opens nothing.
                        if (dataArr != null) {
                            mSelectorDialog
                                    .setNewData(pwInfo.field.selector, dataArr)
                                    .open()
                        }
                    }
                    ValueType.ACT_CHOOSE -> {
                        // All five house fields go through one search screen, and saveBuildInfo
                        // splits its result back into the five rows. An ACT_CHOOSE field with no
                        // branch here does nothing.
                        when {
                            HouseField.DicId == pwInfo.field
                                    || HouseField.BuildId == pwInfo.field
                                    || HouseField.UnitId == pwInfo.field
                                    || HouseField.RoomNum == pwInfo.field
                                    || HouseField.HouseId == pwInfo.field ->
                                goSearch() // 选择楼盘,楼栋,户型
                            PayField.BrokerId == pwInfo.field ->
                                jump2SelectBroker() // 选择经纪人
                            PayField.ReceiptCompany == pwInfo.field -> {
                                jump2SelectCompany()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Scratch lists for one compress-and-upload pass. mAllUploadFile holds the entries queued by
     * tryCompressPhotos, mCompressFiles the files ready to send, and mFailFiles the entries whose
     * compression failed. Comparing their sizes decides when the upload starts.
     */
    private val mAllUploadFile by lazy { arrayListOf<UploadFile>() }
    private val mCompressFiles by lazy { arrayListOf<File>() }
    private val mFailFiles by lazy { arrayListOf<UploadFile>() }
    /**
     * Server records for every photo, both attachments loaded with an existing order and new
     * uploads. checkValue requires at least one, and loadPhotos sends their tags as the attach
     * parameter.
     */
    internal val mAllUploadedPhoto by lazy { arrayListOf<PhotoInfo>() }

    /**
     * While the full list is empty nothing is cleared, so an earlier result stays. Otherwise the
     * list is refilled in place with the types that accept the given order type for
     * PosType.NonIntegrated, and because mSelectData holds this same list object, the dialog sees
     * the change.
     */
    internal fun updateSupportPaymentTypes(orderType: String) {
        if (mAllPaymentTypes.size > 0) {
            mSupportPaymentTypes.clear()
            val curSupports = mAllPaymentTypes.filter {
                it.isSupportOrderType(orderType, PosType.NonIntegrated)
            }
            mSupportPaymentTypes.addAll(curSupports)
        }
    }

    /**
     * 订单类型为--二手房-出售, 并且收款类型为"12"时, 才插入年融额度编辑项
     */
    internal fun updateOrderMoneyForYREditor() {
        // Both installEditor calls below use this checker, so the two rows are inserted together
        // or not at all. For example, order type "2" with payment type "12" gives true, while
        // order type "3", or payment type "11", gives false and both rows are only removed.
        val mainChecker = {
            val orderType = mPayEditorData.firstOrNull { it.field == PayField.OrderType }
            if (orderType?.data == "2") {
                val paymentType = mPayEditorData.firstOrNull { PayField.PaymentType == it.field }
                if (paymentType?.data == "12") {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // 年融额度
        var curEditor = installEditor(mOrderMoneyForYREditor, PayField.JustShowCNMoney, mainChecker, installOffset = 1)
        if (null != curEditor) {
            curEditor.setData("")?.setDisplayValue("")
        }
        // 年融额度--大写
        curEditor = installEditor(mJustShowCNMoneyForYREditor, PayField.OrderMoneyForYR, mainChecker, installOffset = 1)
        if (null != curEditor) {
            curEditor.setDisplayValue("")
        }
    }

    /**
     * 先移除已存在的编辑项(cleaner), 满足条件时插入到最后一个installTarget字段的位置加installOffset处
     *
     * @return 插入的编辑项, 未插入时为null
     */
    private fun <Field : BaseField> installEditor(optionInfo: OptionInfo<out Field>,
                                                  installTarget: BaseField,
                                                  installChecker: () -> Boolean = { true },
                                                  cleaner: Boolean = true,
                                                  installOffset: Int = 0): OptionInfo<Field>? {
        // Removal compares fields, so every row carrying this field is dropped, not just this
        // instance.
        if (cleaner) {
            mPayEditorData.removeAll { it.field == optionInfo.field }
        }
        if (installChecker()) {
            // When the target field is absent, indexOfLast gives -1, so an offset of 1 puts the
            // row first. With the default offset of 0, the target field must be present.
            val targetIndex = mPayEditorData.indexOfLast { it.field == installTarget }
            mPayEditorData.add(targetIndex + installOffset, optionInfo)
            @Suppress("UNCHECKED_CAST")
            return optionInfo as OptionInfo<Field>
        }
        return null
    }

    private fun openScanner() {
        // The scan result returns under REQUEST_POS_SCAN and is parsed by saveSaveScanInfo.
        QRScanOpener.openWithIntent(this, ScannerIntentInit, REQUEST_POS_SCAN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any view lookup or lazy adapter is touched, because the
        // adapters bind to views in it.
        setContentView(R.layout.act_edit_pos_pay)
        // 获取动作
        mAction = intent.action ?: "action_add"
        // 设置标题和按钮
        if ("action_add" == mAction) {
            mTitleTxt.setText("新增订单")
            mSubBtn.setText("订单生成")
            // ----------------------------------------------------------------------------------------------
            // 接收扫描回来的数据
            val posDataArr = intent.getStringArrayExtra("extra_pos_data")
            if (posDataArr?.isNotEmpty() == true) {
                tryLoadPosData(posDataArr)
            }
        } else if ("action_edit" == mAction) {
            mTitleTxt.setText("修改订单")
            mSubBtn.setText("提交修改")
            // Edit mode submits to the modify URL. When no order was passed, setupOrder finishes
            // the activity and returns false, so the rest of setup is skipped.
            mPushOrderUrl = API().pushModifyPosNpOrder
            if (!setupOrder()) {
                return
            }
        }
        setViewVisible(R.id.layout_img)
        // 初始化事件
        initListener()
        // 订阅刷新
        mPayEditorAdapter.notifyDataSetChanged()
        mOrderPhotoUploadAdapter.notifyDataSetChanged()
        //--------------------------------------------------------------------------------------------------
        //加载收款类型
        loadPaymentType()
    }

    /**
     * 尝试加载流水编号+订单金额
     */
    private fun tryLoadPosData(posDataArr: Array<String>) {
        // 流水编号
        val posId = posDataArr[0]
        // Index 0 is the POS number and index 1 the amount, for example ["123456", "88.5"]. The
        // amount row gets the raw text, and the uppercase row shows MoneyConvertor's conversion of
        // that same string.
        mPayEditorData.firstOrNull { it.field == PayField.PosNo }?.apply {
            setData(posId, true)?.setDisplayValue(posId)
        }
        // 订单金额
        val orderMoney = posDataArr[1]
        mPayEditorData.firstOrNull { it.field == PayField.OrderMoney }?.apply {
            setData(orderMoney, true)
        }
        mPayEditorData.firstOrNull { it.field == PayField.JustShowCNMoney }?.apply {
            setDisplayValue(MoneyConvertor(orderMoney).convert())
        }
        mPayEditorAdapter.notifyDataSetChanged()
    }

    /**
     * 加载订单相关信息，方便进行修改
     *
     * @return 是否有结果
     */
    private fun setupOrder(): Boolean {
        // Returns false and finishes when the extra is missing or is not a PayOrderInfo, which
        // makes onCreate stop before wiring the listeners.
        val obj = intent.getSerializableExtra("extra_order_data")
        val orderData = obj as? PayOrderInfo ?: run {
            finish()
            return false
        }
        mOrderId = orderData.npOrderId // 记录当前修改的订单id
        //--------------------------------------------------------------------------------------
        //订单类型
        mPayEditorData.firstOrNull { it.field == PayField.OrderType }?.apply {
            // Codes 1 to 3 map to the values and labels used in mSelectData. Any other code leaves
            // the row as it was.
            when {
                //新房
                1 == orderData.orderType -> {
                    setData("1", true)?.setDisplayValue("新房")
                }
                //二手房-出售
                2 == orderData.orderType -> {
                    setData("2", true)?.setDisplayValue("二手房-出售")
                    //对于二手房-出售，楼盘，楼栋，单元，房号作为必填
                    mPayEditorData.filter { it.field == HouseField.HouseId || it.field == HouseField.RoomNum || it.field == HouseField.UnitId || it.field == HouseField.BuildId }.forEach {
                        it.isMust = true
                        it.showPrefix = true
                        it.setData("", true)
                        it.setDisplayValue("")
                    }
                }
                //二手房-出租
                3 == orderData.orderType -> {
                    setData("3", true)?.setDisplayValue("二手房-出租")
                    //对于二手房-出租，楼盘，楼栋，单元，房号作为必填
                    mPayEditorData.filter { it.field == HouseField.HouseId || it.field == HouseField.RoomNum || it.field == HouseField.UnitId || it.field == HouseField.BuildId }.forEach {
                        it.isMust = true
                        it.showPrefix = true
                        it.setData("", true)
                        it.setDisplayValue("")
                    }
                }
            }
        }
        //--------------------------------------------------------------------------------------
        //收款类型
        if (null != orderData.paymentType && null != orderData.paymentTypeName) {
            mPayEditorData.firstOrNull { it.field == PayField.PaymentType }?.apply {
                setData("${orderData.paymentType}", true)?.setDisplayValue("${orderData.paymentTypeName}")
            }
        }
        //--------------------------------------------------------------------------------------
        // 经纪人
        if (null != orderData.brokerId && null != orderData.brokerName) {
            // With a department name the broker shows as "name(dept)", the same form
            // saveBrokerInfo uses. Otherwise only the name is shown.
            if (!TextUtils.isEmpty(orderData.brokerDeptName)) {
                //经纪人的brokerId, brokerName, brokerDeptName
                mPayEditorData.firstOrNull { it.field == PayField.BrokerId }?.apply {
                    setData(orderData.brokerId, true)?.setDisplayValue("${orderData.brokerName}(${orderData.brokerDeptName})")
                }
            } else {
                mPayEditorData.firstOrNull { it.field == PayField.BrokerId }?.apply {
                    setData(orderData.brokerId, true)?.setDisplayValue("${orderData.brokerName}")
                }
            }
        }
        //--------------------------------------------------------------------------------------
        //楼盘，楼栋，单元，房号，二手房等
        if (null != orderData.dicId && null != orderData.dicName) {
            mPayEditorData.firstOrNull { it.field == HouseField.DicId }?.apply {
                setData(orderData.dicId, true)?.setDisplayValue(orderData.dicName)
            }
        }

        // Building, unit and room need only their id. A missing name shows as empty text.
        if (null != orderData.buildId) {
            mPayEditorData.firstOrNull { it.field == HouseField.BuildId }?.apply {
                setData(orderData.buildId, true)?.setDisplayValue(orderData.buildName ?: "")
            }
        }

        if (null != orderData.unitId) {
            mPayEditorData.firstOrNull { it.field == HouseField.UnitId }?.apply {
                setData(orderData.unitId, true)?.setDisplayValue(orderData.unitName ?: "")
            }
        }

        if (null != orderData.roomNum) {
            mPayEditorData.firstOrNull { it.field == HouseField.RoomNum }?.apply {
                setData(orderData.roomNum, true)?.setDisplayValue("${orderData.roomNum}")
            }
        }

        if (null != orderData.houseId && null != orderData.houseCode) { //二手房
            mPayEditorData.firstOrNull { it.field == HouseField.HouseId }?.apply {
                setData(orderData.houseId, true)?.setDisplayValue("${orderData.houseCode}")
            }
        }
        //--------------------------------------------------------------------------------------
        //客户姓名
        if (null != orderData.payerName) {
            mPayEditorData.firstOrNull { it.field == PayField.PayerName }?.apply {
                setData(orderData.payerName, true)
            }
        }
        //客户联系电话
        if (null != orderData.payerMobile) {
            mPayEditorData.firstOrNull { it.field == PayField.PayerMobile }?.apply {
                setData(orderData.payerMobile, true)
            }
        }
        // Called after order type and payment type are loaded, because its checker reads them. It
        // also runs before the amounts below, so the OrderMoneyForYR rows exist when yrMoney is
        // written into them.
        updateOrderMoneyForYREditor()

        //开票单位
        if (!orderData.receiptCompanyNo.isNullOrEmpty()) {
            //开票单位的id和名称中间用---分开
            mPayEditorData.firstOrNull { it.field == PayField.ReceiptCompany }?.apply {
                // Stored as "number---name", the form checkValue splits again on submit. The shown
                // text is "name(number)".
                setData("${orderData.receiptCompanyNo}---${orderData.receiptCompanyName}", true)
                        ?.setDisplayValue("${orderData.receiptCompanyName}(${orderData.receiptCompanyNo})")
            }
        }
        //--------------------------------------------------------------------------------------
        //Pos参考号
        if (null != orderData.getRealReferNo()) {
            mPayEditorData.firstOrNull { it.field == PayField.PosNo }?.apply {
                setData(orderData.getRealReferNo()!!, true)?.setDisplayValue(orderData.getRealReferNo()!!)
            }
        }
        //订单金额
        if (null != orderData.orderMoney) {
            // The server amount is in hundredths. For example, "123456" becomes "1234.56" and
            // "100000" becomes "1000" under "0.##", and text that does not parse becomes "0".
            val curAmount = DecimalFormat("0.##").format(orderData.orderMoney.toDoubleOrNull()?.div(100) ?: 0)
            mPayEditorData.firstOrNull { it.field == PayField.OrderMoney }?.apply {
                setData(curAmount, true)
            }
            //大写
            mPayEditorData.firstOrNull { it.field == PayField.JustShowCNMoney }?.apply {
                setDisplayValue(MoneyConvertor(curAmount).convert())
            }
        }
        if (null != orderData.yrMoney) {
            val yrMoney = DecimalFormat("0.##").format(orderData.yrMoney.toDoubleOrNull()?.div(100) ?: 0)
            // Written only if updateOrderMoneyForYREditor inserted the rows. Otherwise firstOrNull
            // finds nothing and the amount is not shown.
            mPayEditorData.firstOrNull { it.field == PayField.OrderMoneyForYR }?.apply {
                setData(yrMoney, true)
                        ?.setDisplayValue(yrMoney)
            }
            //大写
            mPayEditorData.firstOrNull { it.field == PayField.JustShowCNMoneyForYR }?.apply {
                setDisplayValue(MoneyConvertor(yrMoney).convert())
            }
        }
        //银行卡号前six位, 后four位
        if (null != orderData.bankCardPrefix) {
            mPayEditorData.firstOrNull { it.field == PayField.CardIdPrefix }?.apply {
                setData(orderData.bankCardPrefix, true)
            }
        }

        if (null != orderData.bankCardSuffix) {
            mPayEditorData.firstOrNull { it.field == PayField.CardIdSuffix }?.apply {
                setData(orderData.bankCardSuffix, true)
            }
        }
        //备注
        if (null != orderData.remark) {
            mPayEditorData.firstOrNull { it.field == PayField.Remark }?.apply {
                setData(orderData.remark, true)
            }
        }
        //加载附件
        loadPhoto(orderData)
        return true
    }

    /**
     * 加载订单的附件照片
     */
    private fun loadPhoto(orderData: PayOrderInfo) {
        // An order without attachments leaves the photo list as it is, and null items in the list
        // are skipped.
        val attach = orderData.attach ?: return
        attach.forEach { photoInfo ->
            if (null != photoInfo) {
                val info = PhotoInfo().apply {
                    fullPath = photoInfo.fullPath
                    obj = photoInfo.obj
                }
                // Inserting after the attachments placed so far keeps them ahead of mDefaultPhoto,
                // which stays last. State 1 makes checkIsInvaild skip these entries, so existing attachments
                // are never recompressed or uploaded again.
                mOrderImgDataArr.add(mAllUploadedPhoto.size, UploadFile(info.fullPath).apply {
                    state = 1
                    netId = photoInfo.obj
                    _id = Utils.createUUID()
                })
                mAllUploadedPhoto.add(info)
            }
        }
        // Loading five attachments makes six entries with the placeholder, so setDefData then
        // removes the placeholder.
        setDefData()
    }

    /**
     * 加载收款类型的数据
     */
    private fun loadPaymentType() {
        val url = API().getPosReceiptItems
        workingPostRequest(true, url, null,
                HandleErrorCallback { json, e ->
                    when (e) {
                        is ProtocolError -> {
                            // A ProtocolError shows its message in a dialog and closes the screen
                            // once the dialog is dismissed.
                            Utils.createAlertDialog(mAct, e.msg).apply {
                                open()
                                setOnDismissListener {
                                    finish()
                                }
                            }
                        }
                        else -> {
                            // Every other outcome clears the type list first, so a response
                            // without a data array leaves no payment types, and the payment type
                            // row then reports that nothing can be chosen.
                            mAllPaymentTypes.clear()
                            val jsonArr = json?.optJSONArray("data")
                            if (null != jsonArr && jsonArr.length() > 0) {
                                mAllPaymentTypes.addAll(Jackson.parseArray(jsonArr, PaymentTypeInfo::class.java))
                                // 如果修改，则更新可供选择的数据
                                if ("action_edit" == mAction) {
                                    // 从编辑页面来，还得更新mSelectData
                                    val curOrderType = mPayEditorData.firstOrNull { PayField.OrderType == it.field }?.data
                                    // In edit mode the order type was set by setupOrder, so the
                                    // supported list is built here, and only when that row has a
                                    // value.
                                    if (curOrderType?.isNotEmpty() == true) {
                                        updateSupportPaymentTypes(curOrderType)
                                    }
                                }
                            }
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // The soft keyboard is hidden each time the screen resumes, including on return from a
        // picker.
        hideKeyBoard()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hiding needs both a focused view and the input method service; without either, nothing
        // happens.
        if (null != currentFocus && null != imm) {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun initListener() {
        mSubBtn.setOnClickListener {
            trySaveOrder()
        }
        //关闭页面
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
    }

    /**
     * 尝试保存订单
     */
    private fun trySaveOrder() {
        // Filled by checkValue with one entry per validated row, then extended with the edit id
        // and pay_type.
        val params = hashMapOf<String, String>()
        if (!checkValue(params)) {
            return
        }
        // Edit mode is recognised by the submit URL matching the modify URL that onCreate sets for
        // "action_edit". Only then is the order id required and sent as np_order_id.
        if (API().pushModifyPosNpOrder == mPushOrderUrl) {
            if (TextUtils.isEmpty(mOrderId)) {
                toast_Short("错误的订单id")
                return
            }
            params["np_order_id"] = mOrderId!!
        }
        params["pay_type"] = "1"
        // 检查没有问题，则提交数据
        workingPostRequest(mPushOrderUrl, params, DataCallback { json ->
            toast_Short(json.optString("msg", "操作成功"))
            // 得到订单信息
            val dataObj = json.optJSONObject("data")
            if (null != dataObj) {
                // A response without a data object only shows the message. One that does not parse
                // shows an error and sets no result.
                val orderData = Jackson.parse(dataObj, PayOrderInfo::class.java) ?: run {
                    toast_Short("订单数据错误")
                    return@DataCallback
                }
                // Keeps the current id when the response carries none.
                mOrderId = orderData.npOrderId ?: mOrderId
                // 返回更新数据
                setResult(Activity.RESULT_OK, Intent().putExtra("extra_order_data", orderData))
                // The result intent carries the saved order. A create closes the screen, while an
                // edit stays open with the result already set.
                if (API().pushPosNpOrder == mPushOrderUrl) {
                    finish()
                }

            }
        })
    }

    private fun checkValue(params: HashMap<String, String>): Boolean {
        // An empty row list fails without any message.
        if (mPayEditorData.size <= 0) {
            return false
        }
        // Rows whose field has justShow set are neither checked nor sent.
        val editorData = mPayEditorData.filter {
            !it.field.justShow
        }
        // Rows are checked in list order. The first failure shows its toast and returns false, so
        // params hold a complete set only when true is returned.
        for (curData in editorData) {
            when (curData.valueType) {
                // Scanned rows and money rows must be non-empty. Only OrderMoneyForYR asks the
                // user to type a value; the others ask for a scan.
                ValueType.SCAN, ValueType.MONEY_EDIT -> {
                    val curValue = curData.data
                    if (curValue.isEmpty()) {
                        if (PayField.OrderMoneyForYR == curData.field) {
                            toast_Short("请输入 ${curData.field.tag}")
                        } else {
                            toast_Short("请扫码录入 ${curData.field.tag}")
                        }
                        return false
                    }
                    if (PayField.PosNo == curData.field) {
                        // The POS number must parse as a positive Long. "0012" passes as 12, while
                        // "0" fails and so does "12a", since null becomes 0.
                        if ((curValue.toLongOrNull() ?: 0) <= 0) {
                            toast_Short("请扫码录入 ${curData.field.tag}");
                            return false
                        }
                    } else {
                        if (PayField.OrderMoney == curData.field) {
                            // The order amount must lie in (0, 9999999999.99]. "0" and text that
                            // does not parse both become 0.0 and fail, while "88.5" passes.
                            val curMoney = curValue.toDoubleOrNull() ?: 0.0
                            if (curMoney <= 0) {
                                toast_Short("${curData.field.tag} 不合法");
                                return false
                            }
                            if (curMoney > 9999999999.99) {
                                toast_Short("${curData.field.tag} 不合法");
                                return false
                            }
                        } else if (PayField.OrderMoneyForYR == curData.field) {
                            // Unlike the order amount, zero is accepted here, but text that does
                            // not parse is rejected.
                            val curMoney = curValue.toDoubleOrNull()
                            if (null == curMoney || curMoney < 0) {
                                toast_Short("${curData.field.tag} 不合法");
                                return false
                            }
                            if (curMoney > 9999999999.99) {
                                toast_Short("${curData.field.tag} 不合法");
                                return false
                            }
                        }
                    }
                    params[curData.field.key] = curData.data
                }
                ValueType.EDIT -> {
                    // The required check comes first. The format checks below run whether or not
                    // the row is required.
                    if (curData.isMust && TextUtils.isEmpty(curData.data)) {
                        toast_Short("请输入 ${curData.field.tag}")
                        return false
                    }
                    //对电话，银行卡前六位，银行卡后4位进行校验
                    if (PayField.PayerMobile == curData.field) {
                        if (!Utils.isMobile(curData.data)) {
                            toast_Short("电话不符合规则，请重新输入");
                            return false
                        }
                    } else if (PayField.CardIdPrefix == curData.field) {
                        // Only a minimum length is checked here: six characters for the prefix and
                        // four for the suffix.
                        if (curData.data.length < 6) {
                            toast_Short("${curData.field.tag}不符合规则，请重新输入");
                            return false
                        }
                    } else if (PayField.CardIdSuffix == curData.field) {
                        if (curData.data.length < 4) {
                            toast_Short("${curData.field.tag}不符合规则，请重新输入");
                            return false
                        }
                    }
                    params[curData.field.key] = curData.data
                }
                ValueType.CHOOSE, ValueType.ACT_CHOOSE -> {
                    if (curData.isMust && TextUtils.isEmpty(curData.data)) {
                        // 单元未选时，已选了房号或二手房则视为通过
                        if (HouseField.UnitId == curData.field) {
                            val roomNum = mPayEditorData.firstOrNull { HouseField.RoomNum == it.field }
                            val houseId = mPayEditorData.firstOrNull { HouseField.HouseId == it.field }
                            if ((null != roomNum && !TextUtils.isEmpty(roomNum.data)) || (null != houseId && !TextUtils.isEmpty(houseId.data))) {
                                // continue skips the unit row, so its empty value is not put into
                                // params.
                                continue
                            }
                        }
                        toast_Short("请选择 ${curData.field.tag}")
                        return false
                    }
                    // For ReceiptCompany this key first gets the joined text and is then
                    // overwritten with the number alone below.
                    params[curData.field.key] = curData.data
                    if (PayField.PaymentType == curData.field) {
                        params["payment_type_name"] = curData.displayValue
                    } else if (PayField.ReceiptCompany == curData.field) {
                        // 参照获取那块的数据处理
                        val companyArr = curData.data.split("---")
                        // For "A01---Acme" the number is "A01" and the name "Acme". Text without
                        // the separator sends the whole string as both.
                        val companyNo = companyArr.firstOrNull() ?: ""
                        val companyName = companyArr.lastOrNull() ?: ""
                        params[PayField.ReceiptCompany.key] = companyNo
                        params["receipt_company_name"] = companyName
                    }
                }
                else -> {}
            }
        }
        // 判断图片
        if (mAllUploadedPhoto.size < 1) {
            toast_Short("请上传收款凭证附件")
            return false
        }
        // Attachments are added only after every row check has passed.
        loadPhotos(params)
        return true
    }

    private fun loadPhotos(params: HashMap<String, String>) {
        if (mAllUploadedPhoto.size > 0) {
            val attachList = JSONArray().apply {
                // Each uploaded record adds getTag() at its own index, so attach is a JSON array
                // in the order of mAllUploadedPhoto, with loaded attachments first.
                mAllUploadedPhoto.forEachIndexed { index, any ->
                    this.put(index, any.getTag())
                }
            }
            if (attachList.length() > 0) {
                params["attach"] = attachList.toString()
            }
        }
    }

    /**
     * 尝试压缩图片
     */
    private fun tryCompressPhotos() {
        // Each pass rebuilds the queue from the whole photo list. Entries that checkIsInvaild
        // rejects stay out of it.
        mAllUploadFile.clear()
        mCompressFiles.clear()
        mOrderImgDataArr.forEach {
            if (it.checkIsInvaild()) {
                return@forEach
            }
            // Entries in state 5 with a file name go straight into both lists. compressFiles then
            // skips them, and they still count toward the total that starts the upload.
            if (5 == it.state && !TextUtils.isEmpty(it.fileName)) {
                mAllUploadFile.add(it)
                mCompressFiles.add(File(it.uri))
            } else {
                val fullPath = if (it.uri.startsWith("file://")) {
                    it.uri.substring(7)
                } else {
                    it.uri
                }
                if (!File(fullPath).exists()) {//文件不存在
                    // State -1 makes checkIsInvaild skip this entry in every later pass.
                    it.state = -1
                    return@forEach
                }
                // State -2 marks an entry queued for compression.
                it.state = -2
                mAllUploadFile.add(it)
            }
        }

        // With nothing queued, no refresh happens and no compression starts.
        if (mAllUploadFile.size <= 0) {
            DevLogUtils.w(LOG_TAG, "Not find any file to need upload")
            return
        } else {
            mOrderPhotoUploadAdapter.notifyDataSetChanged()
        }

        compressFiles()
    }

    private fun UploadFile.checkIsInvaild(): Boolean {
        if(TextUtils.isEmpty(this.uri)) {
            return true
        }
        // These states keep an entry out of the queue: -1 is set for a missing file, 4 for a
        // failed compression and 1 after an upload.
        return (-1 == state
                || 4 == state
                || 1 == state
                || 2 == state)
    }

    private fun compressFiles() {
        // Only the failure list is cleared here. mCompressFiles was cleared in tryCompressPhotos
        // and already holds the files of entries queued in state 5.
        mFailFiles.clear()
        mAllUploadFile.forEach {
            if (5 == it.state) return@forEach
            compressFile(it)
        }
    }

    private fun compressFile(uploadFile: UploadFile) {
        Luban.with(mCtx)
                .load(uploadFile.uri)
                .ignoreBy(1000)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() { //显示一个等待的提示
                        // Each file's start shows the waiting dialog and refreshes the grid after
                        // setting every queued entry to state 0.
                        showWaitingDialog()
                        mAllUploadFile.forEach {
                            it.state = 0
                        }
                        mOrderPhotoUploadAdapter.notifyDataSetChanged()
                    }

                    override fun onSuccess(file: File?) {
                        DevLogUtils.d(LOG_TAG, "Compress success: " + file)
                        if (null != file) {
                            // The entry now points at the compressed file, and its name is what
                            // tryUploadPhotos later matches against originalName.
                            uploadFile.uri = file.absolutePath
                            uploadFile.fileName = file.name
                            uploadFile.state = 5
                            mCompressFiles.add(file)
                            mOrderPhotoUploadAdapter.notifyDataSetChanged()
                            // The upload starts only when every entry in mAllUploadFile is
                            // accounted for as compressed or failed. Entries already in state 5
                            // were put into mCompressFiles before compression began, so they count
                            // toward this total. onError runs the same check, so the upload also
                            // starts when the last file to finish fails.
                            if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {//说明没有压缩的了，可以尝试上传
                                tryUploadPhotos() //尝试上传
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // State 4 keeps this entry out of later passes.
                        uploadFile.state = 4
                        toast_Short("图片处理失败: ${uploadFile.fileName}")
                        DevLogUtils.e(LOG_TAG, "图片压缩错误: ${uploadFile.fileName}", e);
                        mOrderPhotoUploadAdapter.notifyDataSetChanged()
                        mFailFiles.add(uploadFile)
                        // When everything has finished and the last result is a failure, the
                        // waiting dialog is dismissed here, and the files that did compress are
                        // uploaded.
                        if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {//说明压缩完毕
                            dismissWaitingDialog()
                            if (mCompressFiles.isNotEmpty()) {
                                tryUploadPhotos()
                            }
                        }
                    }
                }).launch()
    }

    private fun tryUploadPhotos() {
        val url = API().pushPubMultipleImg
        // Every file in mCompressFiles is sent in one request, and the returned records are
        // appended after those already in mAllUploadedPhoto.
        uploadPhotos(url, mCompressFiles, DataCallback { json ->
            val dataArr = json.optJSONArray("data")
            if (null != dataArr && dataArr.length() > 0) {
                val proData = Jackson.parseArray(dataArr, PhotoInfo::class.java)
                mAllUploadedPhoto.addAll(mAllUploadedPhoto.size, proData)
                // Every queued entry is marked uploaded with state 1. Its uri is replaced by the
                // server path of the record whose originalName equals its file name, and an entry
                // with no match keeps its local path.
                mAllUploadFile.forEach {
                    it.state = 1
                    proData.forEach { photoInfo ->
                        if (TextUtils.equals(photoInfo.originalName, it.fileName)) {
                            it.uri = photoInfo.fullPath
                        }
                    }
                }
                mOrderPhotoUploadAdapter.notifyDataSetChanged()
            }
        })
    }

    internal fun setDefData() {
        // For example, four photos plus the placeholder is five entries and nothing changes. One
        // more photo makes six, so the placeholder is removed. Deleting photos until the list
        // holds fewer than five puts it back.
        if (mOrderImgDataArr.size >= MAX_PHOTO_COUNT + 1 && mOrderImgDataArr.contains(mDefaultPhoto)) {
            mOrderImgDataArr.remove(mDefaultPhoto)
        } else if (!mOrderImgDataArr.contains(mDefaultPhoto) && mOrderImgDataArr.size < MAX_PHOTO_COUNT) {
            mOrderImgDataArr.add(mDefaultPhoto)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers are ignored. Each successful result goes to the save method for its
        // request code.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_DIC -> {
                    saveBuildInfo(data)
                }
                REQUEST_BROKER -> {
                    saveBrokerInfo(data)
                }
                REQUEST_IMAGE -> {
                    savePhoto(data)
                }
                REQUEST_POS_SCAN -> {
                    saveSaveScanInfo(data)
                }
                REQUEST_RECEIPT_COMPANY -> {
                    saveReceiptCompany(data)
                }
            }
        }

    }

    private fun saveReceiptCompany(data: Intent?) {
        data?.apply {
            if (hasExtra("extra_data")) {
                val curInfo = getSerializableExtra("extra_data") as? ReceiptCompanyInfo
                // A company without a number is ignored, and the row keeps its earlier value.
                if (null != curInfo && !curInfo.companyNo.isNullOrEmpty()) {
                    mPayEditorData.firstOrNull { PayField.ReceiptCompany == it.field }?.apply {
                        setData("${curInfo.companyNo}---${curInfo.companyName}") // 将开票单位id， 和开票单位名称连接起来
                                ?.setDisplayValue("${curInfo.companyName}(${curInfo.companyNo})")
                    }
                    mPayEditorAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    private fun saveSaveScanInfo(data: Intent?) {
        data?.apply {
            getStringExtra("capture_result_extra")?.apply {
                if (!TextUtils.isEmpty(this)) {
                    // 尝试处理数据
                    val dataArr = this.split(";")
                    // A valid code reads "number;amount", for example "123456;88.5". Both parts
                    // must parse, as Long and as Double, before they are loaded.
                    if (2 == dataArr.size) {//存在两个数据，尝试转化下是否为数字
                        try {
                            val posId = dataArr[0].toLong() // 验证下posId的值
                            val orderMoney = dataArr[1].toDouble()//验证下orderMoney的值
                            tryLoadPosData(dataArr.toTypedArray())
                            // This return leaves the method, so the invalid-code toast below
                            // appears only when some check fails.
                            return
                        } catch (e: NumberFormatException) {
                            //do nothing
                        }
                    }
                }
            }
        }
        toast_Short("无效二维码")
    }

    /**
     * 图片选择后的结果
     */
    private fun savePhoto(data: Intent?) {
        data?.apply {
            getStringArrayListExtra("result")?.apply {
                forEach {
                    // Each path is inserted at index 0, so new photos go in front and the
                    // placeholder stays last.
                    mOrderImgDataArr.add(0, UploadFile(it).apply { _id = Utils.createUUID() })
                }
                setDefData()
                // The grid is refreshed before compression starts so the new pictures show at
                // once.
                mOrderPhotoUploadAdapter.notifyDataSetChanged()
                // 尝试压缩图片
                tryCompressPhotos()
            }
        }
    }

    /**
     * 保存楼盘和楼栋信息
     */
    private fun saveBuildInfo(data: Intent?) {
        data?.apply {
            getStringExtra("f_name")?.apply {
                if (!TextUtils.isEmpty(this)) {
                    // Levels are split in the order building complex, building, unit, room, house.
                    // Levels that are missing are cleared. For example, "A-split_char-B" sets the
                    // complex and the building, and clears unit and room.
                    val levelData = this.split("-split_char-")
                    // The ids come from separate extras. Only dic_id is required, and a missing
                    // lower id is stored as empty text.
                    val buildId = getStringExtra("build_id")
                    val dicId = getStringExtra("dic_id")
                    // Nothing changes unless the first level and dic_id are both non-empty.
                    if (levelData != null && levelData.isNotEmpty() && !TextUtils.isEmpty(levelData[0]) && null != dicId && !TextUtils.isEmpty(dicId)) {
                        mPayEditorData.firstOrNull { HouseField.DicId == it.field }?.apply {
                            setDisplayValue(levelData[0])
                                    ?.setData(dicId)
                        }
                        if (levelData.size >= 2) {
                            mPayEditorData.firstOrNull { HouseField.BuildId == it.field }?.apply {
                                setDisplayValue(levelData[1])
                                        ?.setData(buildId ?: "")
                            }
                        } else {
                            mPayEditorData.firstOrNull { HouseField.BuildId == it.field }?.apply {
                                setDisplayValue("")?.setData("")
                            }
                        }
                        if (levelData.size >= 3) {
                            mPayEditorData.firstOrNull { HouseField.UnitId == it.field }?.apply {
                                setDisplayValue(levelData[2])
                                        ?.setData(getStringExtra("unit_id") ?: "")
                            }
                        } else {
                            mPayEditorData.firstOrNull { HouseField.UnitId == it.field }?.apply {
                                setDisplayValue("")?.setData("")
                            }
                        }
                        if (levelData.size >= 4) {
                            mPayEditorData.firstOrNull { HouseField.RoomNum == it.field }?.apply {
                                setDisplayValue(levelData[3])
                                        ?.setData(getStringExtra("room_num") ?: "")
                            }
                        } else {
                            mPayEditorData.firstOrNull { HouseField.RoomNum == it.field }?.apply {
                                setDisplayValue("")?.setData("")
                            }
                        }
                        if (levelData.size >= 5) {
                            mPayEditorData.firstOrNull { HouseField.HouseId == it.field }?.apply {
                                setDisplayValue(levelData[4])
                                        ?.setData(getStringExtra("hs_id") ?: "")
                            }
                        } else {
                            mPayEditorData.firstOrNull { HouseField.HouseId == it.field }?.apply {
                                setDisplayValue("")?.setData("")
                            }
                        }
                        mPayEditorAdapter.notifyDataSetChanged()
                    }
                }
            }
            // Logged whether or not any row changed.
            DevLogUtils.d(LOG_TAG, "data: $mPayEditorData")
        }
    }

    /**
     * 保存经纪人的数据
     */
    private fun saveBrokerInfo(data: Intent?) {
        data?.apply {
            val brokerInfo = getSerializableExtra("extra_data")
            if (brokerInfo is SearchBrokerInfo) {
                mPayEditorData.firstOrNull { PayField.BrokerId == it.field }?.apply {
                    // Shown as "name(dept)". A missing employee id is stored as empty text.
                    setDisplayValue("${brokerInfo.empName}(${brokerInfo.deptName})")
                    setData(brokerInfo.empId ?: "")
                }
                mPayEditorAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 跳转到楼盘房源搜索页面, 存在订单类型字段时设置传递参数
     */
    private fun goSearch() {
        val intent = Intent()
        val orderType = mPayEditorData.firstOrNull { it.field == PayField.OrderType }
        // The room-id category is added whenever an OrderType row is in the list. The extras mark
        // the search as opened from POS pay, using the no-history type.
        if (null != orderType) {
            intent.addCategory("category_get_room_id")
        }
        intent.putExtra("extra_house_open_from", Constants.HOUSE_OPEN_FROM_POS_PAY)
        intent.putExtra("type_extra", HouseSeachPreActivity2.TYPE_NO_HISTORY_DIC)
        intent.setClass(mCtx, HouseSeachPreActivity2::class.java)
        startActivityForResult(intent, REQUEST_DIC)
    }

    /**
     * 跳转到选择经纪人
     */
    private fun jump2SelectBroker() {
        val intent = Intent(mCtx, SearchBrokerAct::class.java).apply {
            // The broker search gets the department-and-employee URL and the keyword search URL,
            // and the row label as its title.
            putExtra("extra_request_url_level", API().getDeptAndEmp)
            putExtra("extra_request_url_pre_search", API().queryAllEmpWithKey)
            putExtra("extra_title", PayField.BrokerId.tag)
        }
        startActivityForResult(intent, REQUEST_BROKER)
    }

    /**
     * 跳转到选择开票单位
     */
    private fun jump2SelectCompany() {
        val intent = Intent(mCtx, PaySearchReceiptCompanyAct::class.java)
        // The chosen company returns under REQUEST_RECEIPT_COMPANY and is stored by
        // saveReceiptCompany.
        startActivityForResult(intent, REQUEST_RECEIPT_COMPANY)
    }

}
