/*
 * Lets the user either pick one local video and upload it for a house, or browse a list of network
 * videos passed in by the caller with an optional share button. onCreate reads the intent extras,
 * installs a single-video search configuration on the shared VideoEditorMgr and hosts a
 * VideoPickerFragment, which reports back through the IVideoPickerCallback methods. onNext asks
 * for confirmation, records an analytics event and hands the chosen file to uploadVideo, which
 * builds the compress-upload info and queues the upload task. The house id and house data survive
 * recreation through the instance-state methods, and onDestroy puts a default configuration back
 * on the manager.
 */
package com.lorlania.source.video

import android.app.Dialog
import android.app.open
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.ixbevan.getView
import com.ixbevan.setOnClickListener
import com.ixbevan.setVisibility
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.share.FXWShareEditAct
import com.lorlania.starmate.share.FXWShareType
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.welbenor.WelbeNor
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.model.StringCommonResponse
import com.telrevan.ext.putTaskWithNetworkStatus
import com.telrevan.model.ExtraCompressVideoInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.ExtraVideoInfo
import com.telrevan.upload.StringResponseCompressUploadListener
import com.telrevan.upload.stringResponseCompressUploadTask
import com.yh.cxqr.R.id as R_id
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.engine.impl.GlideEngine
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.filter.Filter
import com.yh.videoeditor.VideoEditorMgr
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.filter.GifSizeFilter
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.ui.IVideoPickerCallback
import com.yh.videoeditor.ui.VideoPickerFragment
import com.lorlania.utils.DevLogUtils
import com.umeng.analytics.MobclickAgent

import java.io.File

class VideoPickerAct : BaseActivity(), IVideoPickerCallback {

    companion object {
        /**
         * Boolean extra read in onCreate; the share button is only set up when this is true and a
         * non-empty network video list was also passed.
         */
        const val EXTRA_SHOW_SHARE_BTN = "extra_show_share_btn"
    }

    /**
     * Empty string when the intent has no house id; sent as the hs_id upload parameter.
     */
    private var mHouseId = ""
    /**
     * Needed by uploadVideo, which returns without uploading while this is null.
     */
    private var mHouseData: HouseDataInfo? = null
    private var mShowShareBtn = false
    private var mPicker: VideoPickerFragment? = null
    private val mFXWShareBtn = getView<View>(R.id.img_fxw_share_btn)
    /**
     * Set by onNetVideoClick and read by the share button, so it stays null until the fragment
     * reports a network video click.
     */
    private var mCurrentNetVideo: VideoInfo? = null

    override fun onBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHouseId = intent.getStringExtra("house_id") ?: ""
        // Keeps only elements that are AbsVideoData; the result is null when the extra is missing
        // or is not an ArrayList, and it can be an empty list.
        val netVideo = (intent.getSerializableExtra("extra_net_data") as? ArrayList<*>)?.mapNotNull { item -> item as? AbsVideoData }
        // The screen needs a house id or a network video list; a non-null but empty list still
        // passes this check.
        if (TextUtils.isEmpty(mHouseId) && netVideo == null) {
            finish()
            return
        }
        mHouseData = intent.getSerializableExtra("extra_house_data") as? HouseDataInfo
        mShowShareBtn = intent.getBooleanExtra(EXTRA_SHOW_SHARE_BTN, false)

