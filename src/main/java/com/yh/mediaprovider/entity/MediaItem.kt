/*
 * Models one row of MediaLoader's cursor as an item the picker can show and select; valueOf builds
 * it. It is Serializable, and the uri is written by hand because Uri itself is not Serializable.
 */
package com.yh.mediaprovider.entity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.yh.mediaprovider.MimeType

/**
 * One picture or video of the media store, or the capture cell ([isCapture]). [duration] is in ms.
 */
class MediaItem @JvmOverloads constructor(
    var id: Long = -2L,
    var mimeType: String = "",
    var size: Long = 0L,
    var duration: Long = 0L,
    @Transient var uri: Uri = Uri.EMPTY
) : java.io.Serializable {

    /**
     * The default id of -2 is neither a store id nor ITEM_ID_CAPTURE, so an item built with
     * defaults is not the capture cell.
     */
    val isCapture: Boolean
        get() = id == ITEM_ID_CAPTURE

    val isImage: Boolean
        get() = MimeType.isImage(mimeType)

    val isVideo: Boolean
        get() = MimeType.isVideo(mimeType)

    val isGif: Boolean
        get() = MimeType.isGif(mimeType)

    fun getContentUri(): Uri = uri

    /**
     * Equality uses the id, MIME type and uri only, and size and duration are ignored. hashCode
     * mixes the same three fields, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is MediaItem && other.id == id && other.mimeType == mimeType && other.uri == uri

    override fun hashCode(): Int = (id.hashCode() * 31 + mimeType.hashCode()) * 31 + uri.hashCode()

    override fun toString(): String = "MediaItem(id=$id, mimeType='$mimeType', size=$size, duration=$duration, uri=$uri)"

    /**
     * The transient uri is written as a string after the default fields, and readObject must read
     * them back in that same order.
     */
    private fun writeObject(out: java.io.ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(uri.toString())
    }

    private fun readObject(input: java.io.ObjectInputStream) {
        input.defaultReadObject()
        uri = Uri.parse(input.readObject() as String)
    }

    companion object {
        const val ITEM_ID_CAPTURE = -1L

        /**
         * The item at the cursor's row (a media store Files row, or the capture row).
         */
        @JvmStatic
        fun valueOf(cursor: Cursor): MediaItem {
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
            val mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)) ?: ""
            // getColumnIndex gives -1 for a missing column, so a cursor without a size or duration
            // column, or with a null value there, gives 0.
            val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
            val durationIndex = cursor.getColumnIndex("duration")
            // An image row with id 42 gets the Images EXTERNAL_CONTENT_URI with 42 appended. The
            // capture row, id -1, gets Uri.EMPTY instead of a store uri.
            val contentUri = when {
                id == ITEM_ID_CAPTURE -> Uri.EMPTY
                MimeType.isImage(mime) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MimeType.isVideo(mime) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Files.getContentUri("external")
            }
            return MediaItem(
                id, mime,
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else 0L,
                if (durationIndex >= 0 && !cursor.isNull(durationIndex)) cursor.getLong(durationIndex) else 0L,
                if (id == ITEM_ID_CAPTURE) Uri.EMPTY else ContentUris.withAppendedId(contentUri, id)
            )
        }
    }
}
