/*
 * List adapter that binds each selectable item into the select_item row layout and shows its name.
 */
package com.lorlania.utils.selector.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.utils.selector.model.ISelectInfo

open class SelectAdapter<T : ISelectInfo>(data: ArrayList<T>)
    : BaseQuickAdapter<T, BaseViewHolder>(R.layout.select_item, data) {

    override fun convert(helper: BaseViewHolder?, item: T?) {
        if (helper == null) {
            return
        }
        // Rows are recycled, so the white background is reset on every bind.
        helper.itemView.setBackgroundColor(Color.WHITE)
        // A null item or name skips setText, so the row keeps whatever text it showed before.
        item?.name?.let {
            helper.setText(R.id.txt_name, it)
        }
    }

}
