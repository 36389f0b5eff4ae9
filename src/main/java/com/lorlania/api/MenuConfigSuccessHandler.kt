/*
 * Adapts a response-only success callback to a hook that also receives HTTP headers, which are
 * dropped.
 */
package com.lorlania.api

import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpHeaders

class MenuConfigSuccessHandler(
    private val onSuccess: (CommonListResponse<*>) -> Unit
) : (HttpHeaders, CommonListResponse<*>) -> Unit {
    override fun invoke(headers: HttpHeaders, response: CommonListResponse<*>) {
        onSuccess(response)
    }
}
