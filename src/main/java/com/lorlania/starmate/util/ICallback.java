/*
 * A single-method callback that delivers one value of type T.
 */
package com.lorlania.starmate.util;

public interface ICallback<T> {
    void onCallback(T data);
}
