/*
 * Renders each position row with its name and a checkbox image picked from the item's isSelected
 * flag. The adapter only reads that flag, so code that toggles it must refresh the row for the
 * image to change.
 */
package com.lorlania.utils.search.emp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.utils.search.emp.model.EmpPositionInfo

class EmpPositionAdapter (data : ArrayList<EmpPositionInfo>) :
        BaseQuickAdapter<EmpPositionInfo,BaseViewHolder>(R.layout.item_emp_position,data) {
    override fun convert(helper: BaseViewHolder?, item: EmpPositionInfo?) {
        if(helper != null && item != null){
            helper.setText(R.id.ctxt_pos,item.posName)
            if(item.isSelected){
                helper.setImageResource(R.id.btn_checkbox,R.drawable.selected)
            }else{
                helper.setImageResource(R.id.btn_checkbox, R.drawable.not_select)
            }
        }
    }
}
