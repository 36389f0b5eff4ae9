/*
 * Binds each OtherKeyMgrInfo.Data record to one item_other_key_mgr row in a BaseQuickAdapter list.
 * It fills the department, position, name, mobile and label-count text views, and it shades rows
 * in alternating colours.
 */
package com.lorlania.starmate.keybox.tag.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.tag.model.OtherKeyMgrInfo

@Suppress("LocalVariableName")
class OtherKeyMgrAdapter(data: ArrayList<OtherKeyMgrInfo.Data>)
    : BaseQuickAdapter<OtherKeyMgrInfo.Data, BaseViewHolder>(R.layout.item_other_key_mgr, data) {
    override fun convert(helper: BaseViewHolder?, item: OtherKeyMgrInfo.Data?) {
        helper?.apply {
            val pos = adapterPosition
            // Rows alternate by adapter position: even positions such as 0 and 2 get light grey,
            // and odd ones get white. Both branches set a colour, so a recycled row never keeps
            // the other row's background.
            if (pos % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#EFEFEF"))
            } else {
                itemView.setBackgroundColor(Color.WHITE)
            }

            // Each null field is shown as empty text rather than the word null.
            if (item != null) {
                val nDept = item.deptName ?: ""
                setText(R.id.txt_dept_name, nDept)
                val nPos = item.positionName ?: ""
                setText(R.id.txt_position, nPos)
                val nName = item.empName ?: ""
                setText(R.id.txt_name, nName)
                val nPhone = item.mobile ?: ""
                setText(R.id.txt_phone, nPhone)
                val nTagCount = item.labelCnt ?: ""
                setText(R.id.txt_tag_count, nTagCount)
            }
        }
    }
}
