/*
 * Runs a menu open as three chained callback steps: openBeforeAction, then openAction, then
 * openAfterAction. Each step starts only inside the previous step's callback, and only if that
 * step reported success. The first failure goes straight to the caller; otherwise the caller
 * receives the after-step's result. Subclasses must implement openAction and may override the
 * other two, which succeed at once by default.
 */
package com.lorlania.starmate.v2.menu.operator

import android.content.Context
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.yh.appbasic.logger.Logs

abstract class AbsMenuActionOpenable: IMenuOpenable {
    
    override fun opener(
        context: Context,
        menuInfo: MenuInfo,
        resultCallback: (Result<*>) -> Unit
    ) {
        Logs.logD("opener: $menuInfo")
        openBeforeAction(context, menuInfo) { openBeforeActionResult: Result<*> ->
            Logs.logD("openBeforeAction: $menuInfo -> $openBeforeActionResult")
            // Each step must call its callback exactly once: if it never calls back, the caller is
            // never answered, and if it calls back twice, the later steps run twice.
            if (openBeforeActionResult.isSuccess) {
                openAction(context, menuInfo) { openActionResult: Result<*> ->
                    Logs.logD("openAction: $menuInfo -> $openActionResult")
                    if (openActionResult.isSuccess) {
                        openAfterAction(context, menuInfo) { openAfterActionResult: Result<*> ->
                            Logs.logD("openAfterAction: $menuInfo -> $openAfterActionResult")
                            // The caller receives the after-step's result as it is, whether it
                            // succeeded or failed.
                            resultCallback(openAfterActionResult)
                        }
                    } else {
                        resultCallback(openActionResult)
                    }
                }
            } else {
                resultCallback(openBeforeActionResult)
            }
        }
    }
    
    abstract fun openAction(
        context: Context,
        menuInfo: MenuInfo,
        resultCallback: (Result<*>) -> Unit
    )
    
    /**
     * This default answers synchronously, so openAction runs within the same call stack.
     */
    open fun openBeforeAction(
        context: Context,
        menuInfo: MenuInfo,
        resultCallback: (Result<*>) -> Unit
    ) {
        resultCallback(Result.success(true))
    }
    
    open fun openAfterAction(
        context: Context,
        menuInfo: MenuInfo,
        resultCallback: (Result<*>) -> Unit
    ) {
        resultCallback(Result.success(true))
    }
    
}
