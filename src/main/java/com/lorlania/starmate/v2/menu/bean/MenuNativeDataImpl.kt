/*
 * Open data for native pages. The android value is the native target, MenuNativeMapping turns this
 * object into an Intent, and openAction starts it.
 */
package com.lorlania.starmate.v2.menu.bean

import android.content.Context

import com.lorlania.starmate.v2.menu.operator.MenuOpenException
import com.lorlania.starmate.v2.menu.utils.MenuNativeMapping
import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.appbasic.logger.Logs

/**
 * 原生数据
 *  maping 的json 信息
 */
class MenuNativeDataImpl(
    @JsonProperty("android")
    val android: String? = null
) : MenuData(), IMenuNativeData {
    override fun nativeTarget(): String? {
        return android
    }



    /**
     * A failed start is logged, then rethrown as MenuOpenException, so resultCallback only ever
     * receives a successful Result.
     */
    override fun openAction(context: Context, menuInfo: MenuInfo, resultCallback: (Result<*>) -> Unit) {
        val result = kotlin.runCatching {
            context.startActivity(MenuNativeMapping(context, this).loadIntent())
        }.onFailure {
            Logs.logE("invoke block failed!", it)
        }
        result.exceptionOrNull()?.let { throwable ->
            throw MenuOpenException(menuInfo, throwable)
        }
        resultCallback.invoke(result)
    }

    override fun equals(other: Any?): Boolean {
        return other is MenuNativeDataImpl && other.android == this.android
    }

    /**
     * A null android hashes to 0, which is consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }
}
