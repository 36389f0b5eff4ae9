package com.lorlania.sip.event

/**
 *  描述：电话事件回调
 */
interface IBaseEvent
