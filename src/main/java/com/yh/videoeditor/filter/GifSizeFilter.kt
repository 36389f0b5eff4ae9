/*
 * Vetoes GIFs in a media picker by pixel size and file size. When needFiltering accepts the item,
 * only the image bounds are read, and the result is checked against the minimum width and height
 * and the byte limit.
 */
package com.yh.videoeditor.filter

import android.content.Context
import android.graphics.BitmapFactory
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.IncapableCause
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.filter.Filter

/**
 * Refuses a GIF smaller than [minWidth] x [minHeight] pixels or larger than [maxSize] bytes.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: MediaItem): IncapableCause? {
        if (!needFiltering(item)) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A stream that cannot be opened or decoded leaves the bounds at zero or below, so such a
        // GIF is refused whenever the minimums are above zero.
        context.contentResolver.openInputStream(item.getContentUri())?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            // The message shows maxSize in whole megabytes, rounded down: a limit of 3,000,000
            // bytes shows as 2.
            return IncapableCause("GIF 需不小于 ${minWidth}x${minHeight} 像素，且不超过 ${maxSize / 1024 / 1024}M")
        }
        return null
    }
}
