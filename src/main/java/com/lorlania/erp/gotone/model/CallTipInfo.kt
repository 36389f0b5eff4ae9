package com.lorlania.erp.gotone.model

import com.lorlania.erp.model.ErpTipModel
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both tips default to empty models, so an absent JSON field still yields a tip object.
 */
data class CallTipInfo(
    @JsonProperty("ax_tip") val axTip: ErpTipModel? = ErpTipModel(),
    @JsonProperty("sip_tip") val sipTip: ErpTipModel? = ErpTipModel()
)
