/*
 * Serializable record of one customer group's counts, owner, open and close dates and identifiers,
 * mapped from snake_case JSON keys through Jackson annotations; all fields are strings that
 * default to empty.
 */
package com.lorlania.starmate.v2.pubcust.bean

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class PubCustGroupInfo :Serializable{
    /**
     * charger_dept_name : 中心业务部
     * charger_emp_name :
     * cust_called_cnt : 0
     * cust_distribute_cnt : 0
     * cust_hist_conversion_rate : 0.0%
     * cust_pool_cnt : 467
     * cust_ready_cnt : 0
     * cust_show_cnt : 0
     * cust_total_cnt : 467
     * group_close_at : 2019-01-01
     * group_name : 7788
     * group_open_at : 2018-11-27
     * pub_cust_group_call_record_id : PUB_CUST_GROUP_CALL_RECORD_ID_15436497233014489
     * pub_cust_group_id : PUB_CUST_GROUP_ID_154364715100097
     */

    @JsonProperty("charger_dept_name")
    val chargerDeptName: String = ""

    @JsonProperty("charger_emp_name")
    val chargerEmpName: String = ""

    /**
     * Counts are text too, so compare them numerically only after parsing.
     */
    @JsonProperty("cust_called_cnt")
    val custCalledCnt: String = ""

    @JsonProperty("cust_distribute_cnt")
    val custDistributeCnt: String = ""

    /**
     * The rate arrives as preformatted text with a percent sign, so it is not a number.
     */
    @JsonProperty("cust_hist_conversion_rate")
    val custHistConversionRate: String = ""

    @JsonProperty("cust_pool_cnt")
    val custPoolCnt: String = ""

    @JsonProperty("cust_ready_cnt")
    val custReadyCnt: String = ""

    @JsonProperty("cust_show_cnt")
    val custShowCnt: String = ""

    @JsonProperty("cust_total_cnt")
    val custTotalCnt: String = ""

    /**
     * Dates are kept as raw strings, and no date parsing happens in this class.
     */
    @JsonProperty("group_close_at")
    val groupCloseAt: String = ""

    @JsonProperty("group_name")
    val groupName: String = ""

    @JsonProperty("group_open_at")
    val groupOpenAt: String = ""

    /**
     * Identifiers are plain strings, and nothing here checks their format.
     */
    @JsonProperty("pub_cust_group_call_record_id")
    val pubCustGroupCallRecordId: String = ""

    @JsonProperty("pub_cust_group_id")
    val pubCustGroupId: String = ""
}
