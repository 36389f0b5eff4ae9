/*
 * Reads the TINKER_ID that Tinker keeps in the app manifest; it returns an empty string when none
 * is set and, by default, strips the tinker_id_ prefix.
 */
package com.lorlania.tinker.ext

import android.content.Context
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals

/**
 * 获取本地指定清单中的TinkerId
 *
 * @param   context
 * @param   clean   是否需要清理tinker_id_
 *
 * @return  String
 */
fun tinkerIdByManifest(context: Context, clean: Boolean = true):String {
    val cleanTinkerId = ShareTinkerInternals.getManifestTinkerID(context)
 if (cleanTinkerId.isNullOrEmpty()) {
     return ""
 }

    return if (clean) cleanTinkerId.tinkerCleanId() else cleanTinkerId
}
