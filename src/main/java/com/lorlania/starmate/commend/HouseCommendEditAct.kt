/*
 * Lets the user write a comment on the house or target passed in the launch intent, optionally
 * attach images or one video, and publish it. onCreate checks the intent extras, may show a tip
 * dialog, wires the views, and loads the selectable comment types and the remaining-count text.
 * The media grid swaps between an image list and a video list. Image and video uploads start as
 * soon as files are picked and appear as grid items. Publishing is blocked until every item's
 * upload allows it. On success the activity either returns the new comment id to its caller or
 * opens the detail screen, then finishes.
 */
package com.lorlania.starmate.commend

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.onClick
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixbevan.bindEmptyView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.setHasFixedSize
import com.ixbevan.setHint
import com.ixbevan.setImageResource
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.getText
import com.ixbevan.getItemAnimator
import com.ixbevan.getParentGroup
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.FXWHouseType
import com.lorlania.cons.SourceType
import com.lorlania.erp.model.ErpTipModel
import com.lorlania.erp.model.showTip
import com.lorlania.source.image.model.HouseCommendImageData
import com.lorlania.source.video.model.HouseCommendVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.adapter.HouseCommendSubTypeAdapter
import com.lorlania.starmate.commend.model.HouseCommendInfo
import com.lorlania.starmate.commend.model.HouseCommendParamsInfo
import com.lorlania.utils.PreferencesUtils
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.model.StringCommonResponse
import com.welbenor.ext.cloneBody
import com.welbenor.model.CommonResponse
import com.telrevan.model.ExtraCompressImageInfo
import com.telrevan.model.ExtraCompressVideoInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.StringResponseUploadTaskImageInfo
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import com.telrevan.upload.StringResponseCompressUploadTask
import com.telrevan.upload.stringResponseCompressUploadTask
import com.kotlin.ExtTime
import com.umeng.analytics.MobclickAgent
import com.nornefen.AbsUniAppCallActivity
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload
import com.yh.jsonholder.Jackson
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.ui.IVideoPickerCallback
import com.yh.videoeditor.ui.VideoPickerDialogFragment
import gallery.picker.ImagePicker
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 房评编辑
 */
@RuntimePermissions
class HouseCommendEditAct : AbsUniAppCallActivity(), IVideoPickerCallback {

    /**
     * The getView holders are used through the com.ixbevan extension functions (setText, setHint,
     * setVisibility and so on), and .value is read where a plain view is needed.
     */
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mCommendTitleTxt = getView<TextView>(R.id.txt_commend_title)
    private val mSubTypeLayout = getView<View>(R.id.layout_sub_type)
    private val mSubCommendTypeContent = getView<RecyclerView>(R.id.rv_sub_commend_type)
    /**
     * Holds the comment types returned by the params request or restored from saved state. When
     * this list is empty, checkSubCommendType does not require a selection.
     */
    private val mSubCommendTypes by lazy { ArrayList<HouseCommendParamsInfo.SubCommendType>() }
    /**
     * Lazy, so the first access also sets up rv_sub_commend_type with a 4-column grid and binds
     * this adapter to it. setupParams and onRestoreInstanceState are the places that touch it
     * first.
     */
    private val mSubCommentTypeAdapter by lazy {
        HouseCommendSubTypeAdapter(mSubCommendTypes).apply {
            mSubCommendTypeContent.loadGridLM(4, 1)
            bindToRecyclerView(mSubCommendTypeContent)
            setEnableLoadMore(false)
        }
    }
    private val mCommendEdit = getView<EditText>(R.id.ed_commend)

