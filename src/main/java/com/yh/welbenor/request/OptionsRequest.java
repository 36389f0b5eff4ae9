/*
 * Sends OPTIONS through BodyRequest, so params travel in a form or multipart body and never in the
 * query string.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.BodyRequest;

/**
 * A OPTIONS request.
 */
public class OptionsRequest<T> extends BodyRequest<T, OptionsRequest<T>> {
    private static final long serialVersionUID = 1L;

    public OptionsRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "OPTIONS";
    }
}
