/*
 * Wraps an OkHttp Cookie with its creation time and round-trips both through a JSON SavePair that
 * holds the cookie's string form. The public constructor stamps the current time. parse restores
 * the saved time and returns null when either the JSON or the cookie string fails to parse.
 */
package com.welbenor.cookie.store

import com.yh.jsonholder.Jackson
import okhttp3.Cookie
import okhttp3.HttpUrl

class SingleCookie private constructor(val cookie: Cookie, val createAt: Long) {
    constructor(cookie: Cookie) : this(cookie, System.currentTimeMillis())

    fun isCookieExpired(): Boolean {
        val t = System.currentTimeMillis()
        // Only expiry times from 1 up to now count as expired, so a time one second ago does and a
        // future time does not.
        return cookie.expiresAt in 1..t
    }

    fun asString(): String {
        return SavePair().apply {
            cookieFormatStr = cookie.toString()
            createAt = this@SingleCookie.createAt
        }.let {
            Jackson.asString(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SingleCookie) {
            // Equality compares only the wrapped Cookie and ignores createAt.
            other.cookie == this.cookie
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + cookie.name.hashCode()
        result = 31 * result + cookie.value.hashCode()
        result = 31 * result + cookie.expiresAt.toString().hashCode()
        result = 31 * result + cookie.domain.hashCode()
        result = 31 * result + cookie.path.hashCode()
        result = 31 * result + cookie.secure.hashCode()
        result = 31 * result + cookie.httpOnly.hashCode()
        result = 31 * result + cookie.persistent.hashCode()
        result = 31 * result + cookie.hostOnly.hashCode()
        result = 31 * result + createAt.toString().hashCode()
        return result
    }

    class SavePair {
        var cookieFormatStr: String = ""
        var createAt: Long = 0
    }

    companion object {
        @JvmStatic
        fun parse(cleanUrl: HttpUrl, cookieFormatStr: String?): SingleCookie? {
            return Jackson.parse(cookieFormatStr, SavePair::class.java)?.let {
                // Cookie.parse resolves the cookie against cleanUrl and returns null for a string
                // it rejects.
                Cookie.parse(cleanUrl, it.cookieFormatStr)?.let { c ->
                    SingleCookie(c, it.createAt)
                }
            }
        }
    }
}
