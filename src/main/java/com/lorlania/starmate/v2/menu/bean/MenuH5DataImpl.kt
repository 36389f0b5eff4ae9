/*
 * Open data for H5 menus. It inherits the link field but opens through MenuNativeMapping, with its
 * android value as the native target, the same route MenuNativeDataImpl takes.
 */
package com.lorlania.starmate.v2.menu.bean

import android.content.Context

import com.lorlania.starmate.v2.menu.operator.MenuOpenException
import com.lorlania.starmate.v2.menu.utils.MenuNativeMapping
import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.appbasic.logger.Logs

class MenuH5DataImpl : MenuLinkData(), IMenuNativeData {
    /**
     * Jackson fills this from the "android" key; the private setter keeps it read-only outside the
     * class.
     */
    @JsonProperty("android")
    var android: String? = null
        private set

    override fun nativeTarget(): String? {
        return android
    }

    /**
     * A failed start is logged, then rethrown as MenuOpenException, so the callback is not called
     * in that case.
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

    /**
     * Only android is compared and link is ignored, so two items with different links but the same
     * android value are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is MenuH5DataImpl && other.android == this.android
    }

    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }


}
