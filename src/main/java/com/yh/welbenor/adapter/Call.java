/*
 * Contract for running a Request synchronously or with a Callback, cancelling it, cloning the call
 * and getting back its Request.
 */
package com.yh.welbenor.adapter;

import com.yh.welbenor.callback.Callback;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.base.Request;

/**
 * 所有的请求接口
 * 对请求对象进行一些基本的封装，例如 同步和异步执行和取消
 */
public interface Call<T, R extends Request<T, R>> {
    //同步请求
    Response<T> execute() throws Exception;

    //异步请求
    void execute(Callback<T, R> callback);

    //取消请求
    void cancel();

    //是否执行了请求
    boolean isExecuted();

    boolean isCanceled();

    //拷贝Call对象的一份新实现
    Call<T, R> clone();

    //获取初始化请求对象
    R getRequest();
}
