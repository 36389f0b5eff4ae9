/*
 * Renders each probe build as a list row with its name and a check image chosen from the item's
 * isSelected flag.
 */
package com.lorlania.broker.activities.probe.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.model.ProbeBuildInfo
import com.lorlania.starmate.R

class ProbeSelectBuildAdapter(data: List<ProbeBuildInfo>) : BaseQuickAdapter<ProbeBuildInfo, BaseViewHolder>(
        R.layout.item_probe_select_build, data) {
    override fun convert(helper: BaseViewHolder?, item: ProbeBuildInfo?) {
        // A null holder or item returns early, leaving the row's previous content in place.
        if (helper == null || item == null) return
        helper.setText(R.id.txt_title, item.pName)
        helper.setImageResource(R.id.check_box, if (item.isSelected) R.drawable.selected else R.drawable.not_select)
    }
}
