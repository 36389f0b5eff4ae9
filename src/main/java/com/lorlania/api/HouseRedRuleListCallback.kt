/*
 * Prepares the callback of the house red rule list request, matching the customer red rule list:
 * no loading indicator and no error tip are shown for this request.
 */
package com.lorlania.api

import com.lorlania.starmate.v2.redrule.bean.HouseRedRuleInfo
import com.welbenor.callback.ParameterTypeCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.request.GetRequest

internal object HouseRedRuleListCallback : (
    ParameterTypeCallback<CommonListResponse<HouseRedRuleInfo>, GetRequest<CommonListResponse<HouseRedRuleInfo>>>
) -> Unit {
    override fun invoke(
        callback: ParameterTypeCallback<CommonListResponse<HouseRedRuleInfo>, GetRequest<CommonListResponse<HouseRedRuleInfo>>>
    ) {
        callback.disableLoading()
        callback.disableErrorTip()
    }
}
