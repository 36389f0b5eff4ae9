/*
 * Shared jump fields, each nullable and starting at an empty string or 0 until JSON sets it.
 */
package com.lorlania.starmate.v2.redrule.bean

import com.fasterxml.jackson.annotation.JsonProperty

open class RedJumpInfo {
    @JsonProperty("jump_time_type")
    val jumpTimeType: String? = ""

    @JsonProperty("to_pub_days")
    val toPubDays: Int? = 0
}
