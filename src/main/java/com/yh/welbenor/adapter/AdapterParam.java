/*
 * Options handed to a CallAdapter; isAsync defaults to true.
 */
package com.yh.welbenor.adapter;

public class AdapterParam {
    //是否异步请求
    public boolean isAsync = true;
}
