/*
 * Reads an image from a content uri, scales it down, and searches it for any format
 * MultiFormatReader knows. decodeUri is the asynchronous entry point that chains loadBitmap into
 * decodeBitmap. decodeBitmap can also be called directly with a bitmap already in memory.
 */
package com.zxing.decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import kotlin.concurrent.thread

/**
 * Decodes a code from an image. [decodeUri] reads and decodes on a worker thread and calls back
 * there.
 */
object QRDecoder {

    private const val MAX_SIDE = 1024

    @JvmStatic
    fun decodeUri(context: Context, uri: Uri?, onSuccess: (Result) -> Unit, onFail: () -> Unit) {
        if (uri == null) {
            // A null uri fails at once on the caller's thread; every other outcome is reported
            // from the worker thread.
            onFail()
            return
        }
        // The worker keeps only the application context, so the caller's activity is not held for
        // the thread's lifetime.
        val appContext = context.applicationContext ?: context
        thread(name = "QRDecoder") {
            // Any exception from reading or decoding, and a null bitmap, all end in onFail.
            val result = runCatching { loadBitmap(appContext, uri)?.let { decodeBitmap(it) } }.getOrNull()
            if (result != null) onSuccess(result) else onFail()
        }
    }

    /**
     * The code in [bitmap], or null when none is found.
     */
    @JvmStatic
    fun decodeBitmap(bitmap: Bitmap): Result? {
        val width = bitmap.width
        val height = bitmap.height
        // One int per pixel, so a 1024 by 768 bitmap needs 786,432 ints.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
        val reader = MultiFormatReader()
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            null
        } finally {
            reader.reset()
        }
    }

    /**
     * Reads the image scaled down so its longer side is at most [MAX_SIDE] pixels.
     */
    private fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample until the longer side fits: 4000 by 3000 goes 4000, 2000, 1000,
        // giving sample 4 and about 1000 by 750. When the bounds pass read nothing, the sizes are
        // not positive and sample stays 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
