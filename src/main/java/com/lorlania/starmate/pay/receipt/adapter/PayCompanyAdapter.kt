/*
 * Binds each ReceiptCompanyInfo to one item_receipt_company row, showing its city name, short
 * company name and full company name. BaseQuickAdapter calls convert once per row it binds.
 */
package com.lorlania.starmate.pay.receipt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.receipt.model.ReceiptCompanyInfo

class PayCompanyAdapter(data: ArrayList<ReceiptCompanyInfo>) :
    BaseQuickAdapter<ReceiptCompanyInfo, BaseViewHolder>(
        R.layout.item_receipt_company,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: ReceiptCompanyInfo?) {
        // A null holder or item returns early, so the row keeps whatever text it held before.
        if (helper == null || item == null) return
        helper.run {
            setText(R.id.txt_company_city, item.cityName)
            setText(R.id.txt_company_short_name, item.companyShortName)
            setText(R.id.txt_company_name, item.companyName)
        }
    }
}
