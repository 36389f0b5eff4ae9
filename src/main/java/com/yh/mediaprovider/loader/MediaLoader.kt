/*
 * Queries the media store for one album's files of the configured types, newest first.
 * mimeSelection and mimeArgs build the shared type filter that AlbumLoader also uses. When capture
 * is on, the all album gets a synthetic capture row in front.
 */
package com.yh.mediaprovider.loader

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.provider.MediaStore
import androidx.loader.content.CursorLoader
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.entity.Album
import com.yh.mediaprovider.entity.MediaItem

/**
 * Loads the media of one album (all albums for "all"), newest first, of the configured types;
 * with capture on, "all" starts with the capture row.
 */
class MediaLoader private constructor(context: Context, private val config: MediaSearchConfig, private val album: Album?) :
    CursorLoader(
        context, MediaStore.Files.getContentUri("external"), PROJECTION,
        selection(config, album), args(config, album),
        "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
    ) {

    /**
     * A failed query becomes an empty cursor with the same columns, so callers never get null.
     */
    override fun loadInBackground(): Cursor {
        val media = runCatching { super.loadInBackground() }.getOrNull() ?: MatrixCursor(PROJECTION)
        // A specific bucket, or capture turned off, returns the store rows unchanged.
        if (!config.capture || (album != null && !album.isAll)) return media
        val capture = MatrixCursor(PROJECTION).apply {
            // The values follow the PROJECTION order: _ID -1, a display name, an empty MIME type,
            // size 0 and duration 0. MediaItem.valueOf turns the -1 into the capture cell.
            addRow(arrayOf<Any?>(MediaItem.ITEM_ID_CAPTURE, "Capture", "", 0L, 0L))
        }
        // MergeCursor reads the capture row first, then the store rows.
        return MergeCursor(arrayOf(capture, media))
    }

    companion object {
        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, "duration"
        )

        /**
         * A size above 0 excludes empty files, and one placeholder is added per type. For example,
         * JPEG and PNG give "IN (?,?)" with the arguments image/jpeg and image/png.
         */
        internal fun mimeSelection(config: MediaSearchConfig): String =
            "${MediaStore.MediaColumns.SIZE} > 0 AND ${MediaStore.MediaColumns.MIME_TYPE} IN (" +
                    config.mimeTypeSet.joinToString(",") { "?" } + ")"

        internal fun mimeArgs(config: MediaSearchConfig): Array<String> = config.mimeTypeSet.map { it.toString() }.toTypedArray()

        /**
         * The bucket clause comes last, so its placeholder lines up with the album id that args
         * appends last.
         */
        private fun selection(config: MediaSearchConfig, album: Album?): String =
            if (album == null || album.isAll) mimeSelection(config) else mimeSelection(config) + " AND bucket_id = ?"

        private fun args(config: MediaSearchConfig, album: Album?): Array<String> =
            if (album == null || album.isAll) mimeArgs(config) else mimeArgs(config) + album.id

        @JvmStatic
        fun newInstance(config: MediaSearchConfig, album: Album?): CursorLoader =
            MediaLoader(MediaProviderMgr.get().ctx(), config, album)
    }
}
