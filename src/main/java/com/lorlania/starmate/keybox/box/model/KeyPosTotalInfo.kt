/*
 * Models a key-position summary response read by Jackson, with status fields at the top and
 * per-state key counts in the nested Data. Every property is nullable and has a default, so a
 * field missing from the JSON keeps 0, an empty string or an empty Data.
 */
package com.lorlania.starmate.keybox.box.model

import com.fasterxml.jackson.annotation.JsonProperty

data class KeyPosTotalInfo(

    @JsonProperty("result")
    var result: Int? = 0,

    @JsonProperty("msg")
    var msg: String? = "",

    @JsonProperty("errorcode")
    var errorcode: Int? = 0,

    @JsonProperty("total")
    var total: Int? = 0,

    @JsonProperty("data")
    var data: Data? = Data(),

    @JsonProperty("code")
    var code: Int? = 0

) {
    /**
     * This Data has its own total field, separate from the top-level total, although both read the
     * JSON key total.
     */
    data class Data(
        @JsonProperty("total")
        var total: Int? = 0,

        @JsonProperty("in_shop")
        var inShop: Int? = 0, //在店数量

        @JsonProperty("borrow")
        var borrow: Int? = 0,

        @JsonProperty("borrow_out")
        var borrowOut: Int? = 0, //借出数量

        @JsonProperty("loss")
        var loss: Int? = 0,

        @JsonProperty("ban_borrow")
        var banBorrow: Int? = 0, //禁借数量
    )
}
