/*
 * Cache strategies a request can choose, from network only to cache first, then network.
 */
package com.yh.welbenor.cache;

public enum  CacheMode {
    // 默认模式，原样请求
    DEFAULT,

    // 不使用缓存，只进行网络请求
    NO_CACHE,

    // 只请求网络接口，请求成功替换数据缓存，请求失败时，读取缓存数据
    REQUEST_FAILED_READ_CACHE,

    // 当无缓存数据时，请求网络
    IF_NONE_CACHE_REQUEST,

    // 当同时需要网络数据和缓存数据时，优先返回缓存数据，再请求网络
    FIRST_CACHE_THEN_REQUEST


}
