package com.yh.mediaprovider.model

import android.database.Cursor

interface ILoadCallback {
    fun onLoadSuccess(result: Cursor)
    /**
     * Forwarded from onLoaderReset; stop using the last delivered cursor.
     */
    fun onLoadReset()
}
