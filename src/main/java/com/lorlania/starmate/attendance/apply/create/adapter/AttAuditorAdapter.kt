/*
 * Shows a list of auditors in the search-auditor row layout, one row per AttAuditorInfo. Each row
 * gets the employee's name, position, employee number and department, and any null field is shown
 * as empty text.
 */
package com.lorlania.starmate.attendance.apply.create.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.create.model.AttAuditorInfo

class AttAuditorAdapter(data: ArrayList<AttAuditorInfo>) : BaseQuickAdapter<AttAuditorInfo, BaseViewHolder>(R.layout.item_att_search_auditor, data) {
    /**
     * BaseQuickAdapter calls this for each visible row. If either the holder or the item is null,
     * nothing is bound. The employee-number view always gets its fixed label prefix, so a null
     * empNo still shows the label.
     */
    override fun convert(helper: BaseViewHolder?, item: AttAuditorInfo?) {
        helper?.run {
            item?.run {
                setText(R.id.txt_broker_name, empName ?: "")
                setText(R.id.txt_broker_lab, positionName ?: "")
                setText(R.id.txt_broker_number, "工号: ${empNo ?: ""}")
                setText(R.id.txt_broker_dept, deptName ?: "")

            }
        }
    }
}
