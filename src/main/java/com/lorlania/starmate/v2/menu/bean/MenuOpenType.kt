/*
 * Maps the type id string found in menu JSON to an open mode, and each mode names the MenuData
 * class that holds its extra fields. Jackson writes typeId as the JSON value and reads it back
 * through getItem, which returns the first constant whose typeId equals the converted input and
 * otherwise falls back to UNKNOWN.
 */
package com.lorlania.starmate.v2.menu.bean

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class MenuOpenType(
    @get:JsonValue
    var typeId: String,
    val openableClazz: Class<out MenuData>?
) {
    /**
     * Jackson's fallback for values it cannot map. It has an empty id and a null data class, so
     * nothing can be built for it.
     */
    @JsonEnumDefaultValue
    UNKNOWN("", null),
    NATIVE("NATIVE", MenuNativeDataImpl::class.java),
    UNI_APP("UNI-APP", MenuUniAppDataImpl::class.java),
    H5("H5", MenuH5DataImpl::class.java),
    FLUTTER("FLUTTER", MenuFlutterDataImpl::class.java);
    
    companion object {
        @JsonCreator @JvmStatic
        fun getItem(value: Any?): MenuOpenType {
            val typeValue = EnumCreator.cast2Type(value, String::class.java)
            // The match is an exact, case-sensitive comparison. For example, "UNI-APP" finds
            // UNI_APP, but "uni-app" or "UNI_APP" reaches the fallback.
            val menuType = values().firstOrNull {
                it.typeId == typeValue
            }
            if (menuType != null) {
                return menuType
            }
            // 未匹配时返回 UNKNOWN，并记录原始 typeId
            return MenuOpenType.UNKNOWN.also { it.typeId = typeValue?.toString().orEmpty() }
        }
    }
}
