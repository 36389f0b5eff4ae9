/*
 * Binds a head row by setting its title from titleStr; the base convert passes HEAD rows straight
 * here, so none of the shared edit, delete, select or upload views are touched.
 */
package com.lorlania.utils.source.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.source.image.model.AbsImageData
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.starmate.R
import com.lorlania.utils.source.module.SourceContentModule

class SourceContentHeadProvider<VD: AbsVideoData, ID: AbsImageData>(
    itemType: SourceContentAdapter.ItemType,
    adapter: SourceContentAdapter<VD, ID>,
    absVideoDataClazz: Class<VD>,
    absImageDataClazz: Class<ID>): BaseSourceContentProvider<VD, ID>(itemType, adapter, absVideoDataClazz, absImageDataClazz) {

    override fun internalConvert(helper: BaseViewHolder, data: SourceContentModule, position: Int) {
        helper.setText(R.id.txt_head_title, data.titleStr)
    }
}
