/*
 * Describes one key position's detail reply as nested Kotlin data classes, which Jackson binds by
 * the snake_case key in each @JsonProperty. The outer envelope holds the result, message, error
 * code, total and code fields, and wraps a Data object. Data in turn wraps a Status object of four
 * boolean flags. Every property is a nullable var with a default, so the whole tree can be built
 * with no arguments and then filled in through its setters.
 */
package com.lorlania.starmate.keybox.box.model

import com.lorlania.starmate.keybox.cons.HouseStatus
import com.lorlania.starmate.keybox.cons.KeyPosCarryStatus
import com.lorlania.starmate.keybox.cons.KeyPosStatus
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.lorlania.starmate.keybox.model.KeyPhoto
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Envelope of the reply. data defaults to an empty Data() rather than null, so a fresh instance
 * always has a nested object to read. The type still allows null, though, so callers should check
 * it before use.
 */
data class KeyPosDetail(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("errorcode")
    var errorcode: Int? = 0,
    @JsonProperty("total")
    var total: Int? = 0,
    @JsonProperty("data")
    var `data`: Data? = Data(),
    @JsonProperty("code")
    var code: Int? = 0
) {
    /**
     * Detail record for the key position. If a value is not set, the three status enums fall back
     * to UNKNOWN_0 and houseStatus falls back to HouseStatus.Error. The two Long timestamps
     * default to 0L and keyPhoto to an empty list, so a zero or empty value can mean the key was
     * simply missing from the reply.
     */
    data class Data(
        @JsonProperty("shop_name")
        var shopName: String? = "",
        @JsonProperty("key_pos_show_no")
        var keyPosShowNo: String? = "",
        @JsonProperty("key_pos_carry_status")
        var keyPosCarryStatus: KeyPosCarryStatus? = KeyPosCarryStatus.UNKNOWN_0,
        @JsonProperty("key_pos_status")
        var keyPosStatus: KeyPosStatus? = KeyPosStatus.UNKNOWN_0,
        @JsonProperty("key_status")
        var keyStatus: KeyStatus? = KeyStatus.UNKNOWN_0,
        @JsonProperty("hs_key_id")
        var hsKeyId: String? = "",
        @JsonProperty("key_mgr_mode")
        var keyMgrMode: Int? = 0,
        @JsonProperty("key_hold_emp_id")
        var keyHoldEmpId: Int? = 0,
        @JsonProperty("rfid_card_show_no")
        var rfidCardShowNo: String? = "",
        @JsonProperty("key_cnt")
        var keyCnt: Int? = 0,
        @JsonProperty("door_card_desc")
        var doorCardDesc: String? = "",
        @JsonProperty("borrow_from_box_at")
        var borrowFromBoxAt: Long? = 0L,
        @JsonProperty("out_hs_agent_id")
        var outHsAgentId: String? = "",
        @JsonProperty("dic_name")
        var dicName: String? = "",
        @JsonProperty("build_name")
        var buildName: String? = "",
        @JsonProperty("unit_name")
        var unitName: String? = "",
        @JsonProperty("room_num")
        var roomNum: String? = "",
        @JsonProperty("house_status")
        var houseStatus: HouseStatus? = HouseStatus.Error,
        @JsonProperty("emp_name")
        var empName: String? = "",
        @JsonProperty("mobile")
        var mobile: String? = "",
        @JsonProperty("dept_name")
        var deptName: String? = "",
        @JsonProperty("overdue_at")
        var overdueAt: Long? = 0L,
        @JsonProperty("emp_id")
        var empId: String? = "",
        @JsonProperty("agent_name")
        var agentName: String? = "",
        @JsonProperty("out_agent_mobile")
        var outAgentMobile: String? = "",
        @JsonProperty("company_name")
        var companyName: String? = "",
        @JsonProperty("key_stat_name")
        var keyStatName: String? = "",
        @JsonProperty("key_photo")
        var keyPhoto: List<KeyPhoto>? = listOf(),
        @JsonProperty("oss_watermark_thumbnail")
        var ossWatermarkThumbnail: String? = "",
        @JsonProperty("oss_watermark_full")
        var ossWatermarkFull: String? = "",
        @JsonProperty("status")
        var status: Status? = Status()
    ) {
        // Holds four separate boolean flags, each false unless the reply sets it. Nothing here
        // makes the flags exclusive, so any mix of them can be true at once.
        data class Status(
            @JsonProperty("free_check")
            var freeCheck: Boolean? = false,
            @JsonProperty("freeze_check")
            var freezeCheck: Boolean? = false,
            @JsonProperty("loss_check")
            var lossCheck: Boolean? = false,
            @JsonProperty("borrow_check")
            var borrowCheck: Boolean? = false
        )
    }
}
