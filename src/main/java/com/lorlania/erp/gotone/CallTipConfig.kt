/*
 * Requests the tip text shown when dialling through GOTONE and passes every outcome to one
 * listener. The only instance comes from get() and is built lazily. Each request is cached, and
 * its success, cached and error responses all reach the same callback.
 */
package com.lorlania.erp.gotone

import com.lorlania.broker.base.BaseActivity
import com.lorlania.erp.gotone.model.CallTipInfo
import com.lorlania.starmate.API
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.ext.configCache
import com.welbenor.model.CommonResponse
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl

/**
 * GOTONE拨号时，需显示的提示文本
 *
 */
class CallTipConfig private constructor() {
    companion object {
        @JvmStatic
        private val mInstances: CallTipConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallTipConfig() }

        @JvmStatic
        fun get(): CallTipConfig = mInstances
    }

    interface ICallTipConfigListener {
        fun callback(commonResponse: CommonResponse<CallTipInfo>?)
    }

    fun requestCallTip(
            act: BaseActivity,
            iCallTipConfigListener: ICallTipConfigListener
    ) {
        // Erasure drops the CallTipInfo argument from CommonResponse::class at runtime, so the
        // full generic type is spelled out for configCache. Its cacheTime 0x1b7740 is 1,800,000,
        // which matches thirty minutes when read in milliseconds.
        val dataType = ParameterizedDataTypeImpl(CommonResponse::class.java, CallTipInfo::class.java)
        // 缓存30分钟
        WelbeNor.get<CommonResponse<CallTipInfo>>(API().queryGotoneCallTip)
                .configCache(cacheTime = 0x1b7740L, dataType = dataType)
                .execute(object : HttpLifecycleOwnerCallback<CommonResponse<CallTipInfo>,
                        GetRequest<CommonResponse<CallTipInfo>>>(act) {
                    override fun success(response: Response<CommonResponse<CallTipInfo>>) {
                        iCallTipConfigListener.callback(response.body())
                    }

                    // Cached and fresh bodies arrive through the same listener method, so the
                    // listener cannot tell which one it received.
                    override fun cache(response: Response<CommonResponse<CallTipInfo>>) {
                        iCallTipConfigListener.callback(response.body())
                    }

                    override fun error(response: Response<CommonResponse<CallTipInfo>>) {
                        // The base class's error handling runs before the listener sees the
                        // possibly null body.
                        super.error(response)
                        iCallTipConfigListener.callback(response.body())
                    }
                })
    }
}
