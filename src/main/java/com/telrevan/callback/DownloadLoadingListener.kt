/*
 * Shows a waiting dialog while a download runs and passes each event, with its Activity, to
 * optional blocks. The Activity and its dialog are held only through weak references, and the
 * blocks run through ctxValidRun. onStart opens the dialog. onError and onFinish close it, call
 * onFail or onSuccess, then clear both references.
 */
package com.telrevan.callback

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.isValid
import android.app.open
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.FinalBaseActivity
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request
import com.yh.telrevan.download.DownloadListener
import java.io.File
import java.lang.ref.WeakReference

open class DownloadLoadingListener<R : Request<File, R>>(
    act: Activity?,
    private val onStart: ((Activity, Progress<File, R>) -> Unit)? = null,
    private val onProgress: ((Activity, Progress<File, R>) -> Unit)? = null,
    private val onSuccess: ((Activity, File, Progress<File, R>) -> Unit)? = null,
    private val onFail: ((Activity, Progress<File, R>) -> Unit)? = null
) : DownloadListener<R>(tag = DownloadLoadingListener::class.java.simpleName) {

    private val ctxWeak = WeakReference<Activity>(act)
    /**
     * A FinalBaseActivity supplies its own dialog through ensureWaitingDialog, and any other
     * Activity gets a new one from Utils.createWaitingDialog. A null Activity leaves this
     * reference empty.
     */
    private val mWaitingDialogWeak = WeakReference<Dialog>(
        if (act is FinalBaseActivity) act.ensureWaitingDialog()
        else if (act != null) Utils.createWaitingDialog(act) else null)

    // Runs the block only while the activity is still alive; any failure is logged
    private inline fun ctxValidRun(block: Activity.() -> Unit) {
        val activity = ctxWeak.get()
        // There are three outcomes. A collected Activity records a NullPointerException, which is
        // logged. An Activity whose isValid() returns false skips the block silently. An exception
        // thrown inside the block is caught by runCatching and logged instead of reaching the
        // download caller.
        val result = if (activity != null) {
            runCatching {
                if (activity.isValid()) activity.block()
            }
        } else {
            Result.failure<Unit>(NullPointerException("T is null"))
        }
        result.onFailure {
            Logs.logE("invoke block failed!", it)
        }
    }

    override fun onStart(progress: Progress<File, R>) {
        Logs.logD("onStart[${progress.tag}]: ${progress.totalSize}")
        ctxValidRun {
            open(mWaitingDialogWeak.get())
            onStart?.invoke(this, progress)
        }
    }

    override fun onProgress(progress: Progress<File, R>) {
        val totalSize = progress.totalSize
        val currentSize = progress.currentSize
        Logs.logD("onProgress[${progress.tag}]: $totalSize -> $currentSize")
        ctxValidRun {
            onProgress?.invoke(this, progress)
        }
    }

    override fun onError(progress: Progress<File, R>) {
        Logs.logD("onError[${progress.tag}]: ${progress.exception}")
        ctxValidRun {
            close(mWaitingDialogWeak.get())
            onFail?.invoke(this, progress)
        }
        // This runs after the block so the callback still sees the Activity. Clearing afterwards
        // means a repeated finish or error skips its block and only logs the null failure.
        clear()
    }

    override fun onFinish(f: File, progress: Progress<File, R>) {
        Logs.logD("onFinish[${progress.tag}]: ${progress.exception}")
        ctxValidRun {
            close(mWaitingDialogWeak.get())
            onSuccess?.invoke(this, f, progress)
        }
        clear()
    }

    override fun onRemove(progress: Progress<File, R>) {
        Logs.logD("onRemove[${progress.tag}]")
    }

    private fun clear() {
        mWaitingDialogWeak.clear()
        ctxWeak.clear()
    }
}
