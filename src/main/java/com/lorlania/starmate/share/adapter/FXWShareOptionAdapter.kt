/*
 * Binds each share option to a row showing a checkbox and the option's name. The checkbox state
 * mirrors the item's isSelected flag.
 */
package com.lorlania.starmate.share.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.share.model.FXWShareSourcesInfo

class FXWShareOptionAdapter(options: MutableList<FXWShareSourcesInfo.FXWShareOption>) :
    BaseQuickAdapter<FXWShareSourcesInfo.FXWShareOption, BaseViewHolder>(R.layout.item_fxw_share_option, options) {

    override fun convert(helper: BaseViewHolder?, item: FXWShareSourcesInfo.FXWShareOption?) {
        if (helper == null || item == null) return
        // Click handling is turned off, so tapping the box cannot change its state; it changes
        // only when the item is rebound.
        helper.getView<CheckBox>(R.id.check_box).isClickable = false
        helper.setChecked(R.id.check_box, item.isSelected)
        helper.setText(R.id.txt_option, item.optName)
    }

}
