/*
 * A full-screen picker dialog that shows either the device's local videos or a supplied list of
 * network videos in a grid, and plays the chosen one in a collapsible player above it. newInstance
 * first stores a MediaSearchConfig in VideoEditorMgr, and the fragment reads it back once when it
 * is constructed. In local mode, loading the albums selects one album, that album's media load,
 * and the first video is previewed, preselected and handed to the adapter as a cursor. In network
 * mode, setArguments supplies the list and a start index, and each preview resolves its real play
 * URL asynchronously. Grid clicks scroll the item to the top and play it, while collapsing or
 * expanding the app bar pauses or resumes playback.
 */
package com.yh.videoeditor.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.engine.ImageEngine
import com.yh.mediaprovider.engine.impl.GlideEngine
import com.yh.mediaprovider.entity.Album
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.filter.Filter
import com.yh.mediaprovider.model.AlbumModel
import com.yh.mediaprovider.model.MediaModel
import com.yh.videoeditor.R
import com.yh.videoeditor.VideoEditorMgr
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.filter.GifSizeFilter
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

/**
 * Acts as the adapters' check-state and click listener, so selection changes come back through
 * onUpdate and taps come back through onMediaClick.
 */
class VideoPickerDialogFragment : AppCompatDialogFragment(), CheckStateListener, OnMediaClickListener {
    private var mRootView: View? = null
    /**
     * Set in onAttach from the host context; it stays null when justShow is on and the host does
     * not implement the interface, so every use goes through a safe call.
     */
    private var mPickerCallback: IVideoPickerCallback? = null

    /**
     * Turned on in setArguments only when a non-empty network list arrives; it decides which
     * adapter is attached and whether the album and media models are used at all.
     */
    private var mShowNetVideo: Boolean = false
    /**
     * Index into mNetVideos with no range check, so a position past the list end throws when
     * onViewCreated reads the list.
     */
    private var mPlayPosition = 0           // 要播放的位置
    private val mNetVideos: ArrayList<VideoInfo> = ArrayList()
    /**
     * Read once at construction, so VideoEditorMgr's configure must already be set, which
     * newInstance does before calling the constructor.
     */
    protected val mSearchConfigure: MediaSearchConfig = VideoEditorMgr.get().configure
    /**
     * These lazy lookups resolve against mRootView on first access; a first access before
     * onCreateView would cache null for good.
     */
    private val mTitleTxt: TextView? by lazy { mRootView?.findViewById<TextView>(R.id.txt_title)}
    private val mBackBtn: AppCompatImageButton? by lazy { mRootView?.findViewById<AppCompatImageButton>(R.id.btn_back) }
    private val mNextBtn: Button? by lazy { mRootView?.findViewById<Button>(R.id.btn_next) }

    internal val mAppbar: AppBarLayout? by lazy { mRootView?.findViewById<AppBarLayout>(R.id.appbar_layout) }  // appbar
    private val mVideoShow: SurfaceView? by lazy { mRootView?.findViewById<SurfaceView>(R.id.video_show) }                      // 视频显示
    private val mMaskedView: View? by lazy { mRootView?.findViewById<View>(R.id.masked_view) }                                  // 遮罩层
    /**
     * The !! means the first access must come after onCreateView; onViewCreated and initVideo are
     * the earliest places that touch it.
     */
    private val mVideoPresenter: VideoPresenter by lazy { VideoPresenter(mVideoShow!!, mMaskedView!!)}                         // 视频播放控制
    private val mVideoController: VideoController? by lazy { mRootView?.findViewById<VideoController>(R.id.video_controller) }  // 视频控制器
    /**
     * Expands the app bar whenever playback starts, so the player is never left scrolled out of
     * view while it plays.
     */
    private val mPlayCallback by lazy { object:IPlayCallback{
        override fun onPlay() {     // 播放时展开
            mAppbar?.setExpanded(true)
        }

        override fun onPause() {
        }
    } }

    private val mContentVideo: RecyclerView? by lazy { mRootView?.findViewById<RecyclerView>(R.id.content_video) }               // 子视频列表

