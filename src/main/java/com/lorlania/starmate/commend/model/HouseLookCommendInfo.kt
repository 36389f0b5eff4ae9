/*
 * Holds one ordinary house-viewing listing read from JSON, plus two local recommendation fields.
 * commendType turns the raw authorization_type code into an FXWHouseType.
 */
package com.lorlania.starmate.commend.model

import android.text.TextUtils
import com.lorlania.cons.FXWHouseType
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 普通看房的信息明细+推荐
 */

class HouseLookCommendInfo {

    /**
     * Carries no JsonProperty annotation and starts null. Unlike the annotated fields below, it is
     * a var, so it can be set after construction.
     */
    var commendId: String? = null
    var isCommend: Boolean = false //判断是否是推荐状态的数据


    @JsonProperty("hs_id")
    val hs_id: String = "" //房源编号

    @JsonProperty("retrieval_name")
    val retrieval_name: String = "" //通栏标题

    @JsonProperty("authorization_type")
    val authorization_type: String = "" //推荐的类型

    @JsonProperty("authorization_type_name")
    val authorization_type_name: String = "" //二手房 、租房

    @JsonProperty("house_sell_total_price")
    val house_sell_total_price: String = "" //售价

    @JsonProperty("house_rent_price")
    val house_rent_price: String = "" //租金

    @JsonProperty("house_rent_unit")
    val house_rent_unit: String = "" //计费标准编号

    @JsonProperty("house_rent_unit_name")
    val house_rent_unit_name: String = "" //计费标准名称

    @JsonProperty("house_area")
    val house_area: String = "" //面积

    @JsonProperty("dic_id")
    val dic_id: String = "" //对应行政区域

    @JsonProperty("dic_name")
    val dic_name: String = ""

    @JsonProperty("house_room_count")
    val house_room_count: String = "" //室数

    /**
     * Compares authorization_type as text with TextUtils.equals: "381" gives Second, "382" gives
     * Rent, and any other value gives Unknown.
     */
    fun commendType(): FXWHouseType {

        if (TextUtils.equals("381",authorization_type)){

            return FXWHouseType.Second //二手房

        }else if (TextUtils.equals("382",authorization_type)){

            return FXWHouseType.Rent //租房

        }else{

            /**未知类型*/

            return FXWHouseType.Unknown

        }

    }

}
