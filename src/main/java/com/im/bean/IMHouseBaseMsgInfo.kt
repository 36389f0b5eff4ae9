/*
 * Shared house listing fields that every house message payload inherits, plus extension properties
 * that pick subtype-specific values. Nullable raw JSON strings sit behind non-null getters that
 * return an empty string for null. Broker name and phone default to values from the IM manager's
 * config, read when an instance is created. houseId, suffixPrice and displayPrice dispatch on the
 * concrete subtype, and displayPrice builds its text through loadPriceByField.
 */
package com.im.bean

import com.norvodor.imsdk.IMManager
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnore
import kotlin.reflect.KProperty1

open class IMHouseBaseMsgInfo : IMCustomBaseMsgInfo() {
    @JsonProperty("title")
    private val rawTitle: String? = ""
    val title: String
        get() = rawTitle ?: ""

    @JsonProperty("img")
    val img: String = ""

    @JsonProperty("desc")
    private val rawDesc: String? = ""
    val desc: String
        get() = rawDesc ?: ""

    @JsonProperty("price")
    private val rawPrice: String? = ""
    val price: String
        get() = rawPrice ?: ""

    @JsonProperty("price_unit")
    private val rawPriceUnit: String? = ""
    val priceUnit: String
        get() = rawPriceUnit ?: ""

    @JsonProperty("wap_url")
    val wapUrl: String = ""

    @JsonProperty("mp_url")
    val mpUrl: String = ""

    /**
     * IMManager.get() runs at construction, so the manager must be set up before any payload is
     * created or deserialised.
     */
    @JsonProperty("broker_name")
    val brokerName: String = IMManager.get().config.defaultBrokerName

    @JsonProperty("broker_phone")
    val brokerPhone: String = IMManager.get().config.defaultBrokerMobile


}

/**
 *
 * 房源基类信息
 */
@get:JsonIgnore
val IMHouseBaseMsgInfo?.houseId: String?
    get() = run {
        // Only sale and rent payloads carry a house id, and the smart casts read each subclass's
        // own houseId.
        when (this) {
            is IMHouseSaleMsgInfo -> houseId
            is IMHouseRentMsgInfo -> houseId
            else -> null
        }
    }

/**
 * Only rent payloads add a suffix, their rentType, and every other case, including null, gives an
 * empty string.
 */
@get:JsonIgnore
val IMHouseBaseMsgInfo?.suffixPrice: String
    get() = (this as? IMHouseRentMsgInfo)?.rentType.orEmpty()

/**
 * Joins the non-null values of the given properties into one string.
 */
private fun <T : IMHouseBaseMsgInfo> T?.loadPriceByField(vararg propertys: KProperty1<T, String?>): String? {
    return when {
        this == null -> null
        // Example: price "300" and priceUnit "万" give "300万", and a null property is skipped
        // rather than printed.
        propertys.isNotEmpty() -> propertys.mapNotNull { it.get(this) }.joinToString(separator = "")
        else -> null
    }
}

@get:JsonIgnore
val IMHouseBaseMsgInfo?.displayPrice: String
    get() = run {
        // Dic and new-house payloads put priceTypeName before the price, and a null receiver or
        // unmatched type ends as an empty string.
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

/**
 * houseId under its accessor name, for callers that write getHouseId(info).
 */
@JvmName("houseIdOf")
fun getHouseId(info: IMHouseBaseMsgInfo?): String? = info?.houseId
