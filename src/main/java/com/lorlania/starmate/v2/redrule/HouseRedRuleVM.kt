/*
 * Loads house red-label rules from DataProviderAPI for the AbsJump2RedRuleVM base, and reports
 * either the load time with the rules or an error message.
 */
package com.lorlania.starmate.v2.redrule

import android.app.Activity
import com.lorlania.api.DataProviderAPI
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.lorlania.starmate.v2.redrule.bean.HouseRedRuleInfo

/**
 * 房源红标规则引擎
 */
class HouseRedRuleVM :
    AbsJump2RedRuleVM<HouseDataInfo, HouseRedRuleInfo, HouseRedRuleInfo.JumpTimeTypeRel>() {
    override fun requestRule(
        activity: Activity?,
        onLoaded: (Long, List<HouseRedRuleInfo>) -> Unit,
        onFail: (String) -> Unit
    ) {
        // The list is forwarded as loaded, without the null filtering done for customer rules, and
        // the failure message goes straight to onFail.
        DataProviderAPI.loadHouseRedRule(
            activity, { time: Long, data: List<HouseRedRuleInfo> -> onLoaded(time, data) }, { msg -> onFail(msg) }
        )
    }
}
