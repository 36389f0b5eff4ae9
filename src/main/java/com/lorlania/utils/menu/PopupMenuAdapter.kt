/*
 * Binds each PopupMenuItem to one item_popup_menu row. The label comes from name, and the icon
 * comes from the bitmap, else the resource id, else it is hidden.
 */
package com.lorlania.utils.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvodor.imsdk.R.id.pop_menu_icon
import com.norvodor.imsdk.R.id.pop_menu_label
import com.lorlania.starmate.R

class PopupMenuAdapter(data: MutableList<PopupMenuItem>?) : BaseQuickAdapter<PopupMenuItem, BaseViewHolder>(R.layout.item_popup_menu, data) {

    override fun convert(helper: BaseViewHolder?, item: PopupMenuItem?) {
        // Null holders or items from the base adapter are skipped, leaving the row unbound.
        if (helper != null && item != null) {
            // A bitmap wins over iconResId. With icon null and iconResId 5, resource 5 is shown,
            // and -1 means no resource.
            if (item.icon != null) {
                helper.setVisible(pop_menu_icon, true)
                helper.setImageBitmap(pop_menu_icon, item.icon)
            } else if (item.iconResId != -1) {
                helper.setVisible(pop_menu_icon, true)
                helper.setImageResource(pop_menu_icon, item.iconResId)
            } else {
                // With false, setGone hides the icon so the row shows only the label.
                helper.setGone(pop_menu_icon, false)
            }

            helper.setText(pop_menu_label, item.name)
        }
    }
}
