/*
 * Drives one request through the network and the local response cache. Both the blocking execute
 * and the queued execute(callback) read the cache first, then call requestNetwork, which retries
 * IOExceptions and stores a converted body through saveCache. The canceled flag and rawCall are
 * shared between the worker thread and cancel(), which may come from any thread. markExecuted lets
 * each instance run once, and clone gives a fresh one for the same request.
 */
package com.yh.welbenor.adapter

import com.welbenor.exception.ServerResponseError
import com.yh.welbenor.WelbeNor
import com.yh.welbenor.cache.CacheEntity
import com.yh.welbenor.cache.CacheMode
import com.yh.welbenor.callback.Callback
import com.yh.welbenor.convert.Converter
import com.yh.welbenor.db.CacheManager
import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.utils.HttpUtils
import com.yh.welbenor.utils.WelbeNorLog
import java.io.IOException

/**
 * Runs a request under its cache mode: NO_CACHE and DEFAULT go to the network only;
 * IF_NONE_CACHE_REQUEST answers from a valid cache entry and goes to the network without one;
 * FIRST_CACHE_THEN_REQUEST answers from the cache first, then from the network;
 * REQUEST_FAILED_READ_CACHE falls back to the cache when the network fails. A successful network
 * response is cached under every mode but NO_CACHE and DEFAULT, when the request names the type to
 * read it back as. Network failures (IOException) are retried up to the request's retry count.
 */
class CacheCall<T, R : Request<T, R>>(private val request: R) : Call<T, R> {

    @Volatile
    private var canceled = false

    @Volatile
    private var executed = false

    /**
     * The OkHttp call of the attempt now running, replaced on each retry so cancel() reaches the
     * current one.
     */
    @Volatile
    private var rawCall: okhttp3.Call? = null

    override fun execute(): Response<T> {
        markExecuted()
        // The blocking form needs a converter on the request itself, unlike the callback form,
        // which can convert with the callback.
        val converter = HttpUtils.checkNotNull(request.converter, "converter == null")
        val cache = readCache()
        if (cache != null && request.cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) return cache
        val response = requestNetwork(converter)
        // A failed network answer is swapped for the cache only under REQUEST_FAILED_READ_CACHE,
        // and only when a valid entry was read beforehand.
        if (!response.isSuccessful && cache != null && request.cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            return cache
        }
        return response
    }

    override fun execute(callback: Callback<T, R>) {
        markExecuted()
        // Callback extends Converter, so a request without a converter is parsed by the callback's
        // own conversion.
        val converter: Converter<T> = request.converter ?: callback
        HttpUtils.runOnUiThread { callback.onStart(request) }
        WelbeNor.getInstance().enqueue(Runnable {
            val cacheMode = request.cacheMode
            val cache = readCache()
            // Both modes hand a valid cache entry to the callback first; only
            // IF_NONE_CACHE_REQUEST then stops without touching the network.
            if (cache != null && (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST)) {
                HttpUtils.runOnUiThread { callback.onCacheSuccess(cache) }
                if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    HttpUtils.runOnUiThread { callback.onFinish() }
                    return@Runnable
                }
            }
            val response = requestNetwork(converter)
            // The result and onFinish share one main-thread post, so onFinish runs right after
            // whichever of onSuccess, onCacheSuccess or onError fired.
            HttpUtils.runOnUiThread {
                when {
                    response.isSuccessful -> callback.onSuccess(response)
                    cache != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE -> callback.onCacheSuccess(cache)
                    else -> callback.onError(response)
                }
                callback.onFinish()
            }
        })
    }

    /**
     * A second execute of either form throws IllegalStateException; the lock makes the check and
     * the set one step when two threads race.
     */
    private fun markExecuted() {
        synchronized(this) {
            check(!executed) { "Already executed." }
            executed = true
        }
    }

    private fun requestNetwork(converter: Converter<T>): Response<T> {
        // Counts retries, not attempts: with retryCount 2 the request is sent at most three times.
        var attempt = 0
        while (true) {
            val call = request.rawCall
            rawCall = call
            // Covers a cancel() that came before rawCall was set; the canceled call then fails
            // with an IOException, and the isCanceled test below stops any retry.
            if (canceled) call.cancel()
            val raw = try {
                call.execute()
            } catch (e: IOException) {
                if (attempt < request.retryCount && !call.isCanceled()) {
                    attempt++
                    WelbeNorLog.logW("retry $attempt: ${request.url}")
                    continue
                }
                return Response.error(false, call, null, e)
            }
            // Conversion failures are not retried: the raw response is wrapped with the error, and
            // the cache is written only after conversion succeeds.
            return try {
                val body = converter.convertResponse(raw)
                saveCache(raw, body)
                Response.success(false, body, call, raw)
            } catch (t: Throwable) {
                // A refused request keeps the server's parsed answer as its body, as error
                // handlers read it (its data, its msg).
                Response.error<T>(false, call, raw, t).also { error ->
                    @Suppress("UNCHECKED_CAST")
                    (t as? ServerResponseError)?.let { error.setBody(it.commonResponse as T) }
                }
            }
        }
    }

    private fun usesCache() = request.cacheMode != CacheMode.NO_CACHE && request.cacheMode != CacheMode.DEFAULT

    private fun readCache(): Response<T>? {
        if (!usesCache()) return null
        val dataType = request.dataType ?: return null
        val key = request.cacheKey
        val entity = CacheManager.getInstance().get<T>(key, dataType.getRealType()) ?: return null
        // An entry stored at 1000 ms with cacheTime 500 is deleted, and null is returned, once the
        // clock passes 1500 ms.
        if (entity.checkExpire(request.cacheTime, System.currentTimeMillis())) {
            CacheManager.getInstance().remove(key)
            return null
        }
        return Response.cache(entity.data, entity.responseHeaders, null)
    }

    private fun saveCache(raw: okhttp3.Response, body: T?) {
        // Nothing is written without a dataType to read it back as, or for a null body; a row
        // under the same key is overwritten.
        if (!usesCache() || request.dataType == null || body == null) return
        val key = request.cacheKey
        CacheManager.getInstance().replace(key, CacheEntity(key, System.currentTimeMillis(), HttpHeaders.of(raw.headers), body))
    }

    override fun cancel() {
        canceled = true
        rawCall?.cancel()
    }

    override fun isExecuted(): Boolean = executed

    override fun isCanceled(): Boolean = canceled || rawCall?.isCanceled() == true

    /**
     * A new, unexecuted call for the same request, the way to run it again after execute.
     */
    override fun clone(): Call<T, R> = CacheCall(request)

    override fun getRequest(): R = request
}
