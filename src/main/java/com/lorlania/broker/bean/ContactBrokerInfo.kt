/*
 * Holds one broker contact that Jackson reads from snake_case keys, with its item type fixed to
 * TYPE_BROKER. loadDeptInfo joins the level 3 and level 4 department names with the broker's own
 * department into the single line that ContactAdapter shows.
 */
package com.lorlania.broker.bean

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty

data class ContactBrokerInfo(
        @param:JsonProperty("emp_img_url") val empImgUrl: String? = "",
        @param:JsonProperty("emp_name") val empName: String? = "",
        @param:JsonProperty("position_name") val positionName: String? = "",
        @param:JsonProperty("mobile") val mobile: String? = "",
        @param:JsonProperty("dept_name_03") val deptName03: String? = "",
        @param:JsonProperty("dept_name_04") val deptName04: String? = "",
        @param:JsonProperty("dept_name_05") val deptName05: String? = "",
        @param:JsonProperty("dept_name_06") val deptName06: String? = "",
// 3,4,5,6级对应的部门代码
        @param:JsonProperty("dept_id_03") val deptId03: String? = "",
        @param:JsonProperty("dept_id_04") val deptId04: String? = "",
        @param:JsonProperty("dept_id_05") val deptId05: String? = "",
        @param:JsonProperty("dept_id_06") val deptId06: String? = "",

        @param:JsonProperty("dept_id") val deptId: String? = "",
        @param:JsonProperty("dept_name") val deptName: String? = "",

        @param:JsonProperty("tags") val tags: String? = "",
        @param:JsonProperty("emp_no") val empNo:String? = ""):ContactInfo(TYPE_BROKER){

    /**
     * With names A, B and C, and a deptId that matches neither level id, the result is "A · B ·
     * C". If deptId equals deptId04, it is "A · B". With only level 4 named, it is "B · C". A
     * separator goes in only when there are names on both sides of it.
     */
    fun loadDeptInfo():String{
        // A null deptId skips the hierarchy and returns just deptName, or an empty string when
        // that is also null.
        if (deptId == null)
            return deptName ?: ""
//        3级部门或4级部门不为空，显示3级部门·4级部门（部门不是其中之一时再接部门）。否则只显示部门
        if (TextUtils.isEmpty(deptName03) && TextUtils.isEmpty(deptName04))
            return deptName ?: ""
        val result =
                StringBuilder(deptName03 ?: "").append(
                        if (TextUtils.isEmpty(deptName03) || TextUtils.isEmpty(deptName04)) "" else " · ").append(deptName04 ?: "")
        if (deptId != deptId03 && deptId != deptId04) {
            result.append(if (TextUtils.isEmpty(deptName) || (TextUtils.isEmpty(deptName03) && TextUtils.isEmpty(deptName04))) "" else " · ").append(deptName ?: "")
        }
        return result.toString()

    }
}
