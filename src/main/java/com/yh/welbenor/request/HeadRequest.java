/*
 * Sends HEAD through NoBodyRequest: params become query parameters and the request carries no
 * body; only the method name differs from GET.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.NoBodyRequest;

/**
 * A HEAD request.
 */
public class HeadRequest<T> extends NoBodyRequest<T, HeadRequest<T>> {
    private static final long serialVersionUID = 1L;

    public HeadRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "HEAD";
    }
}
