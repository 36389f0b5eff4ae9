/*
 * Carries one request outcome: success and error fill either body or throwable, and cache builds a
 * success with isFromCache set and the saved headers but no raw response. isSuccessful depends
 * only on whether throwable is null. A success built with a null body still counts as successful,
 * and setException on a success turns it into a failure. code, message and headers read the raw
 * OkHttp response when there is one and fall back to defaults otherwise.
 */
package com.yh.welbenor.model;

import okhttp3.Call;

/**
 * The outcome of a request: the converted body on success, the exception on failure, with the raw
 * OkHttp call and response where there was one. A response read from the cache has no raw response
 * and takes its headers from the cache entry.
 */
public final class Response<T> {

    private T body;
    private Throwable throwable;
    private boolean isFromCache;
    private Call rawCall;
    private okhttp3.Response rawResponse;
    private HttpHeaders cacheHeaders;

    public static <T> Response<T> success(boolean isFromCache, T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, Call rawCall, okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        response.throwable = throwable;
        return response;
    }

    /** A response served from the cache, with the headers saved beside the body. */
    public static <T> Response<T> cache(T body, HttpHeaders headers, Call rawCall) {
        Response<T> response = success(true, body, rawCall, null);
        response.cacheHeaders = headers;
        return response;
    }

    public int code() {
        // -1 stands for no raw response, as on a cache hit or a failure before any reply arrived.
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public HttpHeaders headers() {
        // Raw headers take priority over cacheHeaders; with neither, an empty HttpHeaders is
        // returned rather than null, so callers need no null check.
        if (rawResponse != null) return HttpHeaders.of(rawResponse.headers());
        return cacheHeaders == null ? new HttpHeaders() : cacheHeaders;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return throwable;
    }

    public void setException(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
