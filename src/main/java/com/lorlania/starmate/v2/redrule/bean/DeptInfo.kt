/*
 * Department record read from JSON that also acts as a tree node through INodeInfo. The node ids
 * are derived from dept_id and dept_parent_id, with null mapped to an empty string. hasParentNode
 * builds on parentNodeId to decide whether the department links to a parent.
 */
package com.lorlania.starmate.v2.redrule.bean

import com.lorlania.starmate.v2.node.bean.INodeInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class DeptInfo : INodeInfo {
    @JsonProperty("city_id")
    val cityId: String? = ""

    @JsonProperty("delete_flag")
    val deleteFlag: Int? = 0

    @JsonProperty("dept_id")
    val deptId: String? = ""

    @JsonProperty("dept_level")
    val deptLevel: String? = ""

    @JsonProperty("dept_name")
    val deptName: String? = ""

    @JsonProperty("dept_name_spell")
    val deptNameSpell: String? = ""

    @JsonProperty("dept_no")
    val deptNo: String? = ""

    @JsonProperty("dept_parent_id")
    val deptParentId: String? = ""

    /**
     * Starts from deleteFlag's initial value of 0, because the initialiser runs before Jackson
     * fills any field.
     */
    @JsonProperty("is_biz_dept")
    val isBizDept: Int? = deleteFlag


    /**
     * These getters are ignored by Jackson, so they are derived on read and never written to JSON.
     */
    @get:JsonIgnore
    override val nodeId: String
        get() = deptId ?: ""

    @get:JsonIgnore
    override val parentNodeId: String
        get() = deptParentId ?: ""

    /**
     * An empty id or "-1" marks a root. For example, a null deptParentId becomes "" and gives
     * false, while "12" gives true.
     */
    @get:JsonIgnore
    override val hasParentNode: Boolean
        get() = !parentNodeId.isNullOrEmpty() && parentNodeId != "-1"
}
