package com.norvodor.imsdk.inject

import com.norvodor.imsdk.config.IMGeneralConfig
import com.yh.appinject.InjectHelper

/**
 * Registration of the IM library: the app's inject first, then its configuration.
 */
abstract class IMInjectHelper<Inject : IIMInject> : InjectHelper<Inject>() {

    /**
     * Registers first, then runs init with the app's configuration block.
     */
    fun register(inject: Inject, configInvoke: (IMGeneralConfig) -> Unit) {
        super.register(inject)
        init(configInvoke)
    }

    abstract fun init(configInvoke: (IMGeneralConfig) -> Unit)

    /**
     * Set-up needs the configuration, so the no-argument init does nothing.
     */
    final override fun init() {
    }
}
