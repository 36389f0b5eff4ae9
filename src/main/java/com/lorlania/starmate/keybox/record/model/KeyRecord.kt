/*
 * Models a JSON response that lists keys, with three nested levels: an outer status envelope with
 * a total count, a data object with admin flags and a shop name, and the key entries. Every
 * property is nullable and has a default value.
 */
package com.lorlania.starmate.keybox.record.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The envelope fields are var, so they can be changed after parsing, and data starts as an empty
 * KeyList rather than null.
 */
data class KeyRecord(
  @JsonProperty("result") var result: Int? = 0,
  @JsonProperty("msg") var msg: String? = "",
  @JsonProperty("errorcode") var errorCode: Int? = 0,
  @JsonProperty("total") var total: Int? = 0,
  @JsonProperty("data") var data: KeyList? = KeyList(),
  @JsonProperty("code") var code: Int? = 0
) {

  data class KeyList(
    @JsonProperty("is_box_admin") val isBoxAdmin: Boolean? = false,
    @JsonProperty("is_label_admin") val isLabelAdmin: Boolean? = false,
    @JsonProperty("shop_name") val shopName: String? = "",
    @JsonProperty("key_list") val keyList: List<KeyInfo>? = listOf()
  ) {

    /**
     * keyStatus and keySource default to 1, while time defaults to 0L.
     */
    data class KeyInfo(
      @JsonProperty("key_status") val keyStatus: Int? = 1,
      @JsonProperty("dic_name") val dicName: String? = "",
      @JsonProperty("hs_key_id") val hsKeyId: String? = "",
      @JsonProperty("rfid_card_show_no") val rfidCardShowNo: String? = "",
      @JsonProperty("room_num") val roomNum: String? = "",
      @JsonProperty("time") val time: Long? = 0L,
      @JsonProperty("extra_info") val extraInfo: String? = "",
      @JsonProperty("build_name") val buildName: String? = "",
      @JsonProperty("unit_name") val unitName: String? = "",
      @JsonProperty("key_source") val keySource: Int? = 1
    )
  }
}
