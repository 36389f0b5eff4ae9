package com.lorlania.starmate.keybox.model

import com.lorlania.starmate.keybox.cons.KeyStatus
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 钥匙列表信息（数据实体类）
 *
 * @param result 执行结果
 * @param msg 提示信息
 * @param errorCode 错误代码
 * @param total 总数
 * @param data 包含钥匙信息的数据
 * @param code 数据状态码
 */
data class KeyListInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("errorcode")
    var errorCode: Int? = 0,
    @JsonProperty("total")
    var total: Int? = 0,
    @JsonProperty("data")
    var data: KeyList? = KeyList(),
    @JsonProperty("code")
    var code: Int? = 0
) {
    /**
     * 钥匙实体信息
     *
     * @param isBoxAdmin 是否是盒子管理员
     * @param isLabelAdmin 是否是标签管理员
     * @param shopName 门店名称
     * @param keyList 钥匙实体列表
     */
    data class KeyList(
        @JsonProperty("is_box_admin")
        val isBoxAdmin: Boolean? = false,
        @JsonProperty("is_label_admin")
        val isLabelAdmin: Boolean? = false,
        @JsonProperty("shop_name")
        val shopName: String? = "",
        @JsonProperty("key_list")
        val keyList: List<KeyInfo>? = listOf(),
    ) {
        /**
         * 钥匙实体详情信息
         *
         * @param keyStatus 钥匙状态
         * @param dicName 钥匙名称/描述
         * @param hsKeyId 钥匙标识
         * @param rfidCardShowNo RFID卡展示号码
         * @param roomNum 房间号码
         * @param time 时间
         * @param buildName 楼栋名称
         * @param unitName 单元名称
         * @param keySource 钥匙来源
         */
        data class KeyInfo(
            @JsonProperty("key_status")
            val keyStatus: KeyStatus? = KeyStatus.UNKNOWN_0,
            @JsonProperty("dic_name")
            val dicName: String? = "",
            @JsonProperty("hs_key_id")
            val hsKeyId: String? = "",
            @JsonProperty("rfid_card_show_no")
            val rfidCardShowNo: String? = "",
            @JsonProperty("room_num")
            val roomNum: String? = "",
            @JsonProperty("time")
            val time: Long? = 0L,
            @JsonProperty("build_name")
            val buildName: String? = "",
            @JsonProperty("unit_name")
            val unitName: String? = "",
            @JsonProperty("key_source")
            val keySource: Int? = 1,
        )
    }
}
