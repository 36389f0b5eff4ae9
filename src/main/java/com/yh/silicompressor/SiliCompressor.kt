/*
 * Checks with MediaMetadataRetriever that a source holds a video track, then copies its bytes
 * unchanged into the output file and returns that file's absolute path. with holds on to the
 * application context where there is one. Every read failure reaches the caller as IOException,
 * and bad targets as IllegalArgumentException.
 */
package com.yh.silicompressor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/*
 * Stand-in for the video compressor: re-encoding video is a codec engine, not rebuilt here. It
 * checks that the source is a readable video and writes it to the output file as it is, so the
 * upload that follows still gets a file of its own.
 */
class SiliCompressor private constructor(private val context: Context) {

    /**
     * Writes the video at [uri] to [outFile] and returns the output path. The size and bit rate
     * limits are what a re-encode would aim at; this stand-in keeps the source stream.
     */
    @Throws(IOException::class)
    fun compressVideo(uri: Uri, outFile: File, maxWidth: Int, maxHeight: Int, bitrate: Int): String {
        // The targets must be positive even though they do not shape the output. A zero fails
        // before anything is read.
        require(maxWidth > 0 && maxHeight > 0 && bitrate > 0) { "bad target $maxWidth x $maxHeight @ $bitrate" }
        val retriever = MediaMetadataRetriever()
        try {
            // URIs with no scheme or a file scheme are read by path; others, such as content URIs,
            // go through the context.
            if (uri.scheme == null || uri.scheme == "file") retriever.setDataSource(uri.path)
            else retriever.setDataSource(context, uri)
            // METADATA_KEY_HAS_VIDEO gives null when the source has no video track, for example an
            // audio-only file.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) == null) {
                throw IOException("no video track: $uri")
            }
        } catch (e: RuntimeException) {
            // Retriever errors such as a rejected data source are wrapped, so callers only have to
            // handle IOException.
            throw IOException("can not read video: $uri", e)
        } finally {
            // Released on every path, including the throws above, before the copy opens its own
            // stream.
            retriever.release()
        }
        // The same scheme test as above picks a file stream or the content resolver.
        val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: "").inputStream()
        else context.contentResolver.openInputStream(uri) ?: throw IOException("can not open $uri")
        // Creates missing parent directories before the output stream opens.
        outFile.parentFile?.mkdirs()
        // false truncates an existing output file, and both streams close even if copyTo throws.
        input.use { i -> FileOutputStream(outFile, false).use { o -> i.copyTo(o) } }
        return outFile.absolutePath
    }

    companion object {
        /**
         * The application context keeps the instance from holding an activity; the fallback covers
         * a context that returns none.
         */
        @JvmStatic
        fun with(context: Context): SiliCompressor = SiliCompressor(context.applicationContext ?: context)
    }
}
