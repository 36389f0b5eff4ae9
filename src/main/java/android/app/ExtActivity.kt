/*
 * Activity helpers: a liveness check, lazy view lookup, a keyboard check and two dialog-guarded
 * runners. Both runners show the dialog with open() and wait for the work off the main thread.
 * They then post through one shared main-thread Handler to close() the dialog and deliver the
 * outcome. runWithLoading also skips delivery once isValid() fails.
 */
package android.app

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.IdRes
import com.yh.appbasic.logger.Logs
import kotlin.concurrent.thread

/**
 * True while the activity exists and is neither finishing nor destroyed.
 */
fun Activity?.isValid(): Boolean = this != null && !isFinishing && !isDestroyed

/**
 * Null counts as invalid.
 */
fun Activity?.isInvalid(): Boolean = !isValid()

/**
 * The view with this id, looked up on first use.
 */
fun <T : View> Activity.getView(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) as T }

/**
 * True when the soft keyboard covers the window: the visible frame is more than a quarter of the
 * window's height shorter than the window.
 */
val Activity.checkSoftInputVisibility: Boolean
    get() {
        val decorView = window?.decorView ?: return false
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val height = decorView.rootView.height
        // E.g. root 2000 px, visible bottom 1200: 800 > 500, keyboard shown; visible bottom 1900:
        // 100, not shown.
        return height - visible.bottom > height / 4
    }

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Shows the dialog from [loading] while [doAction] runs on a worker thread, then closes it and
 * hands the result, or the failure, to [resultAction] on the main thread, unless the activity is
 * gone by then. Called from a worker thread (one doAction calling the next), it starts on the main
 * thread, where dialogs are made.
 */
fun <T> Activity.runWithLoading(
    cancelable: Boolean = false,
    loading: Activity.() -> Dialog?,
    doAction: () -> T,
    resultAction: (Result<T>) -> Unit = {}
) {
    // The replay runs later, so a caller off the main thread returns before the dialog exists.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        mainHandler.post { runWithLoading(cancelable, loading, doAction, resultAction) }
        return
    }
    val dialog = loading()
    // Cancelling only dismisses the dialog; doAction keeps running and its result is still
    // delivered.
    dialog?.setCancelable(cancelable)
    dialog.open()
    thread(name = "runWithLoading") {
        val result = runCatching(doAction)
        result.exceptionOrNull()?.let { Logs.logE("runWithLoading failed", it) }
        mainHandler.post {
            dialog.close()
            if (isValid()) resultAction(result)
        }
    }
}

/**
 * Shows the dialog from [busy] while [producer] works; it reports through success or failure,
 * from any thread. The dialog is then closed and [consumer] gets the value, or [catcher] the
 * failure, on the main thread. Only the first report counts.
 */
fun <T> runWithLoadingAsync(
    act: Activity,
    busy: Activity.() -> Dialog?,
    producer: (success: (T) -> Unit, failure: (Throwable?) -> Unit) -> Unit,
    consumer: (T) -> Unit,
    catcher: (Throwable?) -> Unit = {}
) {
    val dialog = act.busy()
    dialog.open()
    // Touched only inside posted blocks, which all run on the main thread, so no lock is needed;
    // e.g. success then failure runs consumer alone.
    var reported = false
    fun report(block: () -> Unit) = mainHandler.post {
        if (reported) return@post
        reported = true
        dialog.close()
        block()
    }
    // A throw from producer itself goes to catcher under the same first-report rule, so a success
    // reported just before the throw still wins.
    runCatching {
        producer({ value -> report { consumer(value) } }, { error -> report { catcher(error) } })
    }.onFailure { error -> report { catcher(error) } }
}

/**
 * It has the same JVM parameters as the top-level form, so Java sees this one as
 * runWithLoadingAsyncOn.
 */
@JvmName("runWithLoadingAsyncOn")
fun <T> Activity.runWithLoadingAsync(
    busy: Activity.() -> Dialog?,
    producer: (success: (T) -> Unit, failure: (Throwable?) -> Unit) -> Unit,
    consumer: (T) -> Unit,
    catcher: (Throwable?) -> Unit = {}
) = runWithLoadingAsync(this, busy, producer, consumer, catcher)
