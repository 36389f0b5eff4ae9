/*
 * Holds a department row's id and name, always typed TYPE_DEPT for ContactAdapter.
 */
package com.lorlania.broker.bean

import com.fasterxml.jackson.annotation.JsonProperty

data class ContactDeptInfo(
        @param:JsonProperty("dept_id") val deptId: String? = "",
        @param:JsonProperty("dept_name") val deptName: String? = ""):ContactInfo(ContactInfo.TYPE_DEPT)
