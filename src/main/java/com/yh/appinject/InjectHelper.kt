/*
 * Holds one inject from the app per helper instance. register stores it and then calls init,
 * inject throws until then, and showTipMsg drops tips until then.
 */
package com.yh.appinject

/**
 * A library manager that needs the app's [Inject]. [register] keeps it and runs [init]; [inject]
 * throws until then.
 */
abstract class InjectHelper<Inject : IBaseAppInject> {

    private var mInject: Inject? = null

    val inject: Inject
        get() = mInject ?: throw IllegalStateException("${this::class.java.simpleName}: must call register() first!")

    fun isRegistered(): Boolean = mInject != null

    open fun register(inject: Inject) {
        // Stored before init so that init can read inject; calling register again replaces the
        // inject and runs init again.
        mInject = inject
        init()
    }

    /**
     * Runs once the inject is kept.
     */
    open fun init() {
    }

    /**
     * Shows a tip through the app's inject; nothing before [register].
     */
    fun showTipMsg(msg: String?) {
        mInject?.showTipMsg(msg)
    }
}
