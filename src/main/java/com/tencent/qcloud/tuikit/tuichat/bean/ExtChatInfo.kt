/*
 * Sorts a chat by its type code: 1 means C2C and 2 means group.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

val ChatInfo.isC2C: Boolean
    get() = type == 1

val ChatInfo.isGroup: Boolean
    get() = type == 2

object ExtChatInfo {
    @JvmStatic
    fun isC2C(chatInfo: ChatInfo): Boolean = chatInfo.isC2C
}