        setContentView(R.layout.act_video_picker)
        val builder = VideoEditorMgr.get()
        val config = MediaSearchConfig().apply {
            setMaxSelectable(1)
            setMimeTypeSet(MimeType.ofVideo())
            setShowSingleMediaType(true)
            setThemeId(R.style.Matisse_YH)
            setCountable(false)
            setCapture(false)
            // The size limit works out to 5 * 1024 * 1024 = 5,242,880.
            setFilters(arrayListOf<Filter>(GifSizeFilter(320, 320, 5 * 1024 * 1024)))
            // Four columns across the screen, for example 1080 px wide gives 270.
            setGridExpectedSize(resources.displayMetrics.widthPixels / 4)
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setThumbnailScale(0.9f)
            setImageEngine(GlideEngine())
            setOriginalable(true)
            setOriginalMaxSize(10)
            setAutoHideToobar(true)
            setHasInited(true)
            setShowPreview(true)
            // The picker reports busy or idle through this callback, which shows or dismisses the
            // waiting dialog.
            setWaiting {
                if (it) {
                    showWaitingDialog()
                } else {
                    dismissWaitingDialog()
                }
            }
        }
        // The configuration goes onto the shared manager before the fragment is created; onDestroy
        // replaces it again.
        builder.setupConfigure(config)
        mPicker = VideoPickerFragment()
        val bundle = Bundle()
        // With network videos the fragment hides upload and shows these videos, converted to
        // VideoInfo, starting at the given position (0 by default); otherwise the bundle stays
        // empty.
        if (netVideo?.isNotEmpty() == true) {
            bundle.putBoolean("extra_show_upload", false)
            bundle.putSerializable("extra_net_data", ArrayList(netVideo.map { item -> item.convert2VideoInfo() }))
            bundle.putInt("extra_play_position", intent.getIntExtra("extra_play_position", 0))
        }
        mPicker!!.arguments = bundle
        supportFragmentManager.beginTransaction()
                .replace(R_id.container, mPicker!!, "VideoPickerFragment")
                .commitAllowingStateLoss()
        if (netVideo?.isNotEmpty() == true && mShowShareBtn) {
            mFXWShareBtn.setVisibility(View.VISIBLE)
            mFXWShareBtn.setOnClickListener {
                val vid = mCurrentNetVideo?.id
                // Covers both no clicked video and a video with an empty id by showing a short
                // toast.
                if (vid.isNullOrEmpty()) {
                    toast_Short("无效视频")
                } else {
                    FXWShareEditAct.openWithTargetId(this, vid, FXWShareType.SecondHouseVIDEO)
                }
            }
        }
    }

    /**
     * The network video list is not saved here; onCreate reads it again from the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("house_id", mHouseId)
        outState.putSerializable("extra_house_data", mHouseData)
    }

    /**
     * Runs after onCreate, so these values replace the ones read from the intent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mHouseId = savedInstanceState.getString("house_id") ?: ""
        mHouseData = savedInstanceState.getSerializable("extra_house_data") as? HouseDataInfo
    }

    override fun onLocalVideoClick(mediaItem: MediaItem) {}

    /**
     * Shows the share button for a non-null video and hides it otherwise, whatever mShowShareBtn
     * is.
     */
    override fun onNetVideoClick(videoInfo: VideoInfo?) {
        mCurrentNetVideo = videoInfo
        if (videoInfo != null) {
            mFXWShareBtn.setVisibility(View.VISIBLE)
        } else {
            mFXWShareBtn.setVisibility(View.GONE)
        }
    }

    override fun onNext(selectedItemModel: SelectedItemModel) {
        // With nothing selected only a toast is shown; otherwise a confirm dialog runs the upload
        // on its positive button.
        if (selectedItemModel.count() > 0) {
            Utils.createDialog(mAct, "确定发布该视频吗？", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    // Only the first selected URI and item are used, matching the single-item
                    // limit set in onCreate.
                    val uri = selectedItemModel.asListOfUri()?.getOrNull(0)
                    val mediaItem = selectedItemModel.asList().getOrNull(0)
                    mediaItem?.let { item ->
                        MobclickAgent.onEventObject(mCtx, "house_video", mapOf("duration" to item.duration / 1000))
                    }
                    DevLogUtils.w("VideoPickerAct", "uploadVideo: $uri")
                    // The URI string is passed on as the local path; with no URI nothing is
                    // uploaded.
                    uri?.let {
                        uploadVideo(it.toString(), mediaItem)
                    }
                }

                override fun exeNegativemethod(dialog: Dialog) {}
            }).open()
        } else {
            Toast.makeText(applicationContext, "还未选择视频", Toast.LENGTH_SHORT).show()
        }
    }

    /*上传视频*/
    fun uploadVideo(localPath: String, item: MediaItem?) {
        val houseData = mHouseData ?: return
        // Created by reflection as an ExtraCompressVideoInfo, which is why the later cast holds.
        val extraVideoInfo: ExtraVideoInfo = ExtraCompressVideoInfo::class.java.newInstance()
        extraVideoInfo.extraSrcType = ExtraSrcType.HOUSE_VIDEO
        extraVideoInfo.displayFileName =
                listOfNotNull(houseData.dicName, houseData.buildName, houseData.unitName, houseData.roomNum).joinToString("·")

        // The target id comes from the house data, while hs_id below uses mHouseId.
        extraVideoInfo.targetId = houseData.houseId
        extraVideoInfo.targetNo = houseData.houseCode
        val info = (extraVideoInfo as ExtraCompressVideoInfo).writeOriginFilePath(localPath)
        info.duration(item?.duration)
        info.setSourceCategory("1", "视频")

        // Form fields sent with the video file: house id, source type id and the source category
        // set just above.
        val params = HttpParams()
        params.put("hs_id", mHouseId)
        params.put("video_src", info.extraSrcType.typeId)
        params.put("video_cate", info.sourceCate)
        // The task wraps a POST carrying these params and the file, is saved, gets a listener tied
        // to this activity, and is queued according to network status.
        FastUpload.getInstance()
                .stringResponseCompressUploadTask(localPath, info, WelbeNor.post<StringCommonResponse>(API().uploadHouseVideo).params(params).params("video_file", File(localPath)).converter(StringCommonResponseConvert()))
                .save()
                .register(StringResponseCompressUploadListener(this))
                .putTaskWithNetworkStatus(this.mAct)
    }

    override fun onDestroy() {
        // Restores a default configuration on the shared manager so the single-video settings from
        // onCreate do not stay on it.
        VideoEditorMgr.get().setupConfigure(MediaSearchConfig())
        super.onDestroy()
    }
}
