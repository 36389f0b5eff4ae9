package com.yh.welbenor.adapter;

import com.yh.welbenor.request.base.Request;

/**
 * 请求的适配器，把原始 Call 转换为其他类型
 * T表示请求成功返回的结果类型
 * R表示请求对象，例如Get/Post等
 * E表示想转换的实体类型
 */
public interface CallAdapter<T, R extends Request<T, R>, E> {
    //                  源始Call           AdapterParam包括了是否异步的配置等数据
    E adapt(Call<T, R> call, AdapterParam param);
}
