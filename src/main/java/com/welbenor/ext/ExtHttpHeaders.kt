package com.welbenor.ext

import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.Response
import okhttp3.Headers.Companion.headersOf

/**
 * The server's time from the Date header, in ms; the device's time when there are no headers or the
 * header is missing or unreadable.
 */
fun HttpHeaders?.responseTimestamp(): Long =
    this?.get(HttpHeaders.HEAD_KEY_DATE)?.let { headersOf(HttpHeaders.HEAD_KEY_DATE, it).getDate(HttpHeaders.HEAD_KEY_DATE) }?.time
        ?: System.currentTimeMillis()

/**
 * The server's time of this response, from its headers.
 */
fun Response<*>.responseTimestamp(): Long = headers().responseTimestamp()

/**
 * The server's time from a Volley response's header map, as above.
 */
fun Map<String, String>?.responseTimestamp(): Long =
    this?.get(HttpHeaders.HEAD_KEY_DATE)?.let { headersOf(HttpHeaders.HEAD_KEY_DATE, it).getDate(HttpHeaders.HEAD_KEY_DATE) }?.time
        ?: System.currentTimeMillis()
