/*
 * Binds each HouseNewsInfo to one item_house_news row. It fills in the name, description and
 * formatted time, picks the checkbox image from the selection flag, and registers the detail
 * button for clicks.
 */
package com.lorlania.starmate.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.news.model.HouseNewsInfo

class HouseNewsAdapter(data: ArrayList<HouseNewsInfo>) :
  BaseQuickAdapter<HouseNewsInfo, BaseViewHolder>(R.layout.item_house_news, data) {
  override fun convert(helper: BaseViewHolder?, item: HouseNewsInfo?) {
    // A null holder or item leaves the row unbound.
    if (helper == null || item == null) {
      return
    }

    helper.setText(R.id.txt_house_name, item.dicName)
    helper.setText(R.id.txt_news, item.dicTimeDesc)
    helper.setText(R.id.txt_time, item.dicTime.formatDate("yyyy-M-d"))

    helper.setImageResource(
      R.id.check_box,
      if (item.isSelected) R.drawable.selected else R.drawable.not_select
    )

    // Taps on btn_detail reach the adapter's child-click listener, not the item-click listener.
    helper.addOnClickListener(R.id.btn_detail)
  }

}
