/*
 * Holds one attendance photo parsed by Jackson from snake_case keys, with every field defaulting
 * to an empty string. It exposes these fields through BasePhotoInfo's URL, tag and name accessors.
 */
package com.lorlania.starmate.attendance.picture.model

import com.ixbevan.formatDate
import com.lorlania.utils.photo.model.BasePhotoInfo
import com.fasterxml.jackson.annotation.JsonProperty

data class AttPictureInfo(
        @JsonProperty("atten_photo_id")
        val attPhotoId: String? = "",
        @JsonProperty("full_big_url")
        val fullBigUrl: String? = "",
        @JsonProperty("full_url")
        val fullUrl: String? = "",
        @JsonProperty("photo_time")
        val photoTime: String? = "",
        @JsonProperty("photo_url")
        val photoUrl: String? = "",
        @JsonProperty("server_time")
        val serverTime: String? = ""
):BasePhotoInfo() {

    override fun getRealUrl(): String? = fullUrl

    override fun getTag(): String? = attPhotoId

    override fun getBigImgUrl(): String? = fullBigUrl

    /**
     * The name is the photo's time, formatted as year, month, day, hour and minute.
     */
    override fun getName(): String = getFormatDate("yyyy年MM月dd日 HH:mm")

    /**
     * Formats serverTime rather than photoTime.
     */
    fun getFormatDate(formatStr: String): String = serverTime.formatDate(formatStr)
}
