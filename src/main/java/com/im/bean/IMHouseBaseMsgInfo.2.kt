package com.im.bean

import com.fasterxml.jackson.annotation.JsonIgnore
import kotlin.reflect.KProperty1

/**
 *
 * 房源基类信息
 */
@get:JsonIgnore
val IMHouseBaseMsgInfo.houseId: String?
    get() = run {
        // Only sale and rent messages carry a house_id; every other subtype yields null.
        when (this) {
            is IMHouseSaleMsgInfo -> houseId
            is IMHouseRentMsgInfo -> houseId
            else -> null
        }
    }

/**
 * Empty for anything but a rent message, so callers can append it to the price without a null
 * check.
 */
@get:JsonIgnore
val IMHouseBaseMsgInfo.suffixPrice: String
    get() = (this as? IMHouseRentMsgInfo)?.rentType.orEmpty()

/**
 * Joins the non-null values of the given properties into one string.
 */
private fun <T : IMHouseBaseMsgInfo> T?.loadPriceByField(vararg propertys: KProperty1<T, String?>): String? {
    return when {
        // A null receiver or an empty property list yields null, which displayPrice turns into "".
        this == null -> null
        // Null values are dropped, not printed as "null": price "350" with a null unit gives
        // "350".
        propertys.isNotEmpty() -> propertys.mapNotNull { it.get(this) }.joinToString(separator = "")
        else -> null
    }
}

@get:JsonIgnore
val IMHouseBaseMsgInfo.displayPrice: String
    get() = run {
        // Dic and New messages put priceTypeName before the price; other subtypes fall through to
        // "".
        when (this) {
            is IMHouseSaleMsgInfo -> loadPriceByField(
                IMHouseSaleMsgInfo::price,
                IMHouseSaleMsgInfo::priceUnit
            )
            is IMHouseRentMsgInfo -> loadPriceByField(
                IMHouseRentMsgInfo::price,
                IMHouseRentMsgInfo::priceUnit
            )
            is IMHouseDicMsgInfo -> loadPriceByField(
                IMHouseDicMsgInfo::priceTypeName,
                IMHouseDicMsgInfo::price,
                IMHouseDicMsgInfo::priceUnit
            )
            is IMHouseNewMsgInfo -> loadPriceByField(
                IMHouseNewMsgInfo::priceTypeName,
                IMHouseNewMsgInfo::price,
                IMHouseNewMsgInfo::priceUnit
            )
            is IMHouseFPMsgInfo -> loadPriceByField(
                IMHouseFPMsgInfo::price,
                IMHouseFPMsgInfo::priceUnit
            )
            else -> null
        } ?: ""
    }
