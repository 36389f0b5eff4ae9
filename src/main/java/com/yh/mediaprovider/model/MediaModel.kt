package com.yh.mediaprovider.model

import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.entity.Album
import java.lang.ref.WeakReference

class MediaModel(val searchConfig: MediaSearchConfig): ILifecycleCallbacks {
    companion object {
        /**
         * Distinct from AlbumModel's id 1 because both can share one activity's LoaderManager.
         */
        private const val LOADER_ID = 2
        private const val ARGS_ALBUM = "args_album"
        private const val ARGS_ENABLE_CAPTURE = "args_enable_capture"
    }

    internal var mCallbacks: IMediaCallbacks? = null
    private var mLoaderManager: LoaderManager? = null
    private val mLoader by lazy {
        MediaLoaderCallbacks(this)
    }
    internal var mLoadFinished: Boolean = false

    override var mRefAct: WeakReference<FragmentActivity>? = null

    override fun checkCtxValid(): Boolean {
        return super.checkCtxValid()
    }

    /**
     * Reads a column by its stored type; returns null for index -1, SQL NULL, or any other type.
     */
    internal fun getCursorColValue(cursor: Cursor, colIndex: Int): Any? {
        var value: Any? = null
        if (-1 == colIndex) {
            return null
        }
        when (cursor.getType(colIndex)) {
            Cursor.FIELD_TYPE_INTEGER -> {
                if (!cursor.isNull(colIndex)) {
                    value = cursor.getLong(colIndex)
                }
            }
            Cursor.FIELD_TYPE_FLOAT -> {
                if (!cursor.isNull(colIndex)) {
                    value = cursor.getFloat(colIndex)
                }
            }
            Cursor.FIELD_TYPE_STRING -> {
                if (!cursor.isNull(colIndex)) {
                    value = cursor.getString(colIndex)
                }
            }
            Cursor.FIELD_TYPE_BLOB -> {
                if (!cursor.isNull(colIndex)) {
                    value = cursor.getBlob(colIndex)
                }
            }
        }
        return value
    }

    fun load(album: Album) {
        val args = Bundle()
        // MediaLoaderCallbacks reads this back under the literal key "args_album", so both must
        // match.
        args.putParcelable(ARGS_ALBUM, album)
        // If a loader with this id already exists, initLoader keeps it and these args are not
        // used.
        mLoaderManager?.initLoader(LOADER_ID, args, mLoader)
    }

    override fun <T : ILoadCallback> onCreate(act: FragmentActivity, savedInstanceState: Bundle?, callbacks: T?) {
        this.mRefAct = WeakReference(act)
        this.mLoaderManager = LoaderManager.getInstance(act)
        this.mCallbacks = callbacks as IMediaCallbacks?
    }

    /**
     * No state is kept across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        // Same teardown order as AlbumModel: loader, listener, then activity reference.
        mLoaderManager?.destroyLoader(LOADER_ID)
        mCallbacks = null
        super.onDestroy()
    }

    interface IMediaCallbacks : ILoadCallback
}
