/*
 * Holds one album for the picker: a media store bucket, or the all-media album whose id is
 * ALBUM_ID_ALL. valueOf builds it from the rows AlbumLoader produces, and it travels between
 * components as a Parcelable.
 */
package com.yh.mediaprovider.entity

import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A folder of media (a media store bucket), or all media ([isAll]). [count] counts its items.
 */
class Album(val id: String, val coverUri: Uri?, private val displayName: String, var count: Long) : Parcelable {

    val isAll: Boolean
        get() = ALBUM_ID_ALL == id

    val isEmpty: Boolean
        get() = count == 0L

    /**
     * The all album always shows ALBUM_NAME_ALL, whatever displayName it was built with.
     */
    fun getDisplayName(): String = if (isAll) ALBUM_NAME_ALL else displayName

    fun addCaptureCount() {
        count++
    }

    /**
     * The write order must match the reads in createFromParcel. Writing the raw displayName is
     * enough, because getDisplayName substitutes the all name again after reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(coverUri, flags)
        dest.writeString(displayName)
        dest.writeLong(count)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Album(id='$id', name='${getDisplayName()}', count=$count)"

    companion object {
        const val ALBUM_ID_ALL = "-1"
        const val ALBUM_NAME_ALL = "全部"
        const val COLUMN_URI = "uri"
        const val COLUMN_COUNT = "count"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Album> {
            // A null string reads back as an empty one, so a parcelled album never has a null id
            // or name.
            override fun createFromParcel(source: Parcel): Album = Album(
                source.readString() ?: "",
                source.readParcelable(Uri::class.java.classLoader),
                source.readString() ?: "",
                source.readLong()
            )

            override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
        }

        /**
         * The album at the cursor's row of an [com.yh.mediaprovider.loader.AlbumLoader] cursor.
         */
        @JvmStatic
        fun valueOf(cursor: Cursor): Album {
            // Columns are read by name from AlbumLoader's cursor, and a missing column throws. The
            // all row carries ALBUM_ID_ALL in bucket_id. A null or empty uri, as in an all row
            // with no media, gives a null cover.
            val uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI))
            return Album(
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")) ?: ALBUM_ID_ALL,
                if (uri.isNullOrEmpty()) null else Uri.parse(uri),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")) ?: "",
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT))
            )
        }
    }
}
