/*
 * Describes one house recommendation: its text, images, videos, type, house description, and
 * online and publish details. Each property is bound to a snake_case JSON key through Jackson's
 * JsonProperty.
 */
package com.lorlania.starmate.commend.model

import com.lorlania.cons.FXWHouseType
import com.lorlania.source.image.model.HouseCommendImageData
import com.lorlania.source.video.model.HouseCommendVideoData
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. publishState is
 * the only var, so it alone can be reassigned after construction, and lastOnlineAt is the only
 * property that may hold null.
 */
class HouseCommendInfo(
    @JsonProperty("commend_content")
    val commendContent: String = "", //文字
    @JsonProperty("commend_id")
    val commendId: String = "",
    @JsonProperty("commend_imgs")
    val commendImgs: List<HouseCommendImageData> = emptyList(),//图片
    @JsonProperty("commend_type")
    val commendType: String = "",//推荐类型
    @JsonProperty("commend_type_name")
    val commendTypeName: String = "",
    @JsonProperty("commend_videos")
    val commendVideos: List<HouseCommendVideoData> = emptyList(),//视频
    @JsonProperty("house_desc")
    val houseDesc: String = "",//房源标题
    @JsonProperty("house_type")
    val houseType: FXWHouseType = FXWHouseType.Unknown,//房源类型
    @JsonProperty("last_online_at")
    val lastOnlineAt: Int? = 0,
    @JsonProperty("offline_memo")
    val offlineMemo: String = "",
    @JsonProperty("publish_state")
    var publishState: String = "",  //发布状态
    @JsonProperty("target_id")
    val targetId: String = ""



    ) {

}
