/*
 * Sends PATCH through BodyRequest; the params form the body, and the url is sent as given.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.BodyRequest;

/**
 * A PATCH request.
 */
public class PatchRequest<T> extends BodyRequest<T, PatchRequest<T>> {
    private static final long serialVersionUID = 1L;

    public PatchRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }
}
