/*
 * Contract for a URI-driven action: declare needed keys, parse the URI, then run it and report
 * whether anything was done.
 */
package com.lorlania.url.action

import android.app.Activity
import android.net.Uri

abstract class IUrlAction(internal val mUri: Uri) {
    /**
     * 需要的参数key值
     */
    abstract fun getRequirementKey(): List<String>

    /**
     * 生成action，数据的解析处理
     */
    protected abstract fun makeAction(): Any?

    /**
     * 执行action，同时需要区分是否执行了action
     * @return true-已经执行了动作，false-没有动作
     */
    abstract fun doAction(act: Activity): Boolean
}
