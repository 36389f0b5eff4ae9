/*
 * Binds one application row: the status icon and name, the apply time, the applicant row when
 * reviewing, and the make-up punch date with its type name.
 */
package com.lorlania.starmate.attendance.modify.fragment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.modify.model.AttModifyApplyInfo
import com.kotlin.ExtTime

class AttModifyApplyAdapter(private val isReview: Boolean, data : ArrayList<AttModifyApplyInfo>) :
    BaseQuickAdapter<AttModifyApplyInfo, BaseViewHolder>(R.layout.item_att_modify_apply, data) {

    override fun convert(helper: BaseViewHolder?, item: AttModifyApplyInfo?) {

        if (helper == null || item == null) return

        // Registers the content view so the fragment's item child click listener receives taps on
        // it.
        helper.addOnClickListener(R.id.item_layout_content)

        // The status icon and name are set only when auditStatus is present.
        item.auditStatus?.run {
            helper.setImageResource(R.id.img_state, imgRes)
            helper.setText(R.id.txt_status, stateName)
        }
        helper.setText(
            R.id.txt_time,
            formatDate(ExtTime.getTime2Millisecond(item.applyAt), "yyyy-MM-dd HH:mm:ss")
        )

        //申请人，仅审核时显示
        helper.setGone(R.id.txt_sub_title1, isReview)
        // setGone shows the view when the flag is true and hides it otherwise.
        helper.setGone(R.id.txt_content1, isReview)
        if (isReview) {
            // Renders as name(department); when applyEmpName is null the text is set to null.
            helper.setText(R.id.txt_content1, item.applyEmpName?.run {
                "$this(${item.applyDeptName})"
            })
        }

        //补卡时间
        helper.setText(R.id.txt_sub_title2, "补打卡时间")
        (helper.getView<TextView>(R.id.txt_content2)).textNoNull(
            formatDate(
                item.attenDateTime,
                "yyyy-MM-dd "
            ), item.attenDateTypeName ?: ""
        )
    }
}
