package com.welbenor.ext

import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.Response
import okhttp3.internal.http.toHttpDateOrNull

/**
 * The server's time from the Date header, in ms; the device's time when the header is missing or
 * unreadable.
 */
fun HttpHeaders.responseTimestamp(): Long =
    get(HttpHeaders.HEAD_KEY_DATE)?.toHttpDateOrNull()?.time ?: System.currentTimeMillis()

/**
 * The server's time of this response, from its headers.
 */
fun Response<*>.responseTimestamp(): Long = headers().responseTimestamp()
