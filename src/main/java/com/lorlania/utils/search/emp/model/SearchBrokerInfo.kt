/*
 * Holds one employee record from a search result, mapped by Jackson from snake_case JSON keys onto
 * Kotlin properties. It offers one derived value, a department label that joins the names at
 * levels 03 and 04 with the employee's own department. The record is Serializable, so it can be
 * passed as a whole, for example between Android components.
 */
package com.lorlania.utils.search.emp.model

import android.text.TextUtils
import com.lorlania.utils.search.model.SearchBaseModel
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every field is a nullable String that defaults to an empty string, so any key missing from the
 * JSON reads as "" rather than null; the value 2 is passed to SearchBaseModel unchanged.
 */
data class SearchBrokerInfo(
    @JsonProperty("dept_id")
    val deptId: String? = "",
    @JsonProperty("dept_id_01")
    val deptId01: String? = "",
    @JsonProperty("dept_id_02")
    val deptId02: String? = "",
    @JsonProperty("dept_id_03")
    val deptId03: String? = "",
    @JsonProperty("dept_id_04")
    val deptId04: String? = "",
    @JsonProperty("dept_id_05")
    val deptId05: String? = "",
    @JsonProperty("dept_id_06")
    val deptId06: String? = "",
    @JsonProperty("dept_id_0t1")
    val deptId0t1: String? = "",
    @JsonProperty("dept_id_0t2")
    val deptId0t2: String? = "",
    @JsonProperty("dept_id_0t3")
    val deptId0t3: String? = "",
    @JsonProperty("dept_name")
    val deptName: String? = "",
    @JsonProperty("dept_name_01")
    val deptName01: String? = "",
    @JsonProperty("dept_name_02")
    val deptName02: String? = "",
    @JsonProperty("dept_name_03")
    val deptName03: String? = "",
    @JsonProperty("dept_name_04")
    val deptName04: String? = "",
    @JsonProperty("dept_name_05")
    val deptName05: String? = "",
    @JsonProperty("dept_name_06")
    val deptName06: String? = "",
    @JsonProperty("dept_name_0t1")
    val deptName0t1: String? = "",
    @JsonProperty("dept_name_0t2")
    val deptName0t2: String? = "",
    @JsonProperty("dept_name_0t3")
    val deptName0t3: String? = "",
    @JsonProperty("emp_entry_date")
    val empEntryDate: String? = "",
    @JsonProperty("emp_id")
    val empId: String? = "",
    // 头像
    @JsonProperty("emp_img_url")
    val empImgUrl: String? = "",
    @JsonProperty("emp_join_date")
    val empJoinDate: String? = "",
    @JsonProperty("emp_name")
    val empName: String? = "",
    @JsonProperty("emp_name_spell")
    val empNameSpell: String? = "",
    @JsonProperty("emp_no")
    val empNo: String? = "",
    @JsonProperty("gender")
    val gender: String? = "",
    @JsonProperty("mobile")
    val mobile: String? = "",
    @JsonProperty("mobile2")
    val mobile2: String? = "",
    @JsonProperty("native_place")
    val nativePlace: String? = "",
    @JsonProperty("phone_book_extra_id")
    val phoneBookExtraId: String? = "",
    @JsonProperty("position_name")
    val positionName: String? = "",
    @JsonProperty("remark")
    val remark: String? = "",
    @JsonProperty("tags")
    val tags: String? = "",
    @JsonProperty("urgent_address")
    val urgentAddress: String? = "",
    @JsonProperty("urgent_cellphone")
    val urgentCellphone: String? = "",
    @JsonProperty("urgent_person")
    val urgentPerson: String? = "",
    @JsonProperty("im_id")
    val imId: String? = "",
    @JsonProperty("emp_check_status")
    val empCheckStatus: String? = "",
    @JsonProperty("emp_check_status_name")
    val empCheckStatusName: String? = "",

) : SearchBaseModel(2), Serializable {
    /**
     * 组织架构运营 加载详细的组织结构名字
     */
    fun loadDeptInfo(): String {
        // The joined form is used only when deptId is non-null and at least one of deptName03 or
        // deptName04 has text; otherwise only deptName is returned.
        when {
            (deptId != null && (!TextUtils.isEmpty(deptName03) || !TextUtils.isEmpty(deptName04))) -> {
                // The label is built as deptName03, then " · " only if both level names are
                // present, then deptName04, then " · " and deptName unless deptId matches deptId03
                // or deptId04. For example, names "A", "B" and "C" with no matching ids give "A ·
                // B · C", while deptId equal to deptId04 gives "A · B".
                return (deptName03 ?: "") + (if (!TextUtils.isEmpty(deptName03) && !TextUtils.isEmpty(deptName04)) " · " else "") + (deptName04
                    ?: "") + (if (deptId != deptId03 && deptId != deptId04) ((if (TextUtils.isEmpty(
                        deptName
                    ) || (TextUtils.isEmpty(deptName03) && TextUtils.isEmpty(deptName04))
                ) "" else " · ") + (deptName ?: "")) else "")
            }
            else -> {
                // A null deptName yields "", so the method never returns null.
                return deptName ?: ""
            }
        }
    }
}