    /**
     * Brings the clicked item to the top of the grid; speed per pixel is in milliseconds, e.g. at
     * 480 dpi 100f / 480 ≈ 0.21 ms, so a 1000 px scroll takes about 208 ms.
     */
    private val mSmoothScroller by lazy {
        object : LinearSmoothScroller(mContentVideo!!.context) {
            override fun getVerticalSnapPreference(): Int {
                // 垂直方向上item滑动到顶部
                return LinearSmoothScroller.SNAP_TO_START
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 100f / displayMetrics.densityDpi
            }
        }
    }

    /**
     * Both adapters share mSelectedItemModel and the same grid; onActivityCreated attaches only
     * one of them, depending on mShowNetVideo.
     */
    internal val mMediaAdapter: MediaAdapter by lazy { MediaAdapter(mSearchConfigure, mSelectedItemModel, mContentVideo!!)}           // 本地 Adapter
    private val mNetMediaAdapter: NetMediaAdapter by lazy { NetMediaAdapter(mNetVideos, mSearchConfigure, mSelectedItemModel, mContentVideo!!)}     // 网络 Adapter

    // 根据是否为网络视频预览判断
    private var mShowUpload: Boolean = true          // 显示上传按钮

    /**
     * The host must implement IVideoPickerCallback unless justShow is set, in which case the
     * picker can only be viewed and its callbacks are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IVideoPickerCallback) {
            mPickerCallback = context
        } else {
            if (!mSearchConfigure.justShow) {       // 可以不实现
                throw IllegalStateException("Context must implement IVideoPickerCallback.")
            }
        }
    }

    /**
     * Parses the network list; filterIsInstance drops any element that is not a VideoInfo, and a
     * missing or empty list leaves the fragment in local mode with the Next button shown.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            val netData = (it.getSerializable("extra_net_data") as? ArrayList<*>)?.filterIsInstance<VideoInfo>()
            // Clearing first means a second setArguments call replaces the list instead of
            // appending to it.
            mNetVideos.clear()
            netData?.let { data ->
                if (data.isNotEmpty()) {
                    mNetVideos.addAll(data)
                    mPlayPosition = it.getInt("extra_play_position", 0)
                    mShowNetVideo = true
                    mShowUpload = false
                }
            }
        }
    }

    /**
     * The theme is applied to the activity before super.onCreate, and the dialog gets a frameless
     * style; orientation is forced only when the configuration asks for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.setTheme(mSearchConfigure.themeId)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, mSearchConfigure.themeId)
        if (mSearchConfigure.needOrientationRestriction()) {
            activity?.requestedOrientation = mSearchConfigure.orientation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stretches the dialog window to fill the screen with no padding, a custom animation and a
        // transparent background.
        dialog?.window?.apply {
            decorView.setPadding(0,0,0,0)
            val layoutParam = attributes
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParam.gravity = Gravity.CENTER
            layoutParam.windowAnimations = R.style.VPDF_Anim
            attributes = layoutParam
            setBackgroundDrawable(ColorDrawable()) // 背景透明
        }
        // Must be assigned before any of the lazy view fields is read, since they all look up
        // views inside mRootView.
        mRootView = inflater.inflate(R.layout.fragment_video_picker, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBackBtn?.setOnClickListener { mPickerCallback?.onBack() }

        if (mShowUpload) {
            mNextBtn?.apply {
                visibility = View.VISIBLE
                // Playback is paused before the selection is handed to the host, so the video does
                // not keep playing behind the next screen.
                setOnClickListener {
                    mVideoPresenter.pause(isUserTrigger = true)
                    mPickerCallback?.onNext(mSelectedItemModel)
                }
            }
        } else {
            mNextBtn?.visibility = View.GONE
        }

        // Network mode starts the requested video right away and records a MediaItem built from
        // its imgUrl in the selection, then refreshes the adapter so its checked state shows.
        if (mShowNetVideo) {                 // 加载网络视频
            startPreview(null, mPlayPosition)
            val netVideoInfo = mNetVideos[mPlayPosition]
            MediaItem().apply {
                mimeType = MimeType.MP4.toString()
                uri = Uri.parse(netVideoInfo.imgUrl)
                mSelectedItemModel.add(this)
            }
            mNetMediaAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns early when the fragment has no activity; otherwise it sets up the grid, attaches one
     * adapter and, in local mode, starts the album-to-media loading chain.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return

        initContent()

        if (mShowNetVideo) {                    // 加载网络视频
            mNetMediaAdapter.registerCheckStateListener(this)
            mNetMediaAdapter.registerOnMediaClickListener(this)
            mContentVideo?.adapter = mNetMediaAdapter
        } else {                                // 加载本地视频
            mMediaAdapter.registerCheckStateListener(this)
            mMediaAdapter.registerOnMediaClickListener(this)
            mContentVideo?.adapter = mMediaAdapter

            // Each model is created and then restored from saved state; loadAlbums then reports
            // through mAlbumLoadCallback, which in turn loads the media.
            mAlbumModel.onCreate(activity, savedInstanceState, mAlbumLoadCallback)
            mAlbumModel.onRestoreInstanceState(savedInstanceState)
            mMediaModel.onCreate(activity, savedInstanceState, mMediaLoadCallback)
            mMediaModel.onRestoreInstanceState(savedInstanceState)

            //init data
            mAlbumModel.loadAlbums()
            mSelectedItemModel.onCreate(activity, savedInstanceState, null)
        }

        initVideo()
    }

    /**
     * With a positive gridExpectedSize, the span count comes from UIUtils for that cell width;
     * otherwise the fixed spanCount from the configuration is used.
     */
    private fun initContent() {
        mContentVideo?.setHasFixedSize(true)
        var spanCount = if(mSearchConfigure.gridExpectedSize > 0) {
            UIUtils.spanCount(context, mSearchConfigure.gridExpectedSize)
        } else {
            mSearchConfigure.spanCount
        }
        mContentVideo?.layoutManager = GridLayoutManager(context, spanCount)
        val spacing: Int = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        mContentVideo?.addItemDecoration(MediaGridInset(spanCount, spacing, false))
    }

