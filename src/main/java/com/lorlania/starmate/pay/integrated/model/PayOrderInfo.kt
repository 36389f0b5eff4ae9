/*
 * Holds one payment order's details as read from JSON with snake_case keys, each mapped to a
 * nullable camelCase property. It also exposes the order's id, number, status and reference number
 * through the BaseOrderInfo accessors.
 */
package com.lorlania.starmate.pay.integrated.model

import com.lorlania.starmate.pay.model.BaseOrderInfo
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The defaults are empty strings, zero or false rather than null, so a property is null only when
 * null is passed or deserialized.
 */
data class PayOrderInfo(
    @JsonProperty("bank_card_no")
    val bankCardNo: String? = "",
    @JsonProperty("cancel_at")
    val cancelAt: String? = "",
    @JsonProperty("deal_at")
    val dealAt: Long? = 0,
    @JsonProperty("order_id")
    val orderId: String? = "",
    @JsonProperty("order_no")
    val orderNo: String? = "",
    @JsonProperty("order_status")
    val orderStatus: Int? = 0,
    @JsonProperty("pay_at")
    val payAt: String? = "",
    @JsonProperty("refer_no")
    val referNo: String? = "",
    @JsonProperty("scan_at")
    val scanAt: String? = "",
    @JsonProperty("terminal_no")
    val terminalNo: String? = "",
    @JsonProperty("channel")
    val channel: String? = "",
    @JsonProperty("channel_name")
    val channelName: String? = "",
    @JsonProperty("serial")
    val serial: String? = "",
    @JsonProperty("split_order_id")
    val splitOrderId: String? = "",
    @JsonProperty("voucher_no")
    val voucherNo: String? = "",
    @JsonProperty("merchant_no")
    val merchantNo: String? = "",
    @JsonProperty("merchant_name")
    val merchantName: String? = "",
    @JsonProperty("allin_pay_url")
    val allinPayUrl: String? = "",
    @JsonProperty("allin_pay_type")
    val allinPayType: String? = "",
    @JsonProperty("time_invalid")
    val timeInvalid: Boolean? = false,
    @JsonProperty("has_qrc_btn")
    val hasQrcBtn: Int? = 0
) : BaseOrderInfo(), Serializable {
    /**
     * Returns the stored value unchanged, including null, as do the next three accessors.
     */
    override fun getRealOrderId(): String? = orderId

    override fun getRealOrderNo(): String? = orderNo

    override fun getRealOrderStatus(): Int? = orderStatus

    override fun getRealReferNo(): String? = referNo

    /**
     * Always true, whatever the field values, so callers relying on BaseOrderInfo treat every
     * PayOrderInfo as a POS order.
     */
    override fun isPos(): Boolean = true
}
