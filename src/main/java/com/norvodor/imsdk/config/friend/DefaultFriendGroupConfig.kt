/*
 * Makes sure a friend group with the configured name exists for the logged-in user. onConfig lists
 * the user's friend groups. When none has that name, or the listing fails, it creates an empty
 * group with that name. Each outcome is only logged. Both steps finish in asynchronous callbacks,
 * so setup returns before the group exists.
 */
package com.norvodor.imsdk.config.friend

import com.norvodor.imsdk.IMManager
import com.norvodor.imsdk.config.AbsConfig
import com.norvodor.imsdk.internal.InternalIMApi
import com.tencent.imsdk.v2.V2TIMFriendGroup
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.yh.appbasic.logger.Logs

class DefaultFriendGroupConfig : AbsConfig() {
    /**
     * A null or empty name makes isInvalid true, and setup then skips the whole check.
     */
    var defaultGroupName: String? = "默认分组"

    override fun isInvalid(): Boolean {
        return defaultGroupName.isNullOrEmpty()
    }

    override fun onConfig() {
        // Without a login no friendship calls are made.
        if (!IMManager.get().isLogin()) {
            return
        }

        InternalIMApi.getFriendshipManager()
            .getFriendGroups(null, object :V2TIMValueCallback<List<V2TIMFriendGroup>> {
                override fun onSuccess(v2TIMFriendGroups: List<V2TIMFriendGroup>?) {
                    // A null or empty list falls through to creation, as does a list where no
                    // group name matches.
                    if (!v2TIMFriendGroups.isNullOrEmpty()) {
                        val group = v2TIMFriendGroups.firstOrNull { it.name == defaultGroupName }
                        if (group != null) {
                            Logs.logD("找到默认分组", config = IMManager.get())
                            return
                        }
                    }

                    createDefaultGroup()
                }


                override fun onError(code: Int, desc: String?) {
                    Logs.logE("getFriendGroups onError: $code $desc", config = IMManager.get())
                    // A failed lookup still attempts creation rather than stopping.
                    createDefaultGroup()
                }
            })
    }

    private fun createDefaultGroup() {
        InternalIMApi.getFriendshipManager()
            .createFriendGroup(defaultGroupName, emptyList(),
                object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
                        result?.let {
                            // Builds one bracketed entry per result; a result for user u1 with
                            // code 0 and info ok gives "[u1-0-ok], ". A null result logs nothing.
                            val msg = StringBuilder()
                            it.forEach { res ->
                                msg.append("[")
                                    .append(res.userID)
                                    .append("-")
                                    .append(res.resultCode)
                                    .append("-")
                                    .append(res.resultInfo)
                                    .append("]")
                                    .append(", ")
                            }

                            val str = msg.toString()
                            Logs.logD("创建默认分组成功! $str", config = IMManager.get())
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logs.logE("createFriendGroup onError: $code $desc",
                            config = IMManager.get())
                    }
                })
    }

}
