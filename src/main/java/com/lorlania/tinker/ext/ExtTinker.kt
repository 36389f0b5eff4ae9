/*
 * Read TINKER_ID and NEW_TINKER_ID from the package config of the current Tinker load result; a
 * missing value becomes an empty string, and clean, true by default, passes it through
 * tinkerCleanId.
 */
package com.lorlania.tinker.ext

import com.tencent.tinker.lib.tinker.Tinker

/**
 * 当前基础版本
 * @return tinker_id
 */
fun Tinker.tinkerBaseId(clean: Boolean = true):String {
    return (tinkerLoadResultIfPresent.getPackageConfigByName("TINKER_ID")?:"")
        .let {
            if (clean) it.tinkerCleanId() else it
        }
}

/**
 * 当前新版本
 * @return new_tinker_id
 */
fun Tinker.tinkerNewId(clean: Boolean = true):String {
    return (tinkerLoadResultIfPresent.getPackageConfigByName("NEW_TINKER_ID")?:"")
        .let {
            if (clean) it.tinkerCleanId() else it
        }
}
