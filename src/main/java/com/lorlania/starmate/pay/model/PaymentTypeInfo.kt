/*
 * Describes one receipt item as JSON-mapped fields and offers it as a selectable entry through
 * ISelectInfo, which reads its name and id from the receipt item fields. isSupportOrderType checks
 * whether the item applies to a given order type and POS type, using its posType and its
 * comma-separated type list.
 */
package com.lorlania.starmate.pay.model

import com.lorlania.starmate.pay.cons.PosType
import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentTypeInfo(
    @JsonProperty("receipt_item_id")
    val receiptItemId: String = "",
    @JsonProperty("receipt_item_name")
    val receiptItemName: String? = "",
    @JsonProperty("receipt_item_status")
    val receiptItemStatus: Int? = 0,

    @JsonProperty("order")
    val order: Int? = 0,
    @JsonProperty("type")
    val type: String? = "",

    @JsonProperty("pos_type")
    val posType: PosType? = PosType.UNKNOWN,
    @JsonProperty("create_id")
    val createId: Int? = 0,
    @JsonProperty("created_at")
    val createdAt: String? = "",
    @JsonProperty("delete_flag")
    val deleteFlag: Int? = 0,
    @JsonProperty("delete_id")
    val deleteId: String? = "",
    @JsonProperty("deleted_at")
    val deletedAt: String? = "",
    @JsonProperty("update_id")
    val updateId: String? = "",
    @JsonProperty("updated_at")
    val updatedAt: String? = ""
) : ISelectInfo {
    /**
     * Putting JsonIgnore on the getters keeps name and id out of serialized JSON, so they don't
     * repeat receipt_item_name and receipt_item_id.
     */
    @get:JsonIgnore
    override val name: String?
        get() = receiptItemName
    @get:JsonIgnore
    override val id: String
        get() = receiptItemId

    fun isSupportOrderType(
        orderType: String,
        payType: PosType = PosType.UNKNOWN
    ): Boolean {
        // Universal matches any payType; with the default payType UNKNOWN, an item whose posType
        // is UNKNOWN also passes.
        if (PosType.Universal == posType
            || posType == payType
        ) {
            // type holds a comma-separated list of supported order types
            type?.let {
                // Entries aren't trimmed, so type "1,3" matches orderType "3", but "1, 3" gives "
                // 3", which doesn't match.
                val orderTypes = it.split(",")
                // isNullOrEmpty also fails a match on an empty string, so orderType "" returns
                // false even for a type such as "1,,3".
                if (orderTypes.firstOrNull { it == orderType }.isNullOrEmpty()) {
                    return false
                } else {
                    return true
                }
            }
            // This line is reached only when type is null.
            return false

        } else {
            return false
        }

    }
}
