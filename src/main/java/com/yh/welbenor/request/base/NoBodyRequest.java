/*
 * Builds requests with no body: generateRequestBody always gives null, so Request.getRawCall never
 * wraps the body for upload progress.
 */
package com.yh.welbenor.request.base;

import com.yh.welbenor.utils.HttpUtils;

import okhttp3.RequestBody;

/**
 * A request without a body (GET, HEAD, TRACE): its params go into the query string.
 */
public abstract class NoBodyRequest<T, R extends NoBodyRequest<T, R>> extends Request<T, R> {
    private static final long serialVersionUID = 1L;

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody requestBody) {
        // Overwrites url with baseUrl plus the query, so getUrl shows the full address after a
        // build; since baseUrl is untouched, repeated builds never append the params twice.
        url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        return generateRequestBuilder(url).method(getMethod(), null).build();
    }
}
