/*
 * Shows the details of one POS payment order and lets the user act on it. The order and a pay type
 * arrive in the launching intent, and the order is then reloaded from the server. setupView
 * rebuilds the content list from three sections of label/value rows, built by applyTitleView and
 * applyView, which share the mItemCount row counter. The title menu offers copy, cancel, edit,
 * split and receipt actions according to the order status, and separate buttons fetch a payment QR
 * code or open the report flow. Screens started for a result return through onActivityResult,
 * which rebuilds from the returned order, reloads, or closes.
 */
package com.lorlania.starmate.pay.integrated.detail

import android.app.Dialog
import android.app.open
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.onClick
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.addView
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.removeAllViews
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.ProtocolError
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PayMethod
import com.lorlania.starmate.pay.cons.PosPayConstants
import com.lorlania.starmate.pay.cons.PosType
import com.lorlania.starmate.pay.integrated.edit.PayOrderEditAct
import com.lorlania.starmate.pay.integrated.model.PayOrderInfo
import com.lorlania.starmate.pay.receipt.PayReceiptListAct
import com.lorlania.starmate.pay.receipt.PosReceiptEditAct
import com.lorlania.starmate.pay.receipt.model.PosReceiptInfo
import com.lorlania.starmate.pay.report.PosReportEditAct
import com.lorlania.starmate.util.DialogUtils
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.menu.PopupMenu
import com.lorlania.utils.menu.PopupMenuAutoHideItem
import com.lorlania.utils.menu.PopupMenuItem
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonListResponse
import com.welbenor.model.StringCommonResponse
import com.google.zxing.WriterException
import com.kotlin.ExtAny
import com.kotlin.ExtKotlinReflect
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import com.zxing.encoding.EncodingHandler

import java.text.DecimalFormat

class PosOrderDetailAct : BaseActivity() {

    companion object {
        /**
         * Request code that identifies a return from the receipt list screen, which triggers a
         * full reload.
         */
        private const val REQUEST_RECEIPT_CODE = 1346
        private const val TAG = "PosOrderDetailAct"
    }

    /**
     * Holds the pay type taken from the launching intent; onCreate closes the screen instead when
     * that extra is not a PosType.
     */
    private var mPayType = PosType.UNKNOWN

    /**
     * The order currently shown. It starts as the intent copy and is replaced by each successful
     * detail fetch and by the edited order returned from the edit screen; every action and row
     * reads it.
     */
    internal var mOrderInfo: PayOrderInfo? = null

    /**
     * Position of the next row within the current section; applyTitleView resets it to zero and
     * applyView uses its parity for striping.
     */
    private var mItemCount = 0

