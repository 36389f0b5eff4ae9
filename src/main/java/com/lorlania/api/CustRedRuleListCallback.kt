/*
 * Prepares the callback of the customer red rule list request so that it shows no loading
 * indicator and no error tip, leaving failures for the caller to handle.
 */
package com.lorlania.api

import com.lorlania.starmate.v2.redrule.bean.CustRedRuleInfo
import com.welbenor.callback.ParameterTypeCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.request.GetRequest

internal object CustRedRuleListCallback : (
    ParameterTypeCallback<CommonListResponse<CustRedRuleInfo>, GetRequest<CommonListResponse<CustRedRuleInfo>>>
) -> Unit {
    override fun invoke(
        callback: ParameterTypeCallback<CommonListResponse<CustRedRuleInfo>, GetRequest<CommonListResponse<CustRedRuleInfo>>>
    ) {
        callback.disableLoading()
        callback.disableErrorTip()
    }
}
