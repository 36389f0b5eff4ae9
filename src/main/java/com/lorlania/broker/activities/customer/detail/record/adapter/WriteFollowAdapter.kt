/*
 * Binds written follow-record rows: broker and department, timestamp, type label from the sys
 * config and plain content, plus a voice button for records that have a sound file. Tapping it
 * passes the record's call_uuid to playVoice on the fragment given at construction.
 */
package com.lorlania.broker.activities.customer.detail.record.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.ellipsizeString
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.broker.activities.customer.detail.record.AbsRecordFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig

import org.json.JSONObject

class WriteFollowAdapter(
        data: ArrayList<JSONObject>
        , val sys: JSONObject
        , val mAbsRecord: AbsRecordFragment)
    : BaseFollowAdapter<JSONObject, BaseViewHolder>(R.layout.item_write_follow, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper ?: return
        item ?: return
        helper.getView<TextView>(R.id.txt_name).textNoNull("跟进人员", item.optString("broker_name"), " (", item.optString("dept_name"), ")")
        helper.getView<TextView>(R.id.txt_time).textNoNull(item.optLong("date_time").formatDate("yyyy/MM/dd HH:mm:ss"))
        val followType = item.optInt("follow_type")
        helper.getView<TextView>(R.id.txt_type).textNoNull("跟进类型", SystemConfig.getValue(sys, SystemConfig.CUSTOMER_FOLLOW_TYPE, followType.toString()))
        helper.getView<TextView>(R.id.txt_content)
                .ellipsizeString( "跟进内容：" + item.optString("content"))
        // optInt defaults to 0, so a missing flag or any value other than 1 hides the button.
        val existVoice = item.optInt("exist_sound_file", 0) == 1
        val btn = helper.getView<View>(com.norvodor.imsdk.R.id.btn_voice)
        // Both branches set visibility because a reused row may still carry the previous record's
        // state.
        if (existVoice) {
            btn.visibility = View.VISIBLE
            // The listener is replaced on each bind, so it reads call_uuid from the item now shown
            // in this row.
            btn.setOnClickListener {
                val uuid = item.optString("call_uuid")
                mAbsRecord.playVoice(uuid)
            }
        } else {
            btn.visibility = View.GONE
        }
    }
}
