/*
 * Binds follow-record rows from JSON objects into the look-record layout. For each row, convert
 * writes the broker and department, the formatted timestamp, and a follow-type label looked up in
 * the sys config by the numeric type. The content line comes from the structured content_arr via
 * parseContent when follow_type is 1703, otherwise from the plain content string, and either is
 * ellipsized after a fixed label.
 */
package com.lorlania.broker.activities.customer.detail.record.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.ellipsizeString
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig

import org.json.JSONArray
import org.json.JSONObject

class LookFollowAdapter(data: ArrayList<JSONObject>, val sys: JSONObject)
    : BaseFollowAdapter<JSONObject, BaseViewHolder>(R.layout.item_look_record, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper ?: return
        item ?: return
        helper.getView<TextView>(R.id.txt_name).textNoNull("跟进人员", item.optString("broker_name"), " (", item.optString("dept_name"), ")")
        // optLong yields 0 when date_time is missing, and that 0 is what gets formatted.
        helper.getView<TextView>(R.id.txt_time).textNoNull(item.optLong("date_time").formatDate("yyyy/MM/dd HH:mm:ss"))
        val followType = item.optInt("follow_type")
        helper.getView<TextView>(R.id.txt_type).textNoNull("跟进类型", SystemConfig.getValue(sys, SystemConfig.CUSTOMER_FOLLOW_TYPE, followType.toString()))

        if (followType == 1703) { // 跟进内容是以对象的形式给出的
            val content = parseContent(item.optJSONArray("content_arr"))
            helper.getView<TextView>(R.id.txt_content)
                    .ellipsizeString("跟进内容：$content")
        } else {
            helper.getView<TextView>(R.id.txt_content)
                    .ellipsizeString("跟进内容：" + item.optString("content"))
        }

    }

    /**
     * Joins each change object as name: old>>new with ", " between entries, coloring only the name
     * and colon; returns null when the array is missing.
     */
    private fun parseContent(array: JSONArray?): CharSequence? {
        array ?: return null
        val ss = SpannableStringBuilder()
        val size = array.length()
        for (i in 0 until size) {
            // Entries that are not JSON objects are skipped.
            val obj = array.optJSONObject(i) ?: continue
            val showName = obj.optString("show_name")
            val oldVal = obj.optString("old_val")
            val newVal = obj.optString("new_val")
            val start = ss.length
            ss.append(showName).append(": ")
            val end = ss.length
            // INCLUSIVE_EXCLUSIVE keeps the color from spreading onto the old and new values
            // appended right after end.
            ss.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.label_text_color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Example: [{show_name:A, old_val:1, new_val:2}, {show_name:B, old_val:x, new_val:y}]
            // gives "A: 1>>2, B: x>>y" with "A: " and "B: " colored.
            ss.append(oldVal).append(">>").append(newVal)
            if (i < array.length() - 1) {
                ss.append(", ")
            }
        }
        return ss
    }

    private fun parseContent(houses: Array<String>?): CharSequence {
        val ss = StringBuilder()
        if (houses != null) {
            houses.forEach {
                if (it.isNotEmpty()) {
                    ss.append(it).append(", ")
                }
            }
            if (ss.isNotEmpty()) {
                ss.delete(ss.length - 2, ss.length)
            }
        }
        return ss
    }
}
