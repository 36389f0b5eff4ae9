/*
 * Handler for a HouseParamsInfo response whose invoke body performs no work on it.
 */
package com.lorlania.api

import com.lorlania.model.HouseParamsInfo
import com.welbenor.model.CommonResponse

internal object HouseParamsHandler : (CommonResponse<HouseParamsInfo>) -> Unit {
    override fun invoke(response: CommonResponse<HouseParamsInfo>) {

    }
}
