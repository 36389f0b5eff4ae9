/*
 * JSON reply with msg_type plus status fields; asCommonResponse copies code, msg, errorCode and
 * result into a CommonResponse<Void>, leaving data and total null.
 */
package com.welbenor.model

import com.fasterxml.jackson.annotation.JsonProperty

class MsgResponse {
    @JsonProperty("msg_type")
    var msgType: Any? = null

    @JsonProperty("result")
    var result: Int? = 0

    @JsonProperty("msg")
    var msg: String? = ""

    @JsonProperty("errorcode")
    var errorCode: Int? = 0

    @JsonProperty("code")
    var code: Int? = 0


    fun asCommonResponse(): CommonResponse<Void> {
        val response = CommonResponse<Void>()
        response.code = code
        response.msg = msg
        response.errorCode = errorCode
        response.result = result
        return response
    }
}
