/*
 * Binds each shop point row with the shop name, a combined department line and the address.
 */
package com.lorlania.starmate.attendance.location.fragment.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.location.fragment.model.AttShopListInfo

class ShopPointAdapter(data: ArrayList<AttShopListInfo.Data>) : BaseQuickAdapter<AttShopListInfo.Data, BaseViewHolder>(R.layout.item_att_shop_point, data) {
    override fun convert(helper: BaseViewHolder?, item: AttShopListInfo.Data?) {
        if (item == null || helper == null) return

        helper.getView<TextView>(R.id.txt_point_shop).textNotEmpty(item.shopName)
        // Builds "deptName03-deptName04" and adds the dash only when deptName03 is non-empty. "A"
        // and "B" give "A-B", an empty deptName03 with "B" gives "B", and both empty or null give
        // an empty string.
        var shopSwitchAndPoint = StringBuilder()
        if (!TextUtils.isEmpty(item.deptName03)) {
            shopSwitchAndPoint.append(item.deptName03).append("-")
        }
        shopSwitchAndPoint.append(item.deptName04.orEmpty())
        helper.getView<TextView>(R.id.txt_position).textNotEmpty(shopSwitchAndPoint.toString())
        helper.getView<TextView>(R.id.txt_address).textNotEmpty(item.shopAddress)
    }
}
