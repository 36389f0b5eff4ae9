/*
 * Forms the base of the picker's selection rules: a subclass names the MIME types it governs and
 * returns an IncapableCause for an item it refuses.
 */
package com.yh.mediaprovider.filter

import android.content.Context
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.IncapableCause
import com.yh.mediaprovider.entity.MediaItem

/**
 * A rule a media item must pass to be chosen, for the media types it [constraintTypes].
 */
abstract class Filter {
    /**
     * needFiltering compares each type's MIME name exactly with the item's, so a rule over
     * ofVideo() does not apply to an image/png item.
     */
    protected abstract fun constraintTypes(): Set<MimeType>

    /** The reason [item] may not be chosen, or null when it may. */
    abstract fun filter(context: Context, item: MediaItem): IncapableCause?

    protected fun needFiltering(item: MediaItem): Boolean =
        constraintTypes().any { it.toString() == item.mimeType }
}
