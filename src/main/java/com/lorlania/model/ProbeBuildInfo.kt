/*
 * Selectable entry whose id and name come from the e_id and e_name JSON keys.
 */
package com.lorlania.model

import com.lorlania.utils.mode.ISelectable
import com.fasterxml.jackson.annotation.JsonProperty

class ProbeBuildInfo : ISelectable {
    @field:JsonProperty("e_id")
    @get:JsonProperty("e_id")
    var pId: String? = null
        private set

    @field:JsonProperty("e_name")
    @get:JsonProperty("e_name")
    var pName: String? = null
        private set

    /**
     * Selection state required by ISelectable; it starts false.
     */
    override var isSelected: Boolean = false
}
