/*
 * Turns a raw okhttp response into a typed value, which may be null.
 */
package com.yh.welbenor.convert

import okhttp3.Response

interface Converter<T> {
    @Throws(Throwable::class)
    fun convertResponse(response: Response): T?
}