    private val mOptionQRCode = getView<View>(R.id.btn_qrcode)
    private val mOptionReport = getView<View>(R.id.btn_report)
    /**
     * Created on the first tap of the title menu button; setActions replaces its action list each
     * time before it is shown.
     */
    internal val mOptionMenu: PopupMenu by lazy {
        PopupMenu(mAct)
    }
    /**
     * Opens the edit screen with the current order; a RESULT_OK return with an updated order is
     * rendered without another fetch (see onActivityResult).
     */
    private val modifyAction: PopupMenuAutoHideItem by lazy {
        PopupMenuAutoHideItem("修改", onAction = {
            val intent = Intent(mCtx, PayOrderEditAct::class.java)
            intent.putExtra("extra_order_data", mOrderInfo)
            intent.action = "action_edit"
            startActivityForResult(intent, PosPayConstants.REQUEST_EDIT_CODE)
        })
    }
    /**
     * Asks for confirmation, then sends the cancel request with the order id; on a successful
     * response it shows the server message, falling back to a default text, and closes the screen.
     */
    private val cancelAction: PopupMenuAutoHideItem by lazy {
        PopupMenuAutoHideItem("取消", onAction = {
            Utils.createDialog(mAct, "确定取消该订单吗?", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    // Requires a non-null order id at confirmation time because of the !!.
                    workingRequest(API().cancelPayOrder, hashMapOf("order_id" to mOrderInfo?.orderId!!), DataCallback {
                        toast_Short(it.optString("msg", "操作成功"))
                        finish()
                    })
                }

                override fun exeNegativemethod(dialog: Dialog) {
                }
            }).open()
        })
    }
    /**
     * After confirmation, opens the edit screen in copy mode; a RESULT_OK return closes this
     * screen.
     */
    private val copyAction: PopupMenuAutoHideItem by lazy {
        PopupMenuAutoHideItem("复制", onAction = {
            Utils.createDialog(mAct, "确定复制该订单吗?", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    val intent = Intent(mCtx, PayOrderEditAct::class.java)
                    intent.putExtra("extra_order_data", mOrderInfo)
                    intent.action = "action_edit_copy"
                    startActivityForResult(intent, PosPayConstants.REQUEST_EDIT_COPY_CODE)
                }

                override fun exeNegativemethod(dialog: Dialog) {
                }
            }).open()
        })
    }

    /**
     * Opens the split dialog; the first use builds the dialog around the order held at that
     * moment.
     */
    private val splitAction: PopupMenuAutoHideItem by lazy {
        PopupMenuAutoHideItem("拆分", onAction = {
            mSplitOrderDialog.open()
        })
    }

    /**
     * Opens the receipt list for this order; returning with RESULT_OK reloads the details.
     */
    private val receiptAction: PopupMenuAutoHideItem by lazy {
        PopupMenuAutoHideItem("收据", onAction = {
            val intent = Intent(mCtx, PayReceiptListAct::class.java)
            intent.putExtra("extra_order_data", mOrderInfo)
            startActivityForResult(intent, REQUEST_RECEIPT_CODE)
        })
    }

    /**
     * Built lazily from mOrderInfo!!, so the dialog is given the order that is current on first
     * use; later reloads replace mOrderInfo but do not rebuild the dialog. Its callback receives
     * the split amount as a string and posts it with the order id.
     */
    internal val mSplitOrderDialog: PosSplitOrderDialog by lazy {
        PosSplitOrderDialog(mAct, mOrderInfo!!, {
            val p = HashMap<String, String>()
            p["order_id"] = mOrderInfo?.orderId!!
            p["split_money"] = it
            workingPostRequest(true, API().splitPosOrder, p, HandleErrorCallback { object1, exception ->
                if (exception is ProtocolError) {
                    DialogUtils.createErrorMsgDialog(mAct, exception.msg).open()
                }
                // Whenever a response object is present, its message is shown and the screen
                // closes, regardless of the error branch above.
                if (object1 != null) {
                    toast_Short(object1.optString("msg", "操作成功"))
                    finish()
                }
            })
        })
    }

    /**
     * Used when the order has more than one payment method; picking an entry requests a QR code
     * for that method, with the selection cast to PayMethod.
     */
    private val mPayTypeSelectorDialog: SelectorDialog<ISelectInfo> by lazy {
        val d = SelectorDialog<ISelectInfo>(mAct)
        d.setSelectEvent(object : ISelectorEvent<ISelectInfo> {
            override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                generatorQrCode(selection as PayMethod)
            }
        })
        return@lazy d
    }
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mOrderContent = getView<LinearLayout>(R.id.order_content)

    /**
     * The intent must carry a PosType under "extra_pay_type" and a PayOrderInfo under
     * "extra_order_data"; if either is missing or of another type, the activity finishes before
     * any layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payType = intent.getSerializableExtra("extra_pay_type")
        if (payType !is PosType) {
            finish()
            return
        }
        mPayType = payType
        val orderInfo = intent.getSerializableExtra("extra_order_data")
        if (orderInfo !is PayOrderInfo) {
            finish()
            return
        }
        // Assigned before setContentView and initData because the first detail request and the
        // lazy actions read the order id from it.
        mOrderInfo = orderInfo
        setContentView(R.layout.act_pos_order_detail)

        mSwipeLayout.setupAppColor()
        initListener()
        // Always refreshes from the server on start rather than rendering only the intent copy.
        initData(true)
    }

    private fun initListener() {
        findViewById<View>(R.id.title_btn_cancel).onClick {
            finish()
        }
        findViewById<View>(R.id.title_option_btn).onClick {
            // Copy is offered in every status; the other entries depend on orderStatus. For
            // example, status 2 gives copy, modify and receipt, while status 4 or any unknown
            // value gives copy only.
            val actions = arrayListOf<PopupMenuItem>(copyAction)
            // Status codes match the labels in makeOrderStatus: 0 (waiting for scan) and 3
            // (payment failed) also allow cancel and split, while 5 and 6 allow receipts but no
            // edit.
            when (mOrderInfo?.orderStatus) {
                0, 3 -> {
                    actions.add(cancelAction)
                    actions.add(modifyAction)
                    actions.add(splitAction)
                }
                1 -> {
                    actions.add(modifyAction)
                }
                2 -> {
                    actions.add(modifyAction)
                    actions.add(receiptAction)
                }
                5, 6 -> {
                    actions.add(receiptAction)
                }
                else -> {
                }
            }
            mOptionMenu.setActions(actions)
            mOptionMenu.showTopRight(it)
        }
        // Pull-to-refresh runs the same full reload as onCreate.
        mSwipeLayout.setOnRefreshListener {
            initData(true)
        }
        mOptionQRCode.setOnClickListener {
            // An order without an id gets a toast instead of a request.
            val orderId = mOrderInfo?.orderId ?: ""
            if (orderId.isNullOrEmpty()) {
                toast_Short("无法获取订单id")
            } else {
                requestOrderPayMethod(orderId)
            }
        }
        mOptionReport.setOnClickListener {
            // Fetches the order's receipt first. A receipt whose isInValid is true leads to a
            // dialog offering the receipt edit screen; otherwise the report screen opens directly.
            // Both use REQUEST_BIND_REPORT, and nothing happens when the response has no data
            // object or it fails to parse.
            if (mOrderInfo != null) {
                val orderId = mOrderInfo!!.orderId
                if (orderId != null) {
                    workingRequest(API().getPosPayReceipt, hashMapOf("order_id" to orderId), DataCallback {
                        val receipt = it.optJSONObject("data")
                        if (receipt != null) {
                            val info = Jackson.parse(receipt, PosReceiptInfo::class.java)
                            if (info != null) {
                                if (info.isInValid) {
                                    Utils.createDialog(mAct, "该订单收据信息缺失，请先补全收据信息", object : Mycallback {
                                        override fun exePositivemethod(dialog: Dialog) {
                                            val intent = Intent(mCtx, PosReceiptEditAct::class.java)
                                            intent.putExtra("extra_order_data", mOrderInfo)
                                            intent.putExtra("extra_receipt_data", info)
                                            startActivityForResult(intent, PosPayConstants.REQUEST_BIND_REPORT)
                                        }

                                        override fun exeNegativemethod(dialog: Dialog) {
                                        }
                                    }).open()
                                } else {
                                    val intent = Intent(mCtx, PosReportEditAct::class.java)
                                    intent.putExtra("extra_order_data", mOrderInfo)
                                    intent.putExtra("extra_receipt_data", info)
                                    startActivityForResult(intent, PosPayConstants.REQUEST_BIND_REPORT)
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Asks the server which payment methods apply to this order.
     */
    private fun requestOrderPayMethod(orderId: String) {
        val httpParams = HttpParams()
        httpParams.put("order_id", orderId)
        (WelbeNor.get<CommonListResponse<PayMethod>>(API().queryOrderPayMethods).params(httpParams) as GetRequest<CommonListResponse<PayMethod>>).execute(object : HttpLifecycleOwnerCallback<CommonListResponse<PayMethod>, GetRequest<CommonListResponse<PayMethod>>>(mAct) {
            override fun success(response: Response<CommonListResponse<PayMethod>>) {
                super.success(response)
                val dataList = response.body().data
                // No methods gives a toast; exactly one skips the picker and requests its QR code;
                // two or more open the selector.
                if (dataList.isNullOrEmpty()) {
                    toast_Short("获取订单支付方式失败")
                } else if (dataList.size == 1) {
                    generatorQrCode(dataList.first())

                } else {
                    // The selector receives the methods plus one extra SelectInfo entry, appended
                    // at the end, that carries the prompt text and an empty id.
                    mPayTypeSelectorDialog.setNewData(dataList + SelectInfo("请选择支付方式", "")).open()
                }
            }
        }.enableErrorDialog())
    }

    /**
     * Posts the order id and the chosen method's id to get the QR content string. An empty answer
     * gives a toast naming the order id; otherwise the code is shown. The !! requires a non-null
     * order id.
     */
    internal fun generatorQrCode(payMethod: PayMethod) {
        val p = HashMap<String, String>()
        p["order_id"] = mOrderInfo?.orderId!!
        p["pay_type"] = payMethod.id
        (WelbeNor.post<StringCommonResponse>(API().requestPayOrderQrCode).params(p) as PostRequest<StringCommonResponse>).execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, PostRequest<StringCommonResponse>>(this) {
            override fun success(response: Response<StringCommonResponse>) {
                super.success(response)
                val data = response.body().data
                if (data.isNullOrEmpty()) {
                    toast_Short("获取订单(${mOrderInfo?.orderId})二维码失败")
                } else {
                    showPayQrCode(payMethod, data)
                }
            }
        }.enableErrorDialog())
    }

    internal fun showPayQrCode(payMethod: PayMethod, qrContent: String) {
        // The stored amount is divided by 100 and printed as a raw Double, so "12345" shows as
        // 123.45 and "10000" as 100.0. A missing or non-numeric amount shows 0.0.
        val orderMoney = (mOrderInfo?.orderMoney?.toDoubleOrNull() ?: 0.0) / 100
        // The method's tip is highlighted in red and the amount in blue within dark text;
        // Html.fromHtml turns the markup into a Spanned for the dialog.
        val remark = "<html>" +
                "<font color=\"#212325\">请</font>" +
                "<font color=\"#212325\">使用</font>" +
                "<font color=\"#FF0000\">${payMethod.tip}</font>" +
                "<font color=\"#212325\">扫码</font><br/>" +
                "<br/>" +
                "<font color=\"#212325\">订单金额:¥ </font>" +
                "<font color=\"#0000FF\">$orderMoney</font>" +
                "<font color=\"#212325\">元</font>" +
                "</html>"
        showQrCode("订单二维码", qrContent, Html.fromHtml(remark))
    }

    private fun showQrCode(title: String, msg: String, remark: Spanned) {
        // The QR bitmap is four fifths of the screen width using integer division; on a
        // 1080-pixel-wide screen that is 864 pixels.
        val width = resources.displayMetrics.widthPixels * 4 / 5
        try {
            val qrBitmap = EncodingHandler.createQRCode(msg, width)
            val imageView = layoutInflater.inflate(R.layout.dialog_qr_code2, null)
            imageView.findViewById<TextView>(R.id.tv_name).text = title
            imageView.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(qrBitmap)
            imageView.findViewById<TextView>(R.id.remark).text = remark
            val dialog = Utils.createDialog(this, imageView)
            dialog.open()
            // Closing the QR dialog reloads the order, so the status reflects any payment made
            // while the code was shown.
            dialog.setOnDismissListener {
                initData(true)
            }
        } catch (e: WriterException) {
            toast_Short("无法显示二维码")
            DevLogUtils.e(TAG, e)
        }
    }

    /**
     * With needRefresh true, the details are fetched from the server and the content is rebuilt
     * only on success. With false, the current mOrderInfo is rendered as it is, which
     * onActivityResult uses after an edit.
     */
    private fun initData(needRefresh: Boolean) {
        if (needRefresh) {
            val p = HashMap<String, String>()
            // An order without an id is sent with an empty order_id.
            p["order_id"] = mOrderInfo?.orderId ?: ""
            if (needRefresh) {
                mSwipeLayout.setRefreshing(true)
            }
            workingPostRequest(true, API().queryPayOrderDetail, p, HandleErrorCallback { object1, exception ->
                mSwipeLayout.setRefreshing(false)
                val data = object1?.optJSONObject("data")
                if (exception == null && object1 != null) {
                    val info = Jackson.parse(data, PayOrderInfo::class.java)
                    // A successful response whose data cannot be parsed into an order closes the
                    // screen; on an error, the previous rows stay as they were.
                    if (info == null) {
                        finish()
                    } else {
                        mOrderInfo = info
                        // setupView only appends rows, so the old ones must be removed first, or
                        // each refresh would duplicate every section.
                        mOrderContent.removeAllViews()
                        setupView()
                    }
                }
            }, showWaitingDialog = false)
        } else {
            mOrderContent.removeAllViews()
            setupView()
        }
    }

    /**
     * Builds the sections in display order, then sets the two action buttons. The report button
     * appears only for status 2 (payment success) with no reportId yet, and the QR button only
     * when hasQrcBtn is 1.
     */
    private fun setupView() {
        makeOrderStatus()
        makeOrderInfo()
        makeOrderPayInfo()

        if (mOrderInfo?.orderStatus == 2) {
            if (mOrderInfo?.reportId.isNullOrEmpty()) {
                mOptionReport.setVisibility(View.VISIBLE)
            } else {
                mOptionReport.setVisibility(View.GONE)
            }
        } else {
            mOptionReport.setVisibility(View.GONE)
        }

        if (mOrderInfo?.hasQrcBtn == 1) {
            mOptionQRCode.setVisibility(View.VISIBLE)
        } else {
            mOptionQRCode.setVisibility(View.GONE)
        }
    }

    private fun makeOrderPayInfo() {
        applyTitleView("支付信息")
        applyView("交易参考号", mOrderInfo?.referNo)
        applyView("商户编号", mOrderInfo?.merchantNo)
        applyView("商户名称", mOrderInfo?.merchantName)
        applyView("银行卡号", getPrivateCardNo(mOrderInfo?.bankCardNo))
        applyView("终端编号", mOrderInfo?.terminalNo)
        applyView("POS设备串号", mOrderInfo?.serial)
        applyView("交易凭证号", mOrderInfo?.voucherNo)
        applyView("支付时间", mOrderInfo?.payAt.formatDate("yyyy-MM-dd HH:mm:ss"))
        applyView("交易时间", mOrderInfo?.dealAt.formatDate("yyyy-MM-dd HH:mm:ss"))
        applyView("支付渠道", mOrderInfo?.channelName)
        applyView("消息备注", mOrderInfo?.remark)
    }

    // Keeps the first six and last four digits and masks the rest in groups of four
    private fun getPrivateCardNo(cardNo: String?): String {
        // A null or empty number, or one shorter than six characters, yields an empty string.
        return if (cardNo.isNullOrEmpty() || TextUtils.isEmpty(cardNo) || cardNo!!.length < 6) {
            ""
        } else {
            val sb = StringBuffer()
            // The first six digits are shown as a group of four followed by a group of two.
            sb.append(cardNo.substring(0, 4)).append(" ").append(cardNo.substring(4, 6))
            // Each iteration appends one star; a space follows the star when the index is a
            // multiple of four, except at the last index of the range.
            for (i in 6..cardNo.length - 4) {
                sb.append("*")
                if (i % 4 == 0 && i < cardNo.length - 4) {
                    sb.append(" ")
                }
            }
            // The last four characters are appended unmasked.
            sb.append(cardNo.substring(cardNo.length - 4)).toString()
        }
    }

    private fun makeOrderInfo() {
        applyTitleView("订单基础信息")
        // Order types 1 to 3 map to new house, second-hand sale and second-hand rental; any other
        // value, including null, shows as unknown.
        applyView("订单类型", when (mOrderInfo?.orderType) {
            1 -> "新房"
            2 -> "二手房-出售"
            3 -> "二手房-出租"
            else -> "未知"
        })
        applyView("收款类型", mOrderInfo?.paymentTypeName)
        // The salesperson row reads name[empNo](dept) and leaves out each bracketed part that is
        // empty.
        val builder = StringBuilder(mOrderInfo?.brokerName ?: "")
        if (!TextUtils.isEmpty(mOrderInfo?.brokerEmpNo)) {
            builder.append('[').append(mOrderInfo?.brokerEmpNo).append(']')
        }
        if (!TextUtils.isEmpty(mOrderInfo?.brokerDeptName)) {
            builder.append('(').append(mOrderInfo?.brokerDeptName).append(')')
        }
        applyView("业务员", builder.toString())
        applyView("报告编号", mOrderInfo?.reportNo)
        applyView("订单房源", ExtAny.getAppendStr(false, mOrderInfo?.dicName, mOrderInfo?.buildName, mOrderInfo?.unitName, mOrderInfo?.roomNum).toString())
        applyView("房源编码", mOrderInfo?.houseCode)
        applyView("收据公司编码", mOrderInfo?.receiptCompanyNo)
        applyView("收据公司名称", mOrderInfo?.receiptCompanyName)
        // The amount string is divided by 100 and shown with at most two decimals: "12345" gives
        // 123.45, "10000" gives 100, and a missing or non-numeric value gives 0. The same
        // formatted text goes to MoneyConvertor for the written-out form in brackets.
        val orderMoney = mOrderInfo?.orderMoney?.toDoubleOrNull()?.div(100) ?: 0
        val df = DecimalFormat("0.##")
        val formatOrderMoney = df.format(orderMoney)
        applyView("订单金额", "¥" + formatOrderMoney + "      (${MoneyConvertor(formatOrderMoney).convert()})")
        // This extra amount row appears only for order type 2 with payment type 12 and is
        // formatted the same way as the order amount.
        if (mOrderInfo?.orderType == 2 && mOrderInfo?.paymentType == 12) {
            val yrMoney = mOrderInfo?.yrMoney?.toDoubleOrNull()?.div(100) ?: 0
            val format = df.format(yrMoney)
            applyView("孴睿收款金额", "¥" + format + "      (${MoneyConvertor(format).convert()})")
        }
    }

    private fun makeOrderStatus() {
        applyTitleView("订单状态")
        applyView("订单号", mOrderInfo?.orderNo)
        // Unknown status values, including null, show as unknown.
        applyView("订单状态", when (mOrderInfo?.orderStatus) {
            0 -> "待扫码"
            1 -> "待支付"
            2 -> "支付成功"
            3 -> "支付失败"
            4 -> "取消"
            5 -> "已确认到账"
            6 -> "消费撤销"
            else -> "未知"
        })
        applyView("公司编码", mOrderInfo?.companyNo)
        applyView("公司简称", mOrderInfo?.companyShortName)
        // The payee's department is appended in parentheses only when present.
        if (TextUtils.isEmpty(mOrderInfo?.payeeDeptName)) {
            applyView("收款人", mOrderInfo?.payeeName)
        } else {
            applyView("收款人", mOrderInfo?.payeeName + '(' + mOrderInfo?.payeeDeptName + ')')
        }
        applyView("创建时间", mOrderInfo?.createdAt.formatDate("yyyy-MM-dd HH:mm:ss"))
        applyView("修改时间", mOrderInfo?.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"))
    }

    /**
     * Adds a section heading and restarts the row count, so the first row of every section is
     * unshaded.
     */
    private fun applyTitleView(title: String) {
        mItemCount = 0
        val view = LayoutInflater.from(mAct).inflate(R.layout.layout_order_detail_title, null)
        view.findViewById<TextView>(R.id.txt_title).text = title
        mOrderContent.addView(view)
    }

    /**
     * Adds one label/value row, showing a null value as empty text. Rows at odd positions within
     * their section get a translucent grey background, so shading alternates starting with an
     * unshaded row.
     */
    private fun applyView(tag: String, data: String?) {
        val view = LayoutInflater.from(mAct).inflate(R.layout.layout_order_detail_item, null)
        val txtTag = view.findViewById<TextView>(R.id.txt_tag)
        val txtContent = view.findViewById<TextView>(R.id.txt_content)
        txtTag.text = "$tag:"
        txtContent.text = data ?: ""
        if (mItemCount % 2 != 0)
            view.setBackgroundColor(Color.parseColor("#30888888"))
        mOrderContent.addView(view)
        mItemCount++
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                PosPayConstants.REQUEST_EDIT_CODE -> {
                    // The edit screen returns the updated order, which is rendered directly with
                    // initData(false) and no network call; a missing or wrongly typed extra leaves
                    // the screen unchanged.
                    val orderInfo = data?.getSerializableExtra("extra_order_data")
                    if (orderInfo is PayOrderInfo) {
                        mOrderInfo = orderInfo
                        initData(false)
                    }
                }
                PosPayConstants.REQUEST_EDIT_COPY_CODE -> {
                    // A successful copy closes this detail screen.
                    finish()
                }
                REQUEST_RECEIPT_CODE -> {
                    initData(true)
                }
                // REQUEST_BIND_REPORT is shared by the receipt-completion screen and the report screen, and
                // both trigger a full reload.
                PosPayConstants.REQUEST_BIND_REPORT -> {
                    initData(true)
                }
            }
        }
    }

    override fun onDestroy() {
        // isInitialized is checked first so that teardown does not create the menu or the split
        // dialog just to dismiss it; the menu is hidden only if it is showing.
        if (ExtKotlinReflect.isInitialized(::mOptionMenu) && mOptionMenu.isShowing) {
            mOptionMenu.hide()
        }
        if (ExtKotlinReflect.isInitialized(::mSplitOrderDialog)) {
            mSplitOrderDialog.close()
        }
        super.onDestroy()
    }
}
