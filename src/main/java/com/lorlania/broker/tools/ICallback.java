/*
 * Generic one-method callback that delivers a single result, which may be null.
 */
package com.lorlania.broker.tools;

public interface ICallback<T> {
    void onCallback(T result);
}