    private val mImgSelectStateImg = getView<ImageView>(R.id.img_img_select_state)
    private val mVideoSelectStateImg = getView<ImageView>(R.id.img_video_select_state)
    private val mMediaContent = getView<RecyclerView>(R.id.rv_media)
    /**
     * Parks the media list of the type that is not shown. refreshMediaType swaps it with
     * mMediaModules, so switching back to a type brings back its earlier items.
     */
    private val mTmpMediaModules by lazy { ArrayList<SourceContentModule>() }
    /**
     * Backs the media grid for the current type. It holds uploaded or uploading items plus at most
     * one "add" tile, which makeSureAddItem maintains.
     */
    private val mMediaModules = ArrayList<SourceContentModule>()
    /**
     * First accessed in initListener, so the media RecyclerView gets its 4-column grid, empty view
     * and fixed size there. Change animations are turned off so that notifyDataSetChanged
     * refreshes of upload items do not animate.
     */
    private val mMediaAdapter by lazy {
        SourceContentAdapter(
            mMediaModules,
            HouseCommendVideoData::class.java,
            HouseCommendImageData::class.java
        ).apply {
            mMediaContent.loadGridLM(4)
            bindEmptyView(mMediaContent)
            mMediaContent.setHasFixedSize(true)
            (mMediaContent.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            setEnableLoadMore(false)
        }
    }

    private val mPublishBtn = getView<Button>(R.id.btn_publish)
    private val mViewHistoryBtn = getView<Button>(R.id.btn_view_history)

    private var mCommendTitle: String = ""
    private var mCommendType: FXWHouseType = FXWHouseType.Unknown
    private var mTargetId: String = ""
    /**
     * Read from EXTRA_HAS_REQUEST. It decides whether a successful publish returns a result to the
     * caller (true) or opens HouseCommendDetailAct (false).
     */
    private var mHasRequest: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three extras are required. If any is missing or the type is not an FXWHouseType, the
        // activity finishes before setContentView, so no view or request code runs.
        val title = intent.getStringExtra(EXTRA_COMMEND_TITLE)
        val targetId = intent.getStringExtra(EXTRA_TARGET_ID)
        val commendType = intent.getSerializableExtra(EXTRA_COMMEND_TYPE)
        if ((title == null) || (targetId == null) || (commendType !is FXWHouseType)) {
            finish()
            return
        }
        mCommendTitle = title
        mCommendType = commendType
        mTargetId = targetId
        mHasRequest = intent.getBooleanExtra(EXTRA_HAS_REQUEST, false)

        setContentView(R.layout.act_house_commend_edit)
        val pref = PreferencesUtils.getCommonPref()
        // The tip shows when no time has been stored yet (0), or when ExtTime.timeIsAfterDay
        // reports that now is after the stored time. The time is stored only when the tip's OK is
        // pressed, so an unconfirmed tip shows again on the next open.
        val lastSubmitTime = pref.getLong(SP_KEY_LAST_COMMEND_TIME, 0)
        val nowTime = System.currentTimeMillis()
        if (lastSubmitTime > 0) {
            if (ExtTime.timeIsAfterDay(nowTime, lastSubmitTime)) {
                showTip(nowTime)
            }
        } else {
            showTip(nowTime)
        }

        initView()
        initListener()
        initData()
    }

    /**
     * Fetches the business parameter keyed "HS.COMMENT.TIP", parses it into an ErpTipModel and
     * shows it as a dialog that cannot be cancelled by back or by an outside touch. nowTime is the
     * moment the screen was opened, not the moment OK is pressed.
     */
    private fun showTip(nowTime: Long) {
        DataProviderAPI.loadBizParamsByKeys(
            this, false, listOf("HS.COMMENT.TIP"), { bizParams ->
                val info = Jackson.parse(
                    bizParams.data?.get("HS.COMMENT.TIP"),
                    ErpTipModel::class.java
                )
                // Committing nowTime under SP_KEY_LAST_COMMEND_TIME is what stops the tip from
                // showing again until ExtTime.timeIsAfterDay reports a later day.
                info.showTip(mAct, okCallback = {
                    val audit = PreferencesUtils.getCommonPref().edit()
                    audit.putLong(SP_KEY_LAST_COMMEND_TIME, nowTime)
                    audit.commit()
                }, dialogConfig = {
                    it.findViewById<TextView>(R.id.message)?.gravity = 3
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                })
            }
        )
    }

