/*
 * Redirects requests for dynamic APIs while StarMateAppReally.CAN_USE is false by matching the
 * request URL, after cleanParams, against the preApi of dynamic ApiMetadata entries. On a match it
 * starts APIManager.loadDynamicAPI unless a load is already running, then blocks the calling
 * thread while polling CAN_USE. After that it swaps in the scheme, host and path of the entry's
 * api. Unmatched requests pass through unchanged, as do all requests once CAN_USE is true.
 */
package com.welbenor.interceptor

import com.lorlania.api.APIManager
import com.lorlania.api.annotation.ApiMetadata
import com.lorlania.starmate.StarMateAppReally
import com.welbenor.ext.cleanParams
import com.yh.appbasic.logger.Logs
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class CheckApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!StarMateAppReally.CAN_USE.get()) {
            val pre = request.url.cleanParams().toString()
            val apiInfo = APIManager.apiAnnotation(ApiMetadata::class).filter {
                it.annotation.isDynamic
            }.find { it.preApi == pre }
            if (apiInfo != null) {
                Logs.logD("intercept wait: $pre $apiInfo")
                if (!StarMateAppReally.CAN_USE.get() && !APIManager.isLoadingDynamicAPI() && !StarMateAppReally.CAN_USE.get()) {
                    APIManager.loadDynamicAPI()
                }
                // Wait up to 10 * 500ms for the dynamic API to become available
                var count = 0
                // Blocks for at most about 5 seconds, and the URL below is rewritten whether or
                // not CAN_USE became true.
                while (!StarMateAppReally.CAN_USE.get() && count < 10) {
                    count++
                    Thread.sleep(500L)
                }
                Logs.logD("intercept ready[$count]: $pre $apiInfo")
                val targetUrl = apiInfo.api.toHttpUrl()
                val reqBuilder = request.newBuilder()
                // Query and fragment come from the original request; only scheme, host and encoded
                // path come from the target.
                reqBuilder.url(
                    request.url.newBuilder().scheme(targetUrl.scheme).host(targetUrl.host)
                        .encodedPath(targetUrl.encodedPath).build()
                )
                request = reqBuilder.build()
            }
        }
        return chain.proceed(request)
    }
}
