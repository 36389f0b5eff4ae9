/*
 * Binds each RestoreShopInfo.Data to an item_restore_shop row, filling name, distance, capacity,
 * remark and owner, and registers the shop name and owner layout as child views whose clicks
 * BaseQuickAdapter reports to its item-child click listener.
 */
package com.lorlania.starmate.keybox.restore.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.restore.model.RestoreShopInfo
import kotlin.math.ceil

class RestoreShopAdapter(data: ArrayList<RestoreShopInfo.Data>) : BaseQuickAdapter<RestoreShopInfo.Data, BaseViewHolder>(R.layout.item_restore_shop, data) {
    override fun convert(helper: BaseViewHolder?, item: RestoreShopInfo.Data?) {
        if(helper!=null && item!=null) {
            helper.setText(R.id.txt_shop, item.shopName?.trim())
            item.distance?.let {
                // ceil returns a Double, so a distance of 12.3 shows as "13.0m"; a null distance
                // shows "-".
                helper.setText(R.id.txt_distance, "${ceil(it.toDouble())}m")
            }?:helper.setText(R.id.txt_distance, "-")
            helper.setText(R.id.txt_capacity, item.posCnt?.toString()?:"")

            // The first label is used only when isOldPos is exactly true; false or null gives
            // "推荐".
            helper.setText(R.id.txt_remark, if(true==item.isOldPos) "借出店面" else "推荐")
            helper.setText(R.id.txt_owner, item.empName)
            helper.addOnClickListener(R.id.txt_shop)
            helper.addOnClickListener(R.id.layout_owner)

        }
    }
}
