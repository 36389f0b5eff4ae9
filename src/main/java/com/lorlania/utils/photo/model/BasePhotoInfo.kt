/*
 * Serializable photo data: subclasses supply a tag and a real URL, and the real URL is also the
 * default big-image URL.
 */
package com.lorlania.utils.photo.model

import java.io.Serializable

abstract class BasePhotoInfo : Serializable {

    abstract fun getTag(): String?
    abstract fun getRealUrl(): String?
    open fun getName(): String? = null
    open fun getBigImgUrl(): String? = getRealUrl()

}
