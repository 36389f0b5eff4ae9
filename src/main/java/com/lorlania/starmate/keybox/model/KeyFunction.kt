/*
 * Maps a JSON response that lists key functions onto Kotlin data classes; Jackson binds each
 * snake_case key through its JsonProperty name.
 */
package com.lorlania.starmate.keybox.model

import com.lorlania.starmate.keybox.cons.KeyFun
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and has a default, so a response may leave out any key.
 */
data class KeyFunction(
    @JsonProperty("result")
    val result: Int? = 0,
    @JsonProperty("msg")
    val msg: String? = "",
    @JsonProperty("errorcode")
    val errorcode: Int? = 0,
    @JsonProperty("total")
    val total: Int? = 0,
    @JsonProperty("data")
    val data: List<Data>? = listOf(),
    @JsonProperty("code")
    val code: Int? = 0
) {
    /**
     * Each item_type value is read as KeyFun, with KeyFun.Error as the default.
     */
    data class Data(
        @JsonProperty("item_icon")
        val itemIcon: String? = "",
        @JsonProperty("item_name")
        val itemName: String? = "",
        @JsonProperty("item_type")
        val itemType: KeyFun? = KeyFun.Error,
    )
}
