/*
 * Encodes text with QRCodeWriter into a bit matrix and copies it pixel by pixel into an ARGB_8888
 * bitmap; a null text is passed on as the empty string.
 */
package com.zxing.encoding

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws text as a square QR code bitmap, black on white, UTF-8, with a one-module margin.
 */
object EncodingHandler {

    @JvmStatic
    @Throws(WriterException::class)
    fun createQRCode(content: String?, size: Int): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(content ?: "", BarcodeFormat.QR_CODE, size, size, hints)
        // The bitmap takes the matrix size, which QRCodeWriter makes at least size by size, and
        // larger when size is too small for the code.
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major index: with width 200, module (3, 2) lands at 2 * 200 + 3 = 403.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
