/*
 * Holds one assistant entry read from JSON by snake_case keys. Its identity rests on eId alone:
 * equals, hashCode and the recently-used key all use it, and the recently-used flag is kept out of
 * JSON.
 */
package com.lorlania.starmate.v2.assistant.bean

import com.lorlania.starmate.v2.common.history.RecentlyUsedInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Comparator

data class AssistantChooseInfo(
    @JsonProperty("e_id")
    val eId: String? = "",

    @JsonProperty("e_name")
    val eName: String? = "",

    @JsonProperty("e_spell")
    val eSpell: String? = "",

    @JsonProperty("district_name")
    val districtName: String? = "",

    @JsonProperty("block_name")
    val blockName: String? = ""
) : Comparator<AssistantChooseInfo>,
    RecentlyUsedInfo {

    @JsonIgnore
    override var isRecentlyUsed = false
    @get:JsonIgnore
    override val recentlyKey get() = eId ?: ""

    /**
     * Entries with the same eId but different names are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AssistantChooseInfo) {
            eId == other.eId
        } else false
    }

    /**
     * Orders by eId as numbers, so "9" sorts before "12". A null entry or a non-numeric id
     * compares as 0.
     */
    override fun compare(left: AssistantChooseInfo?, right: AssistantChooseInfo?): Int {
        if (left != null && right != null) {
            val num0 = left.eId?.toIntOrNull()
            val num1 = right.eId?.toIntOrNull()
            if (num0 != null && num1 != null) {
                return num0.compareTo(num1)
            }
        }
        return 0
    }

    override fun hashCode(): Int {
        return eId?.hashCode() ?: 0
    }
}
