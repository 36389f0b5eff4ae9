/*
 * Declares the entry points that return a typed request object for each HTTP method from a URL,
 * plus cancellation by tag or of every call; get and post take a non-null URL while the other six
 * accept null.
 */
package com.yh.welbenor

import com.yh.welbenor.request.DeleteRequest
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.HeadRequest
import com.yh.welbenor.request.OptionsRequest
import com.yh.welbenor.request.PatchRequest
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.request.PutRequest
import com.yh.welbenor.request.TraceRequest

interface IHttpFun {

    fun <T> get(url: String): GetRequest<T>

    fun <T> post(url: String): PostRequest<T>

    fun <T> put(url: String?): PutRequest<T>

    fun <T> head(url: String?): HeadRequest<T>

    fun <T> delete(url: String?): DeleteRequest<T>

    fun <T> options(url: String?): OptionsRequest<T>

    fun <T> patch(url: String?): PatchRequest<T>

    fun <T> trace(url: String?): TraceRequest<T>

    fun cancelTag(tag: Any?)

    fun cancelAll()
}
