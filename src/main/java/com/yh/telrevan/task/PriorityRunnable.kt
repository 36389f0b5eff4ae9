/*
 * Lets a thread pool's waiting queue order tasks by priority. PriorityRunnable wraps a task with
 * its priority and a global serial, and compareTo puts higher priorities first. newPriorityPool
 * builds a ThreadPoolExecutor over a PriorityBlockingQueue that sorts queued PriorityRunnables
 * this way.
 */
package com.yh.telrevan.task

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * A queued task: higher [priority] runs first, equal priorities in the order they were queued.
 */
class PriorityRunnable(val priority: Int, private val runnable: Runnable) : Runnable, Comparable<PriorityRunnable> {

    /**
     * Taken when the wrapper is built, so among equal priorities the one built earlier sorts
     * first.
     */
    private val serial = SERIAL.getAndIncrement()

    override fun run() = runnable.run()

    /**
     * The priorities are compared the other way round, so a higher one sorts as smaller. With
     * priority 5 against 1, 1.compareTo(5) is -1, and the 5 leaves the queue first.
     */
    override fun compareTo(other: PriorityRunnable): Int =
        if (priority != other.priority) other.priority.compareTo(priority) else serial.compareTo(other.serial)

    companion object {
        private val SERIAL = AtomicLong()

        /**
         * A pool whose waiting tasks are ordered by priority; only [PriorityRunnable]s may be
         * queued.
         */
        @JvmStatic
        fun newPriorityPool(corePoolSize: Int, maxPoolSize: Int): ThreadPoolExecutor =
            ThreadPoolExecutor(corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS, PriorityBlockingQueue())
    }
}
