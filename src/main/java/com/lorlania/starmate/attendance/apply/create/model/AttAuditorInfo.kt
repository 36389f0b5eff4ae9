/*
 * Serializable record of one employee who can audit, filled by Jackson from snake_case JSON keys.
 * @JvmField makes each property a plain public field for Java callers.
 */
package com.lorlania.starmate.attendance.apply.create.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class AttAuditorInfo : Serializable {

    @JvmField
    @JsonProperty("dept_id")
    val deptId: String? = ""

    @JvmField
    @JsonProperty("dept_name")
    val deptName: String? = ""

    @JvmField
    @JsonProperty("emp_id")
    val empId: String? = ""

    @JvmField
    @JsonProperty("emp_name")
    val empName: String? = ""

    @JvmField
    @JsonProperty("emp_no")
    val empNo: String? = ""

    @JvmField
    @JsonProperty("position_id")
    val positionId: String? = ""

    @JvmField
    @JsonProperty("position_name")
    val positionName: String? = ""

    /**
     * sort is the only var here, so it can be reassigned after parsing.
     */
    @JvmField
    @JsonProperty("sort")
    var sort: Int? = 0


}
