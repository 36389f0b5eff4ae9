/*
 * Decides whether an OkHttp cookie, possibly null, has expired.
 */
package com.yh.welbenor.cookie.ext

import okhttp3.Cookie

fun Cookie?.isCookieExpired(): Boolean {
    if (null == this) {
        return true
    }
    val current = System.currentTimeMillis()
    val expire = expiresAt
    // An expiresAt of 0 or below never counts as expired; expiresAt 5 at time 10 does.
    return expire in 1..current
}
