/*
 * Tells one-to-one conversations apart from group conversations in the IM SDK.
 */
package com.norvodor.imsdk

enum class IMConversationType {
    /**
     * 单聊
     */
    C2C,

    /**
     * 群聊
     */
    GROUP
}
