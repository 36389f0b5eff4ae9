/*
 * Supplies the image rows of SourceContentAdapter by handing its item type, adapter and data
 * classes to BaseSourceContentProvider, whose internalConvert hook it overrides without binding
 * any views of its own.
 */
package com.lorlania.utils.source.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.source.image.model.AbsImageData
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.utils.source.module.SourceContentModule

class SourceContentImageProvider<VD : AbsVideoData, ID : AbsImageData>(
    itemType: SourceContentAdapter.ItemType,
    adapter: SourceContentAdapter<VD, ID>,
    absVideoDataClazz: Class<VD>,
    absImageDataClazz: Class<ID>
) : BaseSourceContentProvider<VD, ID>(
    itemType,
    adapter,
    absVideoDataClazz, absImageDataClazz
) {

    /**
     * Sets no views, so an image row shows only what BaseSourceContentProvider binds.
     */
    override fun internalConvert(
        helper: BaseViewHolder,
        data: SourceContentModule,
        position: Int
    ) {
    }
}
