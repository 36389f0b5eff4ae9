package com.nornefen.invoker

/**
 * One event a running mini program sent to the app. [invoke] does the app's part; an invoker that
 * [waitingCallback] answers the mini program later, when the app calls [callback].
 */
abstract class AbsUniEventInvoker(
    val eventName: String,
    val ownerId: String,
    val callback: ((Any?) -> Unit)?
) {
    /** false once the mini program that sent it has closed */
    var enable = true

    var invokeSuccess = false
        private set

    var waitingCallback = false

    private var invoked = false

    val canInvoke: Boolean
        get() = enable && !invoked

    fun invoke() {
        invoked = true
        invokeSuccess = onInvoke()
        waitingCallback = invokeSuccess && callback != null && waitsForCallback
    }

    /** whether the mini program waits for the app's answer after [onInvoke] */
    protected abstract val waitsForCallback: Boolean

    /** Does the app's part; returns whether it succeeded. */
    protected abstract fun onInvoke(): Boolean
}
