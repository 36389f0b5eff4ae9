/*
 * Holds the fields of a UNI_APP menu entry and opens it in two steps. openBeforeAction optionally
 * calls the startBeforeSVC service and stores the response data in beforeParams. openAction then
 * passes this whole object to OpenUniAppAct.openFromMenuV2, so by that point beforeParams holds
 * whatever the pre-step fetched.
 */
package com.lorlania.starmate.v2.menu.bean

import android.content.Context
import com.lorlania.api.APIManager
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.model.AnyMapCommonResponse
import com.nornefen.OpenUniAppAct
import com.nornefen.UniType
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

/**
 * MenuOpenType.UNI_APP 对应的 extend
 */
class MenuUniAppDataImpl: MenuLinkData() {
    @JsonProperty("app_id")
    var appId: String = ""
    
    @JsonProperty("ver")
    var ver: String = ""
    
    @JsonProperty("init_page")
    var initPage: String? = null
    
    // 打开前需请求的服务地址，返回数据存入 beforeParams
    @JsonProperty("start_before_svc")
    var startBeforeSVC: String? = null
    
    /**
     * Computed again from appId on every read and kept out of JSON.
     */
    @get:JsonIgnore
    val realType: UniType
        get() = UniType.getItem(appId)
    
    @JsonIgnore
    var beforeParams: Map<*, *>? = null
    
    override fun openBeforeAction(
        context: Context,
        menuInfo: MenuInfo,
        resultCallback: (Result<*>) -> Unit,
    ) {
        // If there is no service path, or APIManager.hostWith returns an empty URL, the pre-step
        // succeeds at once without a request, and beforeParams keeps its earlier value.
        val requestUrl = startBeforeSVC?.let { APIManager.hostWith(it) }
        if (requestUrl.isNullOrEmpty()) {
            resultCallback(Result.success(true))
            return
        }
        WelbeNor.get<AnyMapCommonResponse>(requestUrl)
            .execute(object : HttpCommonCallback<AnyMapCommonResponse, GetRequest<AnyMapCommonResponse>>() {
                override fun onSuccess(response: Response<AnyMapCommonResponse>) {
                    // The response body's data replaces beforeParams before the caller is told to
                    // go on, so the next step sees the new data.
                    beforeParams = response.body().data
                    resultCallback(Result.success(true))
                }
                
                override fun onError(response: Response<AnyMapCommonResponse>) {
                    super.onError(response)
                    // A failed request is reported as a failure that carries response.exception.
                    resultCallback(Result.failure<Boolean>(response.exception))
                }
            }.disableErrorTip())
    }
    
    override fun openAction(context: Context, menuInfo: MenuInfo, resultCallback: (Result<*>) -> Unit,) {
        OpenUniAppAct.openFromMenuV2(context, this)
        // Success is reported as soon as openFromMenuV2 returns, with no result awaited from the
        // launched screen.
        resultCallback(Result.success(true))
    }
    
    /**
     * Only appId, initPage and ver take part, so two entries that differ only in startBeforeSVC or
     * beforeParams compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MenuUniAppDataImpl) return false
        return other.appId == appId && other.initPage == initPage && other.ver == ver
    }
    
    override fun hashCode(): Int {
        // A null initPage counts as 0. For example, hashes 1, 0 and 2 give 31*(31*1+0)+2 = 963.
        return 31 * (31 * appId.hashCode() + (initPage?.hashCode() ?: 0)) + ver.hashCode()
    }
    
    override fun toString(): String {
        return "MenuUniAppDataImpl(appId='$appId', initPage=$initPage, ver='$ver', startBeforeSVC=$startBeforeSVC, realType=$realType, beforeParams=$beforeParams)"
    }
    
}
