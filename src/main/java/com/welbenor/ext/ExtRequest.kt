package com.welbenor.ext

import com.lorlania.network.volley.Network
import com.yh.welbenor.cache.CacheMode
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.type.IDataType
import com.yh.welbenor.utils.HttpUtils

private val CHECK_PARAM_KEYS = setOf("timestamp", "random", "checksum")

/**
 * Caches the response for [cacheTime] ms under [cacheMode]; [dataType] is the type the cached
 * body is read back as. The cache key is the url with the params set so far, less the check
 * params, which change on every request.
 */
fun <T, R : Request<T, R>> R.configCache(cacheMode: CacheMode, cacheTime: Long, dataType: IDataType): R =
    cacheMode(cacheMode).cacheTime(cacheTime).dataType(dataType)
        .cacheKey(HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap.filterKeys { it !in CHECK_PARAM_KEYS }))

/**
 * Answers from a cached response younger than [cacheTime] ms, else asks the server; 0 or less
 * turns the cache off.
 */
fun <T, R : Request<T, R>> R.configCache(cacheTime: Long, dataType: IDataType): R =
    configCache(if (cacheTime > 0) CacheMode.IF_NONE_CACHE_REQUEST else CacheMode.NO_CACHE, cacheTime, dataType)

/**
 * Puts the signature params into [params]: timestamp (seconds), random (16 digits) and
 * checksum = sha1(secret + timestamp + random), as Network.mergeParams does.
 */
fun addCheckParams(params: MutableMap<String?, String?>) {
    val timestamp = (System.currentTimeMillis() / 1000).toString()
    val random = Network.randomNumber()
    params["timestamp"] = timestamp
    params["random"] = random
    params["checksum"] = Network.sha1(Network.SECRET + timestamp + random)
}

/**
 * Puts fresh signature params into this request, replacing any it had.
 */
fun Request<*, *>.addCheckParams() {
    val checkParams = mutableMapOf<String?, String?>()
    addCheckParams(checkParams)
    checkParams.forEach { (key, value) -> params.put(key, value) }
}
