/*
 * Jackson model of the key box restore response, where Data carries the boxes, a shop list and a
 * type. BoxData and its Pos entries implement ISelectInfo for a selector, deriving name and id in
 * @JsonIgnore getters so these values are not written as JSON properties. Every field is nullable
 * and has a default.
 */
package com.lorlania.starmate.keybox.restore.model

import com.ixbevan.safeGet
import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class RestoreBoxInfo (
    @JsonProperty("result") var result: Int? = 0,
    @JsonProperty("msg") var msg: String? = "",
    @JsonProperty("errorcode") var errorcode: Int? = 0,
    @JsonProperty("total") var total: Int? = 0,
    @JsonProperty("data") var data: Data? = Data(),
    @JsonProperty("code") var code: Int? = 0,
)
{
    data class Data (
        @JsonProperty("box_pos") var boxData: List<BoxData>? = listOf(),
        @JsonProperty("shop_list") var shopList: List<RestoreShopInfo.Data>? = listOf(),
        @JsonProperty("type") var type: Int? = 0
    ) {
        data class BoxData (
            @JsonProperty("hs_key_box_id") var hsKeyBoxId: String? = "",
            @JsonProperty("box_no") var boxNo: String? = "",
            @JsonProperty("shop_id") var shopId: String? = "",
            @JsonProperty("pos_list") var posList: List<Pos>? = listOf()
        ): ISelectInfo {
            @get:JsonIgnore
            override val name: String?
                get() = boxNo

            /**
             * id must be a non-null String, so the nullable hsKeyBoxId passes through safeGet,
             * whose result that type requires to be non-null.
             */
            @get:JsonIgnore
            override val id: String
                get() = hsKeyBoxId.safeGet()

            data class Pos (
                @JsonProperty("hs_key_pos_id") var hsKeyPosId: String? = "",
                @JsonProperty("key_pos_show_no") var keyPosShowNo: String? = "",
                @JsonProperty("key_pos_carry_status") var keyPosCarryStatus: Int? = 0
            ) :ISelectInfo {
                companion object {
                    @JvmStatic
                    fun posCarryStatus2String(keyPosCarryStatus: Int?) : String {
                        // Codes 1 to 4 map to bracketed labels; null or any other code gives an
                        // empty string, so name then shows only the number.
                        return when(keyPosCarryStatus) {
                            1 ->  "(空闲)"
                            2 ->  "(有钥匙)"
                            3 ->  "(已分配)"
                            4 ->  "(借出被占用)"
                            else ->  ""
                        }
                    }
                }

                @get:JsonIgnore
                override val name: String
                    get() = "${keyPosShowNo}${posCarryStatus2String(keyPosCarryStatus)}"

                @get:JsonIgnore
                override val id: String
                    get() = hsKeyPosId.safeGet()
            }
        }
    }
}
