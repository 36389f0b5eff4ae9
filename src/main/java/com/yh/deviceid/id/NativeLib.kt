/*
 * Reads single system properties by reflection, the full property listing by running getprop, and
 * total RAM from /proc/meminfo. Every failure yields an empty or zero result instead of an
 * exception.
 */
package com.yh.deviceid.id

import android.annotation.SuppressLint
import java.io.File
import java.util.Properties

/**
 * Reads system properties and memory size for the device id.
 */
object NativeLib {

    /**
     * The property's value, or "" when it is unset or cannot be read.
     */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getSystemProperty(name: String): String = runCatching {
        // get(name, default) is looked up by reflection; a null return also maps to the empty
        // result.
        val clazz = Class.forName("android.os.SystemProperties")
        clazz.getMethod("get", String::class.java, String::class.java).invoke(null, name, "") as String?
    }.getOrNull() ?: ""

    /**
     * Every property that `getprop` lists; empty when it cannot run.
     */
    @JvmStatic
    fun loadAll(): Properties {
        val props = Properties()
        runCatching {
            // stderr is merged into stdout, so error text passes through the same line filter.
            val process = ProcessBuilder("getprop").redirectErrorStream(true).start()
            // Each line is trimmed and matched against PROP_LINE; lines not of the form [key]:
            // [value] are skipped.
            process.inputStream.bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    val match = PROP_LINE.matchEntire(line.trim()) ?: return@forEach
                    props[match.groupValues[1]] = match.groupValues[2]
                }
            }
            // The process is awaited only after its output has been fully read, so it cannot block
            // on a full pipe.
            process.waitFor()
        }
        return props
    }

    /**
     * Total RAM in bytes from /proc/meminfo, 0 when it cannot be read.
     */
    @JvmStatic
    fun getTotalRamSize(): Long = runCatching {
        // For "MemTotal:  3882796 kB", every non-digit is removed, leaving 3882796, and times 1024
        // that is 3975983104 bytes; if there is no such line, the result is 0.
        File("/proc/meminfo").useLines { lines ->
            lines.firstOrNull { it.startsWith("MemTotal:") }
                ?.replace(Regex("[^0-9]"), "")?.toLong()?.times(1024L) ?: 0L
        }
    }.getOrDefault(0L)

    /**
     * Group 1 is lazy, so it ends at the first "]: ["; group 2 is greedy up to the last "]". For
     * example, "[ro.x]: [1]" gives key ro.x and value 1.
     */
    private val PROP_LINE = Regex("\\[(.+?)]: \\[(.*)]")
}
