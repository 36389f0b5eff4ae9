/*
 * Shows the full detail of one non-integrated POS payment order as a scrolling list of labelled
 * rows, and offers editing, receipts and report binding from it. onCreate takes the pay type and
 * order from the launching intent and closes at once if either is missing, then renders that order
 * without a network call. setupView rebuilds every section from mOrderInfo in a fixed order.
 * Pull-to-refresh and some returning child screens reload the order from the server first. Rows
 * are added through applyTitleView and applyView, which share mItemCount to stripe alternate rows
 * within each section.
 */
package com.lorlania.starmate.pay.nonintegrated.detail

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.onClick
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.ixbevan.addView
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.removeAllViews
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setViewGone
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
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PosPayConstants
import com.lorlania.starmate.pay.cons.PosType
import com.lorlania.starmate.pay.nonintegrated.edit.PayOrderEditAct
import com.lorlania.starmate.pay.nonintegrated.model.PayOrderInfo
import com.lorlania.starmate.pay.nonintegrated.model.PhotoInfo
import com.lorlania.starmate.pay.receipt.PayReceiptListAct
import com.lorlania.starmate.pay.receipt.PosReceiptEditAct
import com.lorlania.starmate.pay.receipt.model.PosReceiptInfo
import com.lorlania.starmate.pay.report.PosReportEditAct
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.menu.PopupMenu
import com.lorlania.utils.menu.PopupMenuAutoHideItem
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.photo.adapter.PhotoAdapter
import com.kotlin.ExtAny
import com.kotlin.isInitialized
import org.json.JSONObject
import java.text.DecimalFormat

class PosOrderDetailAct : BaseActivity() {

    companion object {
        /**
         * Request code for the receipt list; a RESULT_OK return from it triggers a server reload
         * of the order.
         */
        private const val REQUEST_RECEIPT_CODE = 1346

        /**
         * Used as the span count of the attachment grid, so attachments are laid out five per row.
         */
        private const val MAX_PHOTO_COUNT = 5
    }

    /**
     * Built on first use, when the title option button is first tapped. Edit passes the current
     * order with action_edit and expects the changed order back under REQUEST_EDIT_CODE; the
     * receipt item opens the receipt list for this order.
     */
    private val mOptionMenu: PopupMenu by lazy {
        val menu = PopupMenu(mAct)
        menu.setActions(
                listOf(
                        PopupMenuAutoHideItem("修改") {
                            val intent = Intent(mCtx, PayOrderEditAct::class.java)
                            intent.putExtra("extra_order_data", mOrderInfo)
                            intent.action = "action_edit"
                            startActivityForResult(intent, PosPayConstants.REQUEST_EDIT_CODE)
                        },
                        PopupMenuAutoHideItem("收据") {
                            val intent = Intent(mCtx, PayReceiptListAct::class.java)
                            intent.putExtra("extra_order_data", mOrderInfo)
                            startActivityForResult(intent, REQUEST_RECEIPT_CODE)
                        }
                )
        )
    }
    /**
     * Shown only by setupView, for orders with status 1 that have no reportId yet.
     */
    private val mOptionReport = getView<View>(R.id.btn_report)

    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mOrderContent = getView<LinearLayout>(R.id.order_content)

    /**
     * Row index within the current section; applyTitleView resets it to 0 and applyView increments
     * it, so each section's striping starts on an unshaded row.
     */
    private var mItemCount = 0
    /**
     * The order being shown, read by every make* method; replaced by the intent value, by an edit
     * result or by a server reload.
     */
    var mOrderInfo: PayOrderInfo? = null

    private var mPayType = PosType.UNKNOWN
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        (intent.getSerializableExtra("extra_pay_type") as? PosType)?.also {
            mPayType = it
        } ?: return this.finish()

        (intent.getSerializableExtra("extra_order_data") as? PayOrderInfo)?.also {
            mOrderInfo = it
        } ?: return this.finish()

        setContentView(R.layout.act_pos_order_detail)

        setViewGone(R.id.btn_qrcode)

