/*
 * Maps string type ids to probe types, with UNKNOWN as the fallback.
 */
package com.lorlania.broker.activities.probe

enum class ProbeType(val typeId: String) {
    UNKNOWN(""),
    OnPhoneRecord("1"),
    OnStreet("2"),
    OnCallIn("3");

    companion object {

        @JvmStatic
        fun typeOf(typeId: String?): ProbeType {
            // Null and unmatched ids give UNKNOWN, and so does "", since it is UNKNOWN's own id.
            return values().firstOrNull { it.typeId == typeId } ?: UNKNOWN
        }

    }

}
