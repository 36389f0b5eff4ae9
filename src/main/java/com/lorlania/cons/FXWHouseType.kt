/*
 * Lists house comment categories, each with two titles and a string type code that Jackson uses in
 * both directions. enabledTypes drops disabled entries, and request wraps a type in a new
 * HouseCommendRequest.
 */
package com.lorlania.cons

import com.lorlania.starmate.commend.HouseCommendRequest
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class FXWHouseType(val commendTitle: String, val commendTitle2: String, @JvmField val typeId: String,val enable:Boolean = true) {
    @JsonEnumDefaultValue
    Unknown("", "", "",false),
    New("新房房评","新房评论", "901"),//新房
    Huxing("户型房评","新房户型评论", "902"),//户型房评
    School("学校房评","学校", "903"),//学校
    Second("售房房评","二手房", "904"),//售房
    Rent("租房房评" ,"租房", "905"),//租房
    Community("小区房评", "小区","906"),//小区
    CommunityHuxing("小区户型房评","小区户型评论", "907");//小区户型房评

    companion object {
        @JvmStatic
        fun enabledTypes():List<FXWHouseType>{
            // Only Unknown is constructed with enable false, so this returns the seven real
            // categories in declaration order.
            return FXWHouseType.values().filter { it.enable }
        }
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): FXWHouseType {
            return FXWHouseType.values().firstOrNull {
                it.typeId == EnumCreator.cast2Type(value, String::class.java)
            } ?: Unknown
        }

        @JvmStatic
        fun FXWHouseType.request():HouseCommendRequest{
            return HouseCommendRequest(this)
        }
    }

    @JsonValue
    fun getType(): String? {
        return typeId
    }
}
