/*
 * Singleton registry of upload tasks keyed by tag, plus the priority pool they run on. Tasks can
 * be looked up, added, or started and paused in bulk. removeAll removes each task and then clears
 * the upload table through UploadManager. restore reuses the task for a tag or builds one from a
 * saved Progress.
 */
package com.yh.telrevan

import com.yh.telrevan.db.UploadManager
import com.yh.telrevan.task.PriorityRunnable
import com.yh.telrevan.upload.UploadListener
import com.yh.telrevan.upload.UploadTask
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

/**
 * The upload tasks of this process, by tag, and the pool they run on.
 */
class FastUpload private constructor() {

    /**
     * Belongs to the instance, but the lazy singleton makes it one pool per process.
     */
    val threadPool: ThreadPoolExecutor = PriorityRunnable.newPriorityPool(3, MAX_POOL_SIZE)

    private val taskMap: MutableMap<String, UploadTask<*, *, *>> = ConcurrentHashMap()

    /**
     * Returns the live map rather than a copy, so changes made through it change the registry.
     */
    fun getTaskMap(): MutableMap<String, UploadTask<*, *, *>> = taskMap

    fun getTask(tag: String): UploadTask<*, *, *>? = taskMap[tag]

    fun hasTask(tag: String): Boolean = taskMap.containsKey(tag)

    internal fun addTask(tag: String, task: UploadTask<*, *, *>) {
        taskMap[tag] = task
    }

    fun removeTask(tag: String): UploadTask<*, *, *>? = taskMap.remove(tag)

    /**
     * ConcurrentHashMap iteration tolerates tasks being added or removed while it runs.
     */
    fun startAll() = taskMap.values.forEach { it.start() }

    fun pauseAll() = taskMap.values.forEach { it.pause() }

    /**
     * Removes every task, from the database too.
     */
    fun removeAll() {
        // Iterates a snapshot, so the map can change while each task is removed.
        taskMap.values.toList().forEach { it.remove() }
        UploadManager.getInstance().deleteAll()
    }

    companion object {
        private const val MAX_POOL_SIZE = 10

        /**
         * Lazy, so the pool is only built on the first getInstance or restore.
         */
        private val mInstance by lazy { FastUpload() }

        @JvmStatic
        fun getInstance(): FastUpload = mInstance

        /**
         * A task for a saved progress, kept in the task list.
         */
        @JvmStatic
        fun <T, R : Request<T, R>> restore(progress: Progress<T, R>): UploadTask<T, R, UploadListener<T, R>> {
            @Suppress("UNCHECKED_CAST")
            val task = mInstance.getTask(progress.tag) as UploadTask<T, R, UploadListener<T, R>>?
                ?: UploadTask<T, R, UploadListener<T, R>>(progress)
            // Put back even when it was found, which leaves the map unchanged in that case.
            mInstance.addTask(progress.tag, task)
            return task
        }
    }
}
