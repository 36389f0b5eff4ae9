package com.lorlania.utils.search.house.model

import com.lorlania.cons.HouseEntrustType
import com.lorlania.utils.search.house.module.SearchHouseModule
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 房间信息
 */

data class RoomInfo constructor(
//房间号
    @JsonProperty("room_num") var roomNum: String? = "",
//房源状态
    @JsonProperty("house_status") var houseStatus: Int? = 0,

    @JsonProperty("house_status_name") var houseStatusName: String? = "",
//房源编码
    @JsonProperty("house_code") var houseCode: String? = "",
//房源id
    @JsonAlias(value =  arrayOf("hs_id"))
    @JsonProperty("house_id") var houseId: String? = "",
//楼幢
    @JsonProperty("build_name") var buildName: String? = "",
//单元
    @JsonProperty("unit_name") var unitName: String? = "",
//房屋用途名称
    @JsonProperty("house_usage_name") var houseUsageName: String? = "",
    //授权类型编号
    @JsonProperty("authorization_type") var authorizationType: HouseEntrustType? = HouseEntrustType.Error,

    @JsonProperty("authorization_type_name") var authorizationTypeName: String? = "",
    ): SelectHouseInfo(SearchHouseModule.SearchType.ROOM,
    "${roomNum}(${houseStatusName}，${authorizationTypeName})",
    houseId?:"",
    null
)
