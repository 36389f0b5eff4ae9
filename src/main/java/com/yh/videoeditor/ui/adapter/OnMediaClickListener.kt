/*
 * Callback for a media tap; album and item may be null.
 */
package com.yh.videoeditor.ui.adapter

import com.yh.mediaprovider.entity.Album
import com.yh.mediaprovider.entity.MediaItem

interface OnMediaClickListener {
    fun onMediaClick(album: Album?, mediaItem: MediaItem?, adapterPosition: Int)
}
