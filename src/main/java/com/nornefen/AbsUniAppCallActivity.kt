package com.nornefen

import com.lorlania.broker.base.BaseActivity

/**
 * A screen a mini program opened through an event (named by the "extra_uni_app_event" extra); it
 * answers the mini program through [onUniAppEventCallback].
 */
abstract class AbsUniAppCallActivity : BaseActivity() {

    protected val uniAppEventName: String?
        get() = intent?.getStringExtra(EXTRA_UNI_APP_EVENT)

    /**
     * Hands the value to the mini program that waits on this screen's event; does nothing when
     * the screen was not opened by one.
     */
    protected fun onUniAppEventCallback(data: () -> Any?): Boolean {
        val event = uniAppEventName ?: return false
        return UniAppManager.tryCallbackUniApp(event, data())
    }

    companion object {
        const val EXTRA_UNI_APP_EVENT = "extra_uni_app_event"
    }
}
