/*
 * Routes IM SDK events to the listeners in mGlobalMsgListener, one shared set that holds both
 * plain message listeners and send listeners. init attaches the SDK status listener, the advanced
 * message listener and the global send callback. unInit detaches the message listener and clears
 * the send callback. The handlers walk the registered listeners and catch and log each listener's
 * exception, so one failure does not stop the rest.
 */
package com.norvodor.imsdk.event

import com.norvodor.imsdk.IMManager
import com.norvodor.imsdk.internal.InternalIMApi
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.yh.appbasic.logger.Logs
import kotlin.jvm.JvmStatic

/**
 * 要初始化
 */
object IMEventController {

    /** 消息通知接口 */
    internal val mGlobalMsgListener = hashSetOf<IMMessageListener>()

    /**
     * A forced logout and an expired user signature both tear down the IM session through
     * IMManager.unInit.
     */
    val sdkListener by lazy {
        object : V2TIMSDKListener() {

            override fun onKickedOffline() {
                Logs.logW("onKickedOffline", IMManager.get())
                IMManager.get().unInit()
            }

            override fun onUserSigExpired() {
                Logs.logW("onUserSigExpired", IMManager.get())
                IMManager.get().unInit()
            }

        }
    }


    private val messageListener by lazy {
        object : V2TIMAdvancedMsgListener() {

            /**
             * The loop walks a toList snapshot, so listeners may unregister during dispatch.
             * Because forEach and runCatching are inline, returning on true leaves the whole
             * method and later listeners never see the message. HashSet order is not registration
             * order: if A returns false and B returns true, C is reached only when it iterates
             * before B.
             */
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                msg ?: return
                if (mGlobalMsgListener.isNotEmpty())
                    mGlobalMsgListener.toList().forEach {
                        runCatching {
                            if (it.onNewMessages(msg))
                                return
                        }.onFailure { e -> Logs.logE(null, e) }
                    }
            }

            override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
                // A null or empty receipt list is dropped before any listener is called.
                if (receiptList.isNullOrEmpty())
                    return
                if (mGlobalMsgListener.isNotEmpty())
                    mGlobalMsgListener.toList().forEach {
                        runCatching {
                            it.onReadReport(receiptList)
                        }.onFailure { e -> Logs.logE(null, e) }
                    }
            }

            override fun onRecvMessageRevoked(msgID: String?) {
                if (msgID.isNullOrEmpty())
                    return
                if (mGlobalMsgListener.isNotEmpty())
                    mGlobalMsgListener.toList().forEach {
                        runCatching {
                            it.onMsgRevoked(msgID)
                        }.onFailure { e -> Logs.logE(null, e) }
                    }
            }

            override fun onRecvMessageModified(msg: V2TIMMessage?) {
                msg ?: return
                if (mGlobalMsgListener.isNotEmpty())
                    mGlobalMsgListener.toList().forEach {
                        runCatching {
                            it.onMsgModified(msg)
                        }.onFailure { e -> Logs.logE(null, e) }
                    }
            }

        }
    }

    /**
     * Only IMMessageSendListener entries receive send successes. filterIsInstance builds a fresh
     * list, so the set may change during the loop.
     */
    val messageSendListener: IUIKitCallback<V2TIMMessage> by lazy {
        object : IUIKitCallback<V2TIMMessage>() {

            override fun onSuccess(msg: V2TIMMessage?) {
                msg ?: return
                if (mGlobalMsgListener.isNotEmpty())
                    mGlobalMsgListener.filterIsInstance<IMMessageSendListener>()
                        .forEach {
                            runCatching {
                                it.onMsgSendSuccess(msg)
                            }.onFailure { e -> Logs.logE(null, e) }
                        }
            }

        }
    }

    /**
     * The lazy properties make sure the same listener instances are added here and removed later
     * in unInit.
     */
    @JvmStatic
    fun init() {
        V2TIMManager.getInstance().addIMSDKListener(sdkListener)
        InternalIMApi.getMessageManager().addAdvancedMsgListener(messageListener)
        TUIConfig.setGlobalMessageSendListener(messageSendListener)
    }


    /**
     * The registered listener set is left intact, so registrations survive unInit and a later
     * init.
     */
    @JvmStatic
    fun unInit() {
        InternalIMApi.getMessageManager().removeAdvancedMsgListener(messageListener)
        TUIConfig.setGlobalMessageSendListener(null)
    }

    /**
     * Because this is a HashSet, adding an already registered listener does nothing, and one
     * removal unregisters it.
     */
    @JvmStatic
    fun registerGlobal(listener: IMMessageListener) {
        mGlobalMsgListener.add(listener)
    }

    @JvmStatic
    fun unRegisterGlobal(listener: IMMessageListener) {
        mGlobalMsgListener.remove(listener)
    }

    /**
     * Send listeners share the message set, so they also get the new-message, revoke, receipt and
     * modify callbacks.
     */
    @JvmStatic
    fun registerSendEvent(listener: IMMessageSendListener) {
        mGlobalMsgListener.add(listener)
    }

    @JvmStatic
    fun unRegisterSendEvent(listener: IMMessageSendListener) {
        mGlobalMsgListener.remove(listener)
    }
}
