/*
 * Maps a JSON record holding a parameter id and Chinese name onto the ISelectInfo selection
 * contract.
 */
package com.lorlania.starmate.keybox.selecter.model

import com.ixbevan.safeGet
import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class RelationInfo(
    @JsonProperty("param_id") var paramId:String? = "0",
    @JsonProperty("param_name_cn") var paramNameCn:String? = ""
): ISelectInfo {
    /**
     * Both overrides are JsonIgnore getters, so serialization writes only param_id and
     * param_name_cn.
     */
    @get:JsonIgnore
    override val name: String? get() = paramNameCn
    @get:JsonIgnore
    override val id: String get() = paramId.safeGet()
}
