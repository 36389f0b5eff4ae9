/*
 * Maps a Jackson response envelope whose data list holds agent names. Each entry can feed a
 * selector through ISelectInfo, and every field is nullable with a default for keys the JSON
 * omits.
 */
package com.lorlania.starmate.keybox.lendOut.model

import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @Description 门店的所有经纪人信息
 */
data class CompanyInfo(
    @JsonProperty("result") var result: Int? = 0,
    @JsonProperty("msg") var msg: String? = "",
    @JsonProperty("errorcode") var errorcode: Int? = 0,
    @JsonProperty("total") var total: Int? = 0,
    @JsonProperty("data") var data: List<Data>? = listOf(),
    @JsonProperty("code") var code: Int? = 0
) {
    data class Data(
        @JsonProperty("agent_name") var agentName: String? = ""
    ) :
        ISelectInfo {
        override val name: String?
            @JsonIgnore
            get() = agentName
        /**
         * id is the empty string for every entry, so only name carries data.
         */
        override val id: String
            @JsonIgnore
            get() = ""
    }
}
