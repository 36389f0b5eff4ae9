package com.lorlania.utils.photo.model

import java.io.Serializable

abstract class BasePhotoInfo : Serializable {

    abstract val tag: String
    abstract val realUrl: String
    open val name: String? get() = null
    /**
     * Defaults to realUrl unless a subclass overrides it.
     */
    open val bigImgUrl: String get() = realUrl

}
