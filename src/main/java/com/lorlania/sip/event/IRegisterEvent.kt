package com.lorlania.sip.event

/**
 *  描述：电话注册回调
 */
interface IRegisterEvent:IBaseEvent
{
    /**
     * 电话注册状态回调
     */
    fun onChange(isRegistered:Boolean,isSelf:Boolean)
}
