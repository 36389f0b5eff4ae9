/*
 * Wraps an RFID card lookup in the CommonResponse envelope; its Data payload holds the card id,
 * display number, status codes and the last consuming employee and department.
 */
package com.lorlania.starmate.keybox.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.welbenor.model.CommonResponse
import java.io.Serializable

/**
 * Overrides the base class's data so Jackson fills it from the "data" key, defaulting to an empty
 * Data.
 */
data class TagInfo(@JsonProperty("data") override var data: Data? = Data())
    : CommonResponse<TagInfo.Data>(), Serializable {

    data class Data(@JsonProperty("rfid_card_id") var rfidCardId: String? = "",
                    @JsonProperty("rfid_card_show_no") var rfidCardShowNo: String? = "",
                    @JsonProperty("rfid_card_status") var rfidCardStatus: Int? = 0,
                    @JsonProperty("rfid_card_consume_status") var rfidCardConsumeStatus: Int? = 0,
                    @JsonProperty("last_consume_emp_name") var lastConsumeEmpName: String? = "",
                    @JsonProperty("last_consume_dept_name") var lastConsumeDeptName: String? = "") : Serializable
}
