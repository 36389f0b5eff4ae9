/*
 * Turns untyped data into a StringCommonResponse, keeping strings as they are and serializing
 * anything else with Jackson.
 */
package com.welbenor.model

import com.yh.jsonholder.Jackson

class AnyCommonResponse : CommonResponse<Any?>() {
    fun asJsonStringCommonResponse(): StringCommonResponse {
        val response = StringCommonResponse()
        response.code = code
        response.msg = msg
        response.errorCode = errorCode
        response.result = result
        response.data = ((data as? String) ?: Jackson.asString(data))
        return response
    }
}
