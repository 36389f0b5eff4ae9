/*
 * Open data for menus that lead to a Flutter page. The JSON path is the Flutter target,
 * MenuFlutterMapping turns this object into an Intent, and openAction starts it.
 */
package com.lorlania.starmate.v2.menu.bean

import android.content.Context

import com.lorlania.starmate.v2.menu.operator.MenuOpenException
import com.lorlania.starmate.v2.menu.utils.MenuFlutterMapping
import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.appbasic.logger.Logs

class MenuFlutterDataImpl(@JsonProperty("path") val path: String? = null) :
    MenuData(), IMenuFlutterData {
    /**
     * A failed start is logged, then rethrown as MenuOpenException, so the callback only ever gets
     * a successful Result.
     */
    override fun openAction(context: Context, menuInfo: MenuInfo, resultCallback: (Result<*>)-> Unit) {
        val result = kotlin.runCatching {
            context.startActivity(MenuFlutterMapping(context, this).loadIntent())
        }.onFailure {
            Logs.logE("invoke block failed!", it)
        }
        result.exceptionOrNull()?.let { throwable ->
            throw MenuOpenException(menuInfo, throwable)
        }
        resultCallback.invoke(result)
    }

    override fun flutterTarget(): String? {
        return this.path
    }

    override fun equals(other: Any?): Boolean {
        return other is MenuFlutterDataImpl && other.path == this.path
    }

    /**
     * A null path hashes to 0, which matches equals treating two null paths as equal.
     */
    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

}
