/*
 * Adds the stored token header and a combined Cookie header to each request, and picks up new
 * tokens from responses. The token lives in mToken. It is loaded from common preferences when the
 * object first initializes and is committed back whenever a response brings a different non-empty
 * token. Cookies from response headers are handed to CookieUtils for later requests.
 */
package com.welbenor.token

import com.lorlania.starmate.util.Account
import com.lorlania.utils.PreferencesUtils
import com.welbenor.cookie.CookieUtils
import okhttp3.Interceptor
import okhttp3.Response

object TokenInterceptor: Interceptor {

    private fun load() {
        val commonPref = PreferencesUtils.getCommonPref()
        mToken = if (commonPref.contains(TOKEN_KEY)) {
            commonPref.getString(TOKEN_KEY, "") as String
        } else {
            ""
        }
    }

    private fun save() {
        val editor = PreferencesUtils.getCommonPref().edit()
        val token = mToken
        if (token != null) {
            editor.putString(TOKEN_KEY, token)
        } else {
            editor.remove(TOKEN_KEY)
        }
        editor.commit()
    }

    const val TOKEN_KEY = "token_key"
    var mToken: String? = null

    init {
        load()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headerBuilder = request.headers.newBuilder()
        mToken?.let {
            headerBuilder.set("token", it)
        }

        // Replaces any existing Cookie header with emp_id and the stored cookies joined by "; ";
        // if both are null, the header is an empty string.
        headerBuilder.set("Cookie", arrayOf(
            Account.getUserId()?.let { "emp_id=$it" },
            CookieUtils.loadCookie(request.url.toString())
        ).filterNotNull().joinToString("; "))

        val newRequest = request.newBuilder()
            .headers(headerBuilder.build())
            .build()

        val response = chain.proceed(newRequest)
        CookieUtils.receiveHeaders(newRequest.url, response.headers)

        // With no token header, this falls back to mToken, so nothing is saved.
        val newToken = response.header("token", mToken)
        if (!newToken.isNullOrEmpty() && newToken != mToken) {
            mToken = newToken
            save()
        }

        return response
    }
}