    /**
     * Stores the same keys as the launch intent, so onRestoreInstanceState can read them back with
     * the same constants.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_COMMEND_TITLE, mCommendTitle)
        outState.putString(EXTRA_TARGET_ID, mTargetId)
        outState.putSerializable(EXTRA_COMMEND_TYPE, mCommendType)
        outState.putBoolean(EXTRA_HAS_REQUEST, mHasRequest)
        // The sub-type list, including each item's isSelected flag, is saved only when non-empty.
        // An empty list adds no key, and restore then leaves the current list alone.
        if (mSubCommendTypes.isNotEmpty()) {
            outState.putSerializable(
                "sub_commend_types",
                mSubCommendTypes
            )
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * This runs after onCreate, which has already started the params request. If that request
     * later returns non-empty types, setupParams replaces whatever is restored here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mCommendTitle = savedInstanceState.getString(EXTRA_COMMEND_TITLE, mCommendTitle)
        mTargetId = savedInstanceState.getString(EXTRA_TARGET_ID, mTargetId)
        mCommendType =
            savedInstanceState.getSerializable(EXTRA_COMMEND_TYPE) as? FXWHouseType
                ?: mCommendType
        mHasRequest = savedInstanceState.getBoolean(EXTRA_HAS_REQUEST, mHasRequest)
        // The saved value is filtered to SubCommendType elements, and an empty result is ignored,
        // so a mismatched or empty entry never clears the current list.
        if (savedInstanceState.containsKey("sub_commend_types")) {
            (savedInstanceState.getSerializable(
                "sub_commend_types"
            ) as? List<*>)?.filterIsInstance<HouseCommendParamsInfo.SubCommendType>()
                ?.let {
                    if (it.isNotEmpty()) {
                        mSubCommendTypes.clear()
                        mSubCommendTypes.addAll(it)
                        mSubCommentTypeAdapter.notifyDataSetChanged()
                    }
                }
        }
    }

    /**
     * Only Huxing and Second get a custom hint. Every other type keeps the layout's default hint.
     */
    private fun initView() {
        mTitleTxt.setText(mCommendType.commendTitle)
        mCommendTitleTxt.setText(mCommendTitle)
        when (mCommendType) {
            FXWHouseType.Huxing -> mCommendEdit.value.setHint("请发布户型点评！\n发布点评后，您的电话将被显示。不需要在内容中写您的联系方式！")
            FXWHouseType.Second -> mCommendEdit.value.setHint("房源亮点、业主心态、税费情况等")
            else -> {
            }
        }
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            onBackPressed()
        }

        findViewById<View>(R.id.btn_img).onClick {
            refreshMediaType(SourceType.Image)
        }

        findViewById<View>(R.id.btn_video).onClick {
            refreshMediaType(SourceType.Video)
        }

        mPublishBtn.setOnClickListener {
            tryPublish()
        }

        mViewHistoryBtn.setOnClickListener {
            startActivity(Intent(mCtx, HouseCommendListAct::class.java))
        }

