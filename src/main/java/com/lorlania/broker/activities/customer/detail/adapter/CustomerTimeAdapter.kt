package com.lorlania.broker.activities.customer.detail.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.R

/**
 * Binds each CustomerInfo.Time entry to one row, showing the entry's key and its value as a date
 * formatted yy/MM/dd HH:mm:ss.
 */
class CustomerTimeAdapter(data: ArrayList<CustomerInfo.Time>) :
    BaseQuickAdapter<CustomerInfo.Time, BaseViewHolder>(R.layout.item_customer_time, data) {
    override fun convert(helper: BaseViewHolder?, item: CustomerInfo.Time?) {
        // A null holder or item leaves the row as it is, and a null tValue is shown as an empty
        // string. The root view of item_customer_time must be a TextView, or the cast throws.
        if (null == helper || null == item) return
        (helper.itemView as TextView).textNoNull(
            item.tKey,
            item.tValue?.formatDate("yy/MM/dd HH:mm:ss") ?: ""
        )
    }
}
