/*
 * Extra info for video sources, tagged ExtraType.Video and carrying a duration that the fluent
 * setter never stores as null.
 */
package com.telrevan.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 视频附加信息
 */
open class ExtraVideoInfo @JsonCreator constructor() : ExtraSourceInfo(ExtraType.Video) {
    @JsonProperty("duration")
    var duration: Long? = 0L

    fun duration(duration: Long?): ExtraVideoInfo {
        // A null argument becomes 0, e.g. duration(null) stores 0.
        this.duration = duration ?: 0L
        return this
    }
}
