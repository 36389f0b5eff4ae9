/*
 * Exposes static factories that log the HTTP method and URL and return a new request object for
 * that method, and cancels calls on the shared client's dispatcher. The companion implements
 * IHttpFun with @JvmStatic so Java callers can call WelbeNor.get(...) directly, while the single
 * WelbeNor instance is created lazily under a lock and carries the client and global settings
 * inherited from AbsWelbeNor. Cancellation looks up the client through getInstance at call time,
 * so it reaches only calls on whichever client is currently set.
 */
package com.yh.welbenor

import com.yh.welbenor.appinject.AbsWelbeNor
import com.yh.welbenor.request.DeleteRequest
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.HeadRequest
import com.yh.welbenor.request.OptionsRequest
import com.yh.welbenor.request.PatchRequest
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.request.PutRequest
import com.yh.welbenor.request.TraceRequest
import com.yh.welbenor.utils.WelbeNorLog

import kotlin.LazyThreadSafetyMode

class WelbeNor private constructor() : AbsWelbeNor(){

    companion object : IHttpFun{
        @JvmStatic
        override fun <T> get(url: String): GetRequest<T> {
            WelbeNorLog.logD("GET $url")
            return GetRequest(url)
        }

        @JvmStatic
        override fun <T> post(url: String): PostRequest<T> {
            WelbeNorLog.logD("POST $url")
            return PostRequest(url)
        }

        @JvmStatic
        override fun <T> put(url: String?): PutRequest<T> {
            WelbeNorLog.logD("PUT $url")
            return PutRequest(url)
        }

        @JvmStatic
        override fun <T> head(url: String?): HeadRequest<T> {
            WelbeNorLog.logD("HEAD $url")
            return HeadRequest(url)
        }

        @JvmStatic
        override fun <T> delete(url: String?): DeleteRequest<T> {
            WelbeNorLog.logD("DELETE $url")
            return DeleteRequest(url)
        }

        @JvmStatic
        override fun <T> options(url: String?): OptionsRequest<T> {
            WelbeNorLog.logD("OPTIONS $url")
            return OptionsRequest(url)
        }

        @JvmStatic
        override fun <T> patch(url: String?): PatchRequest<T> {
            WelbeNorLog.logD("PATCH $url")
            return PatchRequest(url)
        }

        @JvmStatic
        override fun <T> trace(url: String?): TraceRequest<T> {
            WelbeNorLog.logD("TRACE $url")
            return TraceRequest(url)
        }

        @JvmStatic
        override fun cancelTag(tag: Any?) {
            WelbeNorLog.logD("cancelTag: $tag")

            // A null tag returns at once, so untagged calls are never cancelled here.
            if (tag == null) return

            val client = getInstance().getClient()

            // Tags are compared with equals, and both queued and running calls are cancelled; for
            // example, two queued calls and one running call tagged "a" all stop after
            // cancelTag("a").
            for (call in client.dispatcher.queuedCalls()
                    .filter { tag == it.request().tag() }) {
                call.cancel()
            }

            for (call in client.dispatcher.runningCalls()
                    .filter { tag == it.request().tag() }) {
                        call.cancel()

            }
        }

        @JvmStatic
        override fun cancelAll() {
            WelbeNorLog.logD("cancelAll")

            val client = getInstance().getClient()

            // Cancels every call on the shared client's dispatcher, not only those started through
            // WelbeNor.
            for (call in client.dispatcher.queuedCalls()) {
                call.cancel()
            }

            for (call in client.dispatcher.runningCalls()) {
                call.cancel()
            }
        }

        @JvmStatic
        private val mInstances: WelbeNor by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WelbeNor()
        }

        @JvmStatic
        fun getInstance(): WelbeNor{
            return mInstances
        }
    }
}
