/*
 * Holds configuration categories read from JSON, each a list of id and name pairs. Each list
 * starts empty, so a key missing from the payload leaves an empty list rather than null.
 */
package com.lorlania.erp.config.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 通用配置的基本信息
 *
 */
class ErpCommonConfigInfo {
    /** 房源图片类型 **/
    @JsonProperty("HOUSE_PHONE_CATEIRES")
    val hsImageCategory: List<ConfigParamInfo> = emptyList()

    /** 业务图片类型 **/
    @JsonProperty("BIZ_IMG_CATEGORY")
    val bizImageCategory: List<ConfigParamInfo> = emptyList()

    /** 车位图片类型 **/
    @JsonProperty("PARKING_IMG_CATEGORY")
    val parkingImageCategory: List<ConfigParamInfo> = emptyList()

    /** 店铺图片类型 **/
    @JsonProperty("SHOP_IMG_CATEGORY")
    val shopImageCategory: List<ConfigParamInfo> = emptyList()

    /** 房源视频类型 **/
    @JsonProperty("HS_VIDEO_CATEIRES")
    val hsVideoCategory: List<ConfigParamInfo> = emptyList()

    /** 房源用途类型 **/
    @JsonProperty("PropertyUsage")
    val hsUsage: List<ConfigParamInfo> = emptyList()

    /**
     * Jackson binds each entry through this constructor using the snake_case keys. Both fields are
     * nullable, so callers must handle null as well as the empty-string default. Serializable lets
     * entries go through Java serialization.
     */
    class ConfigParamInfo(
            /** 配置id **/
            @param:JsonProperty("param_id")
            val paramId: String? = "",

            /** 配置名称**/
            @param:JsonProperty("param_name_cn")
            val paramNameCn: String? = ""
    ) : Serializable
}
