/*
 * Adapts a sectioned list of Section entries, where each entry is either a category header or an
 * item that wraps a MenuInfo. Item rows use item_menu and pass binding to MenuViewHolder, while
 * header rows use section_menu_category and show the header string.
 */
package com.lorlania.starmate.v2.menu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.lorlania.starmate.R
import com.lorlania.starmate.v2.menu.bean.MenuInfo

/**
 * v2 菜单分类 portal 适配器
 */
class AllMenuAdapter(data: MutableList<Section>) :
    BaseSectionQuickAdapter<AllMenuAdapter.Section, BaseViewHolder>(R.layout.item_menu, R.layout.section_menu_category, data) {

    override fun convert(helper: BaseViewHolder?, item: Section?) {
        if (helper != null && item != null) {
            helper.itemView.isClickable = true
            // A new MenuViewHolder is built on every bind, and the entry's payload is cast to
            // MenuInfo.
            MenuViewHolder(mContext, helper)
                .convert(item.t as MenuInfo)
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: Section?) {
        if (helper != null && item != null) {
            // Headers are made non-clickable while item rows are clickable.
            helper.itemView.isClickable = false
            // The header text is set only when the header layout's root view is a TextView;
            // otherwise nothing is written.
            helper.itemView.let {
                (it as? TextView)?.text = item.header
            }
        }
    }

    /**
     * One constructor builds a header from a title, and the other builds an item that wraps a
     * MenuInfo.
     */
    class Section : SectionEntity<MenuInfo> {
        constructor(isHeader: Boolean, header: String?) : super(isHeader, header)
        constructor(t: MenuInfo) : super(t)
    }
}
