/*
 * Describes one attachment in PayOrderInfo.attach, read by Jackson. Through the BasePhotoInfo
 * overrides, fullPath serves as its URL and obj as its tag, and each is null when the JSON gives
 * null.
 */
package com.lorlania.starmate.pay.nonintegrated.model

import com.lorlania.utils.photo.model.BasePhotoInfo
import com.fasterxml.jackson.annotation.JsonProperty

data class PhotoInfo(
        @JsonProperty("c_value")
        var cValue: String? = "",
        @JsonProperty("full_path")
        var fullPath: String? = "",
        @JsonProperty("obj")
        var obj: String? = "",
        @JsonProperty("original_name")
        var originalName: String? = "",
) : BasePhotoInfo() {
    override fun getRealUrl() = fullPath

    override fun getTag() = obj
}
