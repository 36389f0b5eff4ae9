/*
 * Fills one row of the owner change list from a record: a time span, a valid/invalid badge, the
 * owner category, the owner name with department, and an optional remark. Its data is the
 * activity's shared list, so rows show whatever that list holds when the adapter is notified.
 */
package com.lorlania.broker.activities.houseresource.owner.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.broker.activities.houseresource.owner.model.OwnerChangeRecordInfo
import com.lorlania.starmate.R

class OwnerChangeAdapter(data: ArrayList<OwnerChangeRecordInfo.Data>) :
        BaseQuickAdapter<OwnerChangeRecordInfo.Data, BaseViewHolder>(R.layout.item_house_owner_change_record, data) {
    override fun convert(helper: BaseViewHolder?, item: OwnerChangeRecordInfo.Data?) {
        // A null holder or record leaves the row untouched.
        if (helper == null || item == null) return
        item.run {
            val changerTime = helper.getView<TextView>(R.id.txt_changer_time)
            // changeAt counts as an end time only when it is set and greater than zero. In that
            // case the row shows "chargeAt ~ changeAt"; otherwise it shows chargeAt alone.
            if (changeAt != null && changeAt.compareTo(0) > 0) {
                changerTime.textNoNull(false, chargeAt.formatDate(), " ~ ", changeAt.formatDate())
            } else changerTime.text = chargeAt.formatDate()
            val recordStatus = helper.getView<TextView>(R.id.txt_record_status)//是否有效
            recordStatus?.run {
                // Only status 1 shows as valid on blue. Any other value, null included, gets the
                // grey invalid badge.
                when (chargerStatus) {
                    1 -> {
                        recordStatus.text = "有效"
                        recordStatus.setBackgroundResource(R.drawable.bg_3e82f7)
                    }
                    else -> {
                        recordStatus.text = "无效"
                        recordStatus.setBackgroundResource(R.drawable.bg_8c8c8c)
                    }
                }
            }
            val txtOwnTye = helper.getView<TextView>(R.id.txt_owner_type)
            txtOwnTye?.let {
                it.textNoNull(chargerCateName)
            }
            val txtOwnername = helper.getView<TextView>(R.id.txt_owner_name)
            txtOwnername?.let {
                txtOwnername.textNoNull(false, chargeEmpName,"(",chargeEmpDeptName,")")
            }
            val txtRemark = helper.getView<TextView>(R.id.txt_remark)
            // TextUtils.isEmpty is true for both null and "", so a missing remark hides its view.
            // The other branch sets VISIBLE again because a recycled row may have been hidden.
            if (TextUtils.isEmpty(memo)) {
                txtRemark.visibility = View.GONE
            } else {
                txtRemark.text = memo
                txtRemark.visibility = View.VISIBLE
            }
        }
    }
}
