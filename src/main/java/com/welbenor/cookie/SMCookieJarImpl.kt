/*
 * An OkHttp CookieJar that applies per-API CookieInfo rules. A URL whose cleanParams form equals
 * an annotated API's preApi string follows that annotation's access policy. Other URLs fall
 * through to plain store reads and writes. Loading may first clear the store for the URL when
 * cleanCookie is set, and saving always passes cookies through the CookieFilter first.
 */
package com.welbenor.cookie

import com.lorlania.api.APIManager
import com.welbenor.ext.cleanParams
import com.yh.welbenor.cookie.store.AbsCookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SMCookieJarImpl(val cookieStore: AbsCookieStore, val cookieFilter: CookieFilter) : CookieJar {

    companion object {
        const val ENABLE_LOG = false
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlStr = url.cleanParams().toString()
        // The match is an exact string comparison, and the first matching annotated API wins.
        val defaultApi = APIManager.apiAnnotation(CookieInfo::class)
            .firstOrNull { it.preApi == urlStr }
        if (defaultApi == null) {
            return cookieStore.loadCookie(url)
        } else {
            val cookieInfo = defaultApi.annotation
            // Clearing happens before the access check, so WRITE and IGNORE APIs also lose their
            // stored cookies for this URL.
            if (cookieInfo.cleanCookie) {
                cookieStore.removeCookie(url)
            }
            return when (cookieInfo.access) {
                CookieAccess.DEFAULT, CookieAccess.READ -> {
                    cookieStore.loadCookie(url)
                }
                CookieAccess.WRITE, CookieAccess.IGNORE -> emptyList()
            }
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val newCookies = cookieFilter.filter(url, cookies)
        val urlStr = url.cleanParams().toString()
        val defaultApi = APIManager.apiAnnotation(CookieInfo::class)
            .firstOrNull { it.preApi == urlStr }
        if (defaultApi == null) {
            cookieStore.saveCookie(url, *newCookies.toTypedArray())
        } else {
            when (defaultApi.annotation.access) {
                CookieAccess.DEFAULT, CookieAccess.WRITE -> {
                    cookieStore.saveCookie(url, *newCookies.toTypedArray())
                }
                else -> {}
            }
        }
    }
}
