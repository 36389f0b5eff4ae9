/*
 * Formats one log call as a boxed block printed line by line through Log.println. The block is a
 * top border, then optionally the thread name and a short indented list of caller frames, then the
 * message split on newlines and into 3000-character chunks, then a bottom border. Instances come
 * only from the Builder, which keeps the frame count at zero or above.
 */
package com.yh.appbasic.logger.impl

import android.util.Log
import com.yh.appbasic.logger.FormatStrategy

/**
 * Writes a log as a small box: the thread, [methodCount] calling frames (frames of the logger and
 * of the stack filter class are skipped), then the message lines. Long lines are split so logcat
 * keeps them whole.
 */
class TheLogFormatStrategy private constructor(builder: Builder) : FormatStrategy {

    private val tag: String = builder.tag
    private val methodCount: Int = builder.methodCount
    private val stackFilter: Class<*>? = builder.stackFilter

    override fun log(priority: Int, tag: String?, message: String) {
        // A tag passed with the call wins; the builder's tag is used only when the call passes
        // none.
        val theTag = tag ?: this.tag
        val lines = ArrayList<String>()
        lines.add(TOP)
        // With methodCount 0, the thread line and both dividers are left out as well.
        if (methodCount > 0) {
            lines.add("$SIDE Thread: ${Thread.currentThread().name}")
            lines.add(MIDDLE)
            callerFrames().forEachIndexed { index, frame ->
                lines.add("$SIDE ${"  ".repeat(index)}${frame.className}.${frame.methodName} (${frame.fileName}:${frame.lineNumber})")
            }
            lines.add(MIDDLE)
        }
        // Each line is cut into 3000-character pieces, so a 7000-character line gives 3000, 3000
        // and 1000; an empty line still prints a bare side mark.
        message.split('\n').forEach { line ->
            line.chunked(CHUNK_SIZE).ifEmpty { listOf("") }.forEach { lines.add("$SIDE $it") }
        }
        lines.add(BOTTOM)
        // Each box line is its own logcat entry with the same priority and tag.
        lines.forEach { Log.println(priority, theTag, it) }
    }

    private fun callerFrames(): List<StackTraceElement> {
        // A new Throwable captures the current stack, with this method's own frame first.
        val frames = Throwable().stackTrace
        // Finds the first frame outside the logger package, the Kotlin runtime and any class name
        // starting with the filter's name, which is the innermost caller.
        val skipped = frames.indexOfFirst { frame ->
            !frame.className.startsWith(LOGGER_PACKAGE) && !frame.className.startsWith("kotlin.") &&
                    (stackFilter == null || !frame.className.startsWith(stackFilter.name))
        }
        // When every frame is filtered out, the box has no frame lines.
        if (skipped < 0) return emptyList()
        // Takes up to methodCount frames outward from the caller and reverses them, so the
        // outermost frame prints first with no indent. With the default of 2, the caller's caller
        // comes first and the direct caller is indented by two spaces.
        return frames.drop(skipped).take(methodCount).reversed()
    }

    class Builder internal constructor(internal val tag: String) {
        internal var methodCount = 2
        internal var stackFilter: Class<*>? = null

        fun setMethodCount(methodCount: Int): Builder {
            // A negative count becomes 0, which turns off the thread and frame section.
            this.methodCount = methodCount.coerceAtLeast(0)
            return this
        }

        fun setStackFilter(stackFilter: Class<*>?): Builder {
            this.stackFilter = stackFilter
            return this
        }

        fun build(): TheLogFormatStrategy = TheLogFormatStrategy(this)
    }

    companion object {
        private const val LOGGER_PACKAGE = "com.yh.appbasic.logger"
        private const val CHUNK_SIZE = 3000
        private const val TOP = "┌────────────────────────────────────────────────────────"
        private const val MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"
        private const val BOTTOM = "└────────────────────────────────────────────────────────"
        private const val SIDE = "│"

        @JvmStatic
        fun newBuilder(tag: String): Builder = Builder(tag)
    }
}
