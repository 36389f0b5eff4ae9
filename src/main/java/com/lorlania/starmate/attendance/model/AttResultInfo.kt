/*
 * Maps a JSON response that wraps one attendance record, with the envelope's status fields beside
 * a nested record, for reading with Jackson. Each JSON key is bound by its own annotation, so
 * Kotlin property names can differ from the wire names.
 */
package com.lorlania.starmate.attendance.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor. A
 * key missing from the JSON keeps its default: 0 for the numbers and an empty Data for data. A
 * missing code therefore reads the same as an explicit 0.
 */
data class AttResultInfo (
    @JsonProperty("data")
    val data: Data? = Data(),

    @JsonProperty("code")
    val code: Int? = 0,

    @JsonProperty("errorcode")
    val errorcode: Int? = 0,

    @JsonProperty("msg")
    val msg: String? = "",

    @JsonProperty("result")
    val result: Int? = 0,

    @JsonProperty("total")
    val total: Int? = 0
) {
    /**
     * Only this nested record implements Serializable; the outer envelope does not. Coordinates,
     * times and identifiers are kept as strings, exactly as sent, and no parsing happens here.
     * Status and delete flag default to 0, like the outer numbers.
     */
    data class Data (
        @JsonProperty("atten_record_at")
        val attenRecordAt: String? = "",

        @JsonProperty("atten_record_lat")
        val attenRecordLat: String? = "",

        @JsonProperty("atten_record_lng")
        val attenRecordLng: String? = "",

        @JsonProperty("atten_record_memo")
        val attenRecordMemo: String? = "",

        @JsonProperty("atten_record_mobile_imei")
        val attenRecordMobileImei: String? = "",

        @JsonProperty("atten_record_mobile_time")
        val attenRecordMobileTime: String? = "",

        @JsonProperty("atten_record_qrcode_created_at")
        val attenRecordQrcodeCreatedAt: String? = "",

        @JsonProperty("atten_record_qrcode_imei")
        val attenRecordQrcodeImei: String? = "",

        @JsonProperty("atten_record_qrcode_lat")
        val attenRecordQrcodeLat: String? = "",

        @JsonProperty("atten_record_qrcode_lng")
        val attenRecordQrcodeLng: String? = "",

        @JsonProperty("atten_record_src_device_id")
        val attenRecordSrcDeviceId: String? = "",

        @JsonProperty("atten_record_src_obj_id")
        val attenRecordSrcObjId: String? = "",

        @JsonProperty("atten_record_src_obj_memo")
        val attenRecordSrcObjMemo: String? = "",

        @JsonProperty("atten_record_status")
        val attenRecordStatus: Int? = 0,

        @JsonProperty("atten_record_type")
        val attenRecordType: String? = "",

        @JsonProperty("city_id")
        val cityId: String? = "",

        @JsonProperty("create_id")
        val createId: String? = "",

        @JsonProperty("created_at")
        val createdAt: String? = "",

        @JsonProperty("delete_flag")
        val deleteFlag: Int? = 0,

        @JsonProperty("dept_id")
        val deptId: String? = "",

        @JsonProperty("dept_name")
        val deptName: String? = "",

        @JsonProperty("emp_id")
        val empId: String? = "",

        @JsonProperty("emp_name")
        val empName: String? = "",

        @JsonProperty("emp_no")
        val empNo: String? = "",

        @JsonProperty("updated_at")
        val updatedAt: String? = ""
    ):Serializable
}
