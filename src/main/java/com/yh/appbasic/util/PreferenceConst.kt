/*
 * Holds the mutable default file name used when no preferences name is given.
 */
package com.yh.appbasic.util

/**
 * 存储SharedPreferences的配置信息
 */
object PreferenceConst {
    @JvmStatic
    var DEF_FILE_NAME = "common"
}
