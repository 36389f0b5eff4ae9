/*
 * A playback control bar with a play/pause button, a seek bar and labels for the current and total
 * time, which drives a player through IPresenter. Until setMediaPlayer is called, the button shows
 * play and progress is not updated. show() refreshes the progress once and posts a runnable that
 * updates it about once a second while the player is playing. Dragging the seek bar stops that
 * refresh and seeks the player as the thumb moves. Key, touch and trackball events go through the
 * same pause/resume and show logic.
 */
package com.yh.videoeditor.video

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.yh.videoeditor.R

/**
 * 视频控制栏
 * 处理播放、暂停、进度条
 */
class VideoController : LinearLayout {

    companion object {
        /**
         * Default value passed to show() by the button, seek, touch and key handlers.
         */
        private const val DEFAULT_SHOW_TIME = 3000
    }

    // 控制栏进度条
    private var mProgress: AppCompatSeekBar? = null
    // 视频时间
    private var mTotalTimeTxt: TextView? = null
    // 当前时间
    private var mCurTimeTxt: TextView? = null
    // 播放、暂停按钮
    private var mPlayBtn: ImageButton? = null
    // 控件根布局
    private var mRootView: View? = null

    private var mPlayer: IPresenter? = null
    private var mContext: Context
    private val mShowTime = DEFAULT_SHOW_TIME
    /**
     * Set by the first show(); mShowProgress only reschedules itself while this is true.
     */
    private var mShowing = false
    /**
     * True while the user drags the seek bar; setProgress skips its updates so that the thumb is
     * not pulled back to the playing position.
     */
    private var mDragging = false
    private var mAccessibilityManager: AccessibilityManager? = null

    /**
     * Property initializers such as mPlayListener and mSeekListener run before this body, so they
     * already exist when makeControllerView attaches them.
     */
    constructor(ctx: Context) : super(ctx) {
        mContext = ctx
        mAccessibilityManager = ContextCompat.getSystemService(
            ctx,
            AccessibilityManager::class.java
        )
        makeControllerView()
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        mContext = ctx
        mAccessibilityManager = ContextCompat.getSystemService(
            ctx,
            AccessibilityManager::class.java
        )
        makeControllerView()
    }

    fun setMediaPlayer(player: IPresenter) {
        // The button is refreshed at once so that it matches the player's current state.
        mPlayer = player
        updatePlayBtn()
    }


    /**
     * 播放、暂停的点击事件响应
     */
    private val mPlayListener = View.OnClickListener {
        doPauseResume()
        show(mShowTime)
    }

    private fun updatePlayBtn() {
        // Nothing can be updated before the layout has been inflated.
        if (mRootView == null) {
            return
        }

        //更新播放、暂停按钮
        if (mPlayer != null && mPlayer!!.isPlaying()) {
            mPlayBtn?.setImageResource(R.mipmap.ic_pause)
            mPlayBtn?.contentDescription = context.getString(R.string.pause)
        } else {
            mPlayBtn?.setImageResource(R.mipmap.ic_play)
            mPlayBtn?.contentDescription = context.getString(R.string.play)
        }
    }

    protected override fun onFinishInflate() {
        super.onFinishInflate()
        // When the view is inflated from XML, this looks up the child views and listeners again on
        // the layout built in the constructor.
        if (mRootView != null) {
            initControllerView()
        }
    }

    /**
     * 初始化控制栏视图
     */
    private fun makeControllerView() {
        // Any existing children are cleared first, so only one controller layout is attached.
        removeAllViews()

        val inflate =
            ContextCompat.getSystemService(mContext, LayoutInflater::class.java)
        mRootView =
            inflate?.inflate(R.layout.layout_controller, null)
        addView(mRootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        initControllerView()
    }

    /**
     * 更新进度条
     */
    private fun setProgress(): Long {
        // Returns 0 while dragging or before a player is set, and leaves the bar and labels
        // unchanged.
        if (mPlayer == null || mDragging) {
            return 0
        }

        val position: Long = mPlayer!!.getCurrentPosition()
        val duration: Long = mPlayer!!.getDuration()
        if (duration > 0) {
            // Scales to the bar's range of 0 to 1000; e.g. position 45000 of duration 180000 gives
            // 1000*45000/180000 = 250. The multiplication comes first so that the Long integer
            // division keeps its precision.
            val pos: Int = (1000 * position / duration).toInt()
            mProgress?.progress = pos
        }

        // formatElapsedTime takes seconds, so millisecond values are divided by 1000; e.g. 45000
        // shows as 00:45.
        mTotalTimeTxt?.text = DateUtils.formatElapsedTime(duration / 1000)
        mCurTimeTxt?.text = DateUtils.formatElapsedTime(position / 1000)

        return position
    }

    private fun initControllerView() {
        mPlayBtn = mRootView?.findViewById(R.id.btn_min_play)
        mPlayBtn?.requestFocus()
        mPlayBtn?.setOnClickListener(mPlayListener)

        mCurTimeTxt = mRootView?.findViewById(R.id.txt_current_time)
        mTotalTimeTxt = mRootView?.findViewById(R.id.txt_total_time)

        mProgress = mRootView?.findViewById(R.id.seekbar)
        // A range of 1000 matches the per-mille scaling in setProgress and onProgressChanged.
        mProgress?.max = 1000
        mProgress?.setOnSeekBarChangeListener(mSeekListener)
    }

    fun show(timeout: Int) {
        // Progress and focus are set up only on the first show; later calls just refresh the
        // button and post another progress update.
        if (!mShowing) {
            setProgress()
            mPlayBtn?.requestFocus()
            mShowing = true
        }
        updatePlayBtn()

        post(mShowProgress)
    }

    fun show() {
        show(mShowTime)
    }

    val isShowing: Boolean
        get() = mShowing

    fun hide() {
        updatePlayBtn()
    }

    /**
     * 隐藏控制栏
     */
    private val mFadeOut = Runnable { hide() }


    /**
     * 进度条拖动响应
     */
    private val mSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(bar: SeekBar?) {
            // A drag starts by showing the bar, raising mDragging and removing any pending
            // progress refresh so that the thumb follows the finger.
            show(3600000)
            mDragging = true
            removeCallbacks(mShowProgress)
        }

            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromuser: Boolean) {
                if (!fromuser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return
                }

                var duration = mPlayer?.getDuration()
                // Converts the per-mille value back to a position; e.g. duration 180000 at
                // progress 250 seeks to 45000 and shows 00:45. If no player is set, this is null
                // and nothing happens.
                var newposition = duration?.times(progress)?.div(1000)
                newposition?.let {
                    mPlayer?.seekTo(it.toInt())
                    mCurTimeTxt?.setText(DateUtils.formatElapsedTime(it.div(1000)))
                }
            }

