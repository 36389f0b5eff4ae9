/*
 * Image entry read from JSON through Jackson property names and exposed through the AbsImageData
 * accessors. It is always reported as a network source. Selection state is kept only in memory
 * because isSelected is excluded from JSON.
 */
package com.lorlania.starmate.share.model

import com.lorlania.source.image.model.AbsImageData
import com.lorlania.utils.mode.ISelectable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class FXWShareImageModel : AbsImageData(), ISelectable {

    @JsonIgnore
    override var isSelected = false

    @JsonProperty(value = "img_id")
    var imgId: String = ""

    @JsonProperty(value = "img_url")
    var imgUrl: String = ""

    @JsonProperty(value = "img_full_url")
    var imgFullUrl: String = ""

    @JsonProperty(value = "img_thumbnail_url")
    var imgThumbnailUrl: String = ""

    override fun imgId(): String {
        return imgId
    }

    /**
     * The name is the img_url value, while sourceUrl supplies the thumbnail and getBigImgUrl the
     * full-size URL.
     */
    override fun imgName(): String {
        return imgUrl
    }

    override fun sourceUrl(): String {
        return imgThumbnailUrl
    }

    override fun isNetSource(): Boolean {
        return true
    }

    override fun getBigImgUrl(): String {
        return imgFullUrl
    }

}
