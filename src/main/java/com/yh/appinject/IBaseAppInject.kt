package com.yh.appinject

interface IBaseAppInject {
    val notificationIcon: Int

    /**
     * msg is nullable, so implementations must handle null.
     */
    fun showTipMsg(msg: String?)
}
