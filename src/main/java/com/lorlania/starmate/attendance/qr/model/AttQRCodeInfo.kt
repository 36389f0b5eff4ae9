/*
 * Jackson-mapped response for a dynamic attendance QR code: the outer fields carry status codes,
 * message and a total, and the nested Data carries the code itself. Every property is nullable and
 * defaulted, so either class can be built with no arguments.
 */
package com.lorlania.starmate.attendance.qr.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 考勤动态二维码,返回对象
 */
data class AttQRCodeInfo(
    @JsonProperty("data") val data: Data? = Data(), // 返回具体数据
    @JsonProperty("code") val code: Int? = 0,
    @JsonProperty("errorcode") val errorcode: Int? = 0,
    @JsonProperty("msg") val msg: String? = "",
    @JsonProperty("result") val result: Int? = 0,
    @JsonProperty("total") val total: Int? = 0
) {
    /**
     * Kotlin names differ from the JSON keys, for example ttl maps to validTime and src_obj_memo
     * to memo.
     */
    data class Data(
        @JsonProperty("qrcode_memo") val qrCodeMemo: String? = "", // 动态二维码其它业务标记信息
        @JsonProperty("qrcode_type") val qrCodeType: Int? = 0, // 二维码类型
        @JsonProperty("qrcodeid") val qrCodeId: String? = "", // 获取到的二维码里的id值
        @JsonProperty("src_obj_memo") val memo: String? = "", // 二维码表征信息
        @JsonProperty("ttl") val validTime: Int? = 0 // 二维码有效时间
    )
}
