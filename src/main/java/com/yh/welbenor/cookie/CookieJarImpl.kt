/*
 * Implements okhttp's CookieJar on top of an AbsCookieStore. Cookies for an outgoing request are
 * loaded from the store by URL, and cookies from a response are saved under that URL, with each
 * call logged.
 */
package com.yh.welbenor.cookie

import com.yh.welbenor.cookie.store.AbsCookieStore
import com.yh.welbenor.utils.WelbeNorLog

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarImpl(val cookieStore: AbsCookieStore) : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        WelbeNorLog.logW("loadForRequest: $url")
        return cookieStore.loadCookie(url)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        WelbeNorLog.logW("saveFromResponse: $url -> $cookies")
        cookieStore.saveCookie(url, *cookies.toTypedArray())
    }

}
