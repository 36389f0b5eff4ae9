/*
 * Supplies a JsonConvert for the callback's declared result and lets it parse the response. The
 * reflected Type is preferred over the Class, and an IllegalStateException is thrown when neither
 * is set.
 */
package com.welbenor.callback

import com.welbenor.convert.JsonConvert
import com.yh.welbenor.request.base.Request
import okhttp3.Response

open class JsonCallback<T : Any, R : Request<T, R>> : ParameterTypeCallback<T, R>() {
    override fun onCreateConvert(): JsonConvert<T> {
        return if (type == null) {
            if (clazz == null) {
                throw IllegalStateException("没有填写泛型参数")
            } else {
                JsonConvert(clazz!!)
            }
        } else {
            JsonConvert(type!!)
        }
    }

    override fun realConvertResponse(convert: JsonConvert<T>, response: Response): T? {
        return convert.convertResponse(response)
    }
}
