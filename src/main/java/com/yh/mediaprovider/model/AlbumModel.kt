package com.yh.mediaprovider.model

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import com.yh.mediaprovider.MediaSearchConfig
import java.lang.ref.WeakReference

/**
 * 查询相册
 */
class AlbumModel(val searchConfig: MediaSearchConfig): ILifecycleCallbacks {
    companion object {
        /**
         * Must differ from MediaModel's id 2, since both can use one activity's LoaderManager.
         */
        private const val LOADER_ID = 1
        private const val STATE_CURRENT_SELECTION = "state_current_selection"
    }

    internal var mCallbacks: IAlbumCallbacks? = null
    private var mLoaderManager: LoaderManager? = null
    private val mLoader by lazy {
        AlbumLoaderCallbacks(this)
    }
    internal var mLoadFinished: Boolean = false

    /**
     * Selected album position; kept across recreation through the saved-state bundle.
     */
    private var mCurrentSelection: Int = 0

    override var mRefAct: WeakReference<FragmentActivity>? = null

    override fun checkCtxValid(): Boolean {
        return super.checkCtxValid()
    }

    fun loadAlbums() {
        // initLoader reuses an existing loader with this id, so repeat calls do not restart the
        // query.
        mLoaderManager?.initLoader(LOADER_ID, null, mLoader)
    }

    fun getCurrentSelection(): Int {
        return mCurrentSelection
    }

    fun setStateCurrentSelection(currentSelection: Int) {
        mCurrentSelection = currentSelection
    }

    override fun <T : ILoadCallback> onCreate(act: FragmentActivity, savedInstanceState: Bundle?, callbacks: T?) {
        this.mRefAct = WeakReference(act)
        this.mLoaderManager = LoaderManager.getInstance(act)
        this.mCallbacks = callbacks as IAlbumCallbacks?
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        // getInt gives 0 when the key is absent, matching the field's default.
        mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection)
    }

    override fun onDestroy() {
        mLoaderManager?.destroyLoader(LOADER_ID)
        mCallbacks = null
        super.onDestroy()
    }

    interface IAlbumCallbacks : ILoadCallback
}
