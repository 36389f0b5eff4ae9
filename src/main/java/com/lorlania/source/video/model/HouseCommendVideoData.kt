/*
 * Recorded house introduction video that skips the play-link request when the payload already
 * carries a full video URL.
 */
package com.lorlania.source.video.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.welbenor.model.HttpParams

/**
 * 房屋介绍视频/录播视频
 */
class HouseCommendVideoData : AbsVideoData() {

    override fun isNetSource(): Boolean {
        return true
    }

    @JsonProperty("video_id")
    val videoId: String = ""
    /**
     * 图片地址
     */
    @JsonProperty("full_video_img_url")
    val fullVideoImgUrl: String = ""
    /**
     * 视频地址[相对路径]
     */
    @JsonProperty("video_url")
    val videoUrl: String = ""
    /**
     * 视频地址
     */
    @JsonProperty("full_videl_url")
    val fullVidelUrl: String = ""

    override fun videoId(): String? {
        return videoId
    }

    override fun videoName(): String? {
        // The id is also used as the display name, since no name field is mapped.
        return videoId
    }

    override fun sourceUrl(): String? {
        return fullVideoImgUrl
    }

    /**
     * Returns the relative video_url, not the full URL used for playback.
     */
    override fun getServerAbsolutePath(): String = videoUrl

    /**
     * Side effect: this stores fullVidelUrl in videoPlayLink before the base resolver reads it. A
     * request with cate 3 is made only when that URL is empty.
     */
    override fun needReqVPL(): Boolean {
        videoPlayLink = fullVidelUrl
        return fullVidelUrl.isNullOrEmpty()
    }

    override fun getVPLParams(): HttpParams? {
        return HttpParams().also {
            it.put("video_id", videoId)
            it.put("cate", 3)
        }
    }
}
