/*
 * Base JSON envelope read by Jackson: data holds the typed payload, alongside total and the
 * numeric result, errorcode and code fields.
 */
package com.welbenor.model

import com.fasterxml.jackson.annotation.JsonProperty

open class CommonResponse<T> {

    @JsonProperty("data")
    open var data: T? = null

    @JsonProperty("total")
    var total: Any? = null

    @JsonProperty("result")
    var result: Int? = 0

    @JsonProperty("msg")
    var msg: String? = ""

    @JsonProperty("errorcode")
    var errorCode: Int? = 0

    @JsonProperty("code")
    var code: Int? = 0
}
