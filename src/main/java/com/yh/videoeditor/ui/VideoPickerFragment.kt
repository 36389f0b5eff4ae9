/*
 * Hosts a video picker that shows either local videos from the media store or a list of network
 * videos passed in arguments, with a player above the grid in a collapsible app bar. setArguments
 * decides the mode: a non-empty network list switches to network mode and hides the next button.
 * In local mode the album model loads albums, the current album's cursor drives the media model,
 * and the first media row is previewed and selected. Clicks on grid cells scroll that cell to the
 * top and play it. Collapsing the app bar pauses playback, and expanding it fully resumes it.
 */
package com.yh.videoeditor.ui

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.yh.appbasic.logger.logW
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.Album
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.model.AlbumModel
import com.yh.mediaprovider.model.MediaModel
import com.yh.videoeditor.R
import com.yh.videoeditor.VideoEditorMgr
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.ui.adapter.CheckStateListener
import com.yh.videoeditor.ui.adapter.MediaAdapter
import com.yh.videoeditor.ui.adapter.NetMediaAdapter
import com.yh.videoeditor.ui.adapter.OnMediaClickListener
import com.lorlania.broker.tools.UIUtils
import com.yh.videoeditor.video.IPlayCallback
import com.yh.videoeditor.video.VideoController
import com.yh.videoeditor.video.VideoPresenter
import com.yh.videoeditor.view.MediaGridInset
import kotlin.math.abs

/**
 * Reports check changes and media clicks from whichever adapter is active, and forwards back, next
 * and clicked items to the host through IVideoPickerCallback.
 */
