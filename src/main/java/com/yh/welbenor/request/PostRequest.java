/*
 * Sends POST through BodyRequest: text params become a form body, or a multipart body once a file
 * is added.
 */
package com.yh.welbenor.request;

import com.yh.welbenor.request.base.BodyRequest;

/**
 * A POST request.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    private static final long serialVersionUID = 1L;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
