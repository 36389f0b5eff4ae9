/*
 * Reads the card's link from the home configuration and publishes it, then publishes a matching
 * unread count. The count is fetched only when a link exists and is forced to zero otherwise.
 * Views observe the two LiveData fields, and open starts the card's page with the link last
 * delivered. Both fields are written with postValue, so they can be set from the request
 * callbacks.
 */
package com.lorlania.starmate.v2.home.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.lorlania.starmate.API
import com.lorlania.starmate.fxbd.FXBDAct
import com.lorlania.starmate.util.Account
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.ext.configCache
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringCommonResponse
import com.umeng.analytics.MobclickAgent
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import java.util.concurrent.TimeUnit

/**
 * 首页百度房星卡片: its link from the home configuration and its unread message count.
 */
class HomeFXBDModule {

    /**
     * The card shows only while this holds a link.
     */
    val fxbdUrlConfigLiveData = MutableLiveData<String>()

    /**
     * Unread count for the card; 0 whenever there is no link or the server's value is not a whole
     * number.
     */
    val fxbdMsgCountLiveData = MutableLiveData<Int>()

    fun loadFXBDConfig() {
        // The generic type CommonResponse<Map> goes with the one-hour cache setting, so a stored
        // body can be read back with its type argument.
        val cacheType = ParameterizedDataTypeImpl(
            CommonResponse::class.java,
            arrayOf(Map::class.java)
        )
        WelbeNor.get<CommonResponse<Map<String, Any?>>>(API().getHomeConfiguration)
            .configCache(TimeUnit.HOURS.toMillis(1), cacheType)
            .execute(object :
                HttpCommonCallback<CommonResponse<Map<String, Any?>>, GetRequest<CommonResponse<Map<String, Any?>>>>() {
                // A cached body and a fresh one both go through handleUrl, so one load can publish
                // twice and start two count requests.
                override fun onSuccess(response: Response<CommonResponse<Map<String, Any?>>>) {
                    handleUrl(response.body()?.data?.get("fxbd_url")?.toString())
                }

                override fun onCacheSuccess(response: Response<CommonResponse<Map<String, Any?>>>) {
                    handleUrl(response.body()?.data?.get("fxbd_url")?.toString())
                }
            }.disableErrorTip())
    }

    private fun handleUrl(url: String?) {
        // A missing link is published as an empty string, not null, which open treats as no link.
        fxbdUrlConfigLiveData.postValue(url ?: "")
        if (url.isNullOrEmpty()) {
            fxbdMsgCountLiveData.postValue(0)
        } else {
            loadUnreadCount()
        }
    }

    private fun loadUnreadCount() {
        WelbeNor.get<StringCommonResponse>(API().queryFxbdUnreadCount)
            .params("u_id", Account.getUserId())
            .execute(object : HttpCommonCallback<StringCommonResponse, GetRequest<StringCommonResponse>>() {
                override fun onSuccess(response: Response<StringCommonResponse>) {
                    // The data field is text: "7" becomes 7, while null, "" or "7.5" become 0.
                    fxbdMsgCountLiveData.postValue(response.body()?.data?.toIntOrNull() ?: 0)
                }
            }.disableErrorTip())
    }

    fun open(act: Activity?) {
        // Reads the value last delivered to the LiveData; a value posted but not yet delivered is
        // not seen here.
        val url = fxbdUrlConfigLiveData.value
        if (act == null || url.isNullOrEmpty()) {
            return
        }
        // Records an analytics event for the tap before the page opens.
        MobclickAgent.onEvent(act, "home_fxbd", "首页-百度房星")
        act.startActivity(Intent(act, FXBDAct::class.java).putExtra(FXBDAct.EXTRA_URL, url))
    }
}
