/*
 * Exposes the token currently held by TokenInterceptor to Java callers.
 */
package com.welbenor.token

object TokenUtils {

    @JvmStatic
    fun lastToken() = TokenInterceptor.mToken

}
