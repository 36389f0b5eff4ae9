/*
 * A payment method that Jackson reads from pm_id, pm_name and pm_tip, with any absent key leaving
 * its default.
 */
package com.lorlania.starmate.pay.cons

import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonProperty

class PayMethod : ISelectInfo {
    @JsonProperty("pm_id")
    override var id: String = ""

    @JsonProperty("pm_name")
    override var name: String = ""

    @JsonProperty("pm_tip")
    var tip: String = ""
}
