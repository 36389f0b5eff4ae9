/*
 * Sends GET through NoBodyRequest, so its params are appended to the url's query string and no
 * body is sent.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.NoBodyRequest;

/**
 * A GET request.
 */
public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {
    private static final long serialVersionUID = 1L;

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
