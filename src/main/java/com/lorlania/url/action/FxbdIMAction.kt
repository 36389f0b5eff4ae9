/*
 * Opens an IM chat with the user whose id arrives in the intent's extra_data extra, and adds that
 * user as a friend first if needed. doAction starts a friendship check. A friend result goes
 * straight to openFxbdChat; any other result goes through autoAddFriend and then openFxbdChat. A
 * waiting dialog shown at the start is shared by all callbacks, and clean() closes it on every
 * failure path and once the friend info arrives.
 */
package com.lorlania.url.action

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.open
import android.content.Intent
import android.net.Uri
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.StarMateAppReally
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import java.lang.ref.WeakReference

/**
 * 打开IM 对话的action
 */

class FxbdIMAction(uri: Uri, private val intent: Intent) :
    AbsRealUrlAction(uri) {
    /**
     * JumpUrlAction fills this from the im_id query parameter; doAction rejects a null or empty
     * value.
     */
    private val imId = intent.getStringExtra("extra_data")

    private val contactProvider by lazy { ContactProvider() }
    /**
     * Held weakly so pending callbacks do not keep the dialog reachable; clean() does nothing once
     * it has been collected.
     */
    private var waitingDialogWeak: WeakReference<Dialog>? = null

    /**
     * Returns true as soon as the asynchronous check starts, not when the chat opens; later
     * failures only show tips.
     */
    override fun doAction(act: Activity): Boolean {
        if (imId.isNullOrEmpty()) {
            StarMateAppReally.showTipMsg("无效的IM参数")
            return false
        }
        checkFriend(act)
        return true
    }

    private fun checkFriend(act: Activity) {
        // Opened before any request so that every later path can close it through clean().
        waitingDialogWeak = WeakReference(Utils.createWaitingDialog(act))
        waitingDialogWeak?.get()?.open()

        V2TIMManager.getFriendshipManager()
            .checkFriend(listOf(imId), 2, object : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
                override fun onSuccess(friendResults: List<V2TIMFriendCheckResult>?) {
                    // Only the first non-null result is used; a null or empty list gives a null
                    // type, which falls to the add-friend branch.
                    val result = friendResults?.filterNotNull()?.firstOrNull()
                    // 3: 双向好友，1: 在我的好友列表中
                    when (result?.resultType) {
                        3,
                        1 -> {
                            openFxbdChat()
                        }
                        else -> {
                            //将对方添加为好友
                            autoAddFriend { //仅添加成功的情况
                                // The dialog stays open until openFxbdChat closes it; a failed add
                                // has already called clean().
                                if (it) StarMateAppReally.runOnUiThread({ openFxbdChat() }, 500)
                            }
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    StarMateAppReally.showTipMsg("获取好友关系失败，请稍候再试: $code")
                    clean()
                }
            })
    }

    /**
     * The callback gets true only when the returned pair's first value is 0. Every other outcome
     * shows a tip, reports false and closes the dialog, so callers need no cleanup on false.
     */
    fun autoAddFriend(callback: (Boolean) -> Unit) {
        contactProvider.addFriend(imId, "", object : IUIKitCallback<android.util.Pair<Int, String>>() {
            override fun onSuccess(data: android.util.Pair<Int, String>?) {
                if (data?.first == 0) {
                    callback.invoke(true)
                } else {
                    StarMateAppReally.showTipMsg("添加好友失败，请稍候再试: $data")
                    callback.invoke(false)
                    clean()
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                StarMateAppReally.showTipMsg("添加好友失败，请稍候再试: $errCode")
                callback.invoke(false)
                clean()
            }
        })
    }


    fun openFxbdChat() {
        contactProvider.getFriendList(imId, object : IUIKitCallback<ContactItemBean>() {
            override fun onSuccess(data: ContactItemBean?) {
                // Closed before either outcome is handled, since this is the last step of every
                // path.
                clean()
                if (data == null) {
                    StarMateAppReally.showTipMsg("获取好友信息失败，请稍候再试")
                    return
                }
                val extraMsg = intent.getStringExtra("extra_fxbd_title")
                if (!extraMsg.isNullOrEmpty()) {
                    // Sent without waiting for a result, and only when the title extra mapped from
                    // fxbd_qa_title is non-empty.
                    ChatProvider().sendMessage(ChatMessageBuilder.buildTextMessage("您好，关于 \"${extraMsg.trim()}\"，我有几个问题想再详细咨询您") as TUIMessageBean?, false, imId, null, null)
                }
                ContactUtils.startChatActivity(imId, 1, data.target, null)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                StarMateAppReally.showTipMsg("获取好友信息失败，请稍候再试: $errCode")
                clean()
            }
        })
    }

    /**
     * Safe calls make this a no-op when no dialog exists; clearing the reference keeps repeated
     * calls harmless.
     */
    internal fun clean() {
        waitingDialogWeak?.get()?.close()
        waitingDialogWeak?.clear()
    }
}
