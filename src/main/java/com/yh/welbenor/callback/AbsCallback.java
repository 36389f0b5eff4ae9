/*
 * Gives every Callback event an empty body so subclasses override only what they handle; the
 * conversion stays abstract.
 */
package com.yh.welbenor.callback;

import com.yh.welbenor.model.Progress;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.base.Request;
import com.yh.welbenor.utils.WelbeNorLog;

/**
 * A Callback whose events do nothing but log errors; subclasses override the ones they need and
 * supply the conversion.
 */
public abstract class AbsCallback<T, R extends Request<T, R>> implements Callback<T, R> {

    @Override
    public void onStart(R request) {
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        // The only default with behavior: a subclass that overrides onError without calling super
        // loses this log of the response's exception.
        WelbeNorLog.logE(response.getException());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress<T, R> progress) {
    }

    @Override
    public void downloadProgress(Progress<T, R> progress) {
    }
}
