/*
 * Names the image and video types the media picker can offer, with their file extensions. Loaders
 * and filters use an entry's toString, its MIME name, as a query argument or to compare with
 * stored MIME strings. The companion sorts raw MIME strings into image, video or GIF.
 */
package com.yh.mediaprovider

import java.util.EnumSet

/**
 * The media types the picker can show; [toString] gives the MIME type.
 */
enum class MimeType(private val mimeTypeName: String, val extensions: Set<String>) {
    JPEG("image/jpeg", setOf("jpg", "jpeg")),
    PNG("image/png", setOf("png")),
    GIF("image/gif", setOf("gif")),
    WEBP("image/webp", setOf("webp")),
    MP4("video/mp4", setOf("mp4", "m4v")),
    THREEGPP("video/3gpp", setOf("3gp", "3gpp")),
    QUICKTIME("video/quicktime", setOf("mov")),
    WEBM("video/webm", setOf("webm")),
    MKV("video/x-matroska", setOf("mkv"));

    /**
     * Loaders send this MIME name to the media store as a query argument, and Filter compares it
     * with an item's MIME string.
     */
    override fun toString(): String = mimeTypeName

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> = EnumSet.of(JPEG, PNG, GIF, WEBP)

        @JvmStatic
        fun ofVideo(): Set<MimeType> = EnumSet.of(MP4, THREEGPP, QUICKTIME, WEBM, MKV)

        /**
         * Only the prefix is tested, so an image type missing from this enum still counts; null
         * gives false.
         */
        @JvmStatic
        fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image") == true

        @JvmStatic
        fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video") == true

        @JvmStatic
        fun isGif(mimeType: String?): Boolean = mimeType == GIF.toString()
    }
}
