/*
 * Prepares the callback of the ApiInfo request: parsing switches to a Jackson mapper set up by
 * JacksonConfigurer, which ignores unknown properties, and error tips are suppressed.
 */
package com.lorlania.api

import com.welbenor.callback.ParameterTypeCallback
import com.welbenor.model.CommonResponse
import com.yh.welbenor.request.GetRequest
import com.yh.jsonholder.Jackson

internal object DynamicApiCallback : (ParameterTypeCallback<CommonResponse<ApiInfo>, GetRequest<CommonResponse<ApiInfo>>>) -> Unit {
    override fun invoke(callback: ParameterTypeCallback<CommonResponse<ApiInfo>, GetRequest<CommonResponse<ApiInfo>>>) {
        callback.changeJackson(Jackson.with(JacksonConfigurer))
        callback.disableErrorTip()
    }
}
