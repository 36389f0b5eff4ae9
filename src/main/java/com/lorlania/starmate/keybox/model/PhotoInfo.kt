/*
 * Describes one key photo parsed from JSON and adapts it to BasePhotoInfo for shared photo
 * handling. Thumbnail and large-image addresses both start as fullPath, and setStyleMarking
 * rebuilds them by appending style suffixes; getRealUrl then yields the thumbnail and getBigImgUrl
 * the large image.
 */
package com.lorlania.starmate.keybox.model

import com.lorlania.utils.photo.model.BasePhotoInfo
import com.fasterxml.jackson.annotation.JsonProperty

data class PhotoInfo(@JsonProperty("img_size") var imgSize: Double? = 0.0,
                     @JsonProperty("full_path") var fullPath: String? = "",
                     @JsonProperty("hs_key_img_url") var hsKeyImgUrl: String? = "",
                     @JsonProperty("img_width") var imgWidth: Int? = 0,
                     @JsonProperty("img_height") var imgHeight: Int? = 0,
                     @JsonProperty("originalName") var originalName: String? = ""
) : BasePhotoInfo() {

    override fun getTag(): String? = hsKeyImgUrl

    override fun getRealUrl(): String? {
        return minImgUri
    }

    override fun getBigImgUrl(): String? {
        return bigImgUri
    }

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var cate: String

    /**
     * Copied from fullPath once at construction; later fullPath changes don't reach it. Being
     * outside the constructor, it is left out of equals and copy.
     */
    var bigImgUri: String? = fullPath
    var minImgUri: String? = fullPath
    var hsKeyImgId: String? = ""

    /**
     * 在原图路径后拼接样式后缀，分别生成缩略图和大图地址
     */
    fun setStyleMarking(thumbnail: String?, full: String?) {
        if (fullPath != null) {
            if (thumbnail != null) {
                minImgUri = fullPath + thumbnail
            }
            bigImgUri = fullPath + full
        }
    }
}
