/*
 * Shows any SelectHouseInfo subtype as a name line and a description line. The description goes
 * through safeGet with a lambda supplying "" as its fallback.
 */
package com.lorlania.utils.search.house.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.safeGet
import com.lorlania.starmate.R
import com.lorlania.utils.search.house.model.SelectHouseInfo

class SearchHouseAdapter<T: SelectHouseInfo> (data : ArrayList<T>)
    : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_search_house_item, data) {

    override fun convert(helper: BaseViewHolder?, item: T?) {
        if(helper != null && item != null){
            helper.setText(R.id.txt_name, item.name)

            helper.setText(R.id.txt_desc, item.desc.safeGet { "" })
        }
    }
}
