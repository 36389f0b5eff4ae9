/*
 * Builds the album list in memory from one media store query. Every matching file is read once,
 * grouped by bucket, and written to a MatrixCursor in the column layout that Album.valueOf reads.
 * Each cover uri points at the Images or Video store, chosen by MIME type.
 */
package com.yh.mediaprovider.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.MediaStore
import androidx.loader.content.CursorLoader
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.Album

/**
 * Loads the albums holding media of the configured types: first "all", then one row per media
 * store bucket (bucket_id, bucket_display_name, uri of the newest item, count).
 */
class AlbumLoader private constructor(context: Context, private val config: MediaSearchConfig) :
    CursorLoader(
        context, MediaStore.Files.getContentUri("external"),
        arrayOf(MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name", MediaStore.MediaColumns.MIME_TYPE),
        MediaLoader.mimeSelection(config), MediaLoader.mimeArgs(config),
        "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
    ) {

    /**
     * Rows arrive newest first, so the first row seen for a bucket supplies its cover, and the all
     * album's cover is the newest file overall.
     */
    override fun loadInBackground(): Cursor {
        val result = MatrixCursor(COLUMNS)
        // LinkedHashMap keeps the buckets in the order of their newest file.
        val buckets = LinkedHashMap<String, Array<Any?>>()
        var total = 0L
        var allCover: String? = null
        // A failed query leaves only the all row, with count 0 and no cover.
        runCatching { super.loadInBackground() }.getOrNull()?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // A row without a bucket id is skipped entirely and is not counted in the total.
                val bucketId = cursor.getString(1) ?: continue
                val mime = cursor.getString(3)
                // Any MIME type that is not video gets an Images uri.
                val base = if (MimeType.isVideo(mime)) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val uri = ContentUris.withAppendedId(base, id).toString()
                if (allCover == null) allCover = uri
                total++
                val row = buckets.getOrPut(bucketId) { arrayOf(bucketId, cursor.getString(2) ?: "", uri, 0L) }
                // Each row follows the COLUMNS order, so index 3 holds the count: a bucket with
                // three files ends at 3.
                row[3] = (row[3] as Long) + 1
            }
        }
        // The all row always comes first, and its count is the sum of the bucket counts.
        result.addRow(arrayOf<Any?>(Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total))
        buckets.values.forEach { result.addRow(it) }
        return result
    }

    companion object {
        private val COLUMNS = arrayOf("bucket_id", "bucket_display_name", Album.COLUMN_URI, Album.COLUMN_COUNT)

        /**
         * The loader runs with the context from MediaProviderMgr, not a caller's.
         */
        @JvmStatic
        fun newInstance(config: MediaSearchConfig): CursorLoader = AlbumLoader(MediaProviderMgr.get().ctx(), config)
    }
}
