/*
 * Runs one upload request on FastUpload's thread pool and mirrors its state in a Progress record.
 * A task must be saved before start; start queues it through a PriorityRunnable. run executes the
 * request and blocks its pool thread until the request's callback reports finish. Every status
 * change goes through one of the post methods, which set the status, write the record to
 * UploadManager and call the listeners on the main thread. Subclasses can change those steps by
 * overriding the post methods, start, pause and remove.
 */
package com.yh.telrevan.upload

import com.yh.appbasic.logger.Logs
import com.yh.telrevan.FastUpload
import com.yh.telrevan.db.UploadManager
import com.yh.telrevan.task.PriorityRunnable
import com.yh.welbenor.callback.Callback
import com.yh.welbenor.model.Progress
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.utils.HttpUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor

/**
 * One upload: its [progress] is saved by [save] so it can be restored later, it is queued on
 * [FastUpload]'s pool by priority, and its listeners hear each step on the main thread.
 * Status follows [Progress]: NONE, WAITING, LOADING, PAUSE, ERROR, FINISH.
 */
open class UploadTask<T, R : Request<T, R>, out Listener : UploadListener<T, R>> : Runnable {

    @JvmField val progress: Progress<T, R>

    /**
     * Keyed by each listener's tag, which may be null; a listener with a tag already present
     * replaces the earlier one. The class's out Listener variance is set aside here so the map can
     * take listeners in.
     */
    protected val listeners: MutableMap<Any?, @UnsafeVariance Listener> = LinkedHashMap()

    protected var priorityRunnable: PriorityRunnable? = null

    /**
     * Bumped by every start. A run compares it after its request returns and drops the outcome if
     * a newer start has happened since.
     */
    @Volatile protected var runGeneration = 0

    /**
     * Read from FastUpload each time rather than kept, so start, pause and remove all use the pool
     * as it currently stands.
     */
    protected val executor: ThreadPoolExecutor
        get() = FastUpload.getInstance().threadPool

    constructor(tag: String, request: R) {
        progress = Progress<T, R>().apply {
            this.tag = tag
            url = request.baseUrl
            status = Progress.NONE
            totalSize = -1
            this.request = request
        }
    }

    constructor(progress: Progress<T, R>) {
        this.progress = progress
    }

    fun priority(priority: Int): UploadTask<T, R, Listener> {
        progress.priority = priority
        return this
    }

    fun extraJsonData(extraJsonData: String?): UploadTask<T, R, Listener> {
        progress.extraJsonData = extraJsonData
        return this
    }

    /**
     * Saves the task so it survives restarts and may be started.
     */
    fun save(): UploadTask<T, R, Listener> {
        UploadManager.getInstance().replace(progress)
        FastUpload.getInstance().addTask(progress.tag, this)
        return this
    }

    fun register(listener: @UnsafeVariance Listener): UploadTask<T, R, Listener> {
        listeners[listener.tag] = listener
        return this
    }

    fun unRegister(listener: @UnsafeVariance Listener) {
        listeners.remove(listener.tag)
    }

    fun unRegister(tag: Any?) {
        listeners.remove(tag)
    }

    /**
     * Queues the task unless it is already waiting or running.
     */
    open fun start(): UploadTask<T, R, Listener> {
        // Both the pool's task list and the database must know the tag; without save this throws
        // IllegalStateException.
        check(FastUpload.getInstance().getTask(progress.tag) != null && UploadManager.getInstance().get(progress.tag) != null) {
            "you must call UploadTask#save() before UploadTask#start()！"
        }
        if (Progress.WAITING == progress.status || Progress.LOADING == progress.status) {
            Logs.logW("${progress.tag} is already in the upload queue, current task status is ${progress.status}")
            return this
        }
        // Listeners hear onStart with status NONE, then a progress callback with WAITING, before
        // the task is queued.
        postOnStart(progress)
        postWaiting(progress)
        runGeneration++
        priorityRunnable = PriorityRunnable(progress.priority, this)
        executor.execute(priorityRunnable)
        return this
    }

    fun restart() {
        // A queued run is taken out of the queue and the counts go back to zero. The status passes
        // PAUSE then NONE, so start does not refuse it as already waiting. totalSize is left as it
        // was.
        pause()
        progress.status = Progress.NONE
        progress.currentSize = 0
        progress.fraction = 0f
        progress.speed = 0
        updateDatabase(progress)
        start()
    }

    /**
     * A waiting task leaves the queue; a running one pauses when its request returns.
     */
    open fun pause() {
        // Nothing here cancels a request in flight: run keeps waiting for it, then sees PAUSE and
        // reports no result.
        priorityRunnable?.let { executor.remove(it) }
        if (Progress.WAITING == progress.status || Progress.LOADING == progress.status) {
            postPause(progress)
        } else {
            Logs.logW("only the task with status WAITING(1) or LOADING(2) can pause, current status is ${progress.status}")
        }
    }

