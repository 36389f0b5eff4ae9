/*
 * Runs a subclass's onConfig at most once through setup. It skips the call and logs an error when
 * the config is already set up or when isInvalid reports true.
 */
package com.norvodor.imsdk.config

import android.content.Context
import com.norvodor.imsdk.IMManager
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare

abstract class AbsConfig {

    private var isConfigured = false
    private var isInvalid = false
    val context: Context
        get() = AppBasicShare.getContext()

    open fun isInvalid(): Boolean {
        return isInvalid
    }

    abstract fun onConfig()

    fun setup() {
        if (isConfigured) {
            Logs.logE("already setup!: $this", config = IMManager.get())
            return
        }

        if (isInvalid()) {
            Logs.logE("setup final!: $this", config = IMManager.get())
            return
        }

        // The flag is set only after onConfig returns, so if onConfig throws, setup can be called
        // again.
        onConfig()

        isConfigured = true
    }
}
