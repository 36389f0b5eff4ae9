package com.yh.cxqr.utils

/**
 * Samples are indexed row-major, as y * width + x in rotate.
 */
class Luminance(
    val byteArray: ByteArray,
    val width: Int,
    val height: Int,
)
