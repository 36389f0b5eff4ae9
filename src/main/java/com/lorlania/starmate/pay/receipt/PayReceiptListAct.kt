/*
 * Shows the receipts of one order in a pull-to-refresh list and reacts to taps on a receipt's
 * child views. An incomplete receipt leads to an offer to open the receipt editor; any other
 * receipt has its QR code fetched and shown in a dialog. onCreate reads the order from the intent,
 * and that order then supplies the order id for every list request and is handed on to the editor.
 * requestReceipt serves both refresh and load-more, filling mReceipts, which the adapter displays.
 * A successful edit comes back through onActivityResult, which reloads the list and reports
 * RESULT_OK to the caller.
 */
package com.lorlania.starmate.pay.receipt

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.onClick
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.ixbevan.*
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PosPayConstants
import com.lorlania.starmate.pay.model.BaseOrderInfo
import com.lorlania.starmate.pay.receipt.adapter.PayReceiptAdapter
import com.lorlania.starmate.pay.receipt.model.PosReceiptInfo

import kotlin.math.max

class PayReceiptListAct : BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mReceiptContent = getView<RecyclerView>(R.id.content_receipt)
    private val mReceipts by lazy { ArrayList<PosReceiptInfo>() }
    /**
     * The adapter is built over mReceipts itself, so changes to that list appear after a notify
     * call; it binds an empty view to the RecyclerView and starts with load-more enabled.
     */
    private val mReceiptAdapter by lazy { PayReceiptAdapter(mReceipts).apply { bindEmptyView(mReceiptContent.value);setEnableLoadMore(true) } }
    private var mOrderInfo: BaseOrderInfo? = null
    /**
     * Half the screen's longer side in pixels, worked out once on first use; a 1080x1920 screen
     * gives 960.
     */
    private val mQrDialogMax by lazy {
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        max(point.x, point.y) / 2
    }
    /**
     * Looking this up builds mReceiptQrDialog first, since the image lives in the dialog's
     * inflated layout.
     */
    private val mQrImg: ImageView by lazy { mReceiptQrDialog.findViewById<ImageView>(R.id.img_qr_code) }
    /**
     * Built once and reused for every QR code; a tap outside or the back key dismisses it.
     */
    private val mReceiptQrDialog: Dialog by lazy {
        val re = Dialog(mAct)
        val view = LayoutInflater.from(re.context).inflate(R.layout.dialog_pay_receipt_qr, null, false)
        re.requestWindowFeature(Window.FEATURE_NO_TITLE)
        re.setContentView(view)
        re.setCanceledOnTouchOutside(true)
        re.setCancelable(true)
        re
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a usable order extra the activity finishes before inflating its layout, so no
        // view or request is ever touched.
        val orderInfo = intent.getSerializableExtra("extra_order_data") as? BaseOrderInfo
        if (orderInfo == null) {
            finish()
            return
        }
        mOrderInfo = orderInfo
        setContentView(R.layout.act_pay_receipt_list)
        mTitleTxt.text = "收据列表"
        initListener()
        initData()
    }

    private fun initData() {
        requestReceipt(true)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }
        mSwipeLayout.setupAppColor()
        mSwipeLayout.setOnRefreshListener { requestReceipt(true) }
        mReceiptAdapter.setOnLoadMoreListener({ requestReceipt(false) }, mReceiptContent.value)
        mReceiptAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mReceipts.getOrNull(position)
            item ?: return@setOnItemChildClickListener
            // Incomplete receipts go to the editor instead of asking for a QR code. Request code
            // REQUEST_BIND_REPORT is matched in onActivityResult.
            if (item.isInValid) {
                // Receipt data is incomplete: offer to open the editor first
                Utils.createDialog(mAct, "该订单收据信息缺失，请先补全收据信息", object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        val intent = Intent(mCtx, PosReceiptEditAct::class.java)
                        intent.putExtra("extra_order_data", mOrderInfo)
                        intent.putExtra("extra_receipt_data", item)
                        intent.putExtra("extra_no_bind_report", true)
                        startActivityForResult(intent, PosPayConstants.REQUEST_BIND_REPORT)
                    }

                    override fun exeNegativemethod(dialog: Dialog) {}
                }).open()
            } else {
                generateReceipt(item)
            }
        }
    }

    /**
     * Missing receipt and director fields are sent as empty strings. An empty "data" string in the
     * reply shows a failure toast; otherwise it is loaded by Glide as the QR image.
     */
    private fun generateReceipt(receipt: PosReceiptInfo) {
        val params = HashMap<String, String>()
        params["receipt_no"] = receipt.receiptNo ?: ""
        params["director_id"] = receipt.receiptDirector ?: ""
        params["director_name"] = receipt.receiptDirectorName ?: ""
        params["director_phone"] = receipt.receiptDirectorPhone ?: ""
        workingPostRequest(API().queryPayReceiptQRCode, params, DataCallback {
            val data = it.optString("data")
            if (TextUtils.isEmpty(data)) {
                toast_Short("获取失败")
            } else {
                // The QR side is 70% of mQrDialogMax, so 960 gives 672 pixels; it is set before
                // loading so Glide fits the image to it.
                val qrSize = (mQrDialogMax * 0.7).toInt()
                mQrImg.layoutParams.width = qrSize
                mQrImg.layoutParams.height = qrSize
                Glide.with(mCtx).load(data).fitCenter().placeholder(R.drawable.default_img).into(mQrImg)
                mReceiptQrDialog.open()
            }
        })
    }

    /**
     * init true clears mReceipts before adding the reply, as on first load and pull-to-refresh;
     * false appends. The order id is the only parameter in both cases.
     */
    private fun requestReceipt(init: Boolean) {
        val params = HashMap<String, String>()
        val realOrderId = mOrderInfo?.getRealOrderId() ?: ""
        params["order_id"] = realOrderId
        // Load-more is off while a request is in flight so a scroll cannot start a second one; the
        // callback turns it back on.
        mReceiptAdapter.setEnableLoadMore(false)
        if (init) mSwipeLayout.setRefreshing(true)
        workingPostRequest(true, API().queryPayOrderReceiptList, params, HandleErrorCallback { it, error ->
            mSwipeLayout.setRefreshing(false)
            mReceiptAdapter.setEnableLoadMore(true)
            val data = it?.optJSONArray("data")
            // A network error, a null reply or a missing "data" array all end in loadMoreFail and
            // leave the list as it was.
            if (error != null || it == null || data == null) {
                mReceiptAdapter.loadMoreFail()
                return@HandleErrorCallback
            }
            val quotedPosReceiptInfos = Jackson.parseArray(data, PosReceiptInfo::class.java)
            if (quotedPosReceiptInfos == null) {
                mReceiptAdapter.loadMoreFail()
                return@HandleErrorCallback
            }
            // Clearing happens only after a successful parse, so a failed refresh keeps the old
            // rows.
            if (init) mReceipts.clear()
            mReceipts.addAll(quotedPosReceiptInfos)
            mReceiptAdapter.notifyDataSetChangedWithEmpty()
            // Every successful reply marks the list as fully loaded.
            mReceiptAdapter.loadMoreEnd()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the editor started with REQUEST_BIND_REPORT reloads; other results
        // change nothing.
        if (RESULT_OK == resultCode && requestCode == PosPayConstants.REQUEST_BIND_REPORT) {
            initData()
            setResult(Activity.RESULT_OK)
        }
    }
}
