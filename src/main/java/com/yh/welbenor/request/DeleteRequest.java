/*
 * Sends DELETE through BodyRequest, so its params go out as a form or multipart body rather than
 * in the query string.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.BodyRequest;

/**
 * A DELETE request.
 */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {
    private static final long serialVersionUID = 1L;

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }
}
