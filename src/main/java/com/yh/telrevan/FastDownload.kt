/*
 * Process-wide registry of download tasks keyed by tag, kept in a ConcurrentHashMap, together with
 * the shared priority pool they run on. request and restore return the existing task for a tag
 * before creating one, so one tag maps to one task at a time. removeTask only takes a task out of
 * the map.
 */
package com.yh.telrevan

import com.yh.telrevan.download.DownloadListener
import com.yh.telrevan.download.DownloadTask
import com.yh.telrevan.task.PriorityRunnable
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

/**
 * The download tasks of this process, by tag, and the pool they run on.
 */
object FastDownload {

    /**
     * Built when FastDownload is first touched, and shared by every task.
     */
    @JvmStatic
    val threadPool: ThreadPoolExecutor = PriorityRunnable.newPriorityPool(3, 5)

    private val taskMap: MutableMap<String, DownloadTask<*, *>> = ConcurrentHashMap()

    @JvmStatic
    fun getTask(tag: String): DownloadTask<*, *>? = taskMap[tag]

    internal fun addTask(tag: String, task: DownloadTask<*, *>) {
        taskMap[tag] = task
    }

    @JvmStatic
    fun removeTask(tag: String): DownloadTask<*, *>? = taskMap.remove(tag)

    /**
     * The task for [tag], made for [request] when there is none yet.
     */
    @JvmStatic
    fun <R : Request<File, R>> request(tag: String, request: R): DownloadTask<R, DownloadListener<R>> {
        // An existing task is returned as is, even if it was made for a different request. The
        // cast to its request type is unchecked.
        @Suppress("UNCHECKED_CAST")
        return taskMap[tag] as DownloadTask<R, DownloadListener<R>>?
            ?: DownloadTask<R, DownloadListener<R>>(tag, request).also { taskMap[tag] = it }
    }

    /**
     * A task for a saved progress, kept in the task list.
     */
    @JvmStatic
    fun <R : Request<File, R>> restore(progress: Progress<File, R>): DownloadTask<R, DownloadListener<R>> {
        // Same reuse as request, keyed by the tag of the saved progress.
        @Suppress("UNCHECKED_CAST")
        return taskMap[progress.tag] as DownloadTask<R, DownloadListener<R>>?
            ?: DownloadTask<R, DownloadListener<R>>(progress).also { taskMap[progress.tag] = it }
    }
}
