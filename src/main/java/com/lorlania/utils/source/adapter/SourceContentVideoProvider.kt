/*
 * Supplies the video rows of SourceContentAdapter through BaseSourceContentProvider and fills in
 * the duration text and play-button visibility from a SourceContentModule.
 */
package com.lorlania.utils.source.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.source.image.model.AbsImageData
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.starmate.R
import com.lorlania.utils.source.module.SourceContentModule

class SourceContentVideoProvider<VD : AbsVideoData, ID : AbsImageData>(
    itemType: SourceContentAdapter.ItemType,
    adapter: SourceContentAdapter<VD, ID>,
    absVideoDataClazz: Class<VD>,
    absImageDataClazz: Class<ID>
) : BaseSourceContentProvider<VD, ID>(
    itemType,
    adapter,
    absVideoDataClazz, absImageDataClazz
) {

    override fun internalConvert(
        helper: BaseViewHolder,
        data: SourceContentModule,
        position: Int
    ) {
        // videoDuration is non-empty only for a video with no server id and a positive recorded
        // duration, so server videos show an empty label.
        helper.setText(R.id.video_duration, data.videoDuration)
        // setGone hides the button when the flag is false and shows it when true.
        helper.setGone(R.id.play_btn, showPlayBtn)
    }

    /**
     * Read on every bind, so a change reaches rows only as they are rebound.
     */
    var showPlayBtn = false

}
