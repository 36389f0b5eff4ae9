/*
 * Turns a JSON community record, read by Jackson through its property names, into a
 * SelectHouseInfo of type DIC, passing dicName, dicId (empty string when null), and the district
 * and block names run through filterNotEmpty and joined by a space.
 */
package com.lorlania.utils.search.house.model

import com.lorlania.utils.search.house.module.SearchHouseModule
import com.fasterxml.jackson.annotation.JsonProperty
import com.kotlin.filterNotEmpty

/**
 * The superclass arguments are computed once here, so later writes to dicName, dicId or
 * districtName do not reach them.
 */
data class DicInfo constructor(
    //小区id
    @JsonProperty("dic_id") var dicId: String? = "0",
    //小区名称
    @JsonProperty("dic_name") var dicName: String? = "",

    @JsonProperty("district_id") val districtId: Int? = 0,

    @JsonProperty("district_name") var districtName: String? = "",

    @JsonProperty("architecture_year") val architectureYear: Int? = 0,

    @JsonProperty("block_id") val blockId: Int? = 0,

    @JsonProperty("block_name") val blockName: String?="",
//城市id
    @JsonProperty("city_id") val cityId: Int?=0,

    @JsonProperty("city_name") val cityName: String?="",

    @JsonProperty("dic_group_id") val dicGroupId: Int?=0,

    @JsonProperty("dic_group_name") val dicGroupName: String?="",

    @JsonProperty("spell") val spell: String?=""

//描述：区域名与板块名以空格连接
): SelectHouseInfo(SearchHouseModule.SearchType.DIC,dicName,dicId?:"" ,
    arrayOf(districtName,blockName).filterNotEmpty().joinToString(" ")
)
