/*
 * Maps a Jackson response envelope carrying one borrower record: agent, mobile, company, key
 * photos and watermark strings. The envelope and Data both implement Serializable, so the object
 * can pass through Java serialization, which fails unless each KeyPhoto in img is serializable
 * too.
 */
package com.lorlania.starmate.keybox.lendOut.model

import com.lorlania.starmate.keybox.model.KeyPhoto
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * @Description 钥匙借用者的基本信息
 */
data class LendOutOwnerInfo(
    @JsonProperty("result") var result: Int? = 0,
    @JsonProperty("msg") var msg: String? = "",
    @JsonProperty("errorcode") var errorcode: Int? = 0,
    @JsonProperty("total") var total: Int? = 0,
    @JsonProperty("data") var data: Data? = Data(),
    @JsonProperty("code") var code: Int? = 0
) : Serializable {
    /**
     * The envelope's data defaults to an empty Data, so a missing data key yields blank strings
     * and an empty photo list rather than null.
     */
    data class Data(
        @JsonProperty("out_hs_agent_id") var outHsAgentId: String? = "",
        @JsonProperty("agent_name") var agentName: String? = "",
        @JsonProperty("mobile") var mobile: String? = "",
        @JsonProperty("company_name") var companyName: String? = "",
        @JsonProperty("img") var img: List<KeyPhoto>? = listOf(),
        @JsonProperty("oss_watermark_full") var ossWatermarkFull: String? = "",
        @JsonProperty("oss_watermark_thumbnail") var ossWatermarkThumbnail: String? = ""
    ) : Serializable
}
