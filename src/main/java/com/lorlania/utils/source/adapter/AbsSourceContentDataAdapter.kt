/*
 * Declares the common base for the source content list adapter: a multi-item RecyclerView adapter
 * over SourceContentModule rows that also keeps the concrete video and image data classes for use
 * by its providers.
 */
package com.lorlania.utils.source.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lorlania.source.image.model.AbsImageData
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.utils.source.module.SourceContentModule

abstract class AbsSourceContentDataAdapter<VD : AbsVideoData, ID : AbsImageData>(
    data: List<SourceContentModule>?,
    protected val absVideoDataClazz: Class<VD>,
    protected val absImageDataClazz: Class<ID>
) : MultipleItemRvAdapter<SourceContentModule, BaseViewHolder>(data)
