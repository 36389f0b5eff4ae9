/*
 * Declares the per-request events that CacheCall raises around reading the cache and the network;
 * the progress events report upload and download sizes.
 */
package com.yh.welbenor.callback;

import com.yh.welbenor.convert.Converter;
import com.yh.welbenor.model.Progress;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.base.Request;

/**
 * The events of one request, delivered on the main thread: onStart, then onSuccess, onCacheSuccess
 * or onError, then onFinish. As a Converter it turns the raw response into T, off the main thread.
 */
public interface Callback<T, R extends Request<T, R>> extends Converter<T> {

    void onStart(R request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    /**
     * Called once after the outcome, also when a cached answer ended the request without a network
     * call.
     */
    void onFinish();

    void uploadProgress(Progress<T, R> progress);

    void downloadProgress(Progress<T, R> progress);
}
