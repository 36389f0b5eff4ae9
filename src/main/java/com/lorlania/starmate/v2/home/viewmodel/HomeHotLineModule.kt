/*
 * Reads the hot line fields from the home configuration and publishes them as one HomeHotLineInfo,
 * but only when a phone number is present. Cached and network results take the same path, so one
 * load can publish twice.
 */
package com.lorlania.starmate.v2.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorlania.starmate.API
import com.lorlania.starmate.v2.home.bean.HomeHotLineInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.ext.configCache
import com.welbenor.model.CommonResponse
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import java.util.concurrent.TimeUnit

/**
 * 加载首页客服热线: the hot line card of the home configuration.
 */
class HomeHotLineModule {

    /**
     * Set only when the configuration names a phone number; without one the card stays hidden.
     */
    val _hotLineInfo = MutableLiveData<HomeHotLineInfo>()

    fun loadHotLine() {
        // With the one-hour cache a stored copy can answer as well as the network; onCacheSuccess
        // and onSuccess both feed handle.
        val cacheType = ParameterizedDataTypeImpl(
            CommonResponse::class.java,
            arrayOf(Map::class.java)
        )
        WelbeNor.get<CommonResponse<Map<String, Any?>>>(API().getHomeConfiguration)
            .configCache(TimeUnit.HOURS.toMillis(1), cacheType)
            .execute(object :
                HttpCommonCallback<CommonResponse<Map<String, Any?>>, GetRequest<CommonResponse<Map<String, Any?>>>>() {
                override fun onSuccess(response: Response<CommonResponse<Map<String, Any?>>>) {
                    handle(response.body()?.data)
                }

                override fun onCacheSuccess(response: Response<CommonResponse<Map<String, Any?>>>) {
                    handle(response.body()?.data)
                }
            }.disableErrorTip())
    }

    private fun handle(config: Map<String, Any?>?) {
        val phone = config?.get("hot_line_phone")?.toString()
        // Without a phone nothing is posted, so any info published by an earlier load stays in
        // place.
        if (phone.isNullOrEmpty()) {
            return
        }
        // A missing title falls back to the fixed default text, the service name may stay null,
        // and the phone is always non-empty here.
        _hotLineInfo.postValue(
            HomeHotLineInfo(
                config["hot_line_title"]?.toString() ?: "客服热线",
                config["hot_line_service_name"]?.toString(),
                phone
            )
        )
    }
}
