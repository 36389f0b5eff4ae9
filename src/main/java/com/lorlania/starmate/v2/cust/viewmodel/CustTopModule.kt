/*
 * Fetches one page of pinned customers for the manager list, using fixed filter values and 50 rows
 * per page. Each request is built with a 10-second cache. Cached and network responses both go
 * through handleSuccess, which passes the response timestamp and body to the caller. Errors are
 * turned into a message string and passed to the error callback.
 */
package com.lorlania.starmate.v2.cust.viewmodel

import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.API
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.ext.configCache
import com.welbenor.ext.responseTimestamp
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import java.util.concurrent.TimeUnit

/**
 * 加载星盟置顶客户列表
 */
class CustTopModule {
    fun loadTopCust(
        index: Int,
        success: (timestamp: Long, response: CommonListResponse<CustomerInfo>) -> Unit,
        error: (msg: String) -> Unit
    ) {
        val params = HttpParams().apply {
            put("intent_grade", "430,431")
            put("status", "639")
            put("is_important_customer", "1")
            // index is passed through as the page number.
            put("page", index)
            put("pagesize", 50)
        }
        // The cache needs the full generic type, CommonListResponse of CustomerInfo, to rebuild
        // the cached body.
        val cacheType =
            ParameterizedDataTypeImpl(
                CommonListResponse::class.java,
                arrayOf(CustomerInfo::class.java)
            )
        WelbeNor.get<CommonListResponse<CustomerInfo>>(API().getCustomerListForManager)
            .params(params)
            .configCache(cacheTime = TimeUnit.SECONDS.toMillis(10), dataType = cacheType)
            .execute(object :
                HttpCommonCallback<CommonListResponse<CustomerInfo>, GetRequest<CommonListResponse<CustomerInfo>>>() {
                override fun onSuccess(response: Response<CommonListResponse<CustomerInfo>>) {
                    handleSuccess(response, success)
                }

                // A cached result reaches the caller through the same success callback as a
                // network result.
                override fun onCacheSuccess(response: Response<CommonListResponse<CustomerInfo>>) {
                    handleSuccess(response, success)
                }

                override fun onError(response: Response<CommonListResponse<CustomerInfo>>) {
                    // The base handling runs first, and then the parsed message goes to the
                    // caller.
                    super.onError(response)
                    val errorMsg = HttpExceptionHandler.parseErrorMsg(response)
                    error(errorMsg)
                }
            }.disableErrorTip())
    }

    private fun handleSuccess(
        response: Response<CommonListResponse<CustomerInfo>>,
        success: (timestamp: Long, response: CommonListResponse<CustomerInfo>) -> Unit
    ) {
        // The caller gets the response timestamp together with the body.
        val rspTime = response.responseTimestamp()
        success(rspTime, response.body())
    }
}
