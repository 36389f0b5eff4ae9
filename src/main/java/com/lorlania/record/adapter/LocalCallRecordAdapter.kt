/*
 * Binds each SysCallRecord to a row of the local call-record list. The base adapter calls convert
 * once per row. It reads the record's callRecord and its optional fxContactInfo, then writes the
 * duration, the name, the number and the formatted start time straight into the row's views. The
 * duration text is also colored by sync state.
 */
package com.lorlania.record.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.broker.tools.Utils
import com.lorlania.record.entity.SysCallRecord
import com.lorlania.record.ext.displayDuration
import com.lorlania.record.ext.displayNumber
import com.lorlania.starmate.R

class LocalCallRecordAdapter(data: MutableList<SysCallRecord>) :
        BaseQuickAdapter<SysCallRecord, BaseViewHolder>(R.layout.item_local_callrecord, data) {
    override fun convert(helper: BaseViewHolder?, item: SysCallRecord?) {
        if (helper != null) {

            if (item == null) return
            var callRecord = item.callRecord
            val fxCont = item.fxContactInfo

            var durationView = helper.getView<TextView>(R.id.txt_duration)
            durationView.text = item.callRecord.displayDuration()

            // Only a record that is synced and has a positive duration gets the first color. An
            // unsynced record, or a synced one whose duration is 0, gets the red resource.
            if ((callRecord.synced) && (callRecord.duration > 0)) {
                durationView.setTextColor(
                        mContext.resources.getColor(gallery.picker.R.color.version_color_three))
            } else {
                durationView.setTextColor(
                    mContext.resources.getColor(R.color.version_main_color_two_red))
            }

            // A missing contact, a null name or an empty name all fall back to the fixed label.
            if (fxCont?.name.isNullOrEmpty()) {
                helper.setText(R.id.txt_name, "陌生人")
            } else {
                helper.setText(R.id.txt_name, fxCont?.name)
            }

            helper.setText(R.id.txt_phone_num, callRecord.displayNumber())

            helper.setText(R.id.txt_time, Utils.formart_data_record(callRecord.callStartTime.toString()))
        }
    }


}
