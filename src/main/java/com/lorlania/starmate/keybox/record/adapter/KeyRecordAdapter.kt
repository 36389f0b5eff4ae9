/*
 * Binds each key record to an item_key_record row: a room label, formatted time, card number with
 * extra info, an action button, and a status text chosen by keyStatus.
 */
package com.lorlania.starmate.keybox.record.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.record.model.KeyRecord

class KeyRecordAdapter(data: ArrayList<KeyRecord.KeyList.KeyInfo>) : BaseQuickAdapter<KeyRecord.KeyList.KeyInfo, BaseViewHolder>(R.layout.item_key_record, data){
    override fun convert(helper: BaseViewHolder?, item: KeyRecord.KeyList.KeyInfo?) {
        if (helper == null|| item == null) return
        // Joins the name with building, unit and room number, each missing part becoming empty.
        var room = String.format("%s%s%s%s", item.dicName, item.buildName ?: "", item.unitName ?: "",item.roomNum ?: "")
        helper.setText(R.id.key_room, room)
        helper.setText(R.id.key_time, formatDate(item.time))

        // replaceFirst with ignoreCase true drops the first k or K, so K0123 shows as 0123.
        var info = String.format("编号:%s %s", item.rfidCardShowNo?.replaceFirst("k", "", true) ?: "", item.extraInfo ?: "" )
        helper.setText(R.id.key_source, info)

        // Button clicks reach the activity's child-click listener, which needs hsKeyId, so the
        // button is hidden without one.
        helper.setVisible(R.id.btn_fun, item.hsKeyId != null)
        helper.addOnClickListener(R.id.btn_fun)
        // Codes other than 1 and 3 to 6 clear the text here.
        when (item.keyStatus) {
            1 -> helper.setText(R.id.key_status, "在店")
            3 -> helper.setText(R.id.key_status, "禁止借出")
            4 -> helper.setText(R.id.key_status, "挂失")
            5 -> helper.setText(R.id.key_status, "无效")
            6 -> helper.setText(R.id.key_status, "其他中介借出")
            else -> helper.setText(R.id.key_status, "")
        }
    }

}
