/*
 * Adds shortcut properties to IM messages that read through to the Message returned by getMessage,
 * giving the chat kind, elements, element count and receiver.
 */
package com.tencent.imsdk.v2

import com.tencent.imsdk.message.Message
import com.tencent.imsdk.message.MessageBaseElement
import org.json.JSONObject

/**
 * 腾讯IM内容扩展
 */

val V2TIMMessage.realMsg: Message
    get() = getMessage()

val V2TIMMessage.isGroup
    get() = realMsg.messageType == Message.MESSAGE_TYPE_GROUP

val V2TIMMessage.isC2C
    get() = realMsg.messageType == Message.MESSAGE_TYPE_C2C

val V2TIMMessage.elements: List<MessageBaseElement>
    get() = realMsg.messageBaseElements

val V2TIMMessage.elementCount
    get() = realMsg.messageBaseElements.size

val V2TIMMessage.receiver
    get() = realMsg.receiverUserID

/**
 * Turns the element's bytes into a string and parses it as JSON. If parsing fails, the stack trace
 * is printed and the result is null.
 */
val V2TIMCustomElem.elem2Json
    get() = runCatching { JSONObject(String(data)) }.onFailure { it.printStackTrace() }.getOrNull()

/**
 * Gives Java callers static access to the isGroup extension.
 */
object ExtV2TimMessage {
    @JvmStatic
    fun isGroup(message: V2TIMMessage): Boolean = message.isGroup
}
