package com.norvodor.imsdk.internal

import com.tencent.imsdk.v2.V2TIMFriendshipManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessageManager

/**
 * The IM SDK managers the library itself uses.
 */
object InternalIMApi {
    @JvmStatic
    fun getMessageManager(): V2TIMMessageManager = V2TIMManager.getMessageManager()

    @JvmStatic
    fun getFriendshipManager(): V2TIMFriendshipManager = V2TIMManager.getFriendshipManager()
}
