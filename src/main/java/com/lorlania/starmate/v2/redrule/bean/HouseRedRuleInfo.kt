/*
 * House rule record read from JSON, with nullable string and int fields mapped from snake_case
 * keys. Its jump list uses a RedJumpInfo subtype that also carries hs_to_pub_rules_id.
 */
package com.lorlania.starmate.v2.redrule.bean

import com.fasterxml.jackson.annotation.JsonProperty

class HouseRedRuleInfo : IRedRuleInfo<HouseRedRuleInfo.JumpTimeTypeRel> {

    @JsonProperty("authorization_type")
    val authorizationType: String? = ""

    @JsonProperty("hs_to_pub_rules_id")
    val hsToPubRulesId: Int? = 0

    @JsonProperty("house_status")
    val houseStatus: String? = ""


    @JsonProperty("house_usage")
    val houseUsage: String? = ""

    @JsonProperty("out_dept_id")
    val outDeptId: String? = ""

    @JsonProperty("public_private_status")
    val publicPrivateStatus: String? = ""


    @JsonProperty("jump_time_type_rel")
    override val jumpTimeTypeRel: List<JumpTimeTypeRel> = emptyList()


    /**
     * Jump entry that adds the house rule id to the shared jump fields.
     */
    class JumpTimeTypeRel : RedJumpInfo() {
        @JsonProperty("hs_to_pub_rules_id")
        val hsToPubRulesId: Int? = 0
    }
}
