/*
 * Fills each item_receipt row from a PosReceiptInfo and passes each field to textNoNull with a
 * Chinese label first. The fields are receipt number, abstract, payer, receipt date, broker,
 * amount, director and remark. It also registers the generate button for child-click callbacks.
 */
package com.lorlania.starmate.pay.receipt.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.receipt.model.PosReceiptInfo
import java.text.DecimalFormat

class PayReceiptAdapter(data: ArrayList<PosReceiptInfo>) :
    BaseQuickAdapter<PosReceiptInfo, BaseViewHolder>(
        R.layout.item_receipt,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: PosReceiptInfo?) {
        if (helper == null || item == null) return
        helper.run {
            helper.getView<TextView>(R.id.txt_receipt_no).textNoNull(".", true, "NO", item.receiptNo)
            setAppendStr(R.id.txt_receipt_abstract, "摘要", item.receiptAbstract)
            // Without a payer name only the label is passed. Otherwise the name and mobile are
            // joined by one space into a single value.
            if (TextUtils.isEmpty(item.payerName)) setAppendStr(R.id.txt_payer_info, "付款人")
            else item.run {
                setAppendStr(R.id.txt_payer_info, "付款人", "$payerName ${item.payerMobile}")
            }
            setAppendStr(R.id.txt_receive_time, "收款日期", formatDate(item.receiptAt))
            setAppendStr(
                R.id.txt_emp, "业务员", item.brokerName, "(${item.brokerEmpNo})", "[${item.brokerDeptName}]"
            )
            // receiveMoney is a string that is parsed, divided by 100 and shown with up to two
            // decimals. For example, "12345" gives 123.45 and "10000" gives 100. A null or
            // non-numeric value falls back to 0.
            setAppendStr(
                R.id.txt_money,
                "金额",
                DecimalFormat("0.##").format(item.receiveMoney?.toDoubleOrNull()?.div(100) ?: 0),
                "元"
            )
            if (TextUtils.isEmpty(item.receiptDirectorName)) setAppendStr(R.id.txt_supervisor, "主管")
            else item.run {
                setAppendStr(R.id.txt_supervisor, "主管", item.receiptDirectorName, "(${item.receiptDirectorNo})")
            }
            setAppendStr(R.id.txt_remark, "备注", item.receiptRemark)

            // Taps on btn_generate reach whatever item-child-click listener is set on this
            // adapter.
            addOnClickListener(R.id.btn_generate)

        }
    }

    /**
     * Spreads the label and values into textNoNull for the TextView with this id.
     */
    private fun BaseViewHolder.setAppendStr(id: Int, vararg stringArray: String?) {
        getView<TextView>(id).textNoNull(*stringArray)
    }
}