        // Deleting a tile removes that module and then calls makeSureAddItem. Example: with 9
        // images and no add tile, deleting one leaves 8, so an add tile is appended again.
        mMediaAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_del -> {
                    mMediaModules.getOrNull(position)
                        ?.let { module ->
                            mMediaModules.remove(module)
                            makeSureAddItem()
                            mMediaAdapter.notifyDataSetChanged()
                        }
                }
                else -> {
                }
            }
        }
        // Only the add tile reacts to a click. It goes through the permission-checked
        // openSourceViewer, which uses the tile's own type to choose the video picker or the image
        // picker.
        mMediaAdapter.setOnItemClickListener { _, _, position ->
            mMediaModules.getOrNull(position)?.let { module ->
                if (module.isAdd()) {
                    openSourceViewerWithPermissionCheck(module)
                }
            }
        }
    }

    /**
     * checkParams both validates the input and fills params. Nothing is sent if any check fails,
     * and its toast has already been shown.
     */
    private fun tryPublish() {
        val params = HttpParams()
        if (!checkParams(params)) {
            return
        }

        // house_type and target_id go into every submit, the same two values that initData sends
        // to load the params.
        params.put("house_type", mCommendType.typeId)
        params.put("target_id", mTargetId)

        WelbeNor.post<CommonResponse<HouseCommendInfo>>(API().hsSubmitCommend)
            .params(params)
            .execute(
                object :
                    HttpLifecycleOwnerCallback<CommonResponse<HouseCommendInfo>, PostRequest<CommonResponse<HouseCommendInfo>>>(
                        mAct
                    ) {
                    override fun success(response: Response<CommonResponse<HouseCommendInfo>>) {
                        super.success(response)

                        // The raw response body is copied and passed as a string to the uni-app
                        // event callback before the commend id is checked, so it is sent even when
                        // no id comes back.
                        onUniAppEventCallback {
                            response.rawResponse.body?.cloneBody()?.let {
                                String(it)
                            }
                        }

                        // With a null or empty commendId the screen stays open and nothing else
                        // happens.
                        val commendId = response.body()?.data?.commendId
                        if (!commendId.isNullOrEmpty()) {
                            // Caller-driven flow: the result intent carries the target id and the
                            // new comment id under "extra_commend_id". Otherwise the detail screen
                            // opens with the type and the flag true.
                            if (mHasRequest) {
                                Intent().apply {
                                    putExtra(EXTRA_TARGET_ID, mTargetId)
                                    putExtra("extra_commend_id", commendId)
                                    setResult(Activity.RESULT_OK, this)
                                }
                            } else {
                                HouseCommendDetailAct.openWithCommendId(
                                    mAct,
                                    commendId,
                                    mCommendType,
                                    true
                                )
                            }
                            finish()
                        }
                    }
                }.enableErrorDialog()
            )
    }

    /**
     * Checks run in order type, content, uploads, and the first failure stops the rest. The params
     * already added by earlier checks are not used, because tryPublish returns.
     */
    private fun checkParams(params: HttpParams): Boolean {
        if (!checkSubCommendType(params)) {
            toast_Short("请选择房评类型")
            return false
        }

        if (!checkCommendContent(params)) {
            toast_Short("请输入房评内容")
            return false
        }

        if (!checkUploadTask(params)) {
            toast_Short("房评资源未上传完成")
            return false
        }

        return true
    }

    /**
     * Takes the first selected type and sends its typeId, or 0 when typeId is null. With an empty
     * type list it passes without adding commend_type.
     */
    private fun checkSubCommendType(params: HttpParams): Boolean {
        if (mSubCommendTypes.isNotEmpty()) {
            mSubCommendTypes.firstOrNull {
                it.isSelected
            }?.let {
                params.put("commend_type", it.typeId ?: 0)
                return true
            }
            return false
        }
        return true
    }

    /**
     * Only an empty string fails. Text made only of spaces passes and is sent as-is.
     */
    private fun checkCommendContent(params: HttpParams): Boolean {
        val commendContent = mCommendEdit.getText().toString()
        if (commendContent.isEmpty()) {
            return false
        }
        params.put("commend_content", commendContent)
        return true
    }

    /**
     * With no media type chosen, nothing is added. Otherwise, if any item in the current list
     * reports inUploadEnable(), publishing is refused.
     */
    private fun checkUploadTask(params: HttpParams): Boolean {
        if (mCurrentMediaType == null) {
            return true
        }

        // Each real image (add tiles excluded) becomes {"img_id", "img_url"} from sourceId and
        // serverAbsolutePath. With no real images, commend_imgs is sent as "[]".
        if (SourceType.Image == mCurrentMediaType) {
            if (mMediaModules.any { it.inUploadEnable() }) {
                return false
            } else {
                JSONArray().apply {
                    mMediaModules.filter {
                        it.isImage() && !it.isAdd()
                    }.map {
                        JSONObject().apply {
                            put("img_id", it.sourceId)
                            put("img_url", it.serverAbsolutePath)
                        }
                    }.forEach {
                        put(it)
                    }
                }.also {
                    params.put("commend_imgs", it.toString())
                    return true
                }
            }
        } else if (SourceType.Video == mCurrentMediaType) {
            if (mMediaModules.any { it.inUploadEnable() }) {
                return false
            } else {
                // A single JSON object is built, so at most one video is sent. If several real
                // videos were present, later puts would overwrite earlier keys. With none,
                // commend_video is "{}".
                JSONObject().apply {
                    mMediaModules.filter {
                        it.isVideo() && !it.isAdd()
                    }.forEach {
                        put("video_id", it.sourceId)
                        put("video_url", it.serverAbsolutePath)
                    }
                }.also {
                    params.put("commend_video", it.toString())
                    return true
                }
            }
        }
        return true
    }

    /**
     * Loads the comment types and the remaining count for this house type and target. If the
     * request fails, the error dialog's callback finishes the activity.
     */
    private fun initData() {
        val params = HttpParams()
        params.put("house_type", mCommendType.typeId)
        params.put("target_id", mTargetId)

        WelbeNor.get<CommonResponse<HouseCommendParamsInfo>>(API().hsGetCommendParams)
            .params(params)
            .execute(
                object :
                    HttpLifecycleOwnerCallback<CommonResponse<HouseCommendParamsInfo>, GetRequest<CommonResponse<HouseCommendParamsInfo>>>(
                        mAct
                    ) {
                    override fun success(response: Response<CommonResponse<HouseCommendParamsInfo>>) {
                        setupParams(response.body()?.data)
                    }
                }.enableErrorDialog {
                    finish()
                }
            )

        // Runs at once, without waiting for the request, so the image grid with its add tile shows
        // while the params load.
        refreshMediaType(SourceType.Image)
    }

    /**
     * A null body leaves the type layout and the publish text as the layout defines them.
     */
    private fun setupParams(data: HouseCommendParamsInfo?) {
        if (data == null) {
            return
        }

        val commendTypes = data.commendType?.filterNotNull()
        if (commendTypes.isNullOrEmpty()) {
            mSubTypeLayout.setVisibility(View.GONE)
        } else {
            mSubTypeLayout.setVisibility(View.VISIBLE)
            // Clicking a type marks as selected every item whose typeId equals the clicked one's,
            // and clears the rest. Example: clicking typeId 2 among types 1, 2 and 3 selects only
            // 2. Items with equal or null ids are selected together.
            mSubCommentTypeAdapter.setOnItemClickListener { _, _, position ->
                (mSubCommendTypes.getOrNull(position))?.let { clickItem ->
                    mSubCommendTypes.forEach { item ->
                        item.isSelected = clickItem.typeId == item.typeId
                    }
                    mSubCommentTypeAdapter.notifyDataSetChanged()
                }
            }
            mSubCommendTypes.clear()
            mSubCommendTypes.addAll(commendTypes)
            mSubCommentTypeAdapter.notifyDataSetChanged()
        }

        // -1 means no count is shown. Example: remainingCount 3 gives "发布（本周还剩3次评论机会）".
        if (data.remainingCount != -1) {
            mPublishBtn.setText("发布（本周还剩${data.remainingCount}次评论机会）")
        } else {
            mPublishBtn.setText("发布")
        }
    }

    /**
     * Called by PermissionsDispatcher through openSourceViewerWithPermissionCheck once both the
     * camera and the storage permission are granted. A refusal goes to deniedOpenSourceViewer.
     */
    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun openSourceViewer(module: SourceContentModule) {
        if (module.isVideo()) {
            openVideoPicker()
        } else {
            openImagePicker()
        }
    }

    /**
     * Only shows an alert asking for the storage and camera permissions. It does not retry.
     */
    @OnPermissionDenied(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun deniedOpenSourceViewer() {
        Utils.createAlertDialog(mAct, "请打开存储及相机权限!").open()
    }

    private var mHouseTypePop: PopupWindow? = null
    /**
     * If the popup is already showing, it is shown again at the bottom and no new popup is built.
     * Otherwise a full-screen focusable popup is inflated, and tapping outside its buttons or on
     * cancel dismisses it.
     */
    private fun openImagePicker() {
        if (mHouseTypePop != null && mHouseTypePop?.isShowing == true) {
            mHouseTypePop?.showAtLocation(mTitleTxt.value, Gravity.BOTTOM, 0, 0)
            return
        }
        val take_picture = LayoutInflater.from(mCtx).inflate(
            R.layout.pop_house_type,
            mTitleTxt.getParentGroup(),
            false
        )
        // The take-photo and gallery options share this listener. Both open ImagePicker with the
        // camera enabled and up to 5 picks, and the paths come back in onActivityResult under
        // REQUEST_IMAGE.
        val clickListener = View.OnClickListener { view ->
            mHouseTypePop?.dismiss()
            val intent = Intent(this, ImagePicker::class.java)
            intent.putExtra("camera", true) // 是否可以拍照
            intent.putExtra("max", 5) // 最多选择照片数量
            startActivityForResult(intent, REQUEST_IMAGE)
        }
        take_picture.findViewById<View>(R.id.tv_take_photo).setOnClickListener(clickListener)
        take_picture.findViewById<View>(R.id.tv_book).setOnClickListener(clickListener)
        take_picture.findViewById<View>(R.id.tv_cancel)
            .setOnClickListener {
                mHouseTypePop?.dismiss()
            }
        take_picture.setOnClickListener {
            mHouseTypePop?.dismiss()
        }
        mHouseTypePop = PopupWindow(
            take_picture,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        mHouseTypePop!!.showAtLocation(mTitleTxt.value, Gravity.BOTTOM, 0, 0)
    }

    private var mPicker: VideoPickerDialogFragment? = null
    private fun openVideoPicker(netVideos: ArrayList<VideoInfo>? = null, playPosition: Int = 0) {
        // A new picker is created and shown only when the current one is not visible, which
        // prevents stacked dialogs from repeated taps. By default it is built with no network
        // videos and position 0.
        if (mPicker?.isVisible != true) {
            mPicker = VideoPickerDialogFragment.newNetInstance(
                netVideos, playPosition,
                R.style.VPDF
            )
            mPicker?.show(supportFragmentManager, "HouseCommendEditActVideoPicker")
        }
    }

    override fun onLocalVideoClick(mediaItem: MediaItem) {
    }

    override fun onNetVideoClick(videoInfo: VideoInfo?) {

    }

    /**
     * The picker's back action only dismisses it, allowing state loss so it also works after
     * onSaveInstanceState.
     */
    override fun onBack() {
        mPicker?.dismissAllowingStateLoss()
    }

    /**
     * Only the first selected item is used. With nothing selected, a toast is shown and the picker
     * stays open.
     */
    override fun onNext(selectedItemModel: SelectedItemModel) {
        if (selectedItemModel.count() > 0) {
            var uri = selectedItemModel.asListOfUri()?.getOrNull(0)
            val mediaItem = selectedItemModel.asList().getOrNull(0)
            mediaItem?.let {
                // Logs the duration divided by 1000 as an integer. Example: 15300 becomes 15.
                MobclickAgent.onEventObject(
                    mCtx,
                    "hs_commend_video",
                    mapOf("duration" to it.duration / 1000)
                )
            }
            // The picker is dismissed and the upload starts only when a URI exists. If there is no
            // URI, the event is still logged and the picker stays open.
            uri?.let {
                mPicker?.dismissAllowingStateLoss()

                val videoPath = it.toString()
                uploadVideo(videoPath, mediaItem)
            }
        } else {
            toast_Short("还未选择视频")
        }
    }

    /**
     * Builds the upload metadata (type, title, target, duration, category "1"/"视频") and a POST
     * that sends the file as video_file. The task is saved and started before its grid item
     * exists.
     */
    private fun uploadVideo(videoPath: String, mediaItem: MediaItem?) {
        val extraInfo = ExtraCompressVideoInfo()
            .writeOriginFilePath(videoPath)
        extraInfo.extraSrcType = ExtraSrcType.HOUSE_COMMEND_VIDEO
        extraInfo.displayFileName = mCommendTitle
        extraInfo.targetId = mTargetId
        extraInfo.duration(mediaItem?.duration)
        extraInfo.setSourceCategory("1", "视频")

        val request = WelbeNor.post<StringCommonResponse>(API().uploadVideo)
            .params("video_file", File(videoPath))
            .converter(StringCommonResponseConvert())
        // FastUpload wraps the request with compression. The task info derived from it gives the
        // item its source URL and the state that later checks read.
        val uploadTask =
            FastUpload.getInstance().stringResponseCompressUploadTask(videoPath, extraInfo, request)
        uploadTask.save()
        uploadTask.start()
        val sourceTaskInfo =
            StringResponseUploadTaskVideoInfo.create(uploadTask)

        // After insertModule adds this video, makeSureAddItem sees a real video and removes the
        // add tile, so a second video cannot be added from the grid.
        val productModule: SourceContentModule =
            SourceContentModule.video("1")
        productModule.setSourceUrl(sourceTaskInfo.getSourceUrl())
        productModule.setSourceOriginInfo(sourceTaskInfo)
        insertModule(productModule)

        mMediaAdapter.notifyDataSetChanged()
    }

    /**
     * Appends the module and then normalises the add tile. An existing add tile keeps its
     * position, so new items can land after it. Returns the module's index after that step.
     */
    private fun insertModule(sscm: SourceContentModule): Int {
        mMediaModules.add(sscm)
        makeSureAddItem()
        return mMediaModules.indexOf(sscm)
    }

    private var mCurrentMediaType: SourceType? = null
    /**
     * Choosing the type that is already current does nothing, so repeated taps keep the list. The
     * first call, from initData, only sets the type and adds the add tile.
     */
    private fun refreshMediaType(sourceType: SourceType) {
        if (mCurrentMediaType == sourceType) {
            return
        }
        mCurrentMediaType = sourceType
        if (SourceType.Image == mCurrentMediaType) {
            mImgSelectStateImg.setImageResource(R.drawable.selected)
            mVideoSelectStateImg.setImageResource(R.drawable.not_select)
        } else {
            mImgSelectStateImg.setImageResource(R.drawable.not_select)
            mVideoSelectStateImg.setImageResource(R.drawable.selected)
        }

        // Swap: the parked list becomes the shown list and the shown list is parked. Example: with
        // 2 images plus an add tile, switching to video parks those 3 and shows an empty list,
        // which makeSureAddItem fills with a video add tile.
        val mediaModules = ArrayList<SourceContentModule>()
        if (mTmpMediaModules.isNotEmpty()) {
            mediaModules.addAll(mTmpMediaModules)
            mTmpMediaModules.clear()
        }

        if (mMediaModules.isNotEmpty()) {
            mTmpMediaModules.addAll(mMediaModules)
            mMediaModules.clear()
            if (mediaModules.isNotEmpty()) {
                mMediaModules.addAll(mediaModules)
            }
        }

        // After the swap the restored list may have no add tile, or may be empty, so one is added
        // where the type's limit allows.
        makeSureAddItem()
        mMediaAdapter.notifyDataSetChanged()
    }

    /**
     * Image mode allows up to 9 real images: below 9 an add tile is appended if none exists, and
     * at 9 all add tiles are removed. Video mode keeps an add tile only while there is no real
     * video.
     */
    private fun makeSureAddItem() {
        if (SourceType.Image == mCurrentMediaType) {
            val imageModule =
                SourceContentModule.image(ExtraSrcType.HOUSE_COMMEND_IMG.typeId.toString())
            if (mMediaModules.isNotEmpty()) {
                val shouldModifyImages = mMediaModules.filter {
                    it.isImage() && !it.isAdd()
                }

                // Example: 8 images plus an add tile, then one more image is inserted, giving 9
                // images, so the add tile is removed.
                if (shouldModifyImages.size < 9) {
                    mMediaModules.firstOrNull { it.isAdd() }.let {
                        if (it == null) {
                            mMediaModules.add(imageModule)
                        }
                    }
                } else if (mMediaModules.any { it.isAdd() }) {
                    mMediaModules.removeAll { module -> module.isAdd() }
                }
            } else {
                mMediaModules.add(imageModule)
            }
        } else {
            val videoModule =
                SourceContentModule.video(ExtraSrcType.HOUSE_COMMEND_VIDEO.typeId.toString())
            if (mMediaModules.isNotEmpty()) {
                // True when the list holds only add tiles, so the add tile stays until a real
                // video is inserted.
                val shouldAddVideo = mMediaModules.none {
                    it.isVideo() && !it.isAdd()
                }

                if (shouldAddVideo) {
                    mMediaModules.firstOrNull { it.isAdd() }.let {
                        if (it == null) {
                            mMediaModules.add(videoModule)
                        }
                    }
                } else if (mMediaModules.any { it.isAdd() }) {
                    mMediaModules.removeAll { module -> module.isAdd() }
                }
            } else {
                mMediaModules.add(videoModule)
            }
        }
    }

    /**
     * Null or empty input does nothing. Each path becomes compress and upload metadata under
     * category "1"/"图片" with the current title and target.
     */
    private fun uploadImages(filePaths: ArrayList<String>?) {
        if (filePaths.isNullOrEmpty()) {
            return
        }
        val imageInfos = filePaths.filterNotNull().map {
            val info = ExtraCompressImageInfo()
            info.writeOriginFilePath(it)
            info.extraSrcType = ExtraSrcType.HOUSE_COMMEND_IMG
            info.displayFileName = mCommendTitle
            info.targetId = mTargetId
            info.sourceCate = "1"
            info.sourceCateName = "图片"
            info
        }
        // Each task is saved and configured with imgIgnoreSize(5000) before it starts.
        val tasks = imageInfos.map {
            FastUpload.getInstance().stringResponseCompressUploadTask(
                it.originFilePath!!,
                it,
                WelbeNor.post<StringCommonResponse>(API().uploadImg)
                    .params("img_file", File(it.originFilePath!!))
                    .converter(StringCommonResponseConvert())
            ).apply {
                save()
                imgIgnoreSize(5000)
            }
        }
        // All grid items are inserted and the grid refreshed before any task starts. A path whose
        // task info cannot be created gets no grid item, but its task is still started.
        val totalList = ArrayList<StringResponseCompressUploadTask>()
        totalList.addAll(tasks)
        tasks.map {
            StringResponseUploadTaskImageInfo.create(it)?.let {
                SourceContentModule.image("1")
                    .apply {
                        setSourceUrl(it.getSourceUrl())
                        setSourceOriginInfo(it)
                    }.also {
                        insertModule(it)
                    }
            }
        }.apply {
            mMediaAdapter.notifyDataSetChanged()
        }
        totalList.map {
            it.start()
        }
    }

    /**
     * Each module in mMediaModules is detached with removeFromUploadTask before closing. This also
     * runs on the early finish in onCreate and after a successful publish.
     */
    override fun finish() {
        mMediaModules.map {
            it.removeFromUploadTask()
        }
        super.finish()
    }

    /**
     * Back never closes the screen directly. It asks for confirmation, only the positive button
     * finishes, and the negative button does nothing.
     */
    override fun onBackPressed() {
        Utils.createDialog(mAct, "还未提交，确定退出？", object : Mycallback {
            override fun exePositivemethod(arg0: Dialog) {
                finish()
            }

            override fun exeNegativemethod(arg0: Dialog) {

            }
        }).open()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Calling super first keeps the activity's own handling, such as forwarding to fragments,
        // before PermissionsDispatcher's two-argument handler runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated method
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing data intent returns early, whatever the result code, so a cancelled picker
        // with no data does nothing.
        if (data == null) {
            return
        }
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_IMAGE -> {
                    val paths =
                        data.getStringArrayListExtra("result")
                    uploadImages(paths)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * These keys are used both for the launch intent and for the saved instance state.
         */
        const val EXTRA_COMMEND_TITLE = "extra_commend_title"
        const val EXTRA_TARGET_ID = "extra_target_id"
        const val EXTRA_COMMEND_TYPE = "extra_commend_type"
        const val EXTRA_HAS_REQUEST = "extra_has_request"

        /**
         * Holds the time at which the comment tip was last confirmed. It is written only by the
         * tip's OK callback.
         */
        private const val SP_KEY_LAST_COMMEND_TIME = "last_commend_time"

        /**
         * Request code that links the ImagePicker launch to its result in onActivityResult.
         */
        private const val REQUEST_IMAGE = 291
    }
}
