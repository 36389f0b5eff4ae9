/*
 * Holds one host's cookies, keyed by the cleanUrl form of the given URL, and converts them to and
 * from Jackson JSON strings. load parses saved strings and then prunes, while asStrList prunes
 * before serializing. equals and compareTo look only at the host.
 */
package com.welbenor.cookie.store

import com.welbenor.ext.cleanUrl
import com.yh.jsonholder.Jackson
import okhttp3.HttpUrl

class JacksonCookie(httpUrl: HttpUrl) : Comparable<JacksonCookie> {
    val cleanUrl: HttpUrl = httpUrl.cleanUrl()
    val cookies: CookieList by lazy { CookieList() }

    fun cleanup() {
        // Works from a copy of the list. It drops expired cookies, sorts by newest createAt first
        // and keeps at most two, so five live cookies leave the two newest.
        ArrayList(cookies).apply {
            cookies.clear()
            cookies.addAll(filter {
                !it.isCookieExpired()
            }.sortedByDescending {
                it.createAt
            })
            if (cookies.size > 1) {
                cookies.removeAll(cookies.drop(2))
            }
        }
    }

    fun load(cookieFormatList: ArrayList<String>) {
        cookies.addAll(cookieFormatList.mapNotNull {
            SingleCookie.parse(cleanUrl, it)
        })
        cleanup()
    }

    fun asStrList(): Collection<String> {
        cleanup()
        return cookies.map { it.asString() }
    }

    override fun equals(other: Any?): Boolean {
        // A bare HttpUrl with the same host also counts as equal.
        return when (other) {
            null -> false
            is JacksonCookie -> {
                other.cleanUrl.host == cleanUrl.host
            }
            is HttpUrl -> {
                other.host == cleanUrl.host
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + cleanUrl.hashCode()
        result = 31 * result + cookies.hashCode()
        return result
    }

    override fun toString(): String {
        return Jackson.asString(mapOf(cleanUrl.host to asStrList()))
    }

    override fun compareTo(other: JacksonCookie): Int {
        // Yields only 0 or 1, never a negative value.
        return if (equals(other)) {
            0
        } else {
            1
        }
    }

    class CookieList : ArrayList<SingleCookie>()
}
