/*
 * Prepares the callback of the department list request: logout handling and error tips are turned
 * off, while, unlike the red rule list callbacks, loading stays on.
 */
package com.lorlania.api

import com.lorlania.starmate.v2.redrule.bean.DeptInfo
import com.welbenor.callback.ParameterTypeCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.request.GetRequest

internal object DeptListCallback : (
    ParameterTypeCallback<CommonListResponse<DeptInfo>, GetRequest<CommonListResponse<DeptInfo>>>
) -> Unit {
    override fun invoke(
        callback: ParameterTypeCallback<CommonListResponse<DeptInfo>, GetRequest<CommonListResponse<DeptInfo>>>
    ) {
        callback.disableLogout()
        callback.disableErrorTip()
    }
}
