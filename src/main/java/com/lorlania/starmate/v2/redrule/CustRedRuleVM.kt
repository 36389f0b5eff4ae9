/*
 * Loads customer red-label rules from DataProviderAPI for the AbsJump2RedRuleVM base, and reports
 * either the load time with the rules or an error message.
 */
package com.lorlania.starmate.v2.redrule

import android.app.Activity
import com.lorlania.model.CustomerInfo
import com.lorlania.api.DataProviderAPI
import com.lorlania.starmate.v2.redrule.bean.CustRedRuleInfo

/**
 * 客源红标规则引擎
 */
open class CustRedRuleVM :
    AbsJump2RedRuleVM<CustomerInfo, CustRedRuleInfo, CustRedRuleInfo.JumpTimeTypeRel>() {
    override fun requestRule(
        activity: Activity?,
        onLoaded: (Long, List<CustRedRuleInfo>) -> Unit,
        onFail: (String) -> Unit
    ) {
        // Null entries are dropped before onLoaded is called, while the time and the failure
        // message pass through unchanged.
        DataProviderAPI.loadCustRedRule(
            activity, { time: Long, data: List<CustRedRuleInfo?> -> onLoaded(time, data.filterNotNull()) }, { onFail(it) }
        )
    }
}
