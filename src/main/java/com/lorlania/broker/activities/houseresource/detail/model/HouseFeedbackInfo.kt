/*
 * Holds one objection record on a house listing, mapped from snake_case JSON keys by Jackson, with
 * the submitter, the handler, timestamps, category and status. Every property has a default, so
 * Kotlin also generates a no-argument constructor. getFeedbackName turns the anonymity flag and
 * submitter name into a display name.
 */
package com.lorlania.broker.activities.houseresource.detail.model

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * <p><b>房源异议区信息</b></p>
 */
data class HouseFeedbackInfo(
        @JsonProperty("dept_id")
        var deptId: String? = "",

        @JsonProperty("hs_feedback_at")
        var hsFeedbackAt: Long? = 0,

        @JsonProperty("hs_feedback_cate")
        var hsFeedbackCate: Int? = 0,

        @JsonProperty("hs_feedback_cate_name")
        var hsFeedbackCateName: String? = "",

        @JsonProperty("hs_feedback_content")
        var hsFeedbackContent: String? = "",

        @JsonProperty("hs_feedback_deal_at")
        var hsFeedbackDealAt: Long? = 0,

        @JsonProperty("hs_feedback_deal_emp_id")
        var hsFeedbackDealEmpId: String? = "",

        @JsonProperty("hs_feedback_deal_emp_name")
        var hsFeedbackDealEmpName: String? = "",

        @JsonProperty("hs_feedback_deal_memo")
        var hsFeedbackDealMemo: String? = "",

        @JsonProperty("hs_feedback_emp_id")
        var hsFeedbackEmpId: String? = "",

        @JsonProperty("hs_feedback_emp_name")
        var hsFeedbackEmpName: String? = "",

        @JsonProperty("hs_feedback_id")
        var hsFeedbackId: String? = "",

        @JsonProperty("hs_feedback_status")
        var hsFeedbackStatus: Int? = 0,

        @JsonProperty("hs_feedback_status_name")
        var hsFeedbackStatusName: String? = "",

        @JsonProperty("is_anonymous")
        var isAnonymous: Int? = 0
) : Serializable {
    /**
     * Returns the placeholder "匿名" (anonymous) in place of the submitter's name whenever the
     * record is marked anonymous or has no name.
     */
    fun getFeedbackName() : String?{
        // Only the value 1 counts as anonymous, and a null flag compares false. TextUtils.isEmpty
        // is true for both null and "", so isAnonymous = 0 with an empty name still gives "匿名".
        if(isAnonymous == 1 || TextUtils.isEmpty(hsFeedbackEmpName)){
            return "匿名"
        }else{
            // Reached only when the name is non-empty, so this never returns null.
            return hsFeedbackEmpName
        }
    }
}
