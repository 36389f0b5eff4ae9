/*
 * Singleton DAO over the download table. get returns the saved progress for a tag, cast without
 * checks to the GetRequest file type.
 */
package com.yh.telrevan.db

import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.GetRequest
import java.io.File

/**
 * Saved download tasks.
 */
class DownloadManager private constructor() : ProgressDao(TelrevanDB.TABLE_DOWNLOAD) {

    fun get(tag: String): Progress<File, GetRequest<File>>? = find(tag)

    companion object {
        private val mInstance by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = mInstance
    }
}
