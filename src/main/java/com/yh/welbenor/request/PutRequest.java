/*
 * Sends PUT through BodyRequest, which turns the params into the body and keeps them out of the
 * url.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.BodyRequest;

/**
 * A PUT request.
 */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {
    private static final long serialVersionUID = 1L;

    public PutRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "PUT";
    }
}