        override fun onStopTrackingTouch(bar: SeekBar?) {
            // The flag is cleared before setProgress so that the bar syncs to the player's
            // position again.
            mDragging = false
            setProgress()
            updatePlayBtn()
            show(mShowTime)

            post(mShowProgress)
        }
    }


    /**
     * 刷新进度
     */
    private val mShowProgress: Runnable = object : Runnable {
        override fun run() {
            val pos = setProgress()
            if (!mDragging && mShowing && mPlayer != null && mPlayer!!.isPlaying()) {
                // Waits until the next whole second of playback; e.g. pos 45300 waits 1000 - 300 =
                // 700 ms.
                postDelayed(this, 1000 - pos % 1000)
            } else {
                // Once the loop stops (dragging, not shown, no player or not playing), the button
                // is updated to the final state.
                updatePlayBtn()
            }
        }
    }

    /**
     * Every touch is consumed: down and up show the bar, and cancel calls hide().
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                show(0)
            }
            MotionEvent.ACTION_UP -> {
                show(mShowTime)
            }
            MotionEvent.ACTION_CANCEL -> {
                hide()
            }
            else -> {}
        }
        return true
    }

    override fun onTrackballEvent(ev: MotionEvent?): Boolean {
        show(mShowTime)
        // Returning false leaves the trackball event unconsumed.
        return false
    }

    /**
     * Toggles the player based on isPlaying(), passing fromUser = true either way.
     */
    private fun doPauseResume() {
        if (mPlayer != null && mPlayer!!.isPlaying()) {
            mPlayer!!.pause(true)
        } else {
            mPlayer?.start(true)
        }
        //立即更新播放按钮状态
        updatePlayBtn()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        // Only the first down of a key press acts, so held keys and key-ups do not toggle
        // repeatedly.
        val uniqueDown = event.repeatCount == 0
                && event.action == KeyEvent.ACTION_DOWN
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || keyCode == KeyEvent.KEYCODE_SPACE
        ) {
            if (uniqueDown) {
                doPauseResume()
                show(mShowTime)
                mPlayBtn?.requestFocus()
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Play only starts a paused player, and Stop/Pause only pause a playing one; neither
            // key toggles.
            if (uniqueDown && mPlayer != null && !mPlayer!!.isPlaying()) {
                mPlayer!!.start(true)
                updatePlayBtn()
                show(mShowTime)
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
            || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        ) {
            if (uniqueDown && mPlayer != null && mPlayer!!.isPlaying()) {
                mPlayer!!.pause(true)
                updatePlayBtn()
                show(mShowTime)
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            || keyCode == KeyEvent.KEYCODE_VOLUME_UP
            || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
        ) {
            // Volume keys go straight to the default handling without showing the bar.
            return super.dispatchKeyEvent(event)
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and Menu only call hide() and are always consumed here.
            if (uniqueDown) {
                hide()
            }
            return true
        }
        // The camera key passes through without showing the bar.
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return super.dispatchKeyEvent(event)
        }

        // Any other key shows the bar and then gets normal dispatch.
        show(mShowTime)
        return super.dispatchKeyEvent(event)
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Reports this class name to accessibility services.
        return "com.yh.videoeditor.video.VideoController"
    }

    override fun setEnabled(enabled: Boolean) {
        // The button and seek bar are enabled or disabled together with the bar itself.
        mPlayBtn?.setEnabled(enabled)
        mProgress?.setEnabled(enabled)

        super.setEnabled(enabled)
    }

    /**
     * Player operations the controller calls; durations and positions are treated as milliseconds,
     * as the division by 1000 into seconds shows.
     */
    interface IPresenter {
        fun start(fromUser: Boolean)
        fun pause(fromUser: Boolean)
        fun getDuration(): Long
        fun getCurrentPosition(): Long
        fun seekTo(pos: Int)
        fun isPlaying(): Boolean
        fun getBufferPercentage(): Int
        val audioSessionId: Int
    }
}
