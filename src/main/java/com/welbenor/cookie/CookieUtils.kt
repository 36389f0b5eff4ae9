/*
 * Exposes static cookie calls over one shared SMCookieJarImpl with a SingleCookieStore whose
 * filter admits only laravel_session cookies. receiveHeaders and saveCookie feed the jar, and
 * loadCookie reads it back for a URL string.
 */
package com.welbenor.cookie

import com.welbenor.cookie.store.SingleCookieStore
import com.welbenor.ext.cleanParams
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.internal.http.receiveHeaders

object CookieUtils {

    private val cookieJar = SMCookieJarImpl(
        SingleCookieStore(),
        CookieFilter().apply {
            useCookieName("laravel_session")
        }
    )

    @JvmStatic
    fun receiveHeaders(url: HttpUrl, headers: Headers) {
        cookieJar.receiveHeaders(url, headers)
    }

    @JvmStatic
    fun saveCookie(url: HttpUrl, cookies: List<Cookie>) {
        cookieJar.saveFromResponse(url, cookies)
    }

    @JvmStatic
    fun loadCookie(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        // toHttpUrl throws on a malformed string, and the parsed URL goes through cleanParams
        // before loading.
        val httpUrl: HttpUrl = url.toHttpUrl().cleanParams()
        val list = cookieJar.loadForRequest(httpUrl)
        return if (list.isEmpty()) {
            null
        } else {
            // Only the first loaded cookie is returned, as a single "name=value" string such as
            // "laravel_session=abc".
            list.getOrNull(0)?.let { "${it.name}=${it.value}" }
        }
    }
}
