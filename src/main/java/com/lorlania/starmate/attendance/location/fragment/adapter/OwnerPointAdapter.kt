/*
 * Binds one owner entry per row, showing the owner's name, position and phone number.
 */
package com.lorlania.starmate.attendance.location.fragment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.location.fragment.model.AttOwnerListInfo

class OwnerPointAdapter(data: ArrayList<AttOwnerListInfo.Data>) : BaseQuickAdapter<AttOwnerListInfo.Data, BaseViewHolder>(R.layout.item_att_owner_point, data){
    override fun convert(helper: BaseViewHolder?, item: AttOwnerListInfo.Data?) {
        // A row with a null item or a null holder is left unbound.
        item ?: return
        helper ?: return

        helper.getView<TextView>(R.id.txt_point_owner).textNotEmpty(item.authEmpName)
        helper.getView<TextView>(R.id.txt_position).textNotEmpty(item.positionName)
        helper.getView<TextView>(R.id.txt_phone).textNotEmpty(item.authEmpMobile)
        // Registers the phone text as a child view, so taps on it go to the adapter's child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.txt_phone)
    }
}
