@file:JvmName("ExtCacheDir")

package com.yh.appbasic.util

import android.content.Context
import java.io.File

/**
 * A named subfolder of the app cache, made when missing.
 */
fun Context.getCacheSubDirByName(name: String): File = FileUtils.getCacheSubDirByName(this, name)
