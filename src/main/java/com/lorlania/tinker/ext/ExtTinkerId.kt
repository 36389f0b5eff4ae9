/*
 * Null or empty input gives an empty string; otherwise every tinker_id_ is removed, so
 * tinker_id_1.0 becomes 1.0.
 */
package com.lorlania.tinker.ext

/**
 * 清理掉 tinker_id_
 */
fun String?.tinkerCleanId():String {
    if (this.isNullOrEmpty()) {return ""}

    return this.replace("tinker_id_", "")
}
