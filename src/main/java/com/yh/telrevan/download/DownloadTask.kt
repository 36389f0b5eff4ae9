/*
 * Runs one file download on FastDownload's thread pool and keeps its Progress record in step with
 * it. start wraps the task in a PriorityRunnable and queues it, and run streams the response body
 * into the file. Each status change is written through DownloadManager and posted to the
 * registered listeners on the main thread. pause, restart and remove act on the same Progress
 * while run may still be working, so run checks the status and a start counter between buffers. A
 * finished task whose file is still intact is reported finished again instead of being fetched.
 */
package com.yh.telrevan.download

import com.yh.appbasic.logger.Logs
import com.yh.telrevan.FastDownload
import com.yh.telrevan.db.DownloadManager
import com.yh.telrevan.task.PriorityRunnable
import com.yh.welbenor.exception.HttpException
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.utils.HttpUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * One download into [folder]/[fileName]. A paused or failed download goes on from the bytes it
 * has when the server answers a range request, else it starts over. Listeners hear each step on
 * the main thread.
 */
class DownloadTask<R : Request<File, R>, Listener : DownloadListener<R>> : Runnable {

    val progress: Progress<File, R>

    /**
     * Keyed by each listener's tag, so a second listener with the same tag replaces the first; the
     * linked map calls listeners back in the order they registered.
     */
    private val listeners: MutableMap<Any, Listener> = LinkedHashMap()
    private var priorityRunnable: PriorityRunnable? = null
    /**
     * Bumped by every start. A run remembers the value it began with and stops writing once it
     * differs, so after restart the old loop quits even though the status is no longer PAUSE.
     */
    @Volatile private var runs = 0

    constructor(tag: String, request: R) {
        progress = Progress<File, R>().apply {
            this.tag = tag
            url = request.baseUrl
            status = Progress.NONE
            // -1 means the size is not known until the server answers.
            totalSize = -1
            this.request = request
        }
    }

    constructor(progress: Progress<File, R>) {
        this.progress = progress
    }

    fun priority(priority: Int): DownloadTask<R, Listener> = apply { progress.priority = priority }

    fun folder(folder: String): DownloadTask<R, Listener> = apply { progress.folder = folder }

    fun fileName(fileName: String): DownloadTask<R, Listener> = apply { progress.fileName = fileName }

    fun extra1(extra1: java.io.Serializable?): DownloadTask<R, Listener> = apply { progress.extra1 = extra1 }

    fun save(): DownloadTask<R, Listener> = apply {
        // Written to the database and registered with FastDownload under the same tag, so the task
        // can be found and restored by that tag.
        DownloadManager.getInstance().replace(progress)
        FastDownload.addTask(progress.tag, this)
    }

    fun register(listener: Listener): DownloadTask<R, Listener> = apply { listeners[listener.tag] = listener }

    fun unRegister(tag: Any) {
        listeners.remove(tag)
    }

    fun start(): DownloadTask<R, Listener> {
        if (Progress.WAITING == progress.status || Progress.LOADING == progress.status) {
            Logs.logW("${progress.tag} is already in the download queue, current task status is ${progress.status}")
            return this
        }
        // A FINISH task is only re-announced when its file still exists with the expected length.
        // An unknown total (0 or below) accepts any length. Otherwise the record is reset and the
        // file is downloaded again.
        if (Progress.FINISH == progress.status) {
            val file = progress.filePath?.let { File(it) }
            if (file != null && file.isFile && (progress.totalSize <= 0 || file.length() == progress.totalSize)) {
                post { it.onFinish(file, progress) }
                return this
            }
            resetProgress()
        }
        post { it.onStart(progress) }
        setStatus(Progress.WAITING)
        runs++
        priorityRunnable = PriorityRunnable(progress.priority, this).also { FastDownload.threadPool.execute(it) }
        return this
    }

    /**
     * Starts over from the first byte.
     */
    fun restart() {
        pause()
        progress.filePath?.let { File(it).delete() }
        resetProgress()
        DownloadManager.getInstance().replace(progress)
        start()
    }

    fun pause() {
        // Taking the runnable off the queue stops a task that has not begun. A task that is
        // already running sees PAUSE at its next buffer and returns, leaving the partial file for
        // a later resume.
        priorityRunnable?.let { FastDownload.threadPool.remove(it) }
        if (Progress.WAITING == progress.status || Progress.LOADING == progress.status) setStatus(Progress.PAUSE)
    }

