/*
 * Maps the integer source code stored on online call records to a named source with a display
 * label.
 */
package com.lorlania.record.entity

enum class CallFrom(val type: Int, val fromName: String) {
    UnKnown(-1, "未知"),
    Customer(0, "客源"),
    House(1, "房源"),
    PublicCust(2, "公客"),
    Dial(3, "直接拨打");

    companion object {

        /**
         * Does a linear scan over all values. A null, or a code with no matching entry such as 7,
         * returns UnKnown, so callers never get null.
         */
        @JvmStatic
        fun fromOf(type: Int?): CallFrom {
            if (type == null) return UnKnown
            CallFrom.values().forEach {
                if (it.type == type) return it
            }
            return UnKnown
        }
    }
}
