/*
 * Key detail responses are mapped from JSON by Jackson into a typed response object. KeyDetailInfo
 * extends CommonResponse with Data as its payload type, and overrides data to hold one Data
 * record. Data describes a key, its house, its holder, its box position, its charger history and
 * its photos. Each constructor parameter carries its JSON name and a non-null default, such as an
 * empty string, zero, false, an empty list or a fallback enum constant like UNKNOWN_0, Error or
 * Unknown. Every class in the graph implements Serializable, so any new nested type added to a
 * property must implement it as well, or Java serialization fails at runtime.
 */
package com.lorlania.starmate.keybox.model

import com.lorlania.cons.EmpCheckStatus
import com.lorlania.cons.HouseEntrustType
import com.lorlania.starmate.keybox.cons.HouseStatus
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.fasterxml.jackson.annotation.JsonProperty
import com.welbenor.model.CommonResponse
import java.io.Serializable

/**
 * 钥匙信息接口返回对象
 */
data class KeyDetailInfo(
    @param:JsonProperty("data")
    override var data: Data? = Data()
): CommonResponse<KeyDetailInfo.Data>(), Serializable {

    /**
     * One flat record holds the key itself, the house, the holder employee and the outside agent,
     * all read from snake_case fields. A Data built without arguments gets a fresh Status rather
     * than null, plus empty historyCharger and keyPhoto lists, so callers can read status flags
     * and iterate both lists without checks. A JSON null can still set any of these properties to
     * null, because every type is nullable. Several codes, such as keyCanLentOut, keySource,
     * keyMgrMode and bandColor, stay raw Int values, while keyStatus, authorizationType and
     * houseStatus map to enums. Unlike most of its neighbours, empCheckStatus is a val, so
     * changing it on an existing object needs copy().
     */
    data class Data(
        @param:JsonProperty("rfid_card_show_no")
        var rfidCardShowNo: String? = "",
        @param:JsonProperty("key_status")
        var keyStatus: KeyStatus? = KeyStatus.UNKNOWN_0,
        @param:JsonProperty("key_hold_emp_id")
        var keyHoldEmpId: String? = "",
        @param:JsonProperty("key_can_lent_out")
        var keyCanLentOut: Int? = 0,
        @param:JsonProperty("key_source")
        var keySource: Int? = 0,
        @param:JsonProperty("out_hs_agent_id")
        var outHsAgentId: String? = "",
        @param:JsonProperty("last_borrow_at")
        var lastBorrowAt: Long? = 0L,
        @param:JsonProperty("key_mgr_mode")
        var keyMgrMode: Int? = 0,
        @param:JsonProperty("dic_name")
        var dicName: String? = "",
        @param:JsonProperty("build_name")
        var buildName: String? = "",
        @param:JsonProperty("unit_name")
        var unitName: String? = "",
        @param:JsonProperty("room_num")
        var roomNum: String? = "",
        @param:JsonProperty("time")
        var time: Long? = 0L,
        @param:JsonProperty("created_at")
        var createdAt: Long? = 0L,
        @param:JsonProperty("key_cnt")
        var keyCnt: String? = "",
        @param:JsonProperty("band_color")
        var bandColor: Int? = 0,
        @param:JsonProperty("house_id")
        var houseId: String? = "",
        @param:JsonProperty("now")
        var now: Long? = 0L,
        @param:JsonProperty("overdue_at")
        var overdueAt: Long? = 0L,
        @param:JsonProperty("box_no")
        var boxNo: String? = "",
        @param:JsonProperty("key_pos_show_no")
        var keyPosShowNo: String? = "",
        @param:JsonProperty("shop_name")
        var shopName: String? = "",
        @param:JsonProperty("authorization_type")
        var authorizationType: HouseEntrustType? = HouseEntrustType.Error,
        @param:JsonProperty("authorization_type_name")
        var authorizationTypeName: String? = "",
        @param:JsonProperty("house_status")
        var houseStatus: HouseStatus? = HouseStatus.Error,
        @param:JsonProperty("house_status_name")
        var houseStatusName: String? = "",
        @param:JsonProperty("door_card_desc")
        var doorCardDesc: String? = "",
        @param:JsonProperty("hs_key_id")
        var hsKeyId: String? = "",
        @param:JsonProperty("emp_name")
        var empName: String? = "",
        @param:JsonProperty("hs_key_pos_id")
        var hsKeyPosId: String? = "",
        @param:JsonProperty("emp_check_status")
        val empCheckStatus: EmpCheckStatus? = EmpCheckStatus.Unknown,
        @param:JsonProperty("emp_check_status_name")
        var empCheckStatusName: String? = "",
        @param:JsonProperty("dept_id")
        var deptId: String? = "",
        @param:JsonProperty("mobile")
        var mobile: String? = "",
        @param:JsonProperty("dept_name")
        var deptName: String? = "",
        @param:JsonProperty("emp_id")
        var empId: String? = "",
        @param:JsonProperty("agent_name")
        var agentName: String? = "",
        @param:JsonProperty("out_agent_mobile")
        var outAgentMobile: String? = "",
        @param:JsonProperty("company_name")
        var companyName: String? = "",
        @param:JsonProperty("is_set_charger")
        var isSetCharger: Boolean? = false,
        @param:JsonProperty("history_charger")
        var historyCharger: List<HistoryCharger>? = emptyList(),
        @param:JsonProperty("oss_watermark_full")
        var ossWatermarkFull: String? = "",
        @param:JsonProperty("oss_watermark_thumbnail")
        var ossWatermarkThumbnail: String? = "",
        @param:JsonProperty("key_photo")
        var keyPhoto: List<KeyPhoto>? = emptyList(),
        @param:JsonProperty("is_box_admin")
        var isBoxAdmin: Boolean? = false,
        @param:JsonProperty("is_label_admin")
        var isLabelAdmin: Boolean? = false,
        @param:JsonProperty("status")
        var status: Status? = Status()
    ): Serializable {

        // This class is a set of show_ flags nested under status, covering borrow, return, overdue
        // time, door card description, loss, other intermediary and relieving or replacing a
        // label. Each flag defaults to false, so a flag left out of the response stays false. The
        // trailing comma after the last parameter is valid Kotlin and lets flags be added or
        // reordered with one-line changes.
        data class Status(
            @param:JsonProperty("show_borrow")
            var showBorrow: Boolean? = false,
            @param:JsonProperty("show_return")
            var showReturn: Boolean? = false,
            @param:JsonProperty("show_overdue_time")
            var showOverdueTime: Boolean? = false,
            @param:JsonProperty("show_door_card_desc")
            var showDoorCardDesc: Boolean? = false,
            @param:JsonProperty("show_loss")
            var showLoss: Boolean? = false,
            @param:JsonProperty("show_other_intermediary")
            var showOtherIntermediary: Boolean? = false,
            @param:JsonProperty("show_relieve_label")
            var showRelieveLabel: Boolean? = false,
            @param:JsonProperty("show_replace_label")
            var showReplaceLabel: Boolean? = false,
        ): Serializable

        // Each entry in historyCharger records one charger record, keyed by hsChargerRecordsId,
        // with the employee's department, name, id and mobile. It carries two separate Long times,
        // chargeAt and changeAt. chargerStatus is a plain Int, while empCheckStatus maps to the
        // EmpCheckStatus enum, defaulting to Unknown, and is read-only like its counterpart in
        // Data.
        data class HistoryCharger(
            @param:JsonProperty("hs_charger_records_id")
            var hsChargerRecordsId: String? = "",
            @param:JsonProperty("dept_name")
            var deptName: String? = "",
            @param:JsonProperty("charger_status")
            var chargerStatus: Int? = 0,
            @param:JsonProperty("emp_name")
            var empName: String? = "",
            @param:JsonProperty("emp_check_status")
            val empCheckStatus: EmpCheckStatus? = EmpCheckStatus.Unknown,
            @param:JsonProperty("emp_check_status_name")
            var empCheckStatusName: String? = "",
            @param:JsonProperty("emp_id")
            var empId: String? = "",
            @param:JsonProperty("mobile")
            var mobile: String? = "",
            @param:JsonProperty("charge_at")
            var chargeAt: Long? = 0L,
            @param:JsonProperty("change_at")
            var changeAt: Long? = 0L,
        ): Serializable
    }
}
