/*
 * Identity adapter: adapt returns the given Call unchanged and ignores the AdapterParam.
 */
package com.yh.welbenor.adapter;

import com.yh.welbenor.request.base.Request;

/**
 * 默认的 call 不做任何操作
 */
public class DefaultCallAdapter<T, R extends Request<T, R>> implements CallAdapter<T, R, Call<T, R>> {
    @Override
    public Call<T, R> adapt(Call<T, R> call, AdapterParam param) {
        return call;
    }
}
