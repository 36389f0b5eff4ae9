package com.im.bean

import com.norvodor.imsdk.IMManager
import com.fasterxml.jackson.annotation.JsonProperty

open class IMHouseBaseMsgInfo : IMCustomBaseMsgInfo() {
    /**
     * Raw fields accept JSON null, and the public getters turn that into "".
     */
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
     * Defaults come from IMManager config at construction, so IMManager must be set up before
     * deserializing.
     */
    @JsonProperty("broker_name")
    val brokerName: String = IMManager.get().config.defaultBrokerName

    @JsonProperty("broker_phone")
    val brokerPhone: String = IMManager.get().config.defaultBrokerMobile


}