    /**
     * Wires the presenter to the controller and the play callback, and ties playback to how far
     * the app bar is collapsed.
     */
    private fun initVideo() {
        mVideoController?.setBackgroundColor(Color.parseColor("#70000000"))
        mVideoPresenter.setPlayCallback(mPlayCallback)
        mVideoPresenter.setController(mVideoController!!)

        mAppbar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Remembers the last offset, so repeated callbacks with the same offset do not restart
            // or re-pause playback.
            private var lastOffset = 0
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (lastOffset != verticalOffset && appBarLayout != null) {
                    lastOffset = verticalOffset
                    // At offset 0 the bar is fully shown and playback resumes; past two thirds of
                    // the range it pauses, e.g. a range of 600 gives 600*2/3 = 400, so offset -400
                    // pauses and offsets between 0 and -400 change nothing.
                    if (verticalOffset == 0) {      // 完全显示
                        mVideoPresenter.start(isUserTrigger = false)
                        mVideoController?.setBackgroundColor(Color.parseColor("#70000000"))
                    } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange * 2/3) {  // 完全缩起来
                        mVideoPresenter.pause(isUserTrigger = false)
                        mVideoController?.setBackgroundColor(Color.parseColor("#FF000000"))
                    }
                }
            }
        })
    }

    /********************* 本地视频 * ********************/

    internal val mAlbumModel: AlbumModel by lazy { AlbumModel(mSearchConfigure)}            // Album数据加载

    /**
     * Moves the cursor to the album the model reports as selected and loads that album's media.
     */
    private val mAlbumLoadCallback by lazy {
         object : AlbumModel.IAlbumCallbacks {
            override fun onLoadSuccess(result: Cursor) {
                Logs.logW("AlbumModel - onLoadSuccess: $result", VideoEditorMgr.get())
                result.moveToPosition(mAlbumModel.getCurrentSelection())
                var album = Album.valueOf(result)
                onAlbumSelected(album)
            }

            override fun onLoadReset() {
                Logs.logW("AlbumModel - onLoadReset", VideoEditorMgr.get())
            }
        }
    }

    private val mMediaModel: MediaModel  by lazy { MediaModel(mSearchConfigure) }            // Medias数据加载

    private val mMediaLoadCallback by lazy {
        object : MediaModel.IMediaCallbacks{
            /**
             * When the cursor has rows, the first video is previewed and preselected; an empty
             * cursor still goes to the adapter, but nothing plays.
             */
            override fun onLoadSuccess(result: Cursor) {
                Logs.logW("MediaModel - onLoadSuccess: $result", VideoEditorMgr.get())
                if (result.moveToFirst()) {
                    val mediaItem = MediaItem.valueOf(result)
                    startPreview(mediaItem, 0)
                    mSelectedItemModel.add(mediaItem)
                }
                mMediaAdapter.swapCursor(result)
            }

            override fun onLoadReset() {
                Logs.logW("MediaModel - onLoadReset", VideoEditorMgr.get())
                // Drops the adapter's cursor when the loader resets, so the grid no longer reads a
                // cursor that has been reset.
                mMediaAdapter.swapCursor(null)
            }
        }
    }

    internal val mSelectedItemModel: SelectedItemModel by lazy { SelectedItemModel(mSearchConfigure) }    // 已选列表

    /**
     * Results arrive asynchronously in mMediaLoadCallback, which swaps the adapter's cursor.
     */
    internal fun onAlbumSelected(album : Album) {
        mMediaModel.load(album)
    }

    /**
     * Only local mode saves model state, which keeps the lazy models from being created in network
     * mode just to save nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!mShowNetVideo) {
            mAlbumModel.onSaveInstanceState(outState)
            mMediaModel.onSaveInstanceState(outState)
        }
    }

    /**
     * The models are destroyed only in local mode for the same reason; destroying the presenter
     * sets isDestroy, which the pending play-URL callback checks.
     */
    override fun onDestroy() {
        if (!mShowNetVideo) {
            mAlbumModel.onDestroy()
            mMediaModel.onDestroy()
        }
        mVideoPresenter.destroy()
        mSelectedItemModel.onDestroy()
        super.onDestroy()
    }

    /**
     * Only logs the current selection; no UI reacts to check changes here.
     */
    override fun onUpdate() {
        Logs.logW("onUpdate: ${mSelectedItemModel.asList()}", VideoEditorMgr.get())
    }

    /**
     * A negative position, such as RecyclerView's -1 for no position, is ignored; otherwise the
     * bar expands, the item scrolls to the top and it starts playing.
     */
    override fun onMediaClick(album: Album?, mediaItem: MediaItem?, adapterPosition: Int) {
        Logs.logW("onMediaClick: $album - $mediaItem - $adapterPosition", VideoEditorMgr.get())
        if (adapterPosition > -1) {
            mAppbar?.setExpanded(true)
            mSmoothScroller.targetPosition = adapterPosition
            mContentVideo?.layoutManager?.startSmoothScroll(mSmoothScroller)
            startPreview(mediaItem, adapterPosition)
        }
    }

    /**
     * In network mode mediaItem is ignored and adapterPosition indexes mNetVideos; the real URL is
     * fetched asynchronously with the configured waiting callback. The result is dropped if the
     * activity is gone or finishing, or the presenter is destroyed; an empty URL only shows a tip.
     * With no getPlayUrl nothing plays. Local mode needs a non-null item with a URI.
     */
    internal fun startPreview(mediaItem: MediaItem?, adapterPosition: Int) {
        Logs.logW("startPreview: $mediaItem - $adapterPosition", VideoEditorMgr.get())
        if (mShowNetVideo) {
            val netVideoInfo = mNetVideos[adapterPosition]
            mPickerCallback?.onNetVideoClick(netVideoInfo)
            netVideoInfo.getPlayUrl?.queryRealPlayUrl(mSearchConfigure.waiting) { playUrl, title ->
                val activity = this@VideoPickerDialogFragment.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    if (mVideoPresenter.isDestroy) {
                        return@queryRealPlayUrl
                    }
                    if (playUrl.isNullOrEmpty()) {
                        VideoEditorMgr.get().showTipMsg("获取播放链接失败: $title")
                        return@queryRealPlayUrl
                    }
                    mVideoPresenter.setVideoPath(playUrl)
                    mVideoPresenter.start(isUserTrigger = true)
                }
            }
        } else {
            mediaItem?.let {
                mPickerCallback?.onLocalVideoClick(it)
                val uri = it.uri
                uri?.let {
                    mVideoPresenter.setVideoURI(uri)
                    mVideoPresenter.start(isUserTrigger = true)
                }
            }
        }
    }

    /********************* Fragment.newInstance * ********************/
    companion object {
        /**
         * Stores the configuration in the shared VideoEditorMgr rather than in the fragment's
         * arguments, so the most recent newInstance call decides the settings of a fragment
         * constructed after it. The default gridExpectedSize is a quarter of the screen width,
         * e.g. 1080 px gives 270; the default filter is passed 320, 320 and 5 * 1024 * 1024 =
         * 5,242,880.
         */
        @JvmStatic
        fun newInstance(
                maxSelectable: Int = 1,                             // 最大选择数量
                mimeTypeSet: Set<MimeType> = MimeType.ofVideo(),    // 显示的视频类型
                showSingleMediaType: Boolean = true,                // 仅显示单一媒体类型
                themeId: Int = R.style.Matisse_YH,              // Matisse主题
                countable: Boolean = false,                         // 选中的顺序编号
                capture: Boolean = false,                           // 拍照
                filters: List<Filter> = arrayListOf(GifSizeFilter(320, 320, 5 * 1024 * 1024)), // 限制
                gridExpectedSize: Int = AppBasicShare.getContext().resources.displayMetrics.widthPixels/4,      // 网格大小
                orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, // 横纵屏设置
                thumbnailScale: Float = 0.9f,                       // 加载视频缩略图比例
                imageEngine: ImageEngine = GlideEngine(),           // 加载引擎
                originalable: Boolean = true,                       // 开启原图
                originalMaxSize: Int = 10,                          // 最大原图大小
                autoHideToobar: Boolean = true,                     // 工具栏自动隐藏
                hasInited: Boolean = true,
                showPreview: Boolean = true,
                justShow: Boolean = false,
                waiting: ((Boolean) -> Unit)? = null

        ): VideoPickerDialogFragment {

            VideoEditorMgr.get().setupConfigure(MediaSearchConfig().apply {
                this.maxSelectable = maxSelectable
                this.mimeTypeSet = mimeTypeSet
                this.showSingleMediaType = showSingleMediaType
                this.themeId = themeId
                this.countable = countable
                this.capture = capture
                this.filters = filters
                this.gridExpectedSize = gridExpectedSize
                this.orientation = orientation
                this.thumbnailScale = thumbnailScale
                this.imageEngine = imageEngine
                this.originalable = originalable
                this.originalMaxSize = originalMaxSize
                this.autoHideToobar = autoHideToobar
                this.hasInited = hasInited
                this.showPreview = showPreview
                this.justShow = justShow
                this.waiting = waiting
            })

            return VideoPickerDialogFragment()
        }

        /**
         * Builds a picker with default settings apart from theme and justShow; a null list returns
         * a local picker with no arguments, and an empty list sets an empty bundle, which
         * setArguments also treats as local mode.
         */
        @JvmStatic
        fun newNetInstance(netVideos: ArrayList<VideoInfo>?,
                           playPosition: Int = 0,
                           themeId: Int = R.style.Matisse_YH,              // Matisse主题
                           justShow: Boolean = false

        ): VideoPickerDialogFragment {

            val fragment = VideoPickerDialogFragment.newInstance(themeId = themeId, justShow = justShow)
            if (netVideos == null) {
                return fragment
            }
            val bundle = Bundle()
            if (netVideos.isNotEmpty()) {
                bundle.putBoolean("extra_show_upload", false)
                bundle.putSerializable("extra_net_data", netVideos)
                // playPosition is stored unchecked, so it must be a valid index into netVideos or
                // onViewCreated will throw.
                bundle.putInt("extra_play_position", playPosition)
            }
            fragment.arguments = bundle

            return fragment
        }
    }
}
