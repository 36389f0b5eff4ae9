/*
 * House listing video deserialized from snake_case JSON, mapping hsVideoId, videoName, videoSort
 * and fullVideoImgUrl onto the AbsVideoData hooks. Unlike the other models, it takes its category
 * id and name from the payload instead of constants, so those hooks may return null and leave the
 * value to the base getters' fallback. needReqVPL is not overridden, so playback always requests
 * the link with cate 1.
 */
package com.lorlania.source.video.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.welbenor.model.HttpParams

/**
 * 房源视频
 */
class HouseVideoData : AbsVideoData() {

    override fun isNetSource(): Boolean {
        return true
    }

    @JsonProperty("create_dept_id")
    val createDeptId: String = ""
    @JsonProperty("create_emp_name")
    val createEmpName: String = ""
    @JsonProperty("create_emp_no")
    val createEmpNo: String = ""
    @JsonProperty("created_at")
    val createdAt: String = ""
    @JsonProperty("full_video_img_url")
    val fullVideoImgUrl: String = ""
    @JsonProperty("hs_id")
    val hsId: String = ""
    @JsonProperty("hs_video_id")
    val hsVideoId: String = ""
    @JsonProperty("upd_dept_id")
    val updDeptId: String = ""
    @JsonProperty("upd_emp_name")
    val updEmpName: String = ""
    @JsonProperty("upd_emp_no")
    val updEmpNo: String = ""
    @JsonProperty("update_id")
    val updateId: String = ""
    @JsonProperty("updated_at")
    val updatedAt: String = ""
    @JsonProperty("video_desc")
    val videoDesc: String = ""
    /**
     * 图片地址
     */
    @JsonProperty("video_img_url")
    val videoImgUrl: String = ""
    /**
     * 视频名称
     */
    @JsonProperty("video_name")
    val videoName: String = ""
    @JsonProperty("video_sort")
    val videoSort: Int? = 0
    @JsonProperty("video_status")
    val videoStatus: Int? = videoSort
    /**
     * The private setter leaves this field to Jackson; a missing video_cate leaves getSourceCate
     * to its fallback lambda.
     */
    @JsonProperty("video_cate")
    var videoCate: String? = null
        private set
    @JsonProperty("video_cate_name")
    var videoCateName: String? = null
        private set

    override fun videoId(): String? {
        return hsVideoId
    }

    override fun videoName(): String? {
        return videoName
    }

    /**
     * Drives compareTo, so larger video_sort values come first in a sorted list.
     */
    override fun videoSort(): Int? {
        return videoSort
    }

    override fun sourceUrl(): String? {
        return fullVideoImgUrl
    }

    override fun sourceCate(): String? {
        return videoCate
    }

    override fun sourceCateName(): String? {
        return videoCateName
    }

    /**
     * hs_video_id, not hs_id, identifies the video in the play-link request.
     */
    override fun getVPLParams(): HttpParams? {
        return HttpParams().also {
            it.put("video_id", hsVideoId)
            it.put("cate", 1)
        }
    }
}
