/*
 * Binds a sectioned attendance-record list using BRVAH's header/sub-header section adapter.
 * Headers and sub-headers show a title string, and body rows pick one of four layouts by itemType.
 * Each body row casts its section payload t to the AttRecordListInfo.Data class that matches that
 * itemType, so the two must agree. A null payload ends binding early, and a payload of another
 * class throws on the cast. Reviewer and modifier names become clickable child views only when the
 * record carries a mobile number.
 */
package com.lorlania.starmate.attendance.record.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseHeaderSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.record.model.AttRecordListInfo
import com.lorlania.starmate.attendance.record.model.AttRecordSection

/**
 * Takes the layouts for the header and sub-header rows. The body row layouts are registered in
 * init.
 */
class AttRecordAdapter(data: ArrayList<AttRecordSection>) : BaseHeaderSectionMultiItemQuickAdapter<AttRecordSection, BaseViewHolder>(
    R.layout.item_att_record_head,
    R.layout.item_att_record_sub_head,
    data
) {
    /**
     * Item types 1 to 4 select the check, apply, modify and holiday layouts, and convert uses the
     * same numbers to choose which fields to bind.
     */
    init {
        addItemType(1, R.layout.item_att_record_check)
        addItemType(2, R.layout.item_att_record_apply)
        addItemType(3, R.layout.item_att_record_modify)
        addItemType(4, R.layout.item_att_record_holiday)
    }

    /**
     * When the holder or the item is null, the row is left unbound.
     */
    override fun convertHead(helper: BaseViewHolder?, item: AttRecordSection?) {
        if (helper != null && item != null) {
            helper.setText(R.id.txt_head_title, item.header)
        }
    }

    override fun convertSubHead(helper: BaseViewHolder?, item: AttRecordSection?) {
        if (helper != null && item != null) {
            helper.setText(R.id.txt_sub_head_title, item.subHeader)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: AttRecordSection?) {
        if (helper == null || item == null) return
        when (item.itemType) {
            1 -> {
                // Casting to a nullable type lets a null payload return early, which leaves the
                // views as they were. Any other payload class throws ClassCastException.
                val info = item.t as AttRecordListInfo.Data.AttCheckInfo? ?: return
                helper.setText(R.id.txt_record_time, info.attenTime)
                helper.setText(R.id.txt_check_by, info.attenRecordSrcObjMemo)
                helper.getView<TextView>(R.id.txt_check_owner).textNoNull(false, info.deptName, " ", info.empName, " ", info.empNo)
                helper.setText(R.id.txt_check_type, info.attenRecordType)
                val textView = helper.getView<TextView>(R.id.txt_remark)
                textView.text = info.attenRecordMemo
                // Only status 1 colours the remark green. A null status becomes 0 and, like any
                // other value, shows red.
                when (info.attenRecordStatus ?: 0) {
                    1 -> textView.setTextColor(Color.parseColor("#449156"))
                    else -> textView.setTextColor(Color.parseColor("#FD3A47"))
                }
            }
            2 -> {
                val info = item.t as AttRecordListInfo.Data.AttApplyInfo? ?: return
                // The reviewer name reports a child click only when receiveEmpMobile is non-empty,
                // so rows without a number produce no click event.
                if (!TextUtils.isEmpty(info.receiveEmpMobile)) {
                    helper.addOnClickListener(R.id.txt_review_owner)
                }
                helper.setText(R.id.txt_record_time, info.applyAt)
                helper.setText(R.id.txt_review_owner, "审核人 ${info.receiveEmpName}")
                helper.setText(R.id.txt_apply_type, info.attenLeaveType)
                helper.setText(R.id.txt_remark, info.attenLeaveDate)
                val textView = helper.getView<TextView>(R.id.txt_review_status)
                // When auditStatus is null, the status view keeps whatever text and icon the
                // recycled holder last showed.
                info.auditStatus?.let {
                    textView.textNotEmpty(it.stateName)
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(it.imgRes, 0, 0, 0)
                }
            }
            3 -> {
                val info = item.t as AttRecordListInfo.Data.AttModifyInfo? ?: return
                // This follows the same rule as leave applications: the modifier name reports a
                // click only when operateEmpMobile is non-empty.
                if (!TextUtils.isEmpty(info.operateEmpMobile)) {
                    helper.addOnClickListener(R.id.txt_modify_owner)
                }
                helper.setText(R.id.txt_record_time, info.operateDailyType)
                helper.setText(R.id.txt_modify_owner, info.operateEmpName)
                helper.setText(R.id.txt_modify_time, info.operateAt)
                helper.setText(R.id.txt_remark, info.operateDesc)
                helper.getView<TextView>(R.id.txt_memo).textNoNull("修改说明", info.operateMemo)
            }
            4 -> {
                // Holiday rows bind only the holiday name and the leave date.
                val info = item.t as AttRecordListInfo.Data.AttHolidayInfo? ?: return
                helper.setText(R.id.txt_holiday_title, info.attenHolidayName)
                helper.setText(R.id.txt_holiday_time, info.attenLeaveDate)
            }
        }
    }
}
