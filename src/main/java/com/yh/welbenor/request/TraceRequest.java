/*
 * Sends TRACE through NoBodyRequest; params are put into the query string, and generateRequestBody
 * gives null.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.NoBodyRequest;

/**
 * A TRACE request.
 */
public class TraceRequest<T> extends NoBodyRequest<T, TraceRequest<T>> {
    private static final long serialVersionUID = 1L;

    public TraceRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "TRACE";
    }
}
