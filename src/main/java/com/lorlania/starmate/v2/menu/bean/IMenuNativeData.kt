package com.lorlania.starmate.v2.menu.bean

/**
 * 用于链接原生
 */
interface IMenuNativeData {
    /**
     * 获取native的 target
     */
    fun nativeTarget(): String?
}
