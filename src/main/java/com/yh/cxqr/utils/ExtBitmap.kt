/*
 * Extracts per-pixel luma from a Bitmap using integer BT.601 weights.
 */
@file:JvmName("ExtBitmap")

package com.yh.cxqr.utils

import android.graphics.Bitmap
import android.graphics.Color

/**
 * The Y (luma) plane of this bitmap, one byte a pixel in row-major order (BT.601, 16..235).
 */
fun Bitmap.toYUV2(): ByteArray {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // Black gives (128 shr 8) + 16 = 16, and white gives ((56100 + 128) shr 8) + 16 = 235; values
    // above 127 are stored as negative bytes.
    return ByteArray(pixels.size) { i ->
        val c = pixels[i]
        (((66 * Color.red(c) + 129 * Color.green(c) + 25 * Color.blue(c) + 128) shr 8) + 16).toByte()
    }
}
