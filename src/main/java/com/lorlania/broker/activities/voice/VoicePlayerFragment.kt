/*
 * Shows a centred, titleless dialog that plays one audio item, with a play/pause button, a seek
 * bar and a total-time label. Callers use play, where the audio id comes with a category and scene
 * and the real URL is fetched on the first tap, or playWithUrl, where the URL is given directly.
 * onCreate checks the arguments and dismisses when a required one is missing. A
 * FSMediaPlayerController drives playback and reports state and progress through a listener, which
 * maps controller states onto the integer mCurrentState. refreshState turns that integer into the
 * button icon.
 */
package com.lorlania.broker.activities.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.isInvalid
import android.app.open
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixbevan.ExtKotlin
import com.lorlania.broker.bean.FSMediaPlayerController
import com.lorlania.broker.tools.FSMediaPlayerUtils
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.seekBar.BubbleSeekBar
import com.lorlania.starmate.R
import com.lorlania.starmate.util.DialogUtils
import com.lorlania.utils.DevLogUtils
import com.kotlin.ExtKotlinReflect

@SuppressLint("SetTextI18n")
class VoicePlayerFragment : DialogFragment() {
    private lateinit var mRootView: View
    private var mAudioId: String? = null
    /**
     * When null or empty, a tap on the play button first requests a URL through FSMediaPlayerUtils
     * instead of playing.
     */
    private var mAudioUrl: String? = null

    /**
     * Any value other than "native" makes onPause dismiss the dialog instead of only pausing.
     */
    private var mOpenOrigin: String = "native"

    /**
     * Category and scene are required only when no URL argument was passed, and are forwarded to
     * requestRealAudioUrl.
     */
    private var mPlayCate: String? = null
    private var mPlayScene: String? = null
    /**
     * Optional argument; when present the label shows it as "NO." followed by the value.
     */
    private var mCallListNO: String? = null

    private lateinit var mCtx: Context
    private lateinit var mAct: Activity
    private lateinit var mVoiceNOTxt: TextView
    private lateinit var mVoiceSeekBar: BubbleSeekBar
    private lateinit var mControlBtn: ImageView
    private lateinit var mTotalTimeTxt: TextView
    private lateinit var controller: FSMediaPlayerController
    /**
     * Set while a URL request is in flight, so repeated taps during the request start no second
     * request.
     */
    private var mIsRequestUrl = false
    /**
     * Codes read by refreshState: 0 initial, 1 playing (pause icon), 2 stopped, 3 and 4 failure
     * icon, 5 paused; 5 falls into the else branch and shows the play icon.
     */
    private var mCurrentState: Int = 0
    /**
     * Passed unchanged to every controller.play call; nothing in this class changes it.
     */
    private var position = 1

    /**
     * Built on first use from mAct, so it must not be touched before onCreate assigns mAct; it
     * cannot be cancelled, so the user cannot close it while a URL request is pending.
     */
    private val mWaitingDialog: Dialog by lazy {
        Utils.createWaitingDialog(mAct).apply {
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(false)
        }
    }