    /**
     * Drops the task and its record; the downloaded file stays.
     */
    fun remove(): DownloadTask<R, Listener> {
        pause()
        DownloadManager.getInstance().delete(progress.tag)
        FastDownload.removeTask(progress.tag)
        post { it.onRemove(progress) }
        HttpUtils.runOnUiThread { listeners.clear() }
        return this
    }

    /**
     * Only one run of a task at a time: after restart the new run waits here until the old loop
     * has returned.
     */
    @Synchronized
    override fun run() {
        // Taken before any other check, so a start that happens during this run is detected in the
        // loop.
        val run = runs
        if (Progress.PAUSE == progress.status) return
        val request = progress.request
        val folder = progress.folder
        if (request == null || folder.isNullOrEmpty()) {
            fail(IllegalStateException("${progress.tag}: no request or folder"))
            return
        }
        // Without a set fileName, the base url's last path segment without its query is used; a
        // path ending in /b.zip?x=1 gives b.zip. If that segment is empty, the tag's hash code is
        // used.
        val name = progress.fileName?.takeIf { it.isNotEmpty() }
            ?: request.baseUrl.substringBefore('?').substringAfterLast('/').ifEmpty { progress.tag.hashCode().toString() }
        val file = File(folder, name)
        progress.fileName = name
        progress.filePath = file.absolutePath
        // Resume only when the file on disk is exactly as long as the saved currentSize. For
        // example, 5000 saved bytes and a 5000-byte file ask for bytes=5000-. Any mismatch, or a
        // currentSize of 0, deletes the file and starts from byte 0.
        var start = if (file.isFile && progress.currentSize > 0 && progress.currentSize == file.length()) file.length() else 0L
        if (start == 0L) file.delete()
        setStatus(Progress.LOADING)
        try {
            request.headers("Range", "bytes=$start-")
            request.rawCall.execute().use { response ->
                val body = response.body ?: throw IOException("empty body")
                if (!response.isSuccessful) throw HttpException("HTTP ${response.code} ${response.message}")
                // A server that ignores the range answers 200 with the whole body, so writing
                // restarts at 0 and the output below is opened without append, which truncates the
                // old bytes.
                if (response.code != 206) start = 0L
                progress.currentSize = start
                // The body length is only what remains after start: 5000 already on disk plus a
                // 15000-byte body gives 20000. An unknown length leaves -1.
                progress.totalSize = if (body.contentLength() >= 0) start + body.contentLength() else -1
                File(folder).mkdirs()
                body.byteStream().use { input ->
                    FileOutputStream(file, start > 0).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // Checked before every read, so pause or a newer start stops the copy
                            // within one buffer of 8192 bytes.
                            if (Progress.PAUSE == progress.status || run != runs) return
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            // Whenever changeProgress calls back, the record is saved and
                            // listeners hear the new counts.
                            Progress.changeProgress(progress, read.toLong()) { _ ->
                                DownloadManager.getInstance().update(progress)
                                post { it.onProgress(progress) }
                            }
                        }
                    }
                }
            }
            // Dropped after each attempt so that the next run sets its own range from the file as
            // it then stands.
            request.removeHeader("Range")
            progress.fraction = 1f
            // Sizes are taken from the file, because the total was -1 when the server sent no
            // length.
            progress.totalSize = file.length()
            progress.currentSize = file.length()
            setStatus(Progress.FINISH)
            post { it.onFinish(file, progress) }
        } catch (e: Exception) {
            request.removeHeader("Range")
            fail(e)
        }
    }

    private fun fail(throwable: Throwable) {
        progress.exception = throwable
        setStatus(Progress.ERROR)
        post { it.onError(progress) }
    }

    private fun resetProgress() {
        progress.status = Progress.NONE
        progress.currentSize = 0
        progress.totalSize = -1
        progress.fraction = 0f
        progress.speed = 0
    }

    private fun setStatus(status: Int) {
        progress.status = status
        progress.speed = 0
        DownloadManager.getInstance().update(progress)
        post { it.onProgress(progress) }
    }

    private fun post(block: (Listener) -> Unit) {
        // The values are copied first, so a listener that registers or unregisters from inside a
        // callback does not change the map while it is being walked.
        HttpUtils.runOnUiThread { listeners.values.toList().forEach(block) }
    }
}
