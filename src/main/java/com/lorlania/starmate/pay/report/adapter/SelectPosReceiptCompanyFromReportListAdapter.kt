/*
 * Binds each ReceiptCompanyFromReportInfo into one list row, showing the receipt company name and
 * number, contract number and deal report number.
 */
package com.lorlania.starmate.pay.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.report.model.ReceiptCompanyFromReportInfo

class SelectPosReceiptCompanyFromReportListAdapter :
    BaseQuickAdapter<ReceiptCompanyFromReportInfo, BaseViewHolder>(
        R.layout.item_select_pos_receipt_company_from_report
    ) {

    override fun convert(helper: BaseViewHolder?, item: ReceiptCompanyFromReportInfo?) {
        // Returns without touching the row if the holder or item is null.
        if (helper == null || item == null) {
            return
        }

        // A null field shows "-", so a recycled row never keeps text from an earlier item; an
        // empty string still shows as empty.
        helper.setText(R.id.txt_receipt_company_name, "${item.receiptCompanyName ?: "-"}")
            .setText(R.id.txt_receipt_company_no, "${item.receiptCompanyNo ?: "-"}")
            .setText(R.id.txt_contract_no, "${item.contractNumber ?: "-"}")
            .setText(R.id.txt_report_no, "${item.dealReportNo ?: "-"}")
    }
}