    companion object {
        const val EXTRA_OPEN_ORIGIN = "extra_open_origin"
        const val EXTRA_AUDIO_ID = "extra_audio_id"
        const val EXTRA_AUDIO_URL = "extra_audio_url"
        const val EXTRA_PLAY_CATE = "extra_play_cate"
        const val EXTRA_PLAY_SCENE = "extra_play_scene"
        const val EXTRA_CALL_LIST_NO = "extra_call_list_no"

        @JvmStatic
        fun <ACT : FragmentActivity> play(act: ACT?, audioId: String, playCate: String, playScene: String) {
            if (act.isInvalid()) {
                DevLogUtils.e("VoicePlayerFragment", "Host act is not active!")
                return
            }
            VoicePlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AUDIO_ID, audioId)
                    putString(EXTRA_PLAY_CATE, playCate)
                    putString(EXTRA_PLAY_SCENE, playScene)
                }
                open(act?.supportFragmentManager, "VoicePlayerFragment")
            }
        }

        @JvmStatic
        fun <ACT : FragmentActivity> playWithUrl(act: ACT?, audioId: String, audioUrl: String, openOrigin: String = "native") {
            if (act.isInvalid()) {
                DevLogUtils.e("VoicePlayerFragment", "Host act is not active!")
                return
            }
            VoicePlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AUDIO_ID, audioId)
                    putString(EXTRA_AUDIO_URL, audioUrl)
                    putString(EXTRA_AUDIO_URL, audioUrl)
                    putString(EXTRA_OPEN_ORIGIN, openOrigin)
                }
                open(act?.supportFragmentManager, "VoicePlayerFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            // A missing origin falls back to "native", so dismiss-on-pause stays off.
            mOpenOrigin = getString(EXTRA_OPEN_ORIGIN) ?: "native"
            getString(EXTRA_AUDIO_ID)?.let {
                mAudioId = it
            } ?: let {
                dismiss()
                return@onCreate
            }
            // The presence of the key picks the mode, so an empty URL dismisses the dialog; it
            // does not fall back to category and scene.
            if (containsKey(EXTRA_AUDIO_URL)) {
                mAudioUrl = getString(EXTRA_AUDIO_URL)
                if (mAudioUrl.isNullOrEmpty()) {
                    dismiss()
                    return@onCreate
                }
            } else {
                getString(EXTRA_PLAY_CATE)?.let {
                    mPlayCate = it
                } ?: let {
                    dismiss()
                    return@onCreate
                }
                getString(EXTRA_PLAY_SCENE)?.let {
                    mPlayScene = it
                } ?: let {
                    dismiss()
                    return@onCreate
                }
            }
            mCallListNO = getString(EXTRA_CALL_LIST_NO)
        }

        mAct = requireActivity()
        mCtx = mAct.applicationContext
        controller = FSMediaPlayerController(activity)
        initMediaController()
    }

    private fun initMediaController() {
        controller.apply {
            // Progress is saved and later playback resumes from the saved point, so reopening the
            // same id does not restart from zero.
            setNextBeforeBtEnable(false)
            setSaveCurrentProcess(true)
            setStartFromRecordPoint(true)
            setOnPlayStateChageListener(object : FSMediaPlayerController.OnPlayStateChageListener {
                override fun onCompletion(currentMediaId: String, currentPosition: Int) {

                }

                override fun onPrepared(duration: Int, currentPosition: Int) {

                }

                override fun currentState(state: Int, currentPosition: Int) {
                    // STATE_PLAY_START_FROM_SAVEPROCESS counts as playing; states not listed keep
                    // the previous code but still refresh the icon.
                    when (state) {
                        FSMediaPlayerController.PlayState.STATE_PLAY_START -> mCurrentState = 1
                        FSMediaPlayerController.PlayState.STATE_PLAY_PAUSE -> mCurrentState = 5
                        FSMediaPlayerController.PlayState.STATE_PLAY_STOP -> mCurrentState = 2
                        FSMediaPlayerController.PlayState.STATE_PLAY_START_FROM_SAVEPROCESS -> mCurrentState = 1
                        else -> {

                        }
                    }
                    refreshState()
                }

                override fun playing(duration: Int, progress: Int, currentPosition: Int) {
                    // The max is rebuilt only when the duration changes, not on every tick; for
                    // example 125000 ms gives 125 s, which formatElapsedTime shows as 02:05.
                    if (mVoiceSeekBar.configBuilder.max != duration.toFloat()) {
                        mTotalTimeTxt.text = DateUtils.formatElapsedTime((duration / 1000).toLong())
                        mVoiceSeekBar.configBuilder.apply {
                            max(duration.toFloat())
                            build()
                        }
                    }
                    mVoiceSeekBar.progress = progress
                    if (progress == duration) {
                        // Clear the url so the next play requests it again
                        if (!mPlayCate.isNullOrEmpty() && !mPlayScene.isNullOrEmpty()) {
                            mAudioUrl = null
                        }
                    }
                }

                override fun error(errorCode: Int, msg: String, currentPosition: Int, currentMediaId: String) {
                    // The controller is released before the dialog with the message, media id and
                    // error code is shown.
                    controller.release()
                    DialogUtils.createErrorMsgDialog(activity, "播放失败: $msg\nid:$currentMediaId\ncode:$errorCode").open()
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireDialog().apply {
            // A window feature must be requested before content is added, so this comes before
            // inflation.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        mRootView = inflater.inflate(R.layout.fragment_voice_player, container)
        initView()
        if (!TextUtils.isEmpty(mCallListNO)) {
            mVoiceNOTxt.text = "NO.$mCallListNO"
        }
        initListener()
        // In direct URL mode the button starts in state 2, the play icon, without waiting for a
        // controller callback.
        if (!mAudioUrl.isNullOrEmpty()) {
            mCurrentState = 2
            refreshState()
        }
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        requireDialog().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            // The width is the screen width minus 40dp and the height is fixed at 150dp; on a
            // 1080px-wide screen at density 3 that is 1080 - 120 = 960px.
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val layoutParams = window?.attributes?.apply {
                width = (dm.widthPixels - ExtKotlin.dp2px(40f)).toInt()
                height = ExtKotlin.dp2px(150f).toInt()
                gravity = Gravity.CENTER
            }
            window?.attributes = layoutParams
            val lp = window?.attributes
            lp?.alpha = 1.0f
        }
    }

    private fun initView() {
        mVoiceNOTxt = mRootView.findViewById(R.id.call_list_no)
        mVoiceSeekBar = mRootView.findViewById(R.id.sb_large_seekbar)
        mTotalTimeTxt = mRootView.findViewById(R.id.tv_large_right_time)
        mControlBtn = mRootView.findViewById(R.id.iv_large_play)
    }

    private fun initListener() {
        mRootView.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        mControlBtn.setOnClickListener {
            // The tap that starts the request also starts playback once done delivers the URL.
            if (TextUtils.isEmpty(mAudioUrl)) {
                if (mIsRequestUrl) return@setOnClickListener
                mWaitingDialog.open()
                mIsRequestUrl = true
                FSMediaPlayerUtils.requestRealAudioUrl(mAudioId, mPlayCate ?: "", mPlayScene ?: "", object : FSMediaPlayerUtils.CallBack {
                    override fun done(signedUrl: String) {
                        mWaitingDialog.close()
                        mIsRequestUrl = false
                        mCurrentState = 1
                        mAudioUrl = signedUrl
                        controller.play(mAudioId, position, mAudioUrl)
                        refreshState()
                    }

                    // The flag is reset and the URL stays empty, so the next tap tries the request
                    // again.
                    override fun error() {
                        controller.stop()
                        mWaitingDialog.close()
                        mIsRequestUrl = false
                    }

                })
                return@setOnClickListener
            }
            // Playing pauses; paused resumes; otherwise only codes 1 and 2 start playback, and any
            // other code leaves it untouched.
            if (controller.isPlaying) {
                mCurrentState = 2
                controller.pause()
            } else {
                if (controller.isPause) {
                    mCurrentState = 1
                    controller.play(mAudioId, position, mAudioUrl)
                } else {
                    when (mCurrentState) {
                        1 -> controller.play(mAudioId, position, mAudioUrl)
                        2 -> controller.play(mAudioId, position, mAudioUrl)
                    }
                }
            }
            refreshState()
        }
        mVoiceSeekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {

            // The seek flag stays set for the whole drag and is cleared only after seekTo on
            // release.
            override fun onStartTrackingTouch() {
                controller.setOnSeek(true)
            }

            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                controller.seekTo(progress)
                controller.setOnSeek(false)
            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

            }
        })
    }

    /**
     * Only changes the button icon; callers set mCurrentState first, then call this.
     */
    fun refreshState() {
        when (mCurrentState) {
            0 -> mControlBtn.setImageResource(R.drawable.player_large_play)
            1 -> mControlBtn.setImageResource(R.drawable.player_large_pause)
            2 -> mControlBtn.setImageResource(R.drawable.player_large_play)
            3 -> mControlBtn.setImageResource(R.drawable.item_fail)
            4 -> mControlBtn.setImageResource(R.drawable.item_fail)
            else -> mControlBtn.setImageResource(R.drawable.player_large_play)
        }
    }

    override fun onPause() {
        super.onPause()
        // Opened from a non-native origin, the dialog is closed when the host pauses;
        // dismissAllowingStateLoss avoids the exception that dismiss can throw once state is
        // saved.
        if (mOpenOrigin != "native") {
            dismissAllowingStateLoss()
        }
        if (::controller.isInitialized) {
            controller.pause()
        }
        // Code 5 is used even when the controller was never created, so the button always shows
        // the play icon after a pause.
        mCurrentState = 5
        refreshState()
    }

    override fun onDestroy() {
        // Each release is guarded, because onCreate can dismiss before the controller exists and
        // the seek bar exists only after onCreateView.
        if (ExtKotlinReflect.isInitialized(::mWaitingDialog)) {
            mWaitingDialog.close()
        }
        if (::mVoiceSeekBar.isInitialized) {
            mVoiceSeekBar.destory()
        }
        if (::controller.isInitialized) {
            controller.stop()
            controller.release()
        }
        super.onDestroy()
    }
}