class VideoPickerFragment : BaseFragment(),
    CheckStateListener, OnMediaClickListener {

    companion object {

        const val REQUEST_CODE = 272

        /**
         * Read in setArguments as a serializable ArrayList; elements that are not VideoInfo are
         * dropped.
         */
        internal const val EXTRA_NET_DATA = "extra_net_data"

        /**
         * Index into mNetVideos of the video to preview first; it is not range-checked before use.
         */
        internal const val EXTRA_PLAY_POSITION = "extra_play_position"

        internal const val EXTRA_SHOW_UPLOAD = "extra_show_upload"

        internal const val EXTRA_RESULT_SELECTION = "extra_result_selection"

        internal const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"

    }

    /**
     * Set in onAttach; attaching to a context without this interface throws, so it is non-null
     * afterwards.
     */
    private var mPickerCallback: IVideoPickerCallback? = null

    private var mRootView: View? = null

    /* show net data */
    private var mShowNetVideo: Boolean = false
    /**
     * Filled only from arguments; being non-empty there is what turns on network mode.
     */
    private val mNetVideos = arrayListOf<VideoInfo>()
    private var mPlayPosition: Int = 0
    /**
     * Cleared only together with entering network mode, so local mode always shows the next
     * button.
     */
    private var mShowUpload: Boolean = true

    /* top ui */
    private val mTitleTxt: TextView? by lazy { mRootView?.findViewById<TextView>(R.id.txt_title) }
    private val mBackBtn: AppCompatImageButton? by lazy { mRootView?.findViewById<AppCompatImageButton>(R.id.btn_back) }
    private val mNextBtn: Button? by lazy { mRootView?.findViewById<Button>(R.id.btn_next) }


    /* content ui */
    internal val mAppbar: AppBarLayout? by lazy { mRootView?.findViewById<AppBarLayout>(R.id.appbar_layout) }

    /* video */
    private val mVideoShow: SurfaceView? by lazy { mRootView?.findViewById<SurfaceView>(R.id.video_show) }
    private val mMaskedView: View? by lazy { mRootView?.findViewById<View>(R.id.masked_view) }
    /**
     * Both views are forced with !!, so first access must come after onCreateView has set
     * mRootView.
     */
    private val mVideoPresenter: VideoPresenter by lazy { VideoPresenter(mVideoShow!!, mMaskedView!!) }
    private val mVideoController: VideoController? by lazy { mRootView?.findViewById<VideoController>(R.id.video_controller) }
    private val mPlayCallback: IPlayCallback by lazy {
        object : IPlayCallback {
            override fun onPlay() {
                // Expanding the app bar on play keeps the player visible, which in turn makes the
                // offset listener resume rather than pause it.
                mAppbar?.setExpanded(true)
            }

            override fun onPause() {
            }

        }
    }


    private val mContentVideo: RecyclerView? by lazy { mRootView?.findViewById<RecyclerView>(R.id.content_video) }
    /**
     * One scroller is reused for every click; its targetPosition is reset before each scroll. At
     * 480 dpi the speed is 100/480 ≈ 0.21 ms per pixel.
     */
    private val mSmoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(mContentVideo!!.context) {
            // 返回：滑过1px时经历的时间(ms)
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                100f / displayMetrics.densityDpi
            // 总是将元素滑动到起点
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    /**
     * Only one of the two adapters is used per mode; both share the selection model and need the
     * RecyclerView to exist.
     */
    internal val mMediaAdapter: MediaAdapter by lazy { MediaAdapter(mSearchConfigure, mSelectedItemModel, mContentVideo!!) }
    private val mNetMediaAdapter: NetMediaAdapter by lazy { NetMediaAdapter(mNetVideos, mSearchConfigure, mSelectedItemModel, mContentVideo!!) }



    internal val mAlbumModel: AlbumModel by lazy { AlbumModel(mSearchConfigure) }
    private val mAlbumLoadCallback: AlbumModel.IAlbumCallbacks by lazy {
        object: AlbumModel.IAlbumCallbacks{
            /**
             * Moves the album cursor to the saved selection, then loads that album's media through
             * onAlbumSelected.
             */
            override fun onLoadSuccess(result: Cursor) {
                logW("AlbumModel - onLoadSuccess: $result", VideoEditorMgr.get())
                result.moveToPosition(mAlbumModel.getCurrentSelection())
                val album = Album.valueOf(result)
                onAlbumSelected(album)
            }

            override fun onLoadReset() {
                logW("AlbumModel - onLoadReset", VideoEditorMgr.get())
            }
        }
    }
    private val mMediaModel: MediaModel by lazy { MediaModel(mSearchConfigure) }
    private val mMediaLoadCallback: MediaModel.IMediaCallbacks by lazy {
        object: MediaModel.IMediaCallbacks{
            override fun onLoadSuccess(result: Cursor) {
                logW("MediaModel - onLoadSuccess: $result", VideoEditorMgr.get())
                // An empty album skips preview and selection, but the cursor is still handed to
                // the adapter.
                if (result.moveToFirst()) {
                    val item = MediaItem.valueOf(result)
                    // Local mode ignores the position, so 0 only marks the first cell.
                    startPreview(item, 0)

                    mSelectedItemModel.add(item)
                }
                mMediaAdapter.swapCursor(result)
            }

            override fun onLoadReset() {
                logW("MediaModel - onLoadReset", VideoEditorMgr.get())
                // Releases the adapter's reference to the cursor being reset.
                mMediaAdapter.swapCursor(null)
            }
        }
    }

    /**
     * The same selection passed to the host on next; each adapter also receives it.
     */
    internal val mSelectedItemModel: SelectedItemModel by lazy { SelectedItemModel(mSearchConfigure) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IVideoPickerCallback) mPickerCallback = context
        else throw IllegalStateException("Context must implement IVideoPickerCallback.")
    }

    /**
     * The mode is fixed here, before onViewCreated reads mShowUpload; null arguments or an empty
     * list keep local mode and its defaults.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let { outer ->
            val netData: List<VideoInfo>? = (outer.getSerializable(EXTRA_NET_DATA) as? ArrayList<*>)?.filterIsInstance<VideoInfo>()
            netData?.let {
                if (it.isNotEmpty()) {
                    mNetVideos.clear()
                    mNetVideos.addAll(it)
                    mPlayPosition = outer.getInt(EXTRA_PLAY_POSITION, 0)
                    mShowNetVideo = true
                    mShowUpload = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lazy view properties cache their first result, so one read before this assignment
        // would stay null for the fragment's life.
        mRootView = inflater.inflate(R.layout.fragment_video_picker, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBackBtn?.setOnClickListener { mPickerCallback?.onBack() }
        if (mShowUpload) {
            mNextBtn?.visibility = View.VISIBLE
            mNextBtn?.setOnClickListener {
                // Pausing before handing over the selection stops playback while the host moves
                // on.
                mVideoPresenter.pause(true)
                mPickerCallback?.onNext(mSelectedItemModel)
            }
        } else {
            mNextBtn?.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return

        // The layout manager and decoration are set before an adapter is attached.
        initContent()
        if (mShowNetVideo) {
            mNetMediaAdapter.registerCheckStateListener(this)
            mNetMediaAdapter.registerOnMediaClickListener(this)
            mContentVideo?.adapter = mNetMediaAdapter
        } else {
            mMediaAdapter.registerCheckStateListener(this)
            mMediaAdapter.registerOnMediaClickListener(this)
            mContentVideo?.adapter = mMediaAdapter

            // Each model is created before its saved state is restored, and both exist before
            // loadAlbums starts the album-to-media chain.
            mAlbumModel.onCreate(activity, savedInstanceState, mAlbumLoadCallback)
            mAlbumModel.onRestoreInstanceState(savedInstanceState)

            mMediaModel.onCreate(activity, savedInstanceState, mMediaLoadCallback)
            mMediaModel.onRestoreInstanceState(savedInstanceState)

            mAlbumModel.loadAlbums()
            // No callback is given, so selection changes are not reported back here through this
            // model.
            mSelectedItemModel.onCreate(activity, savedInstanceState, null)
        }

        // The presenter needs its callback and controller set before any preview starts.
        initVideo()

        if (mShowNetVideo) {
            // In network mode the preview is taken by index, so the item argument is null.
            startPreview(null, mPlayPosition)
            val info = mNetVideos[mPlayPosition]
            // Selection is represented by an MP4-typed item whose uri is the video's image URL.
            val item = MediaItem().apply {
                mimeType = MimeType.MP4.toString()
                uri = Uri.parse(info.imgUrl)
            }
            mSelectedItemModel.add(item)
            mNetMediaAdapter.notifyDataSetChanged()
        }
    }

    private fun initContent() {

        mContentVideo?.setHasFixedSize(true)

        // A positive expected cell size derives the column count from the screen; otherwise the
        // configured count is used unchanged.
        val spanCount: Int = if (mSearchConfigure.gridExpectedSize > 0)
            UIUtils.spanCount(context, mSearchConfigure.gridExpectedSize)
        else
            mSearchConfigure.spanCount
        mContentVideo?.layoutManager = GridLayoutManager(context, spanCount)
        mContentVideo?.addItemDecoration(MediaGridInset(spanCount, resources.getDimensionPixelSize(R.dimen.media_grid_spacing), false))
    }

    private fun initVideo() {
        // Starts with the same translucent background the listener restores when the bar is fully
        // expanded.
        mVideoController?.setBackgroundColor(Color.parseColor("#70000000"))

        mVideoPresenter.setPlayCallback(mPlayCallback)
        mVideoPresenter.setController(mVideoController!!)
        mAppbar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{

            // Repeated callbacks with an unchanged offset are ignored so play and pause are not
            // reissued.
            private var lastOffset = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (lastOffset != verticalOffset && appBarLayout != null) {
                    lastOffset = verticalOffset
                    if (verticalOffset == 0) {
                        mVideoPresenter.start(false)
                        mVideoController?.setBackgroundColor(Color.parseColor("#70000000"))
                    } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange * 2 / 3) {
                        mVideoPresenter.pause(false)
                        mVideoController?.setBackgroundColor(Color.parseColor("#FF000000"))
                    }
                }
            }

        })
    }

    internal fun onAlbumSelected(album: Album) {
        mMediaModel.load(album)
    }

    /**
     * The models are only created in local mode, so only then do they have state to save.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!mShowNetVideo) {
            mAlbumModel.onSaveInstanceState(outState)
            mMediaModel.onSaveInstanceState(outState)
        }
    }

    override fun onDestroy() {
        // Matches onActivityCreated, which creates these models only in local mode.
        if (!mShowNetVideo) {
            mAlbumModel.onDestroy()
            mMediaModel.onDestroy()
        }
        mVideoPresenter.destroy()
        super.onDestroy()
    }

    /**
     * Only logs the current selection; the adapters own the checked state.
     */
    override fun onUpdate() {
        logW("onUpdate: ${mSelectedItemModel.asList()}", VideoEditorMgr.get())
    }

    override fun onMediaClick(album: Album?, mediaItem: MediaItem?, adapterPosition: Int) {
        logW("onMediaClick: $album - $mediaItem - $adapterPosition", VideoEditorMgr.get())
        // A position of -1 means the click has no grid cell, and it is ignored.
        if (adapterPosition > -1) {
            // The app bar is expanded before scrolling so the player is visible when the clicked
            // cell reaches the top.
            mAppbar?.setExpanded(true)
            mSmoothScroller.targetPosition = adapterPosition
            mContentVideo?.run {
                layoutManager?.startSmoothScroll(mSmoothScroller)
            }

            startPreview(mediaItem, adapterPosition)
        }
    }

    /**
     * Network mode uses adapterPosition as the index into mNetVideos and ignores mediaItem; local
     * mode uses mediaItem and ignores the position.
     */
    internal fun startPreview(mediaItem: MediaItem?, adapterPosition: Int) {
        logW("startPreview: $mediaItem - $adapterPosition", VideoEditorMgr.get())
        if (mShowNetVideo) {
            val info = mNetVideos[adapterPosition]
            mPickerCallback?.onNetVideoClick(info)
            // A video without a play URL still notifies the host but plays nothing.
            info.getPlayUrl?.run {
                queryRealPlayUrl(mSearchConfigure.waiting) { result: String?, errorMsg: String? ->
                    if (activity != null && !(activity?.isDestroyed == true || activity?.isFinishing == true)) {
                        if (mVideoPresenter.isDestroy) return@queryRealPlayUrl

                        // A null or empty URL shows the error message instead of starting
                        // playback.
                        if (result.isNullOrEmpty()) {
                            VideoEditorMgr.get().showTipMsg("获取播放链接失败: $errorMsg")
                            return@queryRealPlayUrl
                        }
                        mVideoPresenter.setVideoPath(result)
                        mVideoPresenter.start(true)
                    }
                }
            }
        } else {
            mediaItem?.let {
                mPickerCallback?.onLocalVideoClick(it)
                // An item without a uri is still reported to the host but is not played.
                mediaItem.uri?.let {
                    mVideoPresenter.setVideoURI(it)
                    mVideoPresenter.start(true)
                }
            }
        }
    }

}
