/*
 * Holds the JSON tip for each call type and shows the one that matches a SIP or AX call as a
 * dialog, then hands control to nextAction.
 */
package com.lorlania.erp.gotone.model

import com.lorlania.erp.model.ErpTipModel
import com.fasterxml.jackson.annotation.JsonProperty
import android.app.Activity
import com.lorlania.erp.model.showTip
import com.dalvinix.model.SipCallInfo

data class CallTipInfo(
    @JsonProperty("ax_tip") val axTip: ErpTipModel? = ErpTipModel(),
    @JsonProperty("sip_tip") val sipTip: ErpTipModel? = ErpTipModel()
)

fun CallTipInfo?.showTip(act: Activity, type: SipCallInfo.SipCallType = SipCallInfo.SipCallType.SIP, nextAction: () -> Unit) {
    /**
     * A null receiver or any other call type leaves tipInfo null.
     */
    val tipInfo = when(type) {
        SipCallInfo.SipCallType.SIP -> this?.sipTip
        SipCallInfo.SipCallType.AX -> this?.axTip
        else -> null
    }
    // Without a tip dialog the default callback falls back to nextAction
    tipInfo.showTip(act, okCallback = nextAction)
}
