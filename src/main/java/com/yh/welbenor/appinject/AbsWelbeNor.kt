/*
 * Keeps the process-wide HTTP settings: the OkHttpClient, a main-thread Handler, common headers
 * and params, retry count, and default cache mode and time. onConfig applies 30-second timeouts,
 * lets the caller adjust the shared builder, touches CacheManager and CookieManager, then builds
 * and stores the client; setClient replaces the client directly, and whichever ran last wins.
 * Setters return this for chaining, and enqueue runs background work on a pool that grows with
 * load.
 */
package com.yh.welbenor.appinject

import android.os.Handler
import android.os.Looper

import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.impl.TheLogFormatStrategy
import com.yh.welbenor.cache.CacheMode
import com.yh.welbenor.db.CacheManager
import com.yh.welbenor.db.CookieManager
import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.utils.WelbeNorLog

import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.internal.threadFactory

abstract class AbsWelbeNor : ILogger{
    companion object {
        @JvmStatic
        internal val DEFAULT_MILLISECONDS: Long = 30
        @JvmStatic
        val REFRESH_TIME: Long = 5 * 60
    }

    /**
     * Every onConfig call reuses this one builder, so settings from an earlier call stay on it and
     * end up in the next built client.
     */
    protected val builder: OkHttpClient.Builder by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
        OkHttpClient.Builder()
    }

    //交由子类实现配置
    fun onConfig(configure: (OkHttpClient.Builder) -> Unit) {
        builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)

        // The defaults are set before the callback, so the callback can override any of the three
        // timeouts.
        configure.invoke(builder)

        // 初始化全局默认缓存管理器
        CacheManager.getInstance()
        CookieManager.getInstance()

        // 初始化全局默认OkHttpClient
        okHttpClient = builder.build()
    }

    /**
     * Created on first use and bound to the main looper, so posted callbacks run on the main
     * thread.
     */
    internal val delivery: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Until onConfig or setClient runs, getClient returns a plain OkHttpClient with OkHttp's own
     * defaults.
     */
    internal var okHttpClient : OkHttpClient = OkHttpClient()
        internal set(value) {
            field = value
        }

    fun getCookieJar(): CookieJar {
        // Read from the current client each time, so it follows any later setClient or onConfig.
        return okHttpClient.cookieJar
    }

    // 对于一些请求公共信息的添加
    internal val commonHeaders: HttpHeaders by lazy { HttpHeaders() }
    internal val commonParams: HttpParams by lazy { HttpParams() }
    internal var retryCount: Int = 0
        internal set(value) {
            field = value
        }

    // 设置默认的缓存模式和时间
    internal var cacheMode: CacheMode = CacheMode.NO_CACHE
        internal set(value) {
            field = value
        }

    /**
     * -1 is the default and the value every negative input is clamped to by setCacheTime.
     */
    internal var cacheTime: Long = -1
        internal set(value) {
            field = value
        }

    //创建一个线程池
    private val executorService: ExecutorService by lazy {
        // Core size 0 with a SynchronousQueue means nothing waits in a queue: each task reuses an
        // idle thread or starts a new one, so thread count grows with load. Idle threads end after
        // 60 seconds; threads are named WelbeNor and are not daemons.
        ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60, TimeUnit.SECONDS,
                SynchronousQueue(),
                threadFactory("WelbeNor", false))
    }

    internal fun enqueue(runnable: Runnable) {
        executorService.execute(runnable)
    }

    /***********************************************************************
     * 关于FastHttp全局的参数的一些api
     ***********************************************************************/

    override fun onCreateLogOwner(logOwner: LogOwner) {
        // Frames from WelbeNorLog are filtered out so the three logged method frames point at the
        // caller.
        logOwner.onCreateFormatStrategy {
            TheLogFormatStrategy.newBuilder(it)
                    .setStackFilter(WelbeNorLog::class.java)
                    .setMethodCount(3)
                    .build()
        }
    }

    fun getDelivery(): Handler {
        return delivery
    }

    fun getClient() : OkHttpClient{
        return okHttpClient
    }

    fun setClient(okHttpClient: OkHttpClient): AbsWelbeNor {
        this.okHttpClient = okHttpClient
        return this
    }

    fun setRetryCount(retryCount: Int): AbsWelbeNor{
        // Negative values throw IllegalArgumentException; zero is accepted.
        require(retryCount >= 0) { "retryCount must > 0" }
        this.retryCount = retryCount
        return this
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    /** HTTP 的请求与缓存  */

    fun setCacheMode(cacheMode: CacheMode): AbsWelbeNor {
        this.cacheMode = cacheMode
        return this
    }

    fun getCacheMode(): CacheMode {
        return cacheMode
    }

    fun setCacheTime(cacheTime: Long): AbsWelbeNor{
        // For example -5 is stored as -1, while 0 and 600 are stored unchanged.
        if (cacheTime <= -1) this.cacheTime = -1 else this.cacheTime = cacheTime
        return this
    }

    fun getCacheTime(): Long{
        return cacheTime
    }

    fun getCommonParams(): HttpParams {
        return commonParams
    }

    fun addCommonParams(params: HttpParams?): AbsWelbeNor{
        // Passing null first empties the existing common params.
        if (params == null) commonParams.clear()
        this.commonParams.put(params)
        return this
    }

    fun getCommonHeaders(): HttpHeaders{
        return commonHeaders
    }

    fun addCommonHeaders(headers: HttpHeaders?): AbsWelbeNor{
        // Passing null first empties the existing common headers.
        if (headers == null) commonHeaders.clear()
        this.commonHeaders.put(headers)
        return this
    }
}
