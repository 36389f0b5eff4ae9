/*
 * Binds a sectioned attendance list in which each header shows one day's morning and afternoon
 * check records and the items after it are requests. Rows are AttSection entries: header entries
 * carry data, and item entries carry require. By BaseSectionQuickAdapter's argument order,
 * item_att_require lays out items and item_att_check lays out headers.
 */
package com.lorlania.starmate.attendance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.cons.AttStatus
import com.lorlania.starmate.attendance.model.AttListInfo

class AttListAdapter(keyList: ArrayList<AttSection>) :
    BaseSectionQuickAdapter<AttListAdapter.AttSection, BaseViewHolder>(R.layout.item_att_require,
        R.layout.item_att_check,keyList){

    override fun convertHead(helper: BaseViewHolder?, item: AttSection?) {
        if (helper != null && item != null) {
            // The adapter delivers clicks on the content area and on the option button as child
            // clicks, not as item clicks.
            helper.addOnClickListener(R.id.item_layout_content)
            helper.getView<TextView>(R.id.txt_date)
                .textNoNull(item.data?.date)
            helper.addOnClickListener(R.id.btn_option)
            // The spacer is shown first and hidden again if either half below is unchecked, so it
            // appears only when both the morning and afternoon records are displayed.
            helper.setGone(R.id.space,true)
            //上午未打卡
            if(AttStatus.NO_CHECK == item.data?.amStatus){
                helper.setGone(R.id.layout_am_check,false)
                helper.setGone(R.id.space,false)
            }else{
                helper.setGone(R.id.layout_am_check,true)
                val txtAmCheckState = helper.getView<TextView>(R.id.txt_am_check_state)
                // Comparing with true treats a null isCheckin as not checked in, which gives the
                // gray background and label.
                if(true == item.data?.isCheckin){
                    txtAmCheckState.setBackgroundResource(R.drawable.bg_blue_solid_corner19)
                    txtAmCheckState.textNoNull("已签到")
                }else{
                    txtAmCheckState.setBackgroundResource(R.drawable.bg_radius_txt_gray)
                    txtAmCheckState.textNoNull("未签到")
                }
                helper.getView<TextView>(R.id.txt_am_check_date)
                    .textNoNull(item.data?.amCheckTime)
                helper.getView<TextView>(R.id.txt_am_check_desc)
                    .setTextColor((item.data?.amStatus ?: AttStatus.UNKNOWN).statusColor)
                helper.getView<TextView>(R.id.txt_am_check_desc)
                    .textNoNull(item.data?.amDesc)
            }
            //下午未打卡
            if(AttStatus.NO_CHECK == item.data?.pmStatus){
                helper.setGone(R.id.layout_pm_check,false)
                helper.setGone(R.id.space,false)
            }else{
                helper.setGone(R.id.layout_pm_check,true)
                val txtPmCheckState = helper.getView<TextView>(R.id.txt_pm_check_state)
                if(true == item.data?.isCheckout){
                    txtPmCheckState.setBackgroundResource(R.drawable.bg_blue_solid_corner19)
                    txtPmCheckState.textNoNull("已签退")
                }else{
                    txtPmCheckState.setBackgroundResource(R.drawable.bg_radius_txt_gray)
                    txtPmCheckState.textNoNull("未签退")
                }
                helper.getView<TextView>(R.id.txt_pm_check_date)
                    .textNoNull(item.data?.pmCheckTime)
                helper.getView<TextView>(R.id.txt_pm_check_desc)
                    .setTextColor((item.data?.pmStatus ?: AttStatus.UNKNOWN).statusColor)
                helper.getView<TextView>(R.id.txt_pm_check_desc)
                    .textNoNull(item.data?.pmDesc)
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: AttSection?) {
        if (helper != null && item != null) {
            helper.getView<TextView>(R.id.txt_require_title)
                .textNotEmpty(item.require?.requireName)
            helper.getView<TextView>(R.id.txt_check_require_owner)
                .textNoNull(" ",true,"审核人",item.require?.checkRequireOwner)
            helper.getView<TextView>(R.id.txt_require_date)
                .textNotEmpty(item.require?.requireDate)
        }
    }


    class AttSection: SectionEntity<AttListInfo.Data.Require> {

        /**
         * Header constructor: marks the entry as a header and uses data.date as its header text.
         */
        constructor(data: AttListInfo.Data) : super(true, data.date) {
            this.data = data
        }

        /**
         * Item constructor: stores require both in the base entity's t and in the require field.
         */
        constructor(require: AttListInfo.Data.Require) : super(require) {
            this.require = require
        }

        var require: AttListInfo.Data.Require? = null
        var data: AttListInfo.Data? = null
    }
}
