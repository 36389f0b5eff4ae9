/*
 * Holds an order for the non-integrated payment flow, read by Jackson from snake_case JSON keys.
 * The BaseOrderInfo overrides expose its id, number, status and reference number under shared
 * names, so generic order code never reads the np-prefixed fields directly.
 */
package com.lorlania.starmate.pay.nonintegrated.model

import com.lorlania.starmate.pay.model.BaseOrderInfo
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class PayOrderInfo(
        @JsonProperty("np_order_id")
        val npOrderId: String? = "",//	订单ID
        @JsonProperty("np_order_no")
        val npOrderNo: String? = "",//	订单号
        @JsonProperty("np_order_status")
        val npOrderStatus: Int? = 0,
        @JsonProperty("payer_name")
        val payerName: String? = "",//	付款人姓名
        @JsonProperty("payer_mobile")
        val payerMobile: String? = "",//	手机号
        @JsonProperty("attach")
        val attach: List<PhotoInfo>? = listOf(),// 附件
        @JsonProperty("pos_no")
        val posNo: String? = "",//pos机参考号

) : BaseOrderInfo(), Serializable {
    override fun getRealOrderId(): String? = npOrderId

    override fun getRealOrderNo(): String? = npOrderNo

    override fun getRealOrderStatus(): Int? = npOrderStatus

    /**
     * The reference number comes from the POS reference field posNo.
     */
    override fun getRealReferNo(): String? = posNo

    /**
     * This type always reports false, whatever its fields hold.
     */
    override fun isPos(): Boolean = false
}
