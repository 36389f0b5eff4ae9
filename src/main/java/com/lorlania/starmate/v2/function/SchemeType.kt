/*
 * Lists the scheme prefixes parse recognises. schemeWith matches exactly, so "HTTPS" or "http"
 * gives UNKNOWN.
 */
package com.lorlania.starmate.v2.function

/**
 * @Description: 支持解析的数据格式
 */

enum class SchemeType(val schemeName: String) {
    UNKNOWN(""),
    HTTPS("https"),
    JSON("json");

    companion object {
        @JvmStatic
        fun schemeWith(schemeName: String): SchemeType {
            for (value in values()) {
                if (value.schemeName == schemeName) return value
            }
            return UNKNOWN;
        }
    }
}
