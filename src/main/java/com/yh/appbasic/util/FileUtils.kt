/*
 * Helpers for app storage and the media store. The subfolder getters create the folder before
 * returning it, and the create...FileByType methods join a subfolder with a timestamped name that
 * does not clash with an existing file. copyFile, insertImage and UriHelper all go through copy,
 * which closes both streams. Most helpers report failure as false, null or a failed Result, while
 * copy itself lets stream errors propagate.
 */
package com.yh.appbasic.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.yh.appbasic.share.AppBasicShare
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * File helpers. "Cache" files live under the app cache (the system may clear them), "internal"
 * ones under the app's files dir, "lasting" ones in the app's external files dir (internal files
 * dir when there is no external storage).
 */
object FileUtils {

    /**
     * Pairs a MIME type with the suffix that newFile appends; toString gives the MIME string, so
     * the constant can be used wherever that string is printed or joined.
     */
    enum class MimeType(val mime: String, val suffix: String) {
        JPEG("image/jpeg", ".jpg"),
        PNG("image/png", ".png"),
        GIF("image/gif", ".gif"),
        MP4("video/mp4", ".mp4"),
        TXT("text/plain", ".txt"),
        APK("application/vnd.android.package-archive", ".apk");

        override fun toString(): String = mime
    }

    @JvmStatic
    fun getCacheSubDirByName(context: Context, name: String): File =
        File(context.cacheDir, name).apply { mkdirs() }

    @JvmStatic
    fun getInternalSubDirByName(context: Context, name: String): File =
        File(context.filesDir, name).apply { mkdirs() }

    @JvmStatic
    fun getLastingSubDirByName(context: Context, name: String): File {
        // getExternalFilesDir returns null when external storage is unavailable, so lasting files
        // fall back to the internal files dir.
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        return File(root, name).apply { mkdirs() }
    }

    @JvmStatic
    fun createCacheFileByType(context: Context, dirName: String, type: MimeType): File =
        newFile(getCacheSubDirByName(context, dirName), type)

    @JvmStatic
    fun createLastingFileByType(context: Context, dirName: String, type: MimeType): File =
        newFile(getLastingSubDirByName(context, dirName), type)

    private fun newFile(dir: File, type: MimeType): File {
        // Uses Locale.US so the digits stay ASCII. The name is eight date digits, six time digits
        // and three millisecond digits joined by underscores, followed by the type's suffix.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        var file = File(dir, stamp + type.suffix)
        var index = 1
        // On a clash a counter is added, giving stamp_1, stamp_2 and so on until a free name is
        // found; only the name is chosen here, and no file is created.
        while (file.exists()) {
            file = File(dir, "${stamp}_${index++}${type.suffix}")
        }
        return file
    }

    /**
     * Copies [input] to [output] and closes both.
     */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long {
        // Returns the byte count from copyTo; the output is flushed before use closes it, and both
        // streams are closed even when copying throws, the output first.
        input.use { i -> output.use { o -> return i.copyTo(o).also { o.flush() } } }
    }

    @JvmStatic
    fun copyFile(src: File?, dest: File?): Boolean {
        // A null argument, or a source that is not a regular file, returns false without touching
        // dest.
        if (src == null || dest == null || !src.isFile) return false
        return runCatching {
            dest.parentFile?.mkdirs()
            // Overwrites dest rather than appending; any IO error, including one from the stream
            // constructors, gives false.
            copy(FileInputStream(src), FileOutputStream(dest, false))
            true
        }.getOrDefault(false)
    }

    @JvmStatic
    fun fileToByteArray(file: File?): ByteArray? {
        if (file == null || !file.isFile) return null
        // Reads the whole file into memory; a null or non-file argument, or a read error, gives
        // null.
        return runCatching { file.readBytes() }.getOrNull()
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    @JvmStatic
    fun deleteAll(file: File?): Boolean {
        // A null or missing path counts as already deleted and returns true.
        if (file == null || !file.exists()) return true
        return file.deleteRecursively()
    }

    /**
     * Adds an image to the media store so galleries show it.
     */
    @JvmStatic
    @JvmOverloads
    fun insertImage(context: Context, file: File, displayName: String = file.name): Uri? {
        if (!file.isFile) return null
        // The MIME type comes from the name alone: a .png ending in any case means PNG, and
        // everything else is treated as JPEG.
        val mime = if (file.name.endsWith(".png", true)) MimeType.PNG.mime else MimeType.JPEG.mime
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            // From Android Q the entry goes under Pictures and its bytes are copied in below;
            // before Q the existing file's path is recorded in DATA and nothing is copied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, file.absolutePath)
            }
        }
        return runCatching {
            val resolver = context.contentResolver
            // runCatching is inline, so a null uri from insert returns null from insertImage
            // itself.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // When openOutputStream gives null, nothing is copied and the uri is still
                // returned.
                resolver.openOutputStream(uri)?.let { copy(FileInputStream(file), it) }
            }
            uri
        }.getOrNull()
    }

    /**
     * Runs [block] with the uri helpers; failures come back in the result.
     */
    @JvmStatic
    fun <T> url(block: UriHelper.() -> T): Result<T> = runCatching { UriHelper.block() }

    /**
     * Holds no state; getFilePath reads the context from AppBasicShare, so without install it
     * throws, and url returns that as a failed Result.
     */
    object UriHelper {
        /**
         * A local path for [uri]: file uris give their path; content uris are copied into the
         * cache folder "uri" under their display name.
         */
        fun getFilePath(uri: Uri): String? {
            // A uri with no scheme is treated like a file uri, and its path is returned as is.
            if (uri.scheme == null || uri.scheme == "file") return uri.path
            val context = AppBasicShare.getContext()
            val resolver = context.contentResolver
            // The display-name column is preferred and use closes the cursor; with no row or no
            // cursor, the last path segment is used instead.
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment?.substringAfterLast('/') ?: return null
            // Keeps only the part after the last slash and refuses empty, "." and ".." names, so
            // the copy lands directly in the uri folder; for example "a/b.jpg" becomes "b.jpg".
            val safeName = name.substringAfterLast('/').takeUnless { it.isEmpty() || it == "." || it == ".." } ?: return null
            // A later copy with the same name overwrites the earlier one in this folder.
            val target = File(getCacheSubDirByName(context, "uri"), safeName)
            val input = resolver.openInputStream(uri) ?: return null
            // copy closes both streams; an IO error propagates to the Result returned by url.
            copy(input, FileOutputStream(target, false))
            return target.absolutePath
        }
    }
}
