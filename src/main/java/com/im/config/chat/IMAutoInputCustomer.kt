/*
 * Once a message sent in a one-to-one chat succeeds, this either reports the chat partner to the
 * server or shows a notice that no valid chat was made today. onMsgSendSuccess reads the first
 * time today that a message came from this peer. If that time is positive, trySaveCustom2Erp reads
 * the last 20 messages, picks a house message and hands it to saveCustom2Erp, which posts the
 * report. Both paths share a per-peer tag in IMPreferenceMgr: checking the tag can rewrite it, and
 * every finished request rewrites it.
 */
package com.im.config.chat

import android.app.Activity
import android.app.isInvalid
import android.app.open
import com.norvodor.imsdk.event.IMMessageSendListener
import com.lorlania.broker.tools.Utils
import com.lorlania.erp.model.ErpTipModel
import com.lorlania.erp.model.showTip
import com.lorlania.starmate.API
import com.lorlania.starmate.im.preference.IMPreferenceMgr
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonResponse
import com.im.bean.hsBaseMsgInfo
import com.im.bean.houseId
import com.im.ext.getCustomMsgInfo
import com.im.ext.isHouseMsg
import com.kotlin.timeIsSameOrAfterDay
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.yh.appbasic.logger.logW
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest

class IMAutoInputCustomer(private val activity: Activity, chatInfo: ChatInfo) : IMMessageSendListener() {
    private val peer = chatInfo.id
    private val customerName: String? = chatInfo.chatName

    override fun onMsgSendSuccess(msg: V2TIMMessage) {
        val firstReceiveTime = IMPreferenceMgr.get().getDayFirstReceiveTime(peer)
        if (firstReceiveTime > 0) {
            // The reply time is the send timestamp minus the first-receive time, in the same
            // units. For example, 1060 − 1000 gives 60.
            trySaveCustom2Erp(msg, firstReceiveTime, msg.timestamp - firstReceiveTime)
        } else {
            showInvalidCustomChatTip(msg)
        }
    }

    /**
     * 判断是否已经录入过
     */
    private fun isOptCustomTheDay(peer: String, message: V2TIMMessage): Boolean {
        // Returns true only when a positive tag is stored and timeIsSameOrAfterDay accepts it
        // against the message timestamp.
        val customTag = IMPreferenceMgr.get().getCustomTag(peer)
        if (customTag > 0 && timeIsSameOrAfterDay(customTag, message.timestamp)) {
            return true
        }
        // Side effect: when the check fails, a fresh tag is written before returning false. A
        // later call for the same peer can then return true.
        IMPreferenceMgr.get().updateCustomTag(peer)
        return false
    }

    private fun trySaveCustom2Erp(
        message: V2TIMMessage,
        firstReceiveTime: Long,
        replyTime: Long,
    ) {
        if (isOptCustomTheDay(peer, message)) {
            // Even after a report today, a first-receive time at or after the stored tag still
            // goes on. For example, with tag 500, a time of 400 returns here but 600 continues.
            if (firstReceiveTime < IMPreferenceMgr.get().getCustomTag(peer)) {
                return
            }
        }
        // The dialog and the HTTP callback both use the activity, so nothing is fetched once it is
        // invalid.
        if (activity.isInvalid()) return
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList(peer, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    // May be null when no house message is among those fetched.
                    val hsMessage: V2TIMMessage? = messages?.firstOrNull { it.isHouseMsg() }
                    saveCustom2Erp(hsMessage, replyTime)
                }

                override fun onError(code: Int, desc: String?) {
                    // A failed history fetch still sends the report, just without house fields.
                    saveCustom2Erp(null, replyTime)
                }
            })
    }

    private fun showInvalidCustomChatTip(message: V2TIMMessage) {
        // The tag check writes a tag when it fails, so this notice is shown at most once per tag
        // period for a peer.
        if (isOptCustomTheDay(peer, message)) return
        if (activity.isInvalid()) return
        Utils.createAlertDialog(activity, "今天你未能和该客户建立有效微聊，所以无法获取该客户信息").open()
    }

    private fun saveCustom2Erp(timMessage: V2TIMMessage?, replyTime: Long) {
        if (peer.isNullOrEmpty()) return
        val params = HttpParams()
        val customMsgInfo = timMessage?.customElem?.getCustomMsgInfo()
        if (customMsgInfo != null) {
            val msgType = customMsgInfo.msgType
            val houseId = customMsgInfo.hsBaseMsgInfo.houseId
            val description: String = customMsgInfo.getDescription()
            params.put("house_type", msgType.typeId)
            // house_desc is sent only when houseId is null or empty and a description exists. In
            // every other case house_id is sent, even if it is empty.
            if (houseId.isNullOrEmpty() && description.isNotEmpty()) params.put(
                "house_desc",
                description
            ) else params.put("house_id", houseId)
            logW("saveCustom2Erp: $customerName($peer) [$houseId -> $description]")
        } else {
            logW("saveCustom2Erp: $customerName($peer)")
        }
        params.put("custom_im_id", peer)
        // The nickname falls back to the peer id when the chat has no name.
        params.put("custom_im_nick", customerName ?: peer)
        params.put("reply_time", replyTime.toString())

        WelbeNor.post<CommonResponse<ErpTipModel>>(API().pushIMCustom).params(params)
            .execute(object :
                HttpLifecycleOwnerCallback<CommonResponse<ErpTipModel>, PostRequest<CommonResponse<ErpTipModel>>>(
                    activity
                ) {
                override fun success(response: Response<CommonResponse<ErpTipModel>>) {
                    // Shows whatever tip data came back, if the body has any, on the owning
                    // activity.
                    response.body()?.data.showTip(this@IMAutoInputCustomer.activity)
                }

                override fun end() {
                    super.end()
                    // Refreshes the peer's tag once the request ends, after the base end() runs.
                    IMPreferenceMgr.get().updateCustomTag(peer)
                }
            }.enableErrorDialog())
    }
}
