/*
 * Serializable record of one employee's customer-pool figures and department, with JSON keys named
 * by Jackson annotations; every field defaults to an empty string, and counts and rates are kept
 * as text.
 */
package com.lorlania.starmate.v2.pubcust.bean

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class PubCustEmpInfo :Serializable{
    /**
     * cust_hist_conversion_rate : 0.0%
     * cust_pool_cnt : 467
     * cust_total_cnt : 467
     * dept_name : 中心业务部
     * dept_name_03 : 中心业务部
     * dept_name_04 :
     * emp_id :
     * emp_name :
     * emp_no :
     * group_cnt : 0
     */

    @JsonProperty("cust_hist_conversion_rate")
    val custHistConversionRate: String = ""

    /**
     * This count is held as text, so callers must parse it before doing arithmetic.
     */
    @JsonProperty("cust_pool_cnt")
    val custPoolCnt: String = ""

    @JsonProperty("cust_total_cnt")
    val custTotalCnt: String = ""

    @JsonProperty("dept_name")
    val deptName: String = ""

    @JsonProperty("dept_name_03")
    val deptName03: String = ""

    /**
     * Typed Any, unlike the other fields, so any JSON value type can map here.
     */
    @JsonProperty("dept_name_04")
    val deptName04: Any = ""

    @JsonProperty("emp_id")
    val empId: String = ""

    @JsonProperty("emp_name")
    val empName: String = ""

    @JsonProperty("emp_no")
    val empNo: String = ""

    @JsonProperty("group_cnt")
    val groupCnt: String = ""
}
