/*
 * One-shot outcome holder. dispatchSuccess or dispatchFail settles it once, runs the matching
 * queued actions and drops both queues; any later dispatch is ignored. Actions can be added before
 * or after settling, and each setter returns this instance for chaining. The lambda helpers cast
 * the untyped Action value to O or to Throwable.
 */
package com.yh.sarl

/**
 * The outcome of one launch: pending until the result arrives, then success with a value or
 * failure with a throwable. Actions added after the outcome is known run at once.
 */
class LauncherResult<O> {

    fun interface Action {
        fun onAction(value: Any?)
    }

    /**
     * Volatile, so a thread reading the state flags sees the latest settle.
     */
    @Volatile
    var isSuccess = false
        private set

    @Volatile
    var isFailure = false
        private set

    /**
     * The result once successful.
     */
    var value: O? = null
        private set

    /**
     * The cause once failed.
     */
    var throwable: Throwable? = null
        private set

    private val successActions = ArrayList<Action>()
    private val failureActions = ArrayList<Action>()

    val isPending: Boolean
        get() = !isSuccess && !isFailure

    fun setSuccessAction(action: Action): LauncherResult<O> {
        // Once the result has failed, a success action is dropped: it is neither run nor kept.
        if (isSuccess) action.onAction(value) else if (!isFailure) successActions.add(action)
        return this
    }

    fun setSuccessAction(block: (O?) -> Unit): LauncherResult<O> {
        @Suppress("UNCHECKED_CAST")
        return setSuccessAction(Action { block(it as O?) })
    }

    fun setFailureAction(action: Action): LauncherResult<O> {
        // Once the result has succeeded, a failure action is dropped: it is neither run nor kept.
        if (isFailure) action.onAction(throwable) else if (!isSuccess) failureActions.add(action)
        return this
    }

    /**
     * The cast to O is unchecked and erased, so a null success value reaches block as null.
     */
    @Suppress("UNCHECKED_CAST")
    fun onSuccess(block: (O) -> Unit): LauncherResult<O> = setSuccessAction { block(it as O) }

    fun onFailure(block: (Throwable) -> Unit): LauncherResult<O> =
        setFailureAction { block(it as Throwable) }

    fun success(block: (O) -> Unit): LauncherResult<O> = onSuccess(block)

    fun failure(block: (Throwable) -> Unit): LauncherResult<O> = onFailure(block)

    internal fun dispatchSuccess(result: O?) {
        // Already settled: a second outcome is ignored, so the first one wins.
        if (!isPending) return
        value = result
        isSuccess = true
        // isSuccess is set first, so an action that registers another success action has it run at
        // once rather than appended to this list.
        successActions.toList().forEach { it.onAction(result) }
        successActions.clear()
        // Both queues are cleared, so failure actions never run after a success, and the same
        // holds in dispatchFail.
        failureActions.clear()
    }

    internal fun dispatchFail(throwable: Throwable) {
        if (!isPending) return
        this.throwable = throwable
        isFailure = true
        failureActions.toList().forEach { it.onAction(throwable) }
        successActions.clear()
        failureActions.clear()
    }
}
