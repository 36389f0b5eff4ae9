package com.welbenor.ext

import okhttp3.ResponseBody
import java.nio.charset.Charset

/**
 * The whole body as bytes, read from a copy of the buffered source, so the body itself can still
 * be read afterwards.
 */
fun ResponseBody.cloneBody(): ByteArray {
    val source = source()
    source.request(Long.MAX_VALUE)
    return source.buffer.clone().readByteArray()
}

/**
 * The charset named by the content type, else UTF-8.
 */
fun ResponseBody.bodyCharset(): Charset = contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
