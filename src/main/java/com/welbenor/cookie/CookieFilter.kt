/*
 * Screens cookies before storage: URLs added with filterUrl yield none, and other URLs keep only
 * cookies whose names were added with useCookieName.
 */
package com.welbenor.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

class CookieFilter {

    private val filterUrls: HashSet<HttpUrl> by lazy {
        HashSet()
    }

    private val useCookieNames: HashSet<String> by lazy {
        HashSet()
    }

    fun filterUrl(url: HttpUrl) {
        filterUrls.add(url)
    }

    fun useCookieName(cookieName: String) {
        useCookieNames.add(cookieName)
    }

    fun filter(url: HttpUrl, cookies: List<Cookie>): List<Cookie> {
        if (filterUrls.contains(url)) return emptyList()
        // With no names added, every cookie is dropped.
        return cookies.filter {
            useCookieNames.contains(it.name)
        }
    }
}
