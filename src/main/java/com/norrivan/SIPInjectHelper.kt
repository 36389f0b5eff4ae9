/*
 * Abstract InjectHelper that requires a SIPConfigInfo at registration. register hands the inject
 * to the base class, then calls the overridable init to store the config.
 */
package com.norrivan

import com.lorlania.sip.SIPConfigInfo
import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper

abstract class SIPInjectHelper:InjectHelper<IBaseAppInject>() {
    protected var mSipConfigInfo: SIPConfigInfo? = null
    fun register(inject: IBaseAppInject, sipConfigInfo: SIPConfigInfo) {
        super.register(inject)
        init(sipConfigInfo)
    }

    open fun init(sipConfigInfo: SIPConfigInfo) {
        this.mSipConfigInfo = sipConfigInfo
    }

    /**
     * Made final and empty so subclasses use init(SIPConfigInfo).
     */
    final override fun init() {}
}
