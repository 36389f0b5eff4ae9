/*
 * Null-tolerant show and dismiss, used by the loading runners; each checks state first and logs a
 * failing window call instead of throwing.
 */
package android.app

import com.yh.appbasic.logger.Logs

/**
 * Shows the dialog unless it is already showing or the activity that owns it is gone.
 */
fun Dialog?.open() {
    val dialog = this ?: return
    if (dialog.isShowing) return
    // A dialog with neither an owner nor an activity context is shown unchecked.
    val owner = dialog.ownerActivity ?: dialog.context as? Activity
    if (owner != null && owner.isInvalid()) return
    runCatching { dialog.show() }.onFailure { Logs.logE("open dialog failed", it) }
}

/**
 * Dismisses the dialog if it is showing; a dialog whose window is already gone is left alone.
 */
fun Dialog?.close() {
    val dialog = this ?: return
    if (!dialog.isShowing) return
    runCatching { dialog.dismiss() }.onFailure { Logs.logE("close dialog failed", it) }
}
