/*
 * Callback base that parses responses with a CommonResponseConvert created from the callback's
 * type, then converts the raw okhttp3 response through that converter.
 */
package com.welbenor.callback

import com.welbenor.convert.CommonResponseConvert
import com.welbenor.convert.JsonConvert
import com.yh.welbenor.request.base.Request

/**
 * 对网络请求的通用结构体进行解析
 */
abstract class HttpCommonCallback<T, R : Request<T, R>> : ParameterTypeCallback<T, R>() {
    override fun onCreateConvert(): JsonConvert<T> {
        return CommonResponseConvert(type)
    }

    override fun realConvertResponse(convert: JsonConvert<T>, response: okhttp3.Response): T? {
        return convert.convertResponse(response)
    }
}
