/*
 * Renders each SysCallRecord as a diagnostic row. The row shows the source name with the record
 * id, the number, the duration and the start time, plus a status line. loadOtherInfo builds that
 * status line joined by dashes, and convert appends the online record's upload remark and the
 * result of showType. The background is shaded when the local record can be manually synced or the
 * item can be manually uploaded; otherwise it is white. Both private helpers only read the item
 * and return strings for convert.
 */
package com.lorlania.record.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.broker.tools.Utils
import com.lorlania.record.entity.CallFrom
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.entity.SysCallRecord
import com.lorlania.record.ext.displayDuration
import com.lorlania.record.ext.displayNumber
import com.lorlania.record.ext.getCanManualSync
import com.lorlania.starmate.R
import com.yh.recordlib.TelephonyCenter
import org.json.JSONObject

class SysRecordAdapter(records: MutableList<SysCallRecord>) :
        BaseQuickAdapter<SysCallRecord, BaseViewHolder>(R.layout.item_sys_call_record, records) {

    override fun convert(helper: BaseViewHolder?, item: SysCallRecord?) {
        helper ?: return
        item ?: return
        val cr = item.callRecord
        // A missing online record yields -1, which fromOf maps to UnKnown.
        val type = item.fxCallRecord?.callFrom ?: -1
        val fromName = CallFrom.fromOf(type).fromName

        helper.setText(R.id.txt_type, "$fromName - ${item.callRecord.recordId}")

        helper.setText(R.id.txt_phone_num, item.callRecord.displayNumber())
        helper.setText(R.id.txt_duration, item.callRecord.displayDuration())
        helper.setText(R.id.txt_time, Utils.formart_data_record(cr.callStartTime.toString()))
        val loadOtherInfo = loadOtherInfo(item)
        // For example, a record with account -1, synced, with no online record and 3 syncs gives
        // "-1-<unknown operator name>-synced-missing-3".
        var otherInfo = loadOtherInfo.joinToString(separator = "-")

        item.fxCallRecord?.let { fxCallRecord ->
            val uploadRemark = fxCallRecord.uploadRemark
            // The remark and the type line are each added on a new line only when non-empty.
            // showType returns an empty string for sources it does not handle.
            if (uploadRemark.isNullOrEmpty().not()) otherInfo += "\n${uploadRemark}"

            val typeNew = showType(fxCallRecord)
            if (typeNew.isNotEmpty()) otherInfo += "\n${typeNew}"
        }

        helper.setText(R.id.txt_other_info, otherInfo)

        // With false, setGone hides the option button on every row.
        helper.setGone(R.id.btn_opt, false)

        val canManualSync = item.callRecord.getCanManualSync()
        // Both manual cases use the same grey, so the order of the checks does not change the
        // result.
        if (canManualSync) {
            helper.itemView.setBackgroundColor(Color.parseColor("#EFEFEF"))
        } else if (item.canManualUpload) {
            helper.itemView.setBackgroundColor(Color.parseColor("#EFEFEF"))
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))

        }
    }

    /**
     * Customer and House print otherInfo as it is, under different prefixes. PublicCust expects
     * otherInfo to be a JSON object and shows its contact_id, with optString giving an empty value
     * when the field is absent. If parsing fails, the builder stays empty.
     */
    private fun showType(fxCallRecord: FXCallRecord): String {
        val callFrom = CallFrom.fromOf(fxCallRecord.callFrom)
        val resultBuilder = StringBuilder()

        when (callFrom) {
            CallFrom.Customer -> resultBuilder.append("cont: ").append(fxCallRecord.otherInfo)
            CallFrom.House -> resultBuilder.append("cust: ").append(fxCallRecord.otherInfo)
            CallFrom.PublicCust -> {
                try {
                    val jsonOb = JSONObject(fxCallRecord.otherInfo)
                    val contId = jsonOb.optString("contact_id")

                    resultBuilder.append("cont: ").append(contId)

                } catch (e: Exception) {
                    // 内容不是合法 JSON 时不显示
                }
            }
            else -> {
            }
        }
        return resultBuilder.toString()
    }

    private fun loadOtherInfo(item: SysCallRecord): ArrayList<String> {
        val optList = ArrayList<String>()

        optList.add(item.callRecord.phoneAccountId.toString())

        // For account id -1 the operator is reported as Unknown, and the hasChinaTELECOM flag
        // appears as hasCT. Any other id resolves the operator from mccMnc.
        if (item.callRecord.phoneAccountId == -1) {
            optList.add(TelephonyCenter.SimOperator.Unknown.operatorName)
            if (item.callRecord.hasChinaTELECOM) optList.add("hasCT")
        } else {
            optList.add(TelephonyCenter.get().parseSimOperator(
                    item.callRecord.mccMnc).operatorName)

        }

        if (item.callRecord.synced) optList.add("synced")
        if (item.callRecord.recalculated) optList.add("calculate")
        if (item.callRecord.isNoMapping) optList.add("noMapping")
        if (item.callRecord.isManualSynced) optList.add("manual")
        if (item.callRecord.isDeleted) optList.add("delete")

        // "missing" and "uploaded" exclude each other, since isUpload is only read when an online
        // record exists.
        if (item.fxCallRecord == null) optList.add("missing")

        else if (item.fxCallRecord.isUpload) optList.add("uploaded")

        // The sync count is always the last element.
        optList.add(item.callRecord.syncCount.toString())

        return optList
    }

}
