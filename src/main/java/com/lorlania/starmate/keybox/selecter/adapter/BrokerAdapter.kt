/*
 * Binds each HistoryCharger record to an item_select_broker row: name, department, check status
 * and mobile, with nulls shown as empty text. It also shows an ownership-period line whose wording
 * depends on chargerStatus.
 */
package com.lorlania.starmate.keybox.selecter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.model.KeyDetailInfo

class BrokerAdapter(data: ArrayList<KeyDetailInfo.Data.HistoryCharger>) :
    BaseQuickAdapter<KeyDetailInfo.Data.HistoryCharger, BaseViewHolder>(
        R.layout.item_select_broker,
        data
    ) {

    override fun convert(helper: BaseViewHolder?, item: KeyDetailInfo.Data.HistoryCharger?) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.txt_broker_name, item.empName ?: "")
        helper.setText(R.id.txt_broker_dept_name, item.deptName ?: "")
        helper.setText(R.id.txt_broker_status, item.empCheckStatusName ?: "")
        helper.setText(R.id.txt_broker_phone, item.mobile ?: "")
        if (item.chargeAt != null) {
            helper.setVisible(R.id.txt_owner_status, true)
            // Any status other than 1, null included, shows an invalid-owner span from chargeAt to
            // changeAt. Status 1 shows a valid-owner span from chargeAt to the present.
            if (item.chargerStatus != 1) {
                helper.setText(
                    R.id.txt_owner_status,
                    "无效归属人 ${item.chargeAt.formatDate("yyyy/MM/dd HH:mm")} - ${item.changeAt.formatDate(
                        "yyyy/MM/dd HH:mm"
                    )}"
                )
            } else {
                helper.setText(
                    R.id.txt_owner_status,
                    "有效归属人 ${item.chargeAt.formatDate("yyyy/MM/dd HH:mm")} - 至今"
                )
            }
        } else {
            // setGone with false removes the status line from layout when no chargeAt exists.
            helper.setGone(R.id.txt_owner_status, false)
        }
    }
}
