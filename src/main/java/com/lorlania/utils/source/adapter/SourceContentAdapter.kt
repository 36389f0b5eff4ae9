/*
 * Builds the concrete source content adapter: it registers one provider per row kind, copies its
 * constructor flags into each, and routes each SourceContentModule to a provider by its ItemType's
 * typeId. ItemType also gives each kind its layout and span size.
 */
package com.lorlania.utils.source.adapter

import androidx.annotation.LayoutRes
import com.lorlania.cons.SourceType
import com.lorlania.source.image.model.AbsImageData
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.starmate.R
import com.lorlania.utils.source.module.SourceContentModule

class SourceContentAdapter<VD : AbsVideoData, ID: AbsImageData>(
    data: List<SourceContentModule>?,
    absVideoDataClazz: Class<VD>,
    absImageDataClazz: Class<ID>,
    private val isEdit: Boolean = true,
    private val showPlayBtn: Boolean = false,
    private val deleteEnable: Boolean = true,
    private val selectEnable: Boolean = false): AbsSourceContentDataAdapter<VD, ID>(
    data, absVideoDataClazz, absImageDataClazz) {

    init {
        // finishInitialize runs registerItemProvider, which reads the constructor flags; Kotlin
        // assigns constructor properties before the init block, so they are already set.
        finishInitialize()
        // Head rows take 4 spans and video or image rows 1 each; a position outside data gets 0.
        setSpanSizeLookup { _, position ->
            this.data.getOrNull(position)?.itemType?.spanSize ?: 0
        }
    }

    override fun registerItemProvider() {
        val headProvider = SourceContentHeadProvider(
            ItemType.HEAD, this, absVideoDataClazz, absImageDataClazz)
        headProvider.isEdit = isEdit
        headProvider.deleteEnable = deleteEnable
        headProvider.selectEnable = selectEnable
        mProviderDelegate.registerProvider(headProvider)
        val videoProvider = SourceContentVideoProvider(
            ItemType.VIDEO, this, absVideoDataClazz, absImageDataClazz)
        videoProvider.isEdit = isEdit
        videoProvider.deleteEnable = deleteEnable
        videoProvider.selectEnable = selectEnable
        // Only the video provider receives showPlayBtn.
        videoProvider.showPlayBtn = showPlayBtn
        mProviderDelegate.registerProvider(videoProvider)
        val imageProvider = SourceContentImageProvider(
            ItemType.IMAGE, this, absVideoDataClazz, absImageDataClazz)
        imageProvider.isEdit = isEdit
        imageProvider.deleteEnable = deleteEnable
        imageProvider.selectEnable = selectEnable
        mProviderDelegate.registerProvider(imageProvider)
    }

    override fun getViewType(t: SourceContentModule): Int = t.itemType.typeId

    enum class ItemType(val typeId: Int, val spanSize: Int, @LayoutRes val itemLayout: Int) {
        HEAD(1, 4, R.layout.head_source_content),
        VIDEO(2, 1, R.layout.item_source_content_video),
        IMAGE(3, 1, R.layout.item_source_content_image);

        companion object {

            /**
             * Maps Video to VIDEO and Image to IMAGE; HEAD is never returned.
             */
            @JvmStatic
            fun with(sourceType: SourceType): ItemType = when (sourceType) {
                SourceType.Video -> VIDEO
                SourceType.Image -> IMAGE
            }

        }
    }
}