        mSwipeLayout.setupAppColor()
        initListener()
        // false renders the order passed in the intent directly, without a request.
        initData(false)
    }

    private fun initListener() {
        findViewById<View>(R.id.title_btn_cancel).onClick {
            finish()
        }

        findViewById<View>(R.id.title_option_btn).onClick {
            mOptionMenu.showTopRight(it)
        }

        mSwipeLayout.setOnRefreshListener {
            // A pull always reloads from the server.
            initData(true)
        }

        mOptionReport.setOnClickListener {
            // Nothing happens if the order has no npOrderId. On a response without a data object,
            // or one Jackson cannot parse, the callback returns and neither screen opens.
            mOrderInfo?.npOrderId?.also {
                val params: HashMap<String, String> = hashMapOf("order_id" to it)
                workingRequest(API().getPosPayReceipt, params, DataCallback { object1 ->
                    val dataObj = object1.optJSONObject("data") ?: return@DataCallback
                    val receiptInfo = Jackson.parse(dataObj, PosReceiptInfo::class.java)
                            ?: return@DataCallback
                    // A report needs complete receipt data. If it is incomplete, the user is sent
                    // to fill in the receipt first. Both branches use REQUEST_BIND_REPORT, so returning
                    // refetches the order.
                    if (receiptInfo.isInValid) {
                        Utils.createDialog(mAct, "该订单收据信息缺失，请先补全收据信息",
                                object : Mycallback {
                                    override fun exePositivemethod(dialog: Dialog) {
                                        val intent = Intent(mCtx, PosReceiptEditAct::class.java)
                                        intent.putExtra("extra_order_data", mOrderInfo)
                                        intent.putExtra("extra_receipt_data", receiptInfo)
                                        startActivityForResult(intent, PosPayConstants.REQUEST_BIND_REPORT)
                                    }

                                    override fun exeNegativemethod(dialog: Dialog) {
                                    }
                                }).open()
                    } else {
                        val intent = Intent(mCtx, PosReportEditAct::class.java)
                        intent.putExtra("extra_order_data", mOrderInfo)
                        //收据信息
                        intent.putExtra("extra_receipt_data", receiptInfo)
                        startActivityForResult(intent, PosPayConstants.REQUEST_BIND_REPORT)
                    }
                })
            }
        }
    }

    /**
     * With isSilence true, posts np_order_id (an empty string if unknown) to queryPayNpOrderDetail
     * and re-renders from the returned order; with false, it only rebuilds the views from the
     * current mOrderInfo. On a network error or null response only the spinner stops and the old
     * content stays; a response whose data cannot be parsed closes the screen.
     */
    private fun initData(isSilence: Boolean) {
        if (isSilence) {
            val params = HashMap<String, String>()
            params["np_order_id"] = mOrderInfo?.npOrderId ?: ""
            if (isSilence) mSwipeLayout.setRefreshing(true)
            workingPostRequest(true, API().queryPayNpOrderDetail, params, HandleErrorCallback { jsonObject: JSONObject?, e: VolleyError? ->
                mSwipeLayout.setRefreshing(false)
                val dataObj = jsonObject?.optJSONObject("data")
                if (e == null && jsonObject != null) {
                    val orderInfo = Jackson.parse(dataObj, PayOrderInfo::class.java)
                    if (orderInfo == null) {
                        this.finish()
                        return@HandleErrorCallback
                    }

                    mOrderInfo = orderInfo
                    // Clears the old rows first, since setupView only appends.
                    mOrderContent.removeAllViews()
                    setupView()
                }
            })
        } else {
            mOrderContent.removeAllViews()
            setupView()
        }

    }

    private fun setupView() {
        // Sections are appended in this order, each make* call starting with a title row.
        makeOrderStatus()
        makeOrderInfo()
        makeOrderPayInfo()
        makeOrderAttach()
        // Only status 1 with no reportId gets the report button; every other case hides it, so a
        // reload after binding a report removes it.
        if (mOrderInfo?.npOrderStatus == 1) {
            if (TextUtils.isEmpty(mOrderInfo?.reportId)) {
                mOptionReport.setVisibility(View.VISIBLE)
            } else {
                mOptionReport.setVisibility(View.GONE)
            }
        } else {
            mOptionReport.setVisibility(View.GONE)
        }
    }

    private fun makeOrderAttach() {
        // Skipped entirely when attach is null; an empty list still adds the title and an empty
        // grid.
        mOrderInfo?.attach?.also {
            applyTitleView(title = "附件信息")
            applyAttach(it)
        }
    }

    private fun applyAttach(dataSet: List<PhotoInfo>) {
        val container = LayoutInflater.from(mAct).inflate(R.layout.layout_order_detail_attach, null) as RecyclerView

        mOrderContent.addView(container)
        val photoAdapter = PhotoAdapter(dataSet)
        photoAdapter.bindToRecyclerView(container)
        container.layoutManager = GridLayoutManager(mCtx, MAX_PHOTO_COUNT)
        photoAdapter.notifyDataSetChanged()
        // The viewer gets the non-null photos as an ArrayList with the tapped position as
        // extra_select; taps at or past dataSet.size are ignored.
        photoAdapter.setOnItemClickListener { _, _, position ->
            if (position < dataSet.size) {
                val photoData = ArrayList(dataSet.filterNotNull())
                val intent = Intent(mCtx, ViewPhotoAct::class.java)
                intent.putExtra("extra_photo_data", photoData)
                intent.putExtra("extra_select", position)
                startActivity(intent)
            }
        }
    }

    private fun makeOrderPayInfo() {
        applyTitleView(title = "支付信息")
        applyView("交易参考号", mOrderInfo?.posNo)
        // Only the card's prefix and suffix are held, so the middle is masked by getPrivateCardNo.
        applyView("银行卡号", getPrivateCardNo(mOrderInfo?.bankCardPrefix, mOrderInfo?.bankCardSuffix))
        applyView("付款人姓名", mOrderInfo?.payerName)
        applyView("付款人电话", mOrderInfo?.payerMobile)
        applyView("消息备注", mOrderInfo?.remark)
    }

    /**
     * Builds a masked card number. With prefix "622848" and suffix "1234": the prefix gets a space
     * after its fourth character, giving "6228 48". len then runs from 6 to 14, adding nine stars
     * with a space before the stars at len 8 and 12, giving "6228 48** **** ***". The suffix is
     * appended directly: "6228 48** **** ***1234". With no prefix the middle is "**** **** ****";
     * with no suffix, "****" is appended.
     */
    private fun getPrivateCardNo(bankCardPrefix: String?, bankCardSuffix: String?): String {
        val sb = StringBuffer()
        if (bankCardPrefix == null || TextUtils.isEmpty(bankCardPrefix)) {
            sb.append("****")
                    .append(" ")
                    .append("****")
                    .append(" ")
                    .append("****")
        } else {
            sb.append(bankCardPrefix)
            // len is read before the space is inserted, so it counts only prefix characters.
            var len = sb.length
            if (len >= 6) {
                // A prefix shorter than six characters gets no space.
                sb.insert(4, " ")
            }
            while (len < 15) {
                if (len % 4 == 0) {
                    sb.append(" ").append("*")
                } else {
                    sb.append("*")
                }
                len++
            }
        }
        if (bankCardSuffix == null || TextUtils.isEmpty(bankCardSuffix)) {
            sb.append("****")
        } else {
            sb.append(bankCardSuffix)
        }
        return sb.toString()
    }

    private fun makeOrderInfo() {
        applyTitleView(title = "订单基础信息")
        applyView("订单类型", when (mOrderInfo?.orderType) {
            1 -> "新房"
            2 -> "二手房-出售"
            3 -> "二手房-出租"
            else -> "未知"
        })
        applyView("收款类型", mOrderInfo?.paymentTypeName)
        // The salesperson row is built as name[empNo](dept), and each bracket part appears only
        // when non-empty.
        val sb = StringBuilder(mOrderInfo?.brokerName ?: "")
        if (!TextUtils.isEmpty(mOrderInfo?.brokerEmpNo)) {
            sb.append("[${mOrderInfo?.brokerEmpNo}]")
        }
        if (!TextUtils.isEmpty(mOrderInfo?.brokerDeptName)) {
            sb.append("(${mOrderInfo?.brokerDeptName})")
        }
        applyView("业务员", sb.toString())
        applyView("报告编号", mOrderInfo?.reportNo)
        applyView("订单房源", ExtAny.getAppendStr(false, mOrderInfo?.dicName, mOrderInfo?.buildName, mOrderInfo?.unitName, mOrderInfo?.roomNum).toString())
        applyView("房源编码", mOrderInfo?.houseCode)
        applyView("收据公司编码", mOrderInfo?.receiptCompanyNo)
        applyView("收据公司名称", mOrderInfo?.receiptCompanyName)
        // orderMoney is a string in cents: "123456" becomes 1234.56, and "100000" becomes 1000.0,
        // which "0.##" prints as "1000". A null or non-numeric value shows 0.
        val orderMoney = mOrderInfo?.orderMoney?.toDoubleOrNull()?.div(100) ?: 0
        val moneyStr = DecimalFormat("0.##").format(orderMoney)
        // The formatted amount string is also passed to MoneyConvertor, whose result appears in
        // parentheses.
        applyView("订单金额", "¥$moneyStr      (${MoneyConvertor(moneyStr.toString()).convert()})")

        // This extra amount row appears only for order type 2 with payment type 12, and is
        // converted from cents the same way.
        if (mOrderInfo?.orderType == 2) {
            if (mOrderInfo?.paymentType == 12) {
                val yrMoney = mOrderInfo?.yrMoney?.toDoubleOrNull()?.div(100) ?: 0
                val y = DecimalFormat("0.##").format(yrMoney)
                applyView("嬴睿收款金额", "¥$y      (${MoneyConvertor(y.toString()).convert()})")
            }
        }
    }

    private fun makeOrderStatus() {
        applyTitleView(title = "订单状态")
        applyView("订单号", mOrderInfo?.npOrderNo)
        applyView("订单状态", when (mOrderInfo?.npOrderStatus) {
            1 -> "支付成功"
            2 -> "已确认"
            3 -> "已删除"
            else -> "未知"
        })
        applyView("公司编码", mOrderInfo?.companyNo)
        applyView("公司简称", mOrderInfo?.companyShortName)
        // The payee shows as name(dept) when a department is present, else as the name alone.
        if (TextUtils.isEmpty(mOrderInfo?.payeeDeptName)) {
            applyView("收款人", mOrderInfo?.payeeName)
        } else {
            applyView("收款人", "${mOrderInfo?.payeeName}(${mOrderInfo?.payeeDeptName})")
        }
        applyView("创建时间", formatDate(mOrderInfo?.createdAt, "yyyy-MM-dd HH:mm:ss"))
        applyView("修改时间", formatDate(mOrderInfo?.updatedAt, "yyyy-MM-dd HH:mm:ss"))
    }

    private fun applyTitleView(title: String) {
        // Restarting the count here makes the first row after each title unshaded.
        mItemCount = 0
        val view = LayoutInflater.from(mAct).inflate(R.layout.layout_order_detail_title, null)
        view.findViewById<TextView>(R.id.txt_title).text = title
        mOrderContent.addView(view)
    }

    private fun applyView(tag: String, data: String?) {
        val view = LayoutInflater.from(mAct).inflate(R.layout.layout_order_detail_item, null)
        val txt_tag = view.findViewById<TextView>(R.id.txt_tag)
        val txt_content = view.findViewById<TextView>(R.id.txt_content)
        txt_tag.text = "${tag}:"
        txt_content.text = data ?: ""
        // Odd rows of a section get a translucent grey background, so rows 1, 3 and 5 are shaded.
        if (mItemCount % 2 != 0) {
            view.setBackgroundColor(Color.parseColor("#30888888"))
        }
        mOrderContent.addView(view)
        mItemCount++
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled child screens change nothing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                PosPayConstants.REQUEST_EDIT_CODE -> {
                    (data?.getSerializableExtra("extra_order_data") as? PayOrderInfo)?.also {
                        mOrderInfo = it
                        initData(false)
                    }
                }
                PosPayConstants.REQUEST_BIND_REPORT -> {
                    // Binding a report or completing a receipt changes server data, so the order
                    // is reloaded to refresh reportId and the report button.
                    initData(true)
                }
                // A REQUEST_EDIT_COPY_CODE result closes this screen.
                PosPayConstants.REQUEST_EDIT_COPY_CODE -> {
                    this.finish()
                }
                REQUEST_RECEIPT_CODE -> {
                    initData(true)
                }
            }
        }
    }

    override fun onDestroy() {
        // Checked first so that destroying the screen does not build a menu that was never opened;
        // a visible menu is hidden before the window goes away.
        if (::mOptionMenu.isInitialized && mOptionMenu.isShowing) {
            mOptionMenu.hide()
        }
        super.onDestroy()
    }
}
