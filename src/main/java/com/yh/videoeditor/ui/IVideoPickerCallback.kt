/*
 * Callbacks from the video picker screen for going back, continuing with the selection and tapping
 * local or network videos.
 */
package com.yh.videoeditor.ui

import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel

interface IVideoPickerCallback {
    fun onBack()
    fun onNext(selectedItemModel: SelectedItemModel)
    fun onLocalVideoClick(mediaItem: MediaItem)
    fun onNetVideoClick(videoInfo: VideoInfo?)
}
