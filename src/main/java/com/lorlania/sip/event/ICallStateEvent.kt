package com.lorlania.sip.event

/**
 *  描述：电话状态回调
 */
interface ICallStateEvent:IBaseEvent
{
    /**
     * 呼出
     */
    fun onOutCalling(accountID: String, callID: Int)

    /**
     * 呼入
     */
    fun onInCalling(accountID: String, callID: Int)

    /**
     * 呼叫
     */
    fun onEarly(accountID: String, callID: Int)

    /**
     * 接听
     */
    fun onConfirmed(accountID: String, callID: Int, connectTimestamp: Long, isLocalHold: Boolean, isLocalMute: Boolean)

    /**
     * 挂断
     */
    fun onDisconnected(accountID: String, callID: Int, connectTimestamp: Long, isLocalHold: Boolean, isLocalMute: Boolean)
}
