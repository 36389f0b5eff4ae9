/*
 * Base upload metadata serialized with Jackson: source category, target IDs, type tags, a display
 * name and the user, with toJson producing the JSON string.
 */
package com.telrevan.model

import com.lorlania.starmate.util.Account
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.yh.jsonholder.Jackson

/**
 * Writes the concrete class into an _class property, so subclasses such as ExtraCompressImageInfo
 * are read back as the same type.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "_class")
open class ExtraSourceInfo {
    @JsonProperty("msg")
    var msg: String? = null
    @JsonProperty("source_cate")
    var sourceCate: String? = null
    @JsonProperty("source_cate_name")
    var sourceCateName: String? = null
    @JsonProperty("target_id")
    var targetId: String? = null
    @JsonProperty("target_no")
    var targetNo: String? = null
    @JsonProperty("extra_type")
    var extraType: ExtraType = ExtraType.UNKNOWN
    @JsonProperty("extra_src")
    var extraSrcType: ExtraSrcType = ExtraSrcType.UNKNOWN

    @JsonProperty("display_file_name")
    var displayFileName: String = ""

    @Suppress("JoinDeclarationAndAssignment")
    @JsonProperty("user")
    var user: String?

    constructor() {
        // The no-argument constructor leaves extraType as UNKNOWN. Both constructors take the user
        // from Account at creation time.
        user = Account.getUserId()
    }

    constructor(extraType: ExtraType) {
        this.extraType = extraType
        user = Account.getUserId()
    }

    fun setSourceCategory(sourceCate: String, sourceCateName: String) {
        this.sourceCate = sourceCate
        this.sourceCateName = sourceCateName
    }

    fun toJson(): String = Jackson.asString(this)
}
