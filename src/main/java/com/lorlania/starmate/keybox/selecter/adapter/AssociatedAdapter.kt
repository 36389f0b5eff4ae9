/*
 * Binds each AssociatedInfo to an item_associated row, filling name, relation and phone text.
 */
package com.lorlania.starmate.keybox.selecter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.selecter.model.AssociatedInfo

class AssociatedAdapter(data: ArrayList<AssociatedInfo>) :
    BaseQuickAdapter<AssociatedInfo, BaseViewHolder>(R.layout.item_associated, data) {


    override fun convert(helper: BaseViewHolder?, item: AssociatedInfo?) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.txt_name, item.name)
        helper.setText(R.id.txt_relation, item.relationName)
        helper.setText(R.id.txt_phone, item.phone)
        // Registers btn_del as a child view, so delete taps reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.btn_del)
    }
}
