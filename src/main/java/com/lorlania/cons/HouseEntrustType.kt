/*
 * Ties each entrust kind to a drawable resource, held in typeName, and to a numeric typeCode that
 * Jackson uses both to write and to read the value.
 */
package com.lorlania.cons

import com.lorlania.starmate.R
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class HouseEntrustType constructor (val typeName: Int,@get:JsonValue val typeCode: Int) {
    @JsonEnumDefaultValue Error(R.mipmap.unuse, -1),
    SALE(R.mipmap.sale, 381),
    RENT(R.mipmap.rent, 382),
    SALE_RENT(R.mipmap.sale_rent, 383);

    companion object{
        @JvmStatic
        @JsonCreator
        fun getItem(value:Any?): HouseEntrustType {
            // A code other than 381, 382 or 383, such as 384, resolves to Error.
            var type = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.typeCode == type } ?: Error
        }
    }

}
