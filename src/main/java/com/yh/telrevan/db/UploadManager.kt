/*
 * Holds the one shared store of upload records over the upload table; get looks a saved task's
 * Progress up by its tag.
 */
package com.yh.telrevan.db

import com.yh.welbenor.model.Progress

/**
 * Saved upload tasks.
 */
class UploadManager private constructor() : ProgressDao(TelrevanDB.TABLE_UPLOAD) {

    fun get(tag: String): Progress<*, *>? = find<Any?, Nothing>(tag)

    companion object {
        private val mInstance by lazy { UploadManager() }

        @JvmStatic
        fun getInstance(): UploadManager = mInstance
    }
}
