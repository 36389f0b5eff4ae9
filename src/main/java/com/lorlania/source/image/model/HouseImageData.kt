/*
 * Maps one image entry of a house listing from JSON through Jackson and exposes it through the
 * AbsImageData hooks. Every such image is marked as coming from the network. When the category
 * fields are absent, the category falls back to "1" and its name to a fixed label, while imgName
 * can still return null.
 */
package com.lorlania.source.image.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 房源图片
 */
class HouseImageData : AbsImageData() {

    @JsonProperty("img_id")
    var img_id: String? = null

    @JsonProperty("img_url")
    @JvmField var img_url: String? = null

    @JsonProperty("img_cate")
    var img_cate: String? = null

    @JsonProperty("img_cate_name")
    @JvmField var img_cate_name: String? = null

    @JsonProperty("img_sort")
    var img_sort: Int? = null

    override fun isNetSource(): Boolean = true
    override fun imgId(): String? = img_id
    override fun imgName(): String? = img_cate_name
    override fun imgSort(): Int? = img_sort
    override fun sourceUrl(): String? = img_url
    override fun sourceCate(): String = img_cate ?: "1"
    override fun sourceCateName(): String = img_cate_name ?: "图片"
}
