/*
 * Unchecked exception whose message lists the three accepted callback types and appends the
 * rejected callback object.
 */
package com.lorlania.network.exception;

/**
 * 网络请求的callback类型不是支持的callback接口时抛出异常
 */
public class NotFoundCallbackException extends RuntimeException {
    public NotFoundCallbackException(Object errorCallback) {
        super("The network request callback type can only be 'Callback' or 'DataCallback' or 'HandleErrorCallback'! " + errorCallback);
    }
}
