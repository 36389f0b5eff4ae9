/*
 * Provides fast replies for one ChatView. On construction, if the view's context is a valid
 * Activity, it builds a selector dialog and preloads the reply list to decide whether the
 * fast-reply entry is shown. Choosing an item sends that item's name as a text message. Each
 * onShow reloads the list and opens the dialog with the fresh data. ChatViewConfigImpl calls close
 * on chat exit to detach the helper.
 */
package com.im.config.chat

import android.app.Activity
import android.app.close
import android.app.isInvalid
import android.app.isValid
import android.app.open
import android.view.Gravity
import android.view.View
import com.lorlania.api.DataProviderAPI
import com.lorlania.starmate.im.model.FastReplyInfo
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.yh.appbasic.logger.Logs

class ChatViewFastReplayImpl(private val chatView: ChatView) : InputView.IFastReplyListener {
    /**
     * This is null when the context is not an Activity, and then no dialog is built and no preload
     * runs.
     */
    private val act = chatView.context as? Activity
    private var selectorDialog: SelectorDialog<ISelectInfo>? = null
    init {
        if (act != null && act.isValid()) {
            selectorDialog = SelectorDialog<ISelectInfo>(act, Gravity.START or Gravity.TOP, 15f)
            selectorDialog?.selectEvent = object :
                ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    // An empty name sends nothing.
                    val text = selection.name.orEmpty()
                    if (text.isNotEmpty()) {
                        chatView.sendMessage(
                            ChatMessageBuilder.buildTextMessage(text),
                            false
                        )
                    }
                }
            }
            // The preload runs with tips disabled, so the user sees no prompt before asking for
            // replies.
            loadFastReplay(true)
        }
    }
    override fun onShow() {
        loadFastReplay(false)
    }

    private fun loadFastReplay(isPreLoad:Boolean) {

        // A new list is made on each call, so results never pile up across loads.
        val fastReplayArr = mutableListOf<FastReplyInfo>()

        // The first lambda adds any returned items, and the last lambda acts on the collected
        // list.
        DataProviderAPI.loadIMFastReplyList(null, disableTip = isPreLoad, {
            it.data?.let { arr ->
                fastReplayArr.addAll(arr)
            }
        }, null, {
            // The UI is touched only while the view is still attached and the activity is still
            // valid.
            if(chatView.isAttachedToWindow && act != null && act.isInvalid().not()) {
                // The preload only toggles the entry, hiding it when no replies came back. An
                // explicit show opens the dialog instead.
                if (isPreLoad) {
                    if (fastReplayArr.isEmpty()) {
                        chatView.inputLayout.setFastReplyVisibility(View.GONE)
                    } else {
                        chatView.inputLayout.setFastReplyVisibility(View.VISIBLE)
                    }
                }else{
                    Logs.logD("onFinish: ${fastReplayArr}")
                    selectorDialog?.setNewData(fastReplayArr).open()
                }
            }
        })

    }

    fun close() {
        // Detaching the listener stops the input layout from calling onShow after the chat exits.
        chatView.inputLayout.setFastReplyEvent(null)
        selectorDialog?.close()
    }
}
