/*
 * Models a key-position list reply as Jackson-annotated data classes: an outer wrapper carries
 * status fields and a total, and holds its entries as a nested list of lists of Data records, each
 * describing one key position. Every constructor property is a nullable var with a non-null
 * default, so a freshly built object never starts with nulls.
 */
package com.lorlania.starmate.keybox.box.model

import com.lorlania.starmate.keybox.cons.HouseStatus
import com.lorlania.starmate.keybox.cons.KeyPosCarryStatus
import com.lorlania.starmate.keybox.cons.KeyPosStatus
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.fasterxml.jackson.annotation.JsonProperty

data class KeyPosList(
    @JsonProperty("result") var result: Int? = 0,
    @JsonProperty("msg") var msg: String? = "",
    @JsonProperty("errorcode") var errorcode: Int? = 0,
    @JsonProperty("total") var total: Int? = 0,
    @JsonProperty("data") var `data`: List<List<Data>>? = listOf(),
    @JsonProperty("code") var code: Int? = 0
) {
    /**
     * One key position, with its box, zone and key ids, side/row/column coordinates and status
     * enums; enum fields default to UNKNOWN_0, except houseStatus, which defaults to Error.
     */
    data class Data(
        @JsonProperty("hs_key_box_id") var hsKeyBoxId: String? = "",
        @JsonProperty("box_no") var boxNo: String? = "",
        @JsonProperty("key_pos_show_no") var keyPosShowNo: String? = "",
        @JsonProperty("shop_name") var shopName: String? = "",
        @JsonProperty("hs_key_box_zone_id") var hsKeyBoxZoneId: String? = "",
        @JsonProperty("zone_code") var zoneCode: String? = "",
        @JsonProperty("hs_key_pos_id") var hsKeyPosId: String? = "",
        @JsonProperty("hs_key_id") var hsKeyId: String? = "",
        @JsonProperty("key_pos_status") var keyPosStatus: KeyPosStatus? = KeyPosStatus.UNKNOWN_0,
        @JsonProperty("key_pos_carry_status") var keyPosCarryStatus: KeyPosCarryStatus? = KeyPosCarryStatus.UNKNOWN_0,
        @JsonProperty("hs_key_pos_side") var hsKeyPosSide: Int? = 0,
        @JsonProperty("hs_key_pos_row") var hsKeyPosRow: Int? = 0,
        @JsonProperty("hs_key_pos_col") var hsKeyPosCol: Int? = 0,
        @JsonProperty("key_status") var keyStatus: KeyStatus? = KeyStatus.UNKNOWN_0,
        @JsonProperty("band_color") var bandColor: Int? = 0,
        @JsonProperty("house_id") var houseId: String? = "",
        @JsonProperty("house_status") var houseStatus: HouseStatus? = HouseStatus.Error,
        @JsonProperty("param_name_cn") var paramNameCn: String? = "",
    ) {
        /**
         * Declared in the body rather than the constructor, so data-class equals, hashCode,
         * toString and copy ignore it, and a copy starts with false.
         */
        var isSelect: Boolean = false
    }
}