    /**
     * Drops the task from the queue, the pool's list and the database.
     */
    open fun remove(): UploadTask<*, *, *>? {
        priorityRunnable?.let { executor.remove(it) }
        // The listeners hear onRemove and are then cleared, before the record is deleted. The
        // return value is whatever FastUpload's list gives back for the tag.
        postOnRemove(progress)
        UploadManager.getInstance().delete(progress.tag)
        return FastUpload.getInstance().removeTask(progress.tag)
    }

    /**
     * Runs the request on this pool thread and waits for its outcome.
     */
    override fun run() {
        // Captured before anything else, so a restart during this run can be recognised after the
        // request returns.
        val generation = runGeneration
        if (Progress.PAUSE == progress.status) return
        progress.status = Progress.LOADING
        postLoading(progress)
        val request = progress.request
        if (request == null) {
            postOnError(progress, IllegalStateException("${progress.tag}: no request"))
            return
        }
        // Released only by the callback's onFinish; run does not go on until the request has
        // finished.
        val done = CountDownLatch(1)
        var result: Response<T>? = null
        request.execute(object : Callback<T, R> {
            // Converts the raw response with the request's own converter, and throws if the
            // request has none.
            override fun convertResponse(response: okhttp3.Response): T? =
                request.converter?.convertResponse(response)
                    ?: throw IllegalStateException("${progress.tag}: the request has no converter")

            override fun onStart(request: R) {}
            // Success, cache success and error all just keep the response. The latch release in
            // onFinish makes that write visible to run, which reads it after await.
            override fun onSuccess(response: Response<T>) { result = response }
            override fun onCacheSuccess(response: Response<T>) { result = response }
            override fun onError(response: Response<T>) { result = response }
            override fun onFinish() = done.countDown()

            // Counts are copied into this task's Progress and saved. Listeners hear about them
            // only while LOADING, so progress from a paused task does not follow its PAUSE
            // callback.
            override fun uploadProgress(p: Progress<T, R>) {
                progress.fraction = p.fraction
                progress.totalSize = p.totalSize
                progress.currentSize = p.currentSize
                progress.speed = p.speed
                if (Progress.LOADING == progress.status) postLoading(progress)
            }

            override fun downloadProgress(p: Progress<T, R>) {}
        })
        done.await()
        // A paused task or a superseded run leaves the status as pause or the newer start set it.
        if (Progress.PAUSE == progress.status || generation != runGeneration) return
        val response = result
        val body = response?.body()
        // Only a successful response with a non-null body counts as finished. Otherwise the error
        // is the response's own exception, or an IllegalStateException when there was no response.
        if (response != null && response.isSuccessful && body != null) {
            postOnFinish(progress, body)
        } else {
            postOnError(progress, response?.exception ?: IllegalStateException("${progress.tag}: empty response"))
        }
    }

    protected fun updateDatabase(progress: Progress<T, R>) {
        UploadManager.getInstance().update(progress)
    }

    protected open fun postOnStart(progress: Progress<T, R>) {
        progress.speed = 0
        progress.status = Progress.NONE
        updateDatabase(progress)
        // Each post method copies the listeners before calling them, so a callback may register or
        // unregister freely.
        HttpUtils.runOnUiThread { listeners.values.toList().forEach { it.onStart(progress) } }
    }

    protected open fun postWaiting(progress: Progress<T, R>) {
        progress.speed = 0
        progress.status = Progress.WAITING
        updateDatabase(progress)
        HttpUtils.runOnUiThread { listeners.values.toList().forEach { it.onProgress(progress) } }
    }

    protected open fun postPause(progress: Progress<T, R>) {
        progress.speed = 0
        progress.status = Progress.PAUSE
        updateDatabase(progress)
        HttpUtils.runOnUiThread { listeners.values.toList().forEach { it.onProgress(progress) } }
    }

    protected open fun postLoading(progress: Progress<T, R>) {
        updateDatabase(progress)
        HttpUtils.runOnUiThread { listeners.values.toList().forEach { it.onProgress(progress) } }
    }

    protected open fun postOnError(progress: Progress<T, R>, throwable: Throwable?) {
        progress.speed = 0
        progress.status = Progress.ERROR
        progress.exception = throwable
        updateDatabase(progress)
        // onProgress comes before onError, so a listener that only watches progress still sees the
        // ERROR status.
        HttpUtils.runOnUiThread {
            listeners.values.toList().forEach {
                it.onProgress(progress)
                it.onError(progress)
            }
        }
    }

    protected open fun postOnFinish(progress: Progress<T, R>, t: T) {
        progress.speed = 0
        progress.fraction = 1f
        progress.status = Progress.FINISH
        updateDatabase(progress)
        HttpUtils.runOnUiThread {
            listeners.values.toList().forEach {
                it.onProgress(progress)
                it.onFinish(t, progress)
            }
        }
    }

    protected open fun postOnRemove(progress: Progress<T, R>) {
        updateDatabase(progress)
        HttpUtils.runOnUiThread {
            listeners.values.toList().forEach { it.onRemove(progress) }
            // Cleared in the same main-thread block after every listener has heard onRemove.
            listeners.clear()
        }
    }
}
