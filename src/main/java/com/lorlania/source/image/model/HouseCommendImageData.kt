/*
 * Maps a house review image from JSON and splits its three URLs: the thumbnail becomes the source
 * URL, the full URL the large image, and img_url the server path.
 */
package com.lorlania.source.image.model

import com.fasterxml.jackson.annotation.JsonProperty

/**房屋点评图片*/
class HouseCommendImageData : AbsImageData() {
    @JsonProperty("img_id")
    val imgId: String = ""// 图片ID

    @JsonProperty("img_url")
    val imgUrl: String = "" // 图片地址

    @JsonProperty("img_full_url")
    val imgFullUrl: String = "" // 完整图片地址

    @JsonProperty("img_thumbnail_url")
    val imgThumbnailUrl: String = "" // 预览图片地址

    override fun isNetSource() = true
    override fun imgId(): String? = imgId
    override fun sourceUrl(): String? = imgThumbnailUrl
    override fun getBigImgUrl(): String? = imgFullUrl
    override fun getServerAbsolutePath(): String? = imgUrl
}
