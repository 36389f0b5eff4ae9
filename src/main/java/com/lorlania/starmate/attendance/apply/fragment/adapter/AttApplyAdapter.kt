/*
 * Fills each item_att_apply row from one leave application record: the status icon and name when a
 * status is present, the formatted application time, an applicant line shown only in review mode,
 * the leave type and the leave period. Clicks on the row content are reported as child clicks, so
 * a host must use an item-child click listener to react to them.
 */
package com.lorlania.starmate.attendance.apply.fragment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.model.AttApplyDetailInfo
import com.kotlin.ExtTime

class AttApplyAdapter(
    private val isReview: Boolean,
    data: ArrayList<AttApplyDetailInfo>
) : BaseQuickAdapter<AttApplyDetailInfo, BaseViewHolder>(
    R.layout.item_att_apply, data
) {


    override fun convert(helper: BaseViewHolder?, item: AttApplyDetailInfo?) {
        if (helper == null || item == null) {
            return
        }
        // Registered as a child click; AttApplyHistoryListAct picks it up through
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.item_layout_content)
        item.auditStatus?.let {
            helper.setImageResource(R.id.img_state, it.imgRes)
            helper.setText(R.id.txt_status, it.stateName)
        }
        helper.setText(
            R.id.txt_time,
            formatDate(
                ExtTime.getTime2Millisecond(item.applyAt),
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        // Both views follow isReview: in review mode they are shown and filled with the
        // applicant's name and department, otherwise they are hidden.
        helper.setGone(R.id.txt_sub_title1, isReview)
        helper.setGone(R.id.txt_content1, isReview)
        if (isReview) {
            helper.setText(R.id.txt_content1, item.applyEmpName + "(" + item.applyDeptName + ")")
        }

        helper.setText(R.id.txt_sub_title2, "请假类型")
        helper.setText(R.id.txt_content2, item.attenLeaveTypeName)

        helper.setText(R.id.txt_sub_title3, "请假时间")
        // The period reads start date, start type name, a dash, end date, end type name; null type
        // names become empty strings.
        helper.getView<TextView>(R.id.txt_content3)
            .textNoNull(
                false,
                formatDate(item.attenLeaveStartAt, "yyyy-MM-dd "),
                item.attenLeaveStartTypeName ?: "",
                " - ",
                formatDate(item.attenLeaveEndAt, "yyyy-MM-dd "),
                item.attenLeaveEndTypeName ?: "",
            )


    }


}
