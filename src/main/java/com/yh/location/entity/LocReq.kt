package com.yh.location.entity

import com.yh.location.event.ILocListener

/**
 * @param locConfig 定位参数
 * @param listener 接收定位以及状态变化的回调
 */
data class LocReq @JvmOverloads constructor(val locConfig: LocConfig = LocConfig(), val listener: ILocListener)
