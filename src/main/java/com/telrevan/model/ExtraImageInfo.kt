/*
 * Image-typed source info; its annotated no-argument constructor fixes extraType to Image.
 */
package com.telrevan.model

import com.fasterxml.jackson.annotation.JsonCreator

open class ExtraImageInfo : ExtraSourceInfo {
    @JsonCreator
    constructor() : super(ExtraType.Image)
}
