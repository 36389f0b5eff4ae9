package com.yh.mediaprovider.model

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.text.TextUtils
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.entity.Album
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.loader.MediaLoader
import com.yh.mediaprovider.utils.PathUtils
import java.io.File

class MediaLoaderCallbacks(private val model: MediaModel) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (!model.checkCtxValid()) {
            return Loader<Cursor>(MediaProviderMgr.get().ctx())
        }
        // Key must equal MediaModel's ARGS_ALBUM; a missing bundle gives a null album.
        val album = args?.getParcelable<Album>("args_album")
        model.mLoadFinished = false
        return MediaLoader.newInstance(model.searchConfig, album)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (!model.checkCtxValid()) {
            return
        }
        if (!model.mLoadFinished) {
            model.mLoadFinished = true
            // Empty results pass through unchanged; otherwise accepted rows are copied into a new
            // cursor.
            if (data.count > 0 && data.moveToFirst()) {
                val allCol = data.columnNames
                // Same columns as the source; capacity 0 lets it grow per accepted row.
                val retCursor = MatrixCursor(allCol, 0)
                do {
                    val item = MediaItem.valueOf(data)
                    val path = PathUtils.getPath(MediaProviderMgr.get().ctx(), item.getContentUri())
                    if (TextUtils.isEmpty(path)) {
                        // In a do-while, continue still runs moveToNext, so this row is just
                        // skipped.
                        continue
                    }
                    val file = File(path)
                    // Only rows whose path is an existing, readable regular file are kept.
                    if (file.exists() && file.isFile && file.canRead()) {
                        val rowBuild = retCursor.newRow()
                        for (col in allCol) {
                            rowBuild.add(col, model.getCursorColValue(data, data.getColumnIndex(col)))
                        }
                    }
                } while (data.moveToNext())
                model.mCallbacks?.onLoadSuccess(retCursor)
            } else {
                model.mCallbacks?.onLoadSuccess(data)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (!model.checkCtxValid()) {
            return
        }
        model.mCallbacks?.onLoadReset()
    }
}
