/*
 * Holds one comment on a house, with each property bound to a snake_case JSON key.
 */
package com.lorlania.starmate.sitesurvey.module

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable but defaults to an empty string or 0, so HouseCommentInfo() built in
 * code has no null fields. Equality and copy come from the data class.
 */
data class HouseCommentInfo(
    @JsonProperty("comment_content")
    val commentContent: String? = "",
    @JsonProperty("comment_id")
    val commentId: String? = "",
    @JsonProperty("created_at")
    val createdAt: String? = "",
    @JsonProperty("delete_flag")
    val deleteFlag: Int? = 0,
    @JsonProperty("deleted_at")
    val deletedAt: String? = "",
    @JsonProperty("dept_id")
    val deptId: String? = "",
    @JsonProperty("emp_id")
    val empId: String? = "",
    @JsonProperty("house_id")
    val houseId: String? = "",
    @JsonProperty("updated_at")
    val updatedAt: String? = ""
)
