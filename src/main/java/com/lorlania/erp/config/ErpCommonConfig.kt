/*
 * Loads the shared ERP configuration through DataProviderAPI and forwards the result to a
 * listener; a lazily built instance is reached through get().
 */
package com.lorlania.erp.config

import android.app.Activity
import com.lorlania.api.DataProviderAPI
import com.lorlania.erp.config.model.ErpCommonConfigInfo
import com.welbenor.model.CommonResponse

/**
 * ERP应用的通用配置参数
 *
 */
class ErpCommonConfig {
    companion object {
        @JvmStatic
        private val mInstances: ErpCommonConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ErpCommonConfig()
        }

        @JvmStatic
        fun get(): ErpCommonConfig = mInstances
    }

    interface IErpCommonConfigListener {
        fun callback(commonResponse: CommonResponse<ErpCommonConfigInfo>?)
    }

    @JvmOverloads
    fun requestCommonConfig(
        iErpCommonConfigListener: IErpCommonConfigListener, act: Activity? = null
    ) {
        // Success and failure both reach the same callback, so the listener cannot tell them apart
        // and must handle a possibly null body from the failed call.
        DataProviderAPI.loadCommonConfig(act, onSuccess = { response ->
            iErpCommonConfigListener.callback(response)
        }, onFail = { rawResponse, _ ->
            iErpCommonConfigListener.callback(rawResponse.body())
        })
    }
}
