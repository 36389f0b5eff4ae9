package com.yh.mediaprovider.model

import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.loader.AlbumLoader

class AlbumLoaderCallbacks(private val model: AlbumModel) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (!model.checkCtxValid()) {
            // With no live activity, return a bare Loader on the application context instead of
            // querying.
            return Loader<Cursor>(MediaProviderMgr.get().ctx())
        }
        model.mLoadFinished = false
        return AlbumLoader.newInstance(model.searchConfig)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (!model.checkCtxValid()) {
            return
        }
        // Only the first result of each loader is delivered; onCreateLoader clears the flag.
        if (!model.mLoadFinished) {
            model.mLoadFinished = true
            model.mCallbacks?.onLoadSuccess(data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (!model.checkCtxValid()) {
            return
        }
        model.mCallbacks?.onLoadReset()
    }
}
