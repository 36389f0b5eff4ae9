/*
 * Helps share files to WeChat: a version check for FileProvider support and a content URI with
 * read access granted.
 */
package com.ixbevan

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File

/**
 * WeChat versions from 7.0.13 (support API 0x27000D00) read shared files through a FileProvider.
 */
fun IWXAPI.isSupportFileProvider(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && wxAppSupportAPI >= 0x27000D00

/**
 * A content URI for [file] from the app's FileProvider, readable by WeChat; null when the file is
 * outside the provider's paths.
 */
fun IWXAPI.getFileUri(context: Context, file: File): String? = runCatching {
    // The authority must equal the one the app's provider declares; a file outside its paths
    // throws, and runCatching turns that into null.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    uri.toString()
}.getOrNull()
