/*
 * Holds one cached response with the time it was written, and decides when that entry is too old
 * to serve.
 */
package com.yh.welbenor.cache;

import com.yh.welbenor.model.HttpHeaders;

/**
 * A cached response: its key, the time it was stored, the response headers and the body.
 */
public class CacheEntity<T> {

    private String key;
    /**
     * The moment the entry was stored; checkExpire adds cacheTime to it.
     */
    private long localExpire;
    private HttpHeaders responseHeaders;
    private T data;

    public CacheEntity(String key, long localExpire, HttpHeaders responseHeaders, T data) {
        this.key = key;
        this.localExpire = localExpire;
        this.responseHeaders = responseHeaders;
        this.data = data;
    }

    /** Expired once cacheTime ms have passed since it was stored; a cacheTime of -1 never expires. */
    public boolean checkExpire(long cacheTime, long baseTime) {
        // With localExpire 1000 and cacheTime 500, the entry is still valid at baseTime 1500 and
        // expired from 1501 on.
        return cacheTime != -1 && localExpire + cacheTime < baseTime;
    }

    public String getKey() {
        return key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public HttpHeaders getResponseHeaders() {
        return responseHeaders;
    }

    public T getData() {
        return data;
    }
}
