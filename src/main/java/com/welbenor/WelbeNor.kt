/*
 * Static entry points that hand request creation and cancellation to com.yh.welbenor.WelbeNor.
 * Cancellation and the instance getter delegate directly. The eight request factories differ only
 * in HTTP method and request type, and each returns the request it configured so callers can keep
 * chaining.
 */
package com.welbenor

import com.welbenor.ext.addCheckParams
import com.yh.welbenor.request.DeleteRequest
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.HeadRequest
import com.yh.welbenor.request.OptionsRequest
import com.yh.welbenor.request.PatchRequest
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.request.PutRequest
import com.yh.welbenor.request.TraceRequest

/**
 * Facade over com.yh.welbenor.WelbeNor. Every request factory adds the check params before the
 * caller's initBlock runs.
 */
object WelbeNor {

    /**
     * A getter with no backing field, so every read calls getInstance() again and this object
     * keeps no reference of its own.
     */
    @JvmStatic
    val instance: com.yh.welbenor.WelbeNor
        get() = com.yh.welbenor.WelbeNor.getInstance()

    @JvmStatic
    fun cancelAll() {
        com.yh.welbenor.WelbeNor.cancelAll()
    }

    @JvmStatic
    fun cancelTag(tag: Any?) {
        com.yh.welbenor.WelbeNor.cancelTag(tag)
    }

    @JvmStatic
    @JvmOverloads
    fun <T> delete(url: String?, initBlock: ((DeleteRequest<T>) -> Unit)? = null): DeleteRequest<T> {
        // apply runs both steps on the newly created request and returns that same object, so
        // whatever initBlock sets stays on the returned request.
        return com.yh.welbenor.WelbeNor.delete<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> get(url: String, initBlock: ((GetRequest<T>) -> Unit)? = null): GetRequest<T> {
        return com.yh.welbenor.WelbeNor.get<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> head(url: String?, initBlock: ((HeadRequest<T>) -> Unit)? = null): HeadRequest<T> {
        return com.yh.welbenor.WelbeNor.head<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> options(url: String?, initBlock: ((OptionsRequest<T>) -> Unit)? = null): OptionsRequest<T> {
        return com.yh.welbenor.WelbeNor.options<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> patch(url: String?, initBlock: ((PatchRequest<T>) -> Unit)? = null): PatchRequest<T> {
        return com.yh.welbenor.WelbeNor.patch<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> post(url: String, initBlock: ((PostRequest<T>) -> Unit)? = null): PostRequest<T> {
        return com.yh.welbenor.WelbeNor.post<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> put(url: String?, initBlock: ((PutRequest<T>) -> Unit)? = null): PutRequest<T> {
        return com.yh.welbenor.WelbeNor.put<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> trace(url: String?, initBlock: ((TraceRequest<T>) -> Unit)? = null): TraceRequest<T> {
        return com.yh.welbenor.WelbeNor.trace<T>(url).apply { addCheckParams(); if (initBlock != null) initBlock(this) }
    }
}

/**
 * A GET request to this url, with the check params.
 */
fun <T> String.get(): GetRequest<T> = WelbeNor.get(this)
