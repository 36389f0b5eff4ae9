package com.norvodor.imsdk.event

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt

/**
 * im消息通知监听
 */
open class IMMessageListener {
    /**
     * 收到新消息时回调
     *
     * 返回true后，该消息不再往下传递给其他监听
     *
     * @param msg 新消息
     *
     * @return true: 已拦截; false: 未拦截
     */
    open fun onNewMessages(msg: V2TIMMessage) = false

    /**
     * 消息被撤回时回调
     */
    open fun onMsgRevoked(msgID: String) {
    }

    /**
     * 收到已读回执时回调
     */
    open fun onReadReport(receiptList: MutableList<V2TIMMessageReceipt>) {
    }

    /**
     * 消息修改时回调
     */
    open fun onMsgModified(msg: V2TIMMessage) {
    }
}
