/*
 * Describes one house record for the site survey screens, each property bound to a snake_case JSON
 * key through JsonProperty. Text fields start as empty strings and counts as nullable Ints at 0,
 * so a new instance shows blanks rather than nulls. The two enum fields start at fallback
 * constants.
 */
package com.lorlania.starmate.sitesurvey.module

import com.lorlania.cons.HouseEntrustType
import com.lorlania.cons.HouseType
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Implements Serializable so the record can be passed between components by Java serialization.
 * For that to succeed, every field type it holds, including both enums, must also be serializable.
 */
class SitSurveyDetailInfo:Serializable {
    /**
     * This is the only var in the class, so it is the one field that code can reassign after
     * construction. It starts as HouseEntrustType.Error.
     */
    @JsonProperty("authorization_type")
    var authorizationType: HouseEntrustType = HouseEntrustType.Error

    @JsonProperty("authorization_type_name")
    val authorizationTypeName = ""

    @JsonProperty("build_name")
    val buildName = ""

    @JsonProperty("comment_content")
    val commentContent = ""

    @JsonProperty("cover_img_url")
    val coverImgUrl = ""

    @JsonProperty("delete_flag")
    val deleteFlag = ""

    @JsonProperty("dic_id")
    val dicId = ""

    @JsonProperty("dic_name")
    val dicName = ""

    /**
     * floor and totalFloor are separate nullable Ints, both 0 by default, so neither one is
     * derived from the other.
     */
    @JsonProperty("floor")
    val floor: Int? = 0

    @JsonProperty("has_key")
    val hasKey = ""

    @JsonProperty("house_area")
    val houseArea = ""

    @JsonProperty("house_id")
    val houseId = ""

    @JsonProperty("house_living_room_cnt")
    val houseLivingRoomCnt: Int? = 0

    @JsonProperty("house_orientation_name")
    val houseOrientationName = ""

    @JsonProperty("house_rent_price")
    val houseRentPrice = ""

    @JsonProperty("house_rent_unit_name")
    val houseRentUnitName = ""

    @JsonProperty("house_room_cnt")
    val houseRoomCnt: Int? = 0

    @JsonProperty("house_sell_total_price")
    val houseSellTotalPrice = ""

    @JsonProperty("house_share_url")
    val houseShareUrl = ""

    @JsonProperty("house_toliet_cnt")
    val houseTolietCnt: Int? = 0

    @JsonProperty("house_visit_id")
    val houseVisitId = ""

    @JsonProperty("img_count")
    val imgCount: Int? = 0

    @JsonProperty("is_comment")
    val isComment: Int? = 0

    @JsonProperty("is_remarked")
    val isRemarked: Int? = 0

    @JsonProperty("is_share")
    val isShare: Int? = 0

    /**
     * Typed as HouseType rather than text, starting at HouseType.Other.
     */
    @JsonProperty("property_use")
    val propertyUse:HouseType = HouseType.Other

    /**
     * Kept as a plain String alongside propertyUse and not parsed into HouseType here.
     */
    @JsonProperty("property_use_list")
    val propertyUseList = ""

    @JsonProperty("rent_stat")
    val rentStat: Int? = 0

    @JsonProperty("room_num")
    val roomNum = ""

    @JsonProperty("sale_stat")
    val saleStat: Int? = 0

    @JsonProperty("share_count")
    val shareCount: Int? = 0

    @JsonProperty("total_floor")
    val totalFloor: Int? = 0

    @JsonProperty("unit_name")
    val unitName = ""

    @JsonProperty("view_count")
    val viewCount: Int? = 0

    @JsonProperty("visit_at")
    val visitAt = ""
}
