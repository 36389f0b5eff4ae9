/*
 * Turns a media uri into a file system path: a file uri gives its own path, and a content uri is
 * looked up in the media store's DATA column.
 */
package com.yh.mediaprovider.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a media uri: a file uri's path, or the media store's data column of a
 * content uri; null when there is none.
 */
object PathUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        return when (uri.scheme) {
            // A uri without a scheme is taken as a plain path.
            null, ContentResolver.SCHEME_FILE -> uri.path
            // A failed query, or a missing DATA column, gives null, and only the first row is
            // read.
            ContentResolver.SCHEME_CONTENT -> runCatching {
                @Suppress("DEPRECATION")
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            }.getOrNull()
            else -> null
        }
    }
}
