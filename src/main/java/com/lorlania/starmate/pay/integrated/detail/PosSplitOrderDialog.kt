/*
 * Shows a modal dialog where the user enters an amount to split off a POS order, and passes the
 * entered amount string to the callback once it is accepted. Each edit of the money field goes to
 * the value-change listener, which stores the text and recomputes the remaining amount. open()
 * must run before any edit, because building the dialog is what binds the lateinit views. Order
 * money is read in cents and shown in yuan.
 */
package com.lorlania.starmate.pay.integrated.detail

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.open
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ToastUtil
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.starmate.pay.integrated.model.PayOrderInfo
import com.lorlania.starmate.view.edit.FXMoneyEditText
import com.lorlania.utils.MoneyConvertor
import com.lorlania.utils.selector.model.IValueChangeListener
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.ValueType
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

class PosSplitOrderDialog(
    act: Activity,
    private val mOrderInfo: PayOrderInfo,
    private val mCallback: (String) -> Unit
) {
    companion object {
        private const val TAG = "PosSplitOrderDialog"
    }

    private lateinit var mOrderNoTxt: TextView
    private lateinit var mOrderMoneyTxt: TextView
    private lateinit var mMoneyEditText: FXMoneyEditText
    private lateinit var mCNMoneyTxt: TextView
    private lateinit var mSplitMoneyTxt: TextView

    /**
     * Remaining amount in yuan; goes negative when the split exceeds the order.
     */
    private var mOverMoney = 0.0
    /**
     * Split amount in cents, rounded from mSplitMoneyStr.
     */
    private var mSplitMoney = 0
    private var mSplitMoneyStr = "0"

    private val mMoneyWatchData =
        OptionInfo(
            PayField.OrderMoney.tag,
            ValueType.MONEY_EDIT, true, showPrefix = true,
            isShowEndIcon = false,
            field = PayField.OrderMoney
        ).apply {
            setData("0").setDisplayValue("0")
            valueChangeListener = object : IValueChangeListener {

                // Every edit of the money field lands here, so the stored string and derived
                // amounts follow the latest input.
                override fun onChange(optionInfo: OptionInfo<*>, before: String, after: String) {
                    super.onChange(optionInfo, before, after)
                    mSplitMoneyStr = after
                    updateSplitMoney()
                }
            }
        }

    /**
     * With orderMoney "1000" (cents) and input "3.5", the split is 350 cents and the remainder
     * 6.5, shown grey as "6.5元". An input of "12" gives -2, shown red.
     */
    private fun updateSplitMoney() {
        val orderMoney = mOrderInfo.orderMoney?.toInt() ?: 0
        mSplitMoney = Math.round(mSplitMoneyStr.toDouble() * 100).toInt()

        mOverMoney = (orderMoney - mSplitMoney) / 100.0
        if (mOverMoney < 0) {
            mSplitMoneyTxt.setTextColor(0xFFFF0000.toInt())
        } else {
            mSplitMoneyTxt.setTextColor(Color.parseColor("#999999"))
        }
        mSplitMoneyTxt.text = DecimalFormat("0.##").format(mOverMoney).toString() + "元"

        mCNMoneyTxt.text = MoneyConvertor(mSplitMoneyStr).convert()
    }

    private val mDialogView by lazy {
        val inflater = LayoutInflater.from(act)
        inflater.inflate(R.layout.layout_pos_split_order, null).apply {
            mOrderNoTxt = findViewById(R.id.txt_order_no)
            mOrderMoneyTxt = findViewById(R.id.txt_order_money)
            mSplitMoneyTxt = findViewById(R.id.txt_split_money)
            mMoneyEditText = findViewById(R.id.money_edit)
            mCNMoneyTxt = findViewById(R.id.txt_cn_money)

            mMoneyEditText.setCurrency(Currency.getInstance(Locale.CHINA).toString())
            mMoneyEditText.watchData = mMoneyWatchData

            findViewById<View>(R.id.btn_ok).setOnClickListener {
                // The split must be above zero and strictly below the order amount. A split equal
                // to the order leaves 0 and is rejected.
                if (mOverMoney <= 0 || mSplitMoney <= 0) {
                    ToastUtil.toast_short("无效的拆分金额")
                    return@setOnClickListener
                }
                mCallback(mSplitMoneyStr)
                close()
            }
            findViewById<View>(R.id.btn_cancel).setOnClickListener { close() }
        }
    }

    private val mDialog: Dialog by lazy {
        Utils.createDialog(act, mDialogView).apply {
            setCanceledOnTouchOutside(false)
            // Makes the window background transparent so only the inflated layout shows.
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    fun open() {
        // Opening first forces the lazy view inflation that binds the text views used below.
        mDialog.open()
        mOrderNoTxt.text = mOrderInfo.orderNo
        // Converts cents to yuan; for example, "1234" gives 12.34. An unparsable amount shows 0.
        val orderMoney = mOrderInfo.orderMoney?.toDoubleOrNull()?.div(100) ?: 0
        val moneyText = DecimalFormat("0.##").format(orderMoney).toString() + "元"
        mOrderMoneyTxt.text = moneyText
        // The split starts at 0, so the remainder initially equals the full order amount.
        mSplitMoneyTxt.text = moneyText
        mCNMoneyTxt.text = MoneyConvertor("0").convert()
    }

    fun close() {
        mDialog.close()
    }
}
