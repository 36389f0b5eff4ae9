/*
 * Plays one video at a time from a URI onto a SurfaceView through a single MediaPlayer, and
 * exposes play, pause, seek and status calls to a VideoController. It tracks the player's current
 * state and the state callers want, so a start or seek issued before the player or surface is
 * ready is applied later. setVideoURI stores the URI and calls openVideo, which waits until a
 * surface holder exists and then prepares the player asynchronously. The prepared listener applies
 * any pending seek and starts playback if the target is playing. Surface callbacks attach the
 * display, reopen the video or reset the player, and a cover view is shown on each open until an
 * info event or a 5-second timeout hides it.
 */
package com.yh.videoeditor.video

import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.yh.appbasic.logger.Logs
import com.yh.videoeditor.VideoEditorMgr
import java.io.IOException

/**
 * VideoPresenter
 *
 * 管理MediaPlayer与SurfaceView之间的播放状态和交互。
 */
class VideoPresenter(private val mSurfaceView: SurfaceView, maskedView: View) :
    VideoController.IPresenter {
    /**
     * isInPlaybackState treats PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as usable states,
     * and ERROR, IDLE, PREPARING and RELEASE as unusable ones.
     */
    companion object {

        // all possible internal states
        private const val STATE_ERROR = -1

        private const val STATE_IDLE = 0

        private const val STATE_PREPARING = 1

        private const val STATE_PREPARED = 2

        private const val STATE_PLAYING = 3

        private const val STATE_PAUSED = 4

        private const val STATE_PLAYBACK_COMPLETED = 5

        private const val STATE_RELEASE = -2

    }
    /**
     * Shows a cover view while a video opens and hides it either when onHide is called or 5000 ms
     * after onShow.
     */
    class MaskedController(private val maskedView: View) {

        private val mHideRunnable = Runnable { onHide() }

        fun onShow() {
            maskedView.visibility = View.VISIBLE
            maskedView.postDelayed(mHideRunnable, 5000)
        }

        /**
         * Cancelling the pending hide first stops a timer left by an earlier onShow from hiding
         * the cover of a newer open too early.
         */
        fun onHide() {
            maskedView.removeCallbacks(mHideRunnable)
            maskedView.visibility = View.GONE
        }
    }

    /**
     * Becomes null after surfaceDestroyed or destroy.
     */
    val holder: SurfaceHolder?
        get() = mSurfaceHolder

    // settable by the client
    private var mUri: Uri? = null

    private var mHeaders: Map<String, String>? = null

    /**
     * The same player is reused for every video through reset, and it is released only in destroy.
     */
    private val mMediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * The surface size is first read in init and filled in by surfaceCreated when still 0; the
     * size-change listener uses it as the bounding box.
     */
    private var mSurfaceHeight = 0

    private var mSurfaceHolder: SurfaceHolder? = null

    private var mSurfaceWidth = 0

    /**
     * The video size is set by the prepared and size-change listeners; surfaceChanged compares it
     * with the new surface size.
     */
    private var mVideoHeight = 0

    private var mVideoWidth = 0

    private var mCurrentBufferPercentage = 0

    /**
     * A pending seek position in milliseconds, set by seekTo before preparation and by pause, then
     * consumed by the prepared listener and surfaceChanged.
     */
    private var mSeekWhenPrepared = 0  // recording the seek position while preparing

    private var mCurrentState = STATE_IDLE

    /**
     * The state callers asked for; openVideo keeps it so that a start() issued before preparation
     * still takes effect.
     */
    private var mTargetState = STATE_IDLE

    private var mMaskedController: MaskedController = MaskedController(maskedView)

    private var mController: VideoController? = null

    private var mPlayCallback: IPlayCallback? = null

    /**
     * 0 means no audio session has been chosen yet; see openVideo and audioSessionId.
     */
    private var mAudioSession: Int = 0

    /**
     * 绑定
     * @param controller
     */
    fun setController(controller: VideoController) {
        // The previous controller is hidden before it is replaced, so it does not stay on screen
        // unbound.
        mController?.hide()
        mController = controller
        mController?.apply {
            setMediaPlayer(this@VideoPresenter)
            setEnabled(true)
        }
    }

    /**
     * 设置播放回调
     * @param iPlayCallback
     */
    fun setPlayCallback(iPlayCallback: IPlayCallback) {
        mPlayCallback = iPlayCallback
    }

    /**
     * Goes through setVideoURI, so the same-URI check below applies to paths as well.
     */
    fun setVideoPath(path: String) {
        val uri = Uri.parse(path)
        setVideoURI(uri)
    }

    /**

     * Sets video URI

     * @param uri
     * *            uri path
     */
    fun setVideoURI(uri: Uri) {
        setVideoURI(uri, null)
    }

    /**

     * Sets video URI using specific headers.

     * @param uri
     * *            uri path
     * *
     * @param headers
     * *            headers for the URI request. Note that the cross domain
     * *            redirection is allowed by default, but that can be changed
     * *            with key/value pairs through the headers parameter with
     * *            "android-allow-cross-domain-redirect" as the key and
     * *            "0" or "1" as the value to disallow or allow cross domain
     * *            redirection.
     */
    fun setVideoURI(uri: Uri, headers: Map<String, String>?) {
        Logs.logW("setVideoURI: $uri - $headers - $mSeekWhenPrepared", VideoEditorMgr.get())
        // Setting the same URI again does nothing, even after stopPlayback or an error.
        if (uri == mUri) {
            return
        }

        mUri = uri
        mHeaders = headers
        // A new URI discards any pending seek left over from the previous video.
        mSeekWhenPrepared = 0
        openVideo()
    }

    /**
     * Both states return to idle, but mUri is kept.
     */
    fun stopPlayback() {
        mMediaPlayer.stop()
        mMediaPlayer.reset()
        mCurrentState = STATE_IDLE
        mTargetState = STATE_IDLE
    }

    // 打开视频资源并且初始化player
    private fun openVideo() {
        // Local copies let the null checks smart-cast. openVideo runs again from surfaceChanged
        // once a surface exists.
        val uri = mUri
        val holder = mSurfaceHolder
        if (uri == null || holder == null) {
            // not ready for playback just yet, will try again later
            return
        }

        mMaskedController.onShow()

        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        reset(false)

        try {

            // When a session was already chosen, it is set on the player; otherwise the player's
            // own id is stored. For example, the first open stores the player's id, and later
            // opens reapply that id after reset.
            mAudioSession = mAudioSession.takeIf { it != 0 }
                ?.apply { mMediaPlayer.audioSessionId = this }
                ?: mMediaPlayer.audioSessionId

            val context = mSurfaceView.context
            mCurrentBufferPercentage = 0
            mMediaPlayer.setDataSource(context, uri, mHeaders)
            mMediaPlayer.setDisplay(holder)
            mMediaPlayer.setScreenOnWhilePlaying(true)

            // prepareAsync returns at once, and the prepared listener continues the setup.
            mMediaPlayer.prepareAsync()
            mCurrentState = STATE_PREPARING
        } catch (ex: IOException) {
            Logs.logE("Unable to open content: $uri", ex, VideoEditorMgr.get())
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            // Errors when opening are sent through the same error listener as playback errors, so
            // the controller is hidden in both cases.
            mErrorEvent.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: IllegalArgumentException) {
            Logs.logE("Unable to open content: $uri", ex, VideoEditorMgr.get())
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            mErrorEvent.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    /**
     * Stops and resets the player; when clearTargetState is true, a pending start or pause is
     * dropped too.
     */
    fun reset(clearTargetState: Boolean) {
        mMediaPlayer.stop()
        mMediaPlayer.reset()
        mCurrentState = STATE_IDLE
        if (clearTargetState) {
            mTargetState = STATE_IDLE
        }
    }

    /**
     * Removing the surface callback keeps later surface events from reaching the released player;
     * any exception during teardown is ignored.
     */
    fun destroy() {
        try {
            mSurfaceView.holder.removeCallback(mSurfaceHolderCallback)
            mMediaPlayer.reset()
            mMediaPlayer.release()
            mController = null
            mSurfaceHolder = null
            mCurrentState = STATE_RELEASE
            mTargetState = STATE_RELEASE
        } catch (ex: Exception) {
            ;
        }

    }

    /**
     * True only after destroy has set the RELEASE state.
     */
    val isDestroy: Boolean get() {
        return mCurrentState == STATE_RELEASE
    }

    /****************************************************************************/
    /********************************** 回调事件 *********************************/
    /****************************************************************************/
    // 视频初始化成功之后的回调
    private val mPreparedEvent by lazy {
        MediaPlayer.OnPreparedListener { mp ->
            Logs.logW("onPrepared: $mp", VideoEditorMgr.get())
            mCurrentState = STATE_PREPARED

            mController?.setEnabled(true)

            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight

            mSurfaceHolder?.setFixedSize(mVideoWidth, mVideoHeight)

            // A local copy is needed because seekTo in the prepared state resets mSeekWhenPrepared
            // to 0.
            val seekToPosition = mSeekWhenPrepared  // mSeekWhenPrepared may be changed
            if (seekToPosition != 0) {
                seekTo(seekToPosition)
            }
            // A target of playing starts playback. Otherwise the controller is shown only for a
            // paused video that has a seek or a position past 0.
            if (mTargetState == STATE_PLAYING) {
                start(true)
                mController?.show()
            } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                mController?.show()
            }
        }
    }

    // 播放完成之后的回调
    private val mCompletionEvent by lazy {
        MediaPlayer.OnCompletionListener { mp ->
            Logs.logW("onCompletion: $mp", VideoEditorMgr.get())
            // The target is also set to completed, so a later surfaceChanged does not restart
            // playback; start() can still replay because completed counts as a playback state.
            mCurrentState = STATE_PLAYBACK_COMPLETED
            mTargetState = STATE_PLAYBACK_COMPLETED
            mController?.hide()
        }
    }

    // 播放过程中错误信息的回调
    private val mErrorEvent by lazy {
        MediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
            Logs.logW("onError: $mp - $framework_err - $impl_err", VideoEditorMgr.get())
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            mController?.hide()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    // 播放信息的回调，收到后隐藏遮罩
    private val mInfoEvent =
        MediaPlayer.OnInfoListener { mp, what, extra ->
            Logs.logW("onInfo: $what - $extra", VideoEditorMgr.get())

            // Any info event hides the cover view, and returning true marks the event as handled.
            mMaskedController.onHide()
            true
        }

    //播放过程中缓冲变化进度的回调
    private val mBufferingUpdateListener =
        MediaPlayer.OnBufferingUpdateListener { mp, percent ->
            Logs.logW("onBufferingUpdate: $percent", VideoEditorMgr.get())
            mCurrentBufferPercentage = percent
        }

    // 图像的大小发生变化的回调
    private val mVideoChangeEvent by lazy {
        MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->

            Logs.logW("VideoSizeChanged: $mp - $width - $height", VideoEditorMgr.get())

            // The prepared listener has already stored the player's size, so a size-change report
            // that matches it is skipped.
            if (mVideoWidth == mp.videoWidth && mVideoHeight == mp.videoHeight) {
                return@OnVideoSizeChangedListener
            }

            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight

            // A size of 0 (for example, audio-only content) leaves the layout unchanged.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                var w: Int = mSurfaceWidth
                var h: Int = mSurfaceHeight
                // Integer math keeps one side. Example: video 1280x720 on a 1080x1920 surface
                // gives 2457600 > 777600, so h = 720*1080/1280 = 607 and w stays 1080. Equal ratios
                // keep the surface size.
                if (width * mSurfaceHeight < height * mSurfaceWidth) {
                    // For example, a 720x1280 video on a 1080x1080 surface gives 777600 < 1382400,
                    // so w = 720*1080/1280 = 607 while h stays 1080.
                    w = width * mSurfaceHeight / height
                } else if (width * mSurfaceHeight > height * mSurfaceWidth) {
                    h = height * mSurfaceWidth / width
                }

                mSurfaceView.layoutParams.also {
                    it.width = w
                    it.height = h
                }
            }
        }
    }

    // is the MediaPlayer prepared?
    private val isInPlaybackState: Boolean
        get() = mCurrentState != STATE_RELEASE && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING

    private val mSurfaceHolderCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            Logs.logW("surfaceCreated: $holder", VideoEditorMgr.get())
            // Only a missing size is filled, so the first nonzero size is kept for later size
            // fits.
            if (mSurfaceWidth == 0) {
                mSurfaceWidth = mSurfaceView.width
            }

            if (mSurfaceHeight == 0) {
                mSurfaceHeight = mSurfaceView.height
            }

            mSurfaceHolder = holder
            mMediaPlayer.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
            Logs.logW("surfaceChanged: $holder - $format - $w - $h", VideoEditorMgr.get())
            // Playback resumes here only when the target is playing and the surface is exactly the
            // video's size.
            val isValidState = mTargetState == STATE_PLAYING
            val hasValidSize = mVideoWidth == w && mVideoHeight == h
            if (isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }

                if (mTargetState == STATE_PLAYING) {
                    start(true)
                }
                mController?.show()

            } else if (hasValidSize && mCurrentState == STATE_IDLE) {
                openVideo()
                start(false)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Logs.logW("surfaceDestroyed: $holder", VideoEditorMgr.get())
            // after we return from this we can't use the surface any more
            mSurfaceHolder = null
            mController?.hide()

            // The target is cleared, so a recreated surface does not resume playback through the
            // first branch of surfaceChanged.
            reset(true)
        }
    }

    /**
     * init runs after the property initializers declared above it, so the surface callback and all
     * the listeners exist by the time they are registered.
     */
    init {
        mSurfaceView.isFocusable = true
        mSurfaceView.isFocusableInTouchMode = true
        mSurfaceView.requestFocus()

        mSurfaceHolder = mSurfaceView.holder
        mSurfaceHolder?.run {
            addCallback(mSurfaceHolderCallback)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        // These may be 0 if the view has not been laid out yet; surfaceCreated fills them in
        // later.
        mSurfaceWidth = mSurfaceView.width
        mSurfaceHeight = mSurfaceView.height

        mMediaPlayer.setOnPreparedListener(mPreparedEvent)
        mMediaPlayer.setOnVideoSizeChangedListener(mVideoChangeEvent)
        mMediaPlayer.setOnCompletionListener(mCompletionEvent)
        mMediaPlayer.setOnErrorListener(mErrorEvent)
        mMediaPlayer.setOnInfoListener(mInfoEvent)
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener)

    }


    /****************************************************************************/
    /********************************** 控制播放 *********************************/
    /****************************************************************************/
    /**
     * 开始播放
     * @param isUserTrigger
     */
    override fun start(isUserTrigger: Boolean) {
        // The player is called only when it is prepared and paused or stopped, but the target is
        // always set, so an early start is carried out by the prepared listener.
        if (isInPlaybackState && !mMediaPlayer.isPlaying) {
            mMediaPlayer.start()
            mController?.show()
            mCurrentState = STATE_PLAYING
            mPlayCallback?.onPlay()
        }
        mTargetState = STATE_PLAYING
    }

    /**
     * 暂停播放
     * @param isUserTrigger
     */
    override fun pause(isUserTrigger: Boolean) {
        // An already paused presenter returns without touching the target state.
        if (STATE_PAUSED == mCurrentState) {
            return
        }
        if (isInPlaybackState && mMediaPlayer.isPlaying) {
            // The position is saved so that playback can seek back to it after the surface is
            // recreated.
            mSeekWhenPrepared = mMediaPlayer.currentPosition
            mMediaPlayer.pause()
            mCurrentState = STATE_PAUSED
            mPlayCallback?.onPause()
        }
        mTargetState = STATE_PAUSED
    }

    /**
     * 播放总时长
     * @return
     */
    override fun getDuration(): Long {
        // -1 means the player is not prepared yet.
        return (if (isInPlaybackState) mMediaPlayer.duration else -1).toLong()
    }

    /**
     * 当前播放时长
     * @return
     */
    override fun getCurrentPosition(): Long {
        return (if (isInPlaybackState) mMediaPlayer.currentPosition else 0).toLong()
    }

    /**
     * 设置播放起点
     * @param pos
     */
    override fun seekTo(pos: Int) {
        // A prepared player seeks at once and clears the pending seek; otherwise the position is
        // kept. For example, seekTo(5000) while preparing stores 5000, which the prepared listener
        // then applies.
        var position = pos
        if (isInPlaybackState) {
            mMediaPlayer.seekTo(position)
            position = 0
        }
        mSeekWhenPrepared = position
    }

    /**
     * 正在播放
     * @return
     */
    override fun isPlaying(): Boolean {
        return isInPlaybackState && mMediaPlayer.isPlaying
    }

    /**
     * 当前缓冲百分比
     * @return
     */
    override fun getBufferPercentage(): Int {
        return mCurrentBufferPercentage
    }

    /**
     * 获取AudioSessionId
     * @return
     */
    override val audioSessionId: Int
        get() {
            // Without a session yet, a temporary player provides an id and is released; the next
            // openVideo then assigns that id to mMediaPlayer.
            if (mAudioSession == 0) {
                val player = MediaPlayer()
                mAudioSession = player.audioSessionId
                player.release()
            }
            return mAudioSession
        }

}
