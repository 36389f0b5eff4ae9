/*
 * Builds and runs GET or POST requests through WelbeNor, with typed response parsing and optional
 * caching. The reified wrappers turn their type parameters into a ParameterizedDataTypeImpl made
 * of a response class plus a payload type argument. They pass it to the core dispatchRequest,
 * which picks the request kind from a Class, attaches headers and params, configures the cache and
 * executes with a callback built from the caller's lambdas. The same data type object goes to both
 * callback parsing and cache setup. dispatchUnitRequest is the Unit-payload shortcut of the
 * reified dispatchRequest.
 */
@file:JvmName("DataProviderDispatch")
@file:Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")

package com.lorlania.api

import android.app.Activity

import com.welbenor.WelbeNor
import com.welbenor.callback.HttpBlockCallbackBuilder
import com.welbenor.callback.ParameterTypeCallback
import com.welbenor.ext.configCache
import com.welbenor.model.CommonListResponse
import com.welbenor.model.CommonResponse
import com.yh.welbenor.cache.CacheEntity
import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.type.ParameterizedDataTypeImpl

typealias CacheType = CacheEntity<*>?

@JvmOverloads
fun <RESPONSE : CommonResponse<*>, REQ : Request<RESPONSE, REQ>> dispatchRequest(
    url: String,
    reqClazz: Class<*>,
    dataType: ParameterizedDataTypeImpl,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    activity: Activity? = null,
    cacheMillis: Long = 0,
    cacheKeyChecker: (ParameterTypeCallback<RESPONSE, REQ>.() -> Unit)? = null,
    onStart: (REQ.() -> Unit)? = null,
    onSuccess: (headers: HttpHeaders?, data: RESPONSE) -> Unit,
    onFailure: (
        (headers: HttpHeaders?, response: Response<RESPONSE>, desc: String) -> Unit
    )? = null,
    onFinish: (() -> Unit)? = null
) {

    // The cacheKeyChecker block runs on the builder before build(), so its changes apply to the callback
    // handed to execute().
    val callbackBuilder = HttpBlockCallbackBuilder<RESPONSE, REQ>(
        onStart, onSuccess, onFailure, onFinish, dataType
    ).run {
        cacheKeyChecker?.let { changeCallbackOption(cacheKeyChecker) }
        // run returns the lambda's last expression, so the builder itself is returned here rather
        // than the result of the let.
        this
    }

    // Only GET and POST requests are supported
    val request: REQ? = when (reqClazz) {
        // reqClazz is matched by equality, so a subclass of GetRequest or PostRequest falls into
        // the else branch and throws.
        GetRequest::class.java -> WelbeNor.get<RESPONSE>(url) as? REQ
        PostRequest::class.java -> WelbeNor.post<RESPONSE>(url) as? REQ
        else -> throw IllegalArgumentException("not support $reqClazz")
    }
    // A null cast result raises NullPointerException naming the url and class, and after this line
    // request is smart-cast to non-null.
    request
        ?: throw NullPointerException("request $url type $reqClazz ")

    // Null headers or params are skipped, so nothing is set on the request for an absent argument.
    headers?.let { request.headers(headers) }
    params?.let { request.params(it) }

    // Cache setup runs on every call, including the default cacheMillis of 0, and uses the same
    // dataType as the callback.
    request.configCache(cacheMillis, dataType)

    // The activity reaches only build() here, and a null activity is passed through unchanged.
    request.execute(
        callbackBuilder.build(activity)
    )
}



/**
 * Fixes the payload type T to Unit and forwards every argument positionally in the same order. The
 * reified dispatchRequest then builds a data type of RESPONSE with no type arguments.
 */
inline fun <reified RESPONSE : CommonResponse<*>, reified REQ : Request<RESPONSE, REQ>> dispatchUnitRequest(
    url: String,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    act: Activity? = null,
    cacheTime: Long = 0,
    noinline option: (ParameterTypeCallback<RESPONSE, REQ>.() -> Unit)? = null,
    noinline onStart: (REQ.() -> Unit)? = null,
    noinline onSuccess: (headers: HttpHeaders?, data: RESPONSE?) -> Unit,
    noinline onFail: (
        (headers: HttpHeaders?, response: Response<RESPONSE>, desc: String) -> Unit
    )? = null,
    noinline onFinish: (() -> Unit)? = null
) = dispatchRequest<Unit, RESPONSE, REQ>(
    url,
    params,
    headers,
    act,
    cacheTime,
    option,
    onStart, onSuccess, onFail,
    onFinish
)

