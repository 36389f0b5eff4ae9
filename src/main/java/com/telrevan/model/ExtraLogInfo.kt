/*
 * Log-typed source info whose annotated no-argument constructor sets extraType to LOG.
 */
package com.telrevan.model

import com.fasterxml.jackson.annotation.JsonCreator

open class ExtraLogInfo : ExtraSourceInfo {
    @JsonCreator
    constructor() : super(ExtraType.LOG)
}
