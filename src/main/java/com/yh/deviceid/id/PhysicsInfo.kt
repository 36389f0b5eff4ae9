/*
 * Builds a comma-separated hardware fingerprint from system properties, CPU, memory, storage and
 * display facts. Most values are lazy properties, read once per process through NativeLib and then
 * cached. get() joins them in a fixed order, so reordering or adding fields changes every
 * fingerprint it produces. findLikeProps, findAllInOne and findMatching search the full property
 * set by substring, and marketName is built from them. windowInfo reads its context from
 * AppBasicShare on first access.
 */
package com.yh.deviceid.id

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.yh.appbasic.share.AppBasicShare
import java.io.File

object PhysicsInfo {
    fun get(): String {
        val buffer = StringBuilder()
        buffer.append(hardware).append(",")
        buffer.append(baseBand).append(",")
        // From API 21 the three ABI list properties are used; older releases use the abi/abi2 pair
        // instead, so the fingerprint has one more field on newer releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buffer.append(cpuAbiList).append(",")
            buffer.append(cpuAbiList32).append(",")
            buffer.append(cpuAbiList64).append(",")
        } else {
            buffer.append(cpuAbi).append(",").append(cpuAbi2).append(",")
        }
        buffer.append(board).append(",").append(brand).append(",")
            .append(device).append(",").append(model).append(",")
            .append(manufacturer).append(",").append(product).append(",").append(cpuCores)
            .append(",").append(ramSize).append(",").append(romSize).append(",")
            .append(windowInfo)
        return buffer.toString()
    }

    val hardware by lazy { NativeLib.getSystemProperty("ro.hardware") }

    val baseBand by lazy { NativeLib.getSystemProperty("gsm.version.baseband") }

    val cpuAbiList by lazy { NativeLib.getSystemProperty("ro.product.cpu.abilist") }

    val cpuAbiList32 by lazy { NativeLib.getSystemProperty("ro.product.cpu.abilist32") }

    val cpuAbiList64 by lazy { NativeLib.getSystemProperty("ro.product.cpu.abilist64") }

    val cpuAbi by lazy { NativeLib.getSystemProperty("ro.product.cpu.abi") }

    val cpuAbi2 by lazy { NativeLib.getSystemProperty("ro.product.cpu.abi2") }

    val board by lazy { NativeLib.getSystemProperty("ro.product.board") }

    val brand by lazy { NativeLib.getSystemProperty("ro.product.brand") }

    val device by lazy { NativeLib.getSystemProperty("ro.product.device") }

    val model by lazy { NativeLib.getSystemProperty("ro.product.model") }

    val manufacturer by lazy { NativeLib.getSystemProperty("ro.product.manufacturer") }

    val product by lazy { NativeLib.getSystemProperty("ro.product.name") }

    @JvmStatic
    fun getDeviceMark(): String = when {
        !TextUtils.isEmpty(product) -> product
        !TextUtils.isEmpty(model) -> "$model-1"
        !TextUtils.isEmpty(board) -> "$board-2"
        !TextUtils.isEmpty(brand) -> "$brand-3"
        !TextUtils.isEmpty(device) -> "$device-4"
        else -> "unknown"
    }

    @JvmStatic
    fun findLikeProps(propName: String): Map<String, String> {
        val allProps = NativeLib.loadAll()
        // A null or empty property set gives an empty map rather than an error.
        if (allProps.isNullOrEmpty()) return emptyMap()
        return allProps.mapNotNull { (key, value) ->
            val v = value?.toString()
            val k = key?.toString()
            // Keys match case-insensitively, empty keys are dropped and null values become "". If
            // two entries have the same string key, toMap keeps the later one.
            if (!k.isNullOrEmpty() && k.contains(propName, true)) k to (v ?: "") else null
        }.toMap()
    }

    @JvmStatic
    fun findAllInOne(propName: String): String {
        val likeProps = findLikeProps(propName)
        if (likeProps.isEmpty()) return ""
        // First looks only at keys containing ".<propName>". If that yields an empty string, it
        // tries again with every key found by findLikeProps.
        val fromExact = findMatching(likeProps, propName, true)
        return fromExact.ifEmpty { findMatching(likeProps, propName, false) }
    }

    // Concatenates distinct non-empty values; optionally only keys containing ".<propName>".
    private fun findMatching(
        likeProps: Map<String, String>,
        propName: String,
        isExactSuffix: Boolean
    ): String {
        val exactSuffix = ".$propName"
        return likeProps.entries.fold("") { collector, (key, value) ->
            if (!isExactSuffix || key.contains(exactSuffix, true)) {
                // A value is appended only if it is non-empty and not already contained, ignoring
                // case, in what has been collected. Values are joined with no separator, so "ab"
                // followed by "a" stays "ab".
                collector.takeIf { value.isEmpty() || it.contains(value, true) }
                    ?: (collector + value)
            } else {
                collector
            }
        }
    }

    val marketName by lazy { findAllInOne("market") }

    val cpuCores by lazy {
        try {
            val dir = File("/sys/devices/system/cpu/")
            // Keeps names that are "cpu" followed only by digits; index 3 skips the prefix. So
            // "cpu0" and "cpu12" pass and "cpufreq" fails.
            val files = dir.listFiles { pathName: File ->
                if (!pathName.name.startsWith("cpu")) return@listFiles false
                for (i in 3 until pathName.name.length) {
                    if (pathName.name[i] < '0' || pathName.name[i] > '9') {
                        return@listFiles false
                    }
                }
                true
            }
            // A null listing throws here, which falls back to availableProcessors.
            files!!.size
        } catch (e: Exception) {
            e.printStackTrace()
            Runtime.getRuntime().availableProcessors()
        }
    }

    // Rounds the data partition size up to the next power of two, in GB.
    val romSize by lazy {
        val totalRomSize = StatFs(Environment.getDataDirectory().path).totalBytes
        // Doubles from 1 GB while the total is larger. For example, 100 GB goes 1, 2, …, 64, 128
        // and gives 128, while exactly 64 GB gives 64.
        var g = 1L shl 30
        while (totalRomSize > g) {
            g = g shl 1
        }
        (g shr 30).toInt()
    }

    val ramSize by lazy {
        normalizeToG(NativeLib.getTotalRamSize())
    }

    private fun normalizeToG(size: Long): Int {
        val base = (size shr 30).toInt()
        // Whole gigabytes plus one if there is any remainder, so 3.5 GB gives 3 + 1 = 4 and
        // exactly 4 GB gives 4.
        return base + if (size and ((1 shl 30) - 1L) == 0L) 0 else 1
    }

    val windowInfo: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val context = AppBasicShare.getContext()
        val wManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // getRealMetrics reports the full display size. The result reads like "1080x2400
        // 409.4x410.2": pixels first, then density per axis.
        val dm = if (wManager != null) {
            DisplayMetrics().also {
                @Suppress("DEPRECATION")
                wManager.defaultDisplay.getRealMetrics(it)
            }
        } else {
            context.resources.displayMetrics
        }
        "${dm.widthPixels}x${dm.heightPixels} ${dm.xdpi}x${dm.ydpi}"
    }

}
