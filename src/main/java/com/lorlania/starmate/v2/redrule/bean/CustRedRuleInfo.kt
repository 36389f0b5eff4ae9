/*
 * Customer rule record read from JSON by Jackson. Snake_case keys map to nullable fields.
 * jumpTimeTypeRel supplies the IRedRuleInfo list, whose entries add their own
 * contact_to_pub_rules_id.
 */
package com.lorlania.starmate.v2.redrule.bean

import com.fasterxml.jackson.annotation.JsonProperty

class CustRedRuleInfo : IRedRuleInfo<CustRedRuleInfo.JumpTimeTypeRel> {

    @JsonProperty("contact_cate")
    val contactCate: Int? = 0

    @JsonProperty("contact_to_pub_rules_id")
    val contactToPubRulesId: Int? = contactCate

    @JsonProperty("cust_status_json")
    val custStatusJson: String? = ""

    @JsonProperty("del_status")
    val delStatus: Int? = contactToPubRulesId


    @JsonProperty("exec_dept_id")
    val execDeptId: String? = ""

    @JsonProperty("rule_type")
    val ruleType: Int? = delStatus

    @JsonProperty("jump_time_type_rel")
    override val jumpTimeTypeRel: List<JumpTimeTypeRel> = emptyList()

    /**
     * Jump entry that adds the rule id to the shared RedJumpInfo fields.
     */
    class JumpTimeTypeRel : RedJumpInfo() {
        @JsonProperty("contact_to_pub_rules_id")
        val contactToPubRulesId: Int? = 0
    }
}
