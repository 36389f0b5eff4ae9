/*
 * Sets out the contract a cookie persistence backend fulfils: saving cookies, loading them per
 * URL, listing them and removing them. It also gives subclasses shared helpers for keying cookies
 * and testing expiry.
 */
package com.yh.welbenor.cookie.store

import com.yh.welbenor.cookie.ext.isCookieExpired
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Cookie持久化抽象类
 */
abstract class AbsCookieStore {
    /**
     * 保存[cookies]到[HttpUrl]
     */
    abstract fun saveCookie(url: HttpUrl?, vararg cookies: Cookie?)

    /**
     * 获取[HttpUrl]所在的Cookie
     */
    abstract fun loadCookie(url: HttpUrl?): List<Cookie>

    /**
     * 获取所有Cookies
     */
    abstract fun getAllCookies(): List<Cookie>

    /**
     * 清除[HttpUrl]所在的[Cookie]
     */
    abstract fun removeCookie(url: HttpUrl?, cookie: Cookie? = null): Boolean

    /**
     * 清除所有Cookie
     */
    abstract fun removeAll(): Boolean

    /**
     * Cookies with the same name and domain but different paths get the same token; a null cookie
     * yields an empty string.
     */
    protected fun getCookieToken(cookie: Cookie?): String = cookie?.let { "${it.name} @ ${it.domain}" } ?: ""

    /**
     * A null cookie counts as expired.
     */
    protected fun isCookieExpired(cookie: Cookie?) = cookie.isCookieExpired()

}
