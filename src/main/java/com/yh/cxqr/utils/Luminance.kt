/*
 * Builds greyscale images stored as one byte per pixel in row-major order (index y * width + x)
 * from camera frames or bitmaps, and turns them by quarter turns. Camera frames keep only the
 * first plane of a YUV_420_888 image, with any row padding removed, while bitmaps go through
 * toYUV2. Rotation allocates a new Luminance rather than changing the receiver.
 */
package com.yh.cxqr.utils

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

class Luminance(
    val byteArray: ByteArray,
    val width: Int,
    val height: Int,
)

/**
 * rotationDegrees
 * 0,90,180,270
 */
fun Luminance.rotate(rotationDegrees: Int): Luminance {
    require(rotationDegrees % 90 == 0)
    if (rotationDegrees == 0) return this
    val array = ByteArray(byteArray.size)
    repeat(height) { y ->
        repeat(width) { x ->
            when (rotationDegrees) {
                90 -> {
                    // Rotating clockwise, source pixel (x, y) becomes row x, column height - y - 1
                    // of an image that is height wide; with width 3 and height 2, pixel (0, 0)
                    // lands at index 1, the new top-right.
                    array[x * height + height - y - 1] = byteArray[y * width + x]
                }
                180 -> {
                    array[(height - y - 1) * width + width - x - 1] = byteArray[y * width + x]
                }
                270 -> {
                    // New row x, column y takes source pixel (width - x - 1, y), so the rightmost
                    // source column becomes the new top row.
                    array[x * height + y] = byteArray[y * width + width - x - 1]
                }
            }
        }
    }
    // width and height are swapped unless the image is turned upside down
    val width = if (rotationDegrees == 180) width else height
    val height = if (rotationDegrees == 180) height else this.width
    return Luminance(array, width, height)

}

/**
 * @throws IllegalArgumentException if the image is not YUV format
 */
fun Image.toLuminance(): Luminance {
    require(format == ImageFormat.YUV_420_888) {
        "Unexpected format, expected ${ImageFormat.YUV_420_888} but got $format instead."
    }
    val plane: Image.Plane = planes[0]
    val byteBuffer: ByteBuffer = plane.buffer
    val data = byteBuffer.toByteArray()
    val rowStride = plane.rowStride
    // Without padding, the plane bytes serve directly as the pixel array.
    if (rowStride == width) return Luminance(data, width, height)
    // Rows may be padded beyond the image width; copy only the pixel bytes of each row.
    val array = ByteArray(width * height)
    repeat(height) { y ->
        System.arraycopy(data, y * rowStride, array, y * width, width)
    }
    return Luminance(array, width, height)
}

fun Bitmap.toLuminance(): Luminance {
    return Luminance(toYUV2(), width, height)
}


private fun ByteBuffer.toByteArray(): ByteArray {
    // The array is sized to the full capacity and read from index 0, because rewind moves the
    // position back to the start before get fills it.
    val byteArray = ByteArray(capacity())
    if (position() != 0) {
        rewind()
    }
    get(byteArray)
    return byteArray
}