/**
 * Derives the data type from the reified parameters. For example, T = String with RESPONSE =
 * CommonResponse<*> gives the CommonResponse class with the single argument String.
 */
inline fun <reified T, reified RESPONSE : CommonResponse<*>, reified REQ : Request<RESPONSE, REQ>> dispatchRequest(
    url: String,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    act: Activity? = null,
    cacheTime: Long = 0,
    noinline option: (ParameterTypeCallback<RESPONSE, REQ>.() -> Unit)? = null,
    noinline onStart: (REQ.() -> Unit)? = null,
    noinline onSuccess: (headers: HttpHeaders?, data: RESPONSE?) -> Unit,
    noinline onFail: (
        (headers: HttpHeaders?, response: Response<RESPONSE>, desc: String) -> Unit
    )? = null,
    noinline onFinish: (() -> Unit)? = null
) {
    // A Unit payload yields the response type without type arguments
    val type = ParameterizedDataTypeImpl(
        RESPONSE::class.java, (listOf<Class<*>>().takeIf { T::class == Unit::class }
            ?: listOf<Class<*>>(
                T::class.java
            )).toTypedArray()
    )

    // The underscore lets the compiler infer RESPONSE from the callbacks. REQ::class.java must be
    // exactly GetRequest or PostRequest, or the core overload throws.
    dispatchRequest<_, REQ>(
        url,
        REQ::class.java,
        type,
        params,
        headers,
        act,
        cacheTime,
        option,
        onStart, onSuccess, onFail,
        onFinish
    )
}

/**
 * Same as the reified dispatchRequest, but with the response fixed to CommonResponse<T>, so
 * callers supply only the payload type and the request kind.
 */
inline fun <reified T, reified REQ : Request<CommonResponse<T>, REQ>> dispatchCommonRequest(
    url: String,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    act: Activity? = null,
    cacheTime: Long = 0,
    noinline option: (ParameterTypeCallback<CommonResponse<T>, REQ>.() -> Unit)? = null,
    noinline onStart: (REQ.() -> Unit)? = null,
    noinline onSuccess: (headers: HttpHeaders?, data: CommonResponse<T>?) -> Unit,
    noinline onFail: ((headers: HttpHeaders?, response: Response<CommonResponse<T>>, desc: String) -> Unit)? = null,
    noinline onFinish: (() -> Unit)? = null
) {
    // takeIf keeps the empty list only when T is Unit. Otherwise the array holds one element, T's
    // Java class, so T = String yields CommonResponse with argument String.
    val type = ParameterizedDataTypeImpl(
        CommonResponse::class.java, (listOf<Class<*>>().takeIf { T::class == Unit::class }
            ?: listOf<Class<*>>(
                T::class.java
            )).toTypedArray()
    )

    dispatchRequest(
        url, REQ::class.java, type, params, headers, act, cacheTime,
        option,
        onStart, onSuccess, onFail,
        onFinish
    )
}

/**
 * Same pattern for CommonListResponse<T>, with T becoming the sole type argument of
 * CommonListResponse, or none when T is Unit.
 */
inline fun <reified T, reified REQ : Request<CommonListResponse<T>, REQ>> dispatchCommonListRequest(
    url: String,
    params: HttpParams? = null,
    headers: HttpHeaders? = null,
    act: Activity? = null,
    cacheTime: Long = 0,
    noinline option: (ParameterTypeCallback<CommonListResponse<T>, REQ>.() -> Unit)? = null,
    noinline onStart: (REQ.() -> Unit)? = null,
    noinline onSuccess: (headers: HttpHeaders?, data: CommonListResponse<T>?) -> Unit,
    noinline onFail: ((headers: HttpHeaders?, response: Response<CommonListResponse<T>>, desc: String) -> Unit)? = null,
    noinline onFinish: (() -> Unit)? = null
) {
    val type = ParameterizedDataTypeImpl(
        CommonListResponse::class.java, (listOf<Class<*>>().takeIf { T::class == Unit::class }
            ?: listOf<Class<*>>(
                T::class.java
            )).toTypedArray()
    )

    // RESPONSE is inferred as CommonListResponse<T> from the option and callback types, which
    // already name it.
    dispatchRequest(
        url, REQ::class.java, type, params, headers, act, cacheTime,
        option,
        onStart, onSuccess, onFail,
        onFinish
    )
}
