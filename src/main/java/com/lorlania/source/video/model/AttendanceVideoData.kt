/*
 * Video attached to an attendance change application, deserialized with Jackson from snake_case
 * keys and mapped onto the AbsVideoData hooks. It is always a network source, and needReqVPL keeps
 * its default, so playing it always goes through the play-link request with cate 2 and the
 * attachment id. The full cover URL doubles as sourceUrl and therefore as the VideoInfo image.
 */
package com.lorlania.source.video.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.telrevan.model.ExtraSrcType
import com.yh.welbenor.model.HttpParams

class AttendanceVideoData : AbsVideoData() {

    /**
     * 视频封面图片
     */
    @JsonProperty("attach_cover_img_url")
    val attachCoverImgUrl: String = ""
    /**
     * 上传日期
     */
    @JsonProperty("attach_date_key")
    val attachDateKey: String = ""
    /**
     * 视频描述
     */
    @JsonProperty("attach_desc")
    val attachDesc: String = ""
    /**
     * 视频名称
     */
    @JsonProperty("attach_name")
    val attachName: String = ""
    /**
     * 视频大小
     */
    @JsonProperty("attach_size")
    val attachSize: String = ""
    /**
     * 排序
     */
    @JsonProperty("attach_sort")
    val attachSort: Int? = 0
    /**
     * 考勤变更申请附件ID
     */
    @JsonProperty("atten_report_attach_id")
    val attenReportAttachId: String = ""
    /**
     * 考勤变更申请单号
     */
    @JsonProperty("atten_report_order_id")
    val attenReportOrderId: String = ""
    /**
     * 视频图片封面
     */
    @JsonProperty("full_video_img_url")
    val fullVideoImgUrl: String = ""

    override fun isNetSource(): Boolean {
        return true
    }

    override fun videoId(): String? {
        return attenReportAttachId
    }

    override fun videoName(): String? {
        return attachName
    }

    /**
     * A null attach_sort is read as 0 when sorting.
     */
    override fun videoSort(): Int? {
        return attachSort
    }

    override fun sourceUrl(): String? {
        return fullVideoImgUrl
    }

    /**
     * The category is the typeId of ExtraSrcType.ATT_MODIFY_APPLY_VIDEO. The category name is left
     * to the base default.
     */
    override fun sourceCate(): String? {
        return ExtraSrcType.ATT_MODIFY_APPLY_VIDEO.typeId.toString()
    }

    override fun getVPLParams(): HttpParams? {
        return HttpParams().also {
            it.put("video_id", attenReportAttachId)
            it.put("cate", 2)
        }
    }
}
