/*
 * Requirement message body, a custom message carrying a title, a description, agent text, a
 * message id and confirm and cancel texts, each mapped from its snake_case JSON key.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 需求消息
 */

class IMReqCustMsgInfo : IMCustomBaseMsgInfo() {

    @JsonProperty("agent_msg")
    val agentMsg = ""

    @JsonProperty("cancel_text")
    val cancelText = ""

    @JsonProperty("confirm_text")
    val confirmText = ""

    @JsonProperty("desc")
    val desc = ""

    @JsonProperty("msg_id")
    val msgId = ""

    @JsonProperty("title")
    val title = ""

}
