/*
 * Shows each SearchDeptInfo as a row of item_search_dept that displays only its department name.
 */
package com.lorlania.utils.search.dept.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.utils.search.dept.model.SearchDeptInfo

/***************************
 * 功能说明:搜索门店适配器
 ***************************/
class SearchDeptAdapter(data: ArrayList<SearchDeptInfo>?) : BaseQuickAdapter<SearchDeptInfo, BaseViewHolder>(R.layout.item_search_dept, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchDeptInfo?) {
        // If either argument is null, nothing is bound, so the row keeps whatever text it already
        // had.
        if (null != helper && null != item) {
            // A null deptName is set as empty text instead of leaving a recycled row's earlier
            // name.
            helper.setText(R.id.txt_name, item.deptName ?: "")
        }
    }
}
