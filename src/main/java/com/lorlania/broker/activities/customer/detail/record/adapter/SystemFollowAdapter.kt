/*
 * Binds follow-record rows from JSON objects into the system-follow layout, with the same header
 * fields as the look-record rows: broker and department, timestamp, and a type label from the sys
 * config. The follow_type then picks the body: 1695 may show an appointment time on the extra
 * line, 1702 shows there a house list built from the comma-separated hs_title, 1703 renders
 * structured changes from content_arr, and any other type shows the plain content string.
 */
package com.lorlania.broker.activities.customer.detail.record.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.ellipsizeString
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig

import org.json.JSONArray
import org.json.JSONObject

class SystemFollowAdapter(data: ArrayList<JSONObject>, val sys: JSONObject)
    : BaseFollowAdapter<JSONObject, BaseViewHolder>(R.layout.item_system_follow, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper ?: return
        item ?: return
        helper.getView<TextView>(R.id.txt_name).textNoNull("跟进人员", item.optString("broker_name"), " (", item.optString("dept_name"), ")")
        helper.getView<TextView>(R.id.txt_time).textNoNull(item.optLong("date_time").formatDate("yyyy/MM/dd HH:mm:ss"))
        val followType = item.optInt("follow_type")
        helper.getView<TextView>(R.id.txt_type).textNoNull("跟进类型", SystemConfig.getValue(sys, SystemConfig.CUSTOMER_FOLLOW_TYPE, followType.toString()))
        val extraTxt = helper.getView<TextView>(R.id.txt_extra)
        // Rows are recycled, so the extra line must be reset here. Every type other than 1702
        // starts hidden. 1695 and 1702 set visibility again below.
        if (followType != 1702) {
            extraTxt.visibility = View.GONE
        }

        when (followType) {
            1695 -> { // 预约
                val date = item.optLong("appointment_date")
                // A missing appointment_date reads as 0 through optLong, so it and any
                // non-positive value hide the extra line.
                if (date <= 0) {
                    extraTxt.visibility = View.GONE
                } else {
                    extraTxt.visibility = View.VISIBLE
                    extraTxt.textNoNull("预约时间", date.formatDate())
                }
                helper.getView<TextView>(R.id.txt_content)
                        .ellipsizeString("跟进内容：" + item.optString("content"))
            }
            1702 -> { // 带看
                // Example: "h1,,h2,," splits to [h1, "", h2, "", ""]; dropLastWhile removes only
                // the trailing empties, and parseContent skips the inner one.
                val houses = item.optString("hs_title").split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                extraTxt.visibility = View.VISIBLE
                extraTxt.textNoNull("带看房源", parseContent(houses))
                helper.getView<TextView>(R.id.txt_content)
                        .ellipsizeString( "跟进内容：" + item.optString("content"))
            }
            1703 -> { // 跟进内容是以对象的形式给出的
                val content = parseContent(item.optJSONArray("content_arr"))
                helper.getView<TextView>(R.id.txt_content)
                        .ellipsizeString("跟进内容：$content")
            }
            else -> helper.getView<TextView>(R.id.txt_content)
                    .ellipsizeString("跟进内容：" + item.optString("content"))
        }
    }

    /**
     * Formats changes as in the look-record adapter: name: old>>new per object, names colored,
     * entries joined by ", ", and null for a missing array.
     */
    private fun parseContent(array: JSONArray?): CharSequence? {
        array ?: return null
        val ss = SpannableStringBuilder()
        val size = array.length()
        for (i in 0 until size) {
            val obj = array.optJSONObject(i) ?: continue
            val showName = obj.optString("show_name")
            val oldVal = obj.optString("old_val")
            val newVal = obj.optString("new_val")
            val start = ss.length
            ss.append(showName).append(": ")
            val end = ss.length
            // The span covers only the name and colon, and INCLUSIVE_EXCLUSIVE keeps text appended
            // at end uncolored.
            ss.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.label_text_color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.append(oldVal).append(">>").append(newVal)
            if (i < array.length() - 1) {
                ss.append(", ")
            }
        }
        return ss
    }

    /**
     * Joins the non-empty house titles with ", " by appending a separator after each and then
     * trimming the last two characters. Example: [h1, "", h2] builds "h1, h2, " then "h1, h2";
     * null or all-empty input gives empty text.
     */
    private fun parseContent(houses: Array<String>?): CharSequence {
        val ss = StringBuilder()
        if (houses != null) {
            houses.forEach {
                if (it.isNotEmpty()) {
                    ss.append(it).append(", ")
                }
            }
            // With nothing appended there is no trailing separator to remove.
            if (ss.isNotEmpty()) {
                ss.delete(ss.length - 2, ss.length)
            }
        }
        return ss
    }
}
