/*
 * Turns the params into a request body through HttpUtils and sends it with the subclass's method
 * to baseUrl unchanged. As a result, url keeps its original value and text params never reach the
 * query string.
 */
package com.yh.welbenor.request.base;

import com.yh.welbenor.utils.HttpUtils;

import okhttp3.RequestBody;

/**
 * A request with a body (POST, PUT, DELETE, OPTIONS, PATCH): its params are sent as a form, or as
 * a multipart body when there are files.
 */
public abstract class BodyRequest<T, R extends BodyRequest<T, R>> extends Request<T, R> {
    private static final long serialVersionUID = 1L;

    public BodyRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return HttpUtils.generateRequestBody(params);
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody requestBody) {
        return generateRequestBuilder(baseUrl).method(getMethod(), requestBody).build();
    }
}
