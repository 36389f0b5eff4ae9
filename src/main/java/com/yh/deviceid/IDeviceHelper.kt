/*
 * Base for device helpers that ties injection to configuration: register(inject, config)
 * registers, then calls init(config); the plain init is an empty final no-op.
 */
package com.yh.deviceid

import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper

abstract class IDeviceHelper<Inject : IBaseAppInject> : InjectHelper<Inject>() {

    final override fun register(inject: Inject) {
        super.register(inject)
    }

    fun register(inject: Inject, config: Configure) {
        super.register(inject)
        init(config)
    }

    abstract fun init(config: Configure)
    final override fun init() {
    }

    /**
     * Holds the AES key and iv and the directory and file names used for storage.
     */
    class Configure(val key: String, val iv: String, val dirName: String, val fileName: String)
}
