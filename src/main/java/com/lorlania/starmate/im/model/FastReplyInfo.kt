/*
 * Holds one quick-reply entry read from JSON, with each snake_case key mapped by Jackson onto a
 * nullable property that has a default. It is offered to the selector through ISelectInfo, using
 * the reply's id and content.
 */
package com.lorlania.starmate.im.model

import com.ixbevan.ExtKotlin
import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * @Desc 快速回复
 *
 */
data class FastReplyInfo(
    @JsonProperty("create_id")
    val createId: String? = "",
    @JsonProperty("created_at")
    val createdAt: String? = "",
    @JsonProperty("delete_flag")
    val deleteFlag: Int? = 0,
    @JsonProperty("delete_id")
    val deleteId: String? = "",
    @JsonProperty("deleted_at")
    val deletedAt: String? = "",
    @JsonProperty("emp_id")
    val empId: String? = "",
    @JsonProperty("im_quick_reply_content")
    val imQuickReplyContent: String? = "",
    @JsonProperty("im_quick_reply_id")
    val imQuickReplyId: String? = "",
    @JsonProperty("im_quick_reply_sort")
    val imQuickReplySort: Int? = 0,
    @JsonProperty("update_id")
    val updateId: String? = "",
    @JsonProperty("updated_at")
    val updatedAt: String? = ""
) : ISelectInfo {

    /**
     * The getter is typed String, so the selector gets a non-null value even when imQuickReplyId
     * is null.
     */
    override val id: String get() =
        ExtKotlin.safeGet(imQuickReplyId)

    /**
     * The reply content itself serves as the name the selector shows.
     */
    override val name: String get() =
        ExtKotlin.safeGet(imQuickReplyContent)

}
