package com.nornefen

/**
 * The mini programs the app knows by their app id; any other id is [UNKNOWN].
 */
enum class UniType(val appId: String) {
    UNKNOWN(""),

    /** 带看 */
    TAKE_LOOK("take_look");

    companion object {
        @JvmStatic
        fun getItem(appId: String?): UniType =
            if (appId.isNullOrEmpty()) UNKNOWN else values().firstOrNull { it.appId == appId } ?: UNKNOWN
    }
}
