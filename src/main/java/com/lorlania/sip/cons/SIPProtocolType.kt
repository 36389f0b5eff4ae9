/*
 * typeOf matches transport names while ignoring case, so "tcp" gives TCP. Any unrecognised text
 * falls back to UDP.
 */
package com.lorlania.sip.cons

enum class SIPProtocolType {
    TCP,
    UDP,
    ;

    companion object {
        @JvmStatic
        fun typeOf(typeName: String): SIPProtocolType {
            SIPProtocolType.values().forEach { type ->
                if (type.name.equals(typeName, true)) {
                    return type
                }
            }
            return UDP
        }
    }
}
