package com.lorlania.starmate.commend.model

import com.lorlania.utils.mode.ISelectable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 推荐参数
 */
class HouseCommendParamsInfo(
    @JsonProperty("commend_type")
    val commendType: List<SubCommendType> = emptyList(), //推荐类型
    @JsonProperty("max_content_size")
    val maxContentSize: Int? = 0,//最大文字长度
    @JsonProperty("max_img_cnt")
    val maxImgCnt: Int? = 0, //图片上传最大值
    @JsonProperty("max_video_cnt")
    val maxVideoCnt: Int? = 0, //最大视频上传个数
    @JsonProperty("max_video_size")
    val maxVideoSize: Int? = 0, //单个视频最大值
    @JsonProperty("min_content_size")
    val minContentSize: Int? = 0, //最小文字长度
    @JsonProperty("remaining_count")
    val remainingCount: Int? = 0, //剩余推荐数量
    @JsonProperty("tip")
    val tip: List<Tip> = emptyList(),//提示
    @JsonProperty("week_max_cnt")
    val weekMaxCnt: Int? = 0,//单个房源周推荐量
    @JsonProperty("week_max_cnt_msg")
    val weekMaxCntMsg: String = "",//单个房源周推荐量文案
    @JsonProperty("week_max_total_cnt")
    val weekMaxTotalCnt: Int? = 0,//总的周推荐量
    @JsonProperty("week_max_total_cnt_msg")
    val weekMaxTotalCntMsg: String = "",//总的周推荐量文案


) {
    /**
     * 提示信息
     */
    class Tip(
        @JsonProperty("desc")
        val desc: String = "",//描述
        @JsonProperty("title")
        val title: String = "" //标题
    )

    /**
     * 推荐类型
     */
    class SubCommendType(
        @JsonProperty("type_id")
        val typeId: Int? = 0, //推荐类型id
        @JsonProperty("type_name")
        val typeName: String = ""//推荐类型名称
    ) : ISelectable {

        //是否选中
        override var isSelected: Boolean = false

    }

}
