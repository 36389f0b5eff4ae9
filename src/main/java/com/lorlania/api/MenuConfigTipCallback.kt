/*
 * Suppresses error tips on any callback, but only when constructed with disableTip set to true.
 */
package com.lorlania.api

import com.welbenor.callback.ParameterTypeCallback

class MenuConfigTipCallback(private val disableTip: Boolean) : (ParameterTypeCallback<*, *>) -> Unit {
    override fun invoke(callback: ParameterTypeCallback<*, *>) {
        if (disableTip) callback.disableErrorTip()
    }
}
