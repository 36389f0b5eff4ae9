/*
 * Shows the photo and video attachments of one attendance report order and, when opened as
 * editable, lets the user add more and queue them for upload. onCreate reads the order and the
 * editable flag, builds the grid's header and footers, and in editable mode seeds a video category
 * and an image category, each with a head and an add tile. It then loads the server's existing
 * attachments and this order's pending local upload tasks into the same list. Every insertion goes
 * through insertModule, which keeps each category's items under its head. Picker results flow into
 * uploadVideo or uploadImages, which create upload tasks, add matching grid items and unlock the
 * save button.
 */
package com.lorlania.starmate.attendance.modify.attch

import com.welbenor.model.StringCommonResponse
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.onClick
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.logW
import com.ixbevan.bindEmptyView
import com.ixbevan.dp2px
import com.ixbevan.formatDate
import com.ixbevan.getItemAnimator
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setHasFixedSize
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.SourceType
import com.lorlania.cons.SourceTypeInfo
import com.lorlania.source.image.model.AttendanceImageData
import com.lorlania.source.video.model.AttendanceVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.modify.model.AttModifyApplyInfo
import com.lorlania.starmate.upload.SourcesUploadTasksAct
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.adapter.SourceContentAdapter.ItemType
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.model.CommonListResponse
import com.telrevan.ext.putTaskWithNetworkStatus
import com.telrevan.model.ExtraCompressImageInfo
import com.telrevan.model.ExtraCompressVideoInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.ExtraType
import com.telrevan.model.StringResponseUploadTaskImageInfo
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import com.telrevan.upload.ExtFastUpload
import com.telrevan.upload.ExtUploadManager
import com.telrevan.upload.StringResponseCompressUploadTask
import com.kotlin.getAppendStr
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.telrevan.FastUpload
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.ui.IVideoPickerCallback
import com.yh.videoeditor.ui.VideoPickerDialogFragment

import gallery.picker.ImagePicker

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import java.io.File

@RuntimePermissions
class AttModifyApplyAttchAct : BaseActivity(), IVideoPickerCallback {
    /**
     * Anchor view for the full-screen image source popup.
     */
    private val mRootView: Lazy<ViewGroup> = getView(R.id.layout_root)
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mContent: Lazy<RecyclerView> = getView(R.id.content)

    private var mApplyInfo: AttModifyApplyInfo? = null
    private var mEditable: Boolean = false
    /**
     * The single backing list shared by the adapter, the click routing and every insertion, so
     * positions returned by insertModule index straight into it.
     */
    private val mContentModules: ArrayList<SourceContentModule>
        by lazy { arrayListOf<SourceContentModule>() }
    /**
     * Built on first access, and that first access happens in initView, after onCreate has read
     * mEditable, so the !mEditable argument reflects the intent extra.
     */
    private val mContentAdapter: SourceContentAdapter<AttendanceVideoData, AttendanceImageData>
        by lazy {
            // Also configures the RecyclerView as a 4-column grid with an empty view and fixed
            // size, and turns load-more off.
            SourceContentAdapter(mContentModules,
                    AttendanceVideoData::class.java, AttendanceImageData::class.java, false, !mEditable, false, false)
                    .also { adapter ->
                        mContent.loadGridLM(4)
                        adapter.bindEmptyView(mContent)
                        mContent.setHasFixedSize(true)
                        (mContent.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
                        adapter.setEnableLoadMore(false)
                    }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_modify_apply_attch)

        // Both values come from the launching intent; without an apply info object nothing can be
        // queried or uploaded, so the screen closes before any view setup runs.
        mApplyInfo = intent.getSerializableExtra(EXTRA_APPLY_DATA) as? AttModifyApplyInfo
        mEditable = intent.getBooleanExtra(EXTRA_EDITABLE, false)
        if (mApplyInfo == null) {
            finish()
            return
        }
        mTitleTxt.setText("补打卡附件")

        initView()
        initListener()
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores under the same keys as the intent extras, so onRestoreInstanceState reads them
        // back with the same names.
        outState.putSerializable(EXTRA_APPLY_DATA, mApplyInfo)
        outState.putBoolean(EXTRA_EDITABLE, mEditable)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        mApplyInfo = savedInstanceState.getSerializable(EXTRA_APPLY_DATA) as? AttModifyApplyInfo
        mEditable = savedInstanceState.getBoolean(EXTRA_EDITABLE, false)
    }

    private fun initView() {
        if (mEditable) {
            // In editable mode the title-bar back arrow is hidden, which together with onKeyDown
            // leaves the save confirmation as the way out.
            findViewById<View>(R.id.ll_top_title_bar_left).visibility = View.INVISIBLE
        }
        // Footers show in the order they are added, so the save button sits above the 20dp spacer
        // added by initFooter.
        initHeader()
        initSaveBtn()
        initFooter()
    }

    private fun initHeader() {
        // The hint header only appears in editable mode; read-only screens get no header.
        if (!mEditable) return
        // Builds the hint text view in code with 13dp text and the default padding on all four
        // sides.
        TextView(this)
                .let {
                    it.text = "提示：为证实情况，请上传附件至少一张照片或视频"
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
                    it.setTextColor(resources.getColor(R.color.color_orange))
                    it.setBackgroundColor(resources.getColor(R.color.back_color_one))
                    val padding = resources.getDimension(R.dimen.default_padding).toInt()
                    it.setPadding(padding, padding, padding, padding)
                    return@let it
                }
                .also { mContentAdapter.addHeaderView(it) }
    }

    /**
     * Null in read-only mode, so every access goes through a safe call.
     */
    private var mSaveButton: TextView? = null

    private fun initSaveBtn() {
        if (!mEditable) return
        layoutInflater.inflate(R.layout.v_foot_btn, null)
                .let {
                    it as LinearLayout
                    mSaveButton = it.findViewById(R.id.tv_btn_submit)
                    // Starts disabled; only enableSaveBtn turns it on, after an upload has been
                    // queued.
                    mSaveButton?.isEnabled = false
                    mSaveButton?.text = "保存"
                    return@let it
                }
                .also { mContentAdapter.addFooterView(it) }
    }

    private fun initFooter() {
        Space(mCtx)
                .let { space ->
                    space.layoutParams = LinearLayout.LayoutParams(-1, dp2px(20F).toInt())
                    return@let space
                }
                .also { mContentAdapter.addFooterView(it) }
    }

    private fun initListener() {
        findViewById<View>(R.id.ll_top_title_bar_left).onClick { finish() }
        // Routes a tap by kind: add tile, pending local upload, uploaded image, uploaded video.
        // getOrNull ignores positions outside the backing list.
        mContentAdapter.setOnItemClickListener { _, _, position ->
            val module = mContentModules.getOrNull(position) ?: return@setOnItemClickListener
            if (module.isAdd()) {
                // Goes through the PermissionsDispatcher wrapper, so openSourceViewer only runs
                // once storage and camera are granted, and deniedOpenSourceViewer runs otherwise.
                openSourceViewerWithPermissionCheck(module)
                return@setOnItemClickListener
            }
            if (module.isLocalSource()) {
                // Items still backed by a local upload task cannot be previewed here; the user is
                // pointed to the upload task list instead.
                SourcesUploadTasksAct.showOpenSourcesUploadTasksTip(this)
                return@setOnItemClickListener
            }
            if (module.isImage()) {
                // Collects every image item's origin info in list order and opens the photo viewer
                // on the tapped one.
                mContentModules.filter { it.isImage() }
                        .map { it.sourceOriginInfo }.filter { it is AttendanceImageData }
                        .map { it as AttendanceImageData }
                        .let { datas -> ArrayList<AttendanceImageData>().apply { addAll(datas) } }
                        .let { datas ->
                            val intent = Intent(mCtx, ViewPhotoAct::class.java)
                            intent.putExtra("extra_photo_data", datas)
                            // Finds the tapped image by id. For images with ids a, b, c, tapping b
                            // gives [1], so extra_select is 1; if no id matches it falls back to
                            // -1.
                            val selected = datas.filterIndexed { index, data ->
                                data.imgId() == module.sourceId
                            }
                                    .map { datas.indexOf(it) }
                            intent.putExtra("extra_select", selected.takeIf { it.isNotEmpty() }?.get(0) ?: -1)
                            intent.putExtra("extra_show_photo_name", false)
                            startActivity(intent)
                        }
                return@setOnItemClickListener
            }
            if (module.isVideo()) {
                // Same flow for videos: converts each origin to VideoInfo and opens the picker in
                // network playback mode at the tapped index, or -1 when the id is not found.
                mContentModules.filter { it.isVideo() }
                        .map { it.sourceOriginInfo }.filter { it is AttendanceVideoData }
                        .map { it as AttendanceVideoData }.map { it.convert2VideoInfo() }
                        .let { datas -> ArrayList<VideoInfo>().apply { addAll(datas) } }
                        .let { datas ->
                            val selected = datas.filterIndexed { index, data ->
                                data.id == module.sourceId
                            }
                                    .map { datas.indexOf(it) }
                            openVideoPicker(datas, selected.takeIf { it.isNotEmpty() }?.get(0) ?: -1)
                        }
                return@setOnItemClickListener
            }
        }
    }

    // While editing, the back key is swallowed so the page can only be left by saving
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mEditable &&
                KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reused while it is still showing; otherwise a fresh popup replaces it.
     */
    private var mHouseTypePop: PopupWindow? = null
    private var mPicker: VideoPickerDialogFragment? = null
    /**
     * Category id and name of the add tile last tapped. uploadVideo and uploadImages read them
     * later to file new items under that category.
     */
    private var mPickerCate: String? = null
    private var mPickerCateName: String? = null

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun openSourceViewer(module: SourceContentModule) {
        // The add tile's ownerId is matched against a head's titleId to find the display name; if
        // no head matches, the name stays null and a later upload closes the screen with a toast.
        mPickerCate = module.ownerId
        mPickerCateName = mContentModules
                .find { it.isHead() && it.titleId == module.ownerId }
                ?.titleStr
        // Video add tiles open the local video picker with no network list; every other tile opens
        // the image source popup.
        if (module.isVideo()) {
            openVideoPicker()
            return
        }
        openImagePicker()
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun deniedOpenSourceViewer() {
        // Shown whenever either permission is refused.
        Utils.createAlertDialog(mAct, "请打开存储及相机权限!").open()
    }

    private fun openImagePicker() {
        // A popup that is already up is shown again instead of being built a second time.
        if (mHouseTypePop != null && mHouseTypePop!!.isShowing) {
            mHouseTypePop?.showAtLocation(mRootView.value, Gravity.BOTTOM, 0, 0)
            return
        }

        // Inflated against the root only for layout params; the popup, not the root, owns the
        // view.
        var view = LayoutInflater.from(mCtx).inflate(R.layout.pop_house_type, mRootView.value, false)

        // The take-photo and album entries share this listener, so both open the same picker with
        // the camera enabled and at most 5 images. The result comes back through onActivityResult
        // with REQUEST_IMAGE.
        val onClickListener = View.OnClickListener {
            if (mHouseTypePop != null) {
                mHouseTypePop!!.dismiss()
            }
            val it = Intent(this, ImagePicker::class.java)
            it.putExtra("camera", true)
            it.putExtra("max", 5)
            startActivityForResult(it, REQUEST_IMAGE)
        }
        view.findViewById<View>(R.id.tv_take_photo).setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.tv_book).setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { if (mHouseTypePop != null) mHouseTypePop!!.dismiss() }
        // Tapping outside the sheet's buttons dismisses it, since the popup fills the screen (-1,
        // -1) and takes focus.
        view.setOnClickListener { if (mHouseTypePop != null) mHouseTypePop!!.dismiss() }

        mHouseTypePop = PopupWindow(view, -1, -1, true)
        mHouseTypePop?.showAtLocation(mRootView.value, Gravity.BOTTOM, 0, 0)
    }

    private fun openVideoPicker(netVideos: ArrayList<VideoInfo>? = null, playPosition: Int = 0) {
        // Prevents a second dialog while one is visible. The defaults (no list, position 0) mean
        // picking a new local video, while a list and index come from tapping an uploaded one.
        if (mPicker != null && mPicker!!.isVisible) return

        mPicker = VideoPickerDialogFragment.newNetInstance(netVideos, playPosition, R.style.VPDF)
        mPicker?.show(supportFragmentManager, "AttModifyApplyAttchVideoPicker")
    }

    private fun initData() {
        // Seeds the list as video head, video add tile, image head, image add tile; insertModule
        // later places items relative to these entries.
        if (mEditable) {
            arrayOf(SourceTypeInfo(ExtraSrcType.ATT_MODIFY_APPLY_VIDEO.typeId.toString(), "视频"
                    , SourceType.Video)
                    , SourceTypeInfo(ExtraSrcType.ATT_MODIFY_APPLY_IMG.typeId.toString(), "图片"
                    , SourceType.Image))
                    .map {
                        mContentModules.add(SourceContentModule
                                .head(it.sourceTypeName
                                        , it.sourceTypeId
                                        , 0
                                        , ItemType.with(it.sourceType)))
                        when (it.sourceType) {
                            SourceType.Image -> mContentModules.add(
                                    SourceContentModule.image(it.sourceTypeId))
                            SourceType.Video -> mContentModules.add(
                                    SourceContentModule.video(it.sourceTypeId))
                            else -> null
                        }
                    }
        }
        // Draws the seeded entries, or the empty view when the list is empty, before the network
        // results arrive.
        mContentAdapter.notifyDataSetChangedWithEmpty()
        requestExistingSources()
    }

    private fun requestExistingSources() {
        // The two requests run independently and may finish in either order; each inserts through
        // insertModule, so the items still land in their own categories.
        requestExistingVideos()
        requestExistingImages()
    }

    private fun requestExistingVideos() {
        // Nothing is requested when the order id is missing; the list then keeps only the seeded
        // entries.
        mApplyInfo?.attenReportOrderId?.run {
            hashMapOf(
                    "atten_report_order_id" to this,
                    "attach_type" to ExtraSrcType.ATT_MODIFY_APPLY_VIDEO.typeId.toString()
            )
                    .let { WelbeNor.get<CommonListResponse<AttendanceVideoData>>(API().queryAttModifyAttchListByType).params(it).retryCount(1) }
                    .execute(object :
                            HttpLifecycleOwnerCallback<CommonListResponse<AttendanceVideoData>, GetRequest<CommonListResponse<AttendanceVideoData>>>(mAct) {

                        override fun success(response: Response<CommonListResponse<AttendanceVideoData>>) {
                            // Null entries are dropped. Each video becomes an item with its URL,
                            // id, name and original data, filed under the category the data
                            // reports.
                            response.body()?.data
                                    ?.filterNotNull()
                                    ?.map { data ->
                                        Triple(data.getSourceCate(), data.getSourceCateName()
                                                , SourceContentModule
                                                .video(data.getSourceCate())
                                                .also { it.setSourceUrl(data.sourceUrl()) }
                                                .also { it.setSourceId(data.videoId()) }
                                                .also { it.setSourceName(data.videoName()) }
                                                .also { it.setSourceOriginInfo(data) })
                                    }
                                    ?.map { triple ->
                                        insertModule(triple.first, triple.second, triple.third)
                                    }
                            // Pending local tasks are only merged after the server list succeeds,
                            // and the adapter is refreshed once after both batches.
                            loadVideoTasks()
                            mContentAdapter.notifyDataSetChangedWithEmpty()
                        }
                    })
        }
    }

    private fun loadVideoTasks() {
        // Looks up this user's upload tasks for the same order id and the video attachment type;
        // an empty result becomes null, so nothing is inserted.
        ExtUploadManager
                .findProgressWithUser(mApplyInfo?.attenReportOrderId
                        , ExtraType.Video, ExtraSrcType.ATT_MODIFY_APPLY_VIDEO)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // Turns task progress records into task info objects, which become the origin
                    // info of the items. That origin lets click routing treat them as local
                    // sources.
                    StringResponseUploadTaskVideoInfo.run { it.progressesConvertUTVI() }
                }
                ?.map { uploadTaskVideoInfo ->
                    Triple(
                            uploadTaskVideoInfo.getSourceCate(),
                            uploadTaskVideoInfo.getSourceCateName(),
                            SourceContentModule.video(uploadTaskVideoInfo.getSourceCate())
                                    .also { it.setSourceUrl(uploadTaskVideoInfo.getSourceUrl()) }
                                    .also { it.setSourceOriginInfo(uploadTaskVideoInfo) }
                    )
                }
                ?.map { triple ->
                    insertModule(triple.first, triple.second, triple.third)
                }
    }

    /**
     * Mirrors requestExistingVideos for the image attachment type.
     */
    private fun requestExistingImages() {
        mApplyInfo?.attenReportOrderId?.run {
            hashMapOf(
                    "atten_report_order_id" to this,
                    "attach_type" to ExtraSrcType.ATT_MODIFY_APPLY_IMG.typeId.toString()
            )
                    .let { WelbeNor.get<CommonListResponse<AttendanceImageData>>(API().queryAttModifyAttchListByType).params(it).retryCount(1) }
                    .execute(object :
                            HttpLifecycleOwnerCallback<CommonListResponse<AttendanceImageData>, GetRequest<CommonListResponse<AttendanceImageData>>>(mAct) {

                        override fun success(response: Response<CommonListResponse<AttendanceImageData>>) {
                            response.body()?.data
                                    ?.filterNotNull()
                                    ?.map { data ->
                                        Triple(data.getSourceCate(), data.getSourceCateName(),
                                                SourceContentModule
                                                        .image(data.getSourceCate())
                                                        .also { it.setSourceUrl(data.sourceUrl()) }
                                                        .also { it.setSourceId(data.imgId()) }
                                                        .also { it.setSourceName(data.getSourceCateName()) }
                                                        .also { it.setSourceOriginInfo(data) }
                                        )
                                    }
                                    ?.map { triple ->
                                        insertModule(triple.first, triple.second, triple.third)
                                    }
                            // As with videos, pending image tasks join only after the server list
                            // has loaded.
                            loadImageTasks()
                            mContentAdapter.notifyDataSetChangedWithEmpty()
                        }
                    })
        }
    }

    /**
     * Mirrors loadVideoTasks for the image attachment type.
     */
    private fun loadImageTasks() {
        ExtUploadManager
                .findProgressWithUser(mApplyInfo?.attenReportOrderId
                        , ExtraType.Image, ExtraSrcType.ATT_MODIFY_APPLY_IMG)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    StringResponseUploadTaskImageInfo.run { it.progressesConvertUTII() }
                }
                ?.map { uploadTaskImageInfo ->
                    Triple(
                            uploadTaskImageInfo.getSourceCate(),
                            uploadTaskImageInfo.getSourceCateName(),
                            SourceContentModule.image(uploadTaskImageInfo.getSourceCate())
                                    .also { it.setSourceUrl(uploadTaskImageInfo.getSourceUrl()) }
                                    .also { it.setSourceOriginInfo(uploadTaskImageInfo) }
                    )
                }
                ?.map { triple ->
                    insertModule(triple.first, triple.second, triple.third)
                }
    }

    // Editable: insert at the position of the category's add item; read-only: right after the category's first entry
    private fun insertModule(cateId: String?, cateName: String?, sscm: SourceContentModule): Int {
        // Guarantees a head for the category first, and in editable mode an add tile too, so the
        // index lookup below has something to find.
        makeSureHeader(cateId, cateName, sscm.itemType)
        val position = if (mEditable) {
            // New items go in at the add tile's index. If the tile is at index 3, the item takes 3
            // and the tile moves to 4, so items keep their arrival order ahead of the tile.
            mContentModules.indexOfFirst { it.isAdd() && it.isType(sscm.itemType) && it.isCate(cateId) }
        } else {
            // In read-only mode the item goes right after the first entry matching the type and
            // category, so later inserts end up nearer the top.
            mContentModules.indexOfFirst { it.isType(sscm.itemType) && it.isCate(cateId) } + 1
        }
        mContentModules.add(position, sscm)
        // The returned index refers to mContentModules and is what callers pass to
        // notifyItemInserted.
        return position
    }

    private fun makeSureHeader(cateId: String?, cateName: String?
                               , itemType: ItemType): SourceContentModule? {
        // Looks up the head by both item type and category id, so a video category and an image
        // category may share an id.
        var header = mContentModules.find { it.isHead() && it.isType(itemType) && it.isCate(cateId) }
        if (header == null) {
            header = SourceContentModule.head(cateName, cateId, 0, itemType)
            // Missing categories are appended at the end of the list, after every existing entry.
            mContentModules.add(header)
            if (mEditable) {
                mContentModules.add(when (itemType) {
                    // The add tile's kind follows the item type; anything other than VIDEO gets an
                    // image tile.
                    ItemType.VIDEO -> SourceContentModule.video(cateId)
                    else -> SourceContentModule.image(cateId)
                })
            }
        }
        return header
    }

    override fun onLocalVideoClick(mediaItem: MediaItem) {
    }

    override fun onNetVideoClick(videoInfo: VideoInfo?) {
    }

    override fun onBack() {
        // Dismisses with state loss allowed, so closing works even after the activity has saved
        // its state.
        mPicker?.dismissAllowingStateLoss()
    }

    override fun onNext(selectedItemModel: SelectedItemModel) {
        // Asks for confirmation, then uploads only the first selected uri; an empty selection just
        // shows a toast.
        if (selectedItemModel.count() > 0) {
            Utils.createDialog(mAct, "确定上传该视频吗？", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    val uri = selectedItemModel.asListOfUri()?.getOrNull(0)
                    val item = selectedItemModel.asList().getOrNull(0)
                    item?.run {
                        // Reports the duration divided by 1000 with integer division, so 65400 is
                        // sent as 65.
                        MobclickAgent.onEventObject(mCtx, "att_modify_apply_video", mapOf(
                                "duration" to (duration / 1000)
                        ))
                    }
                    logW("uploadVideo: ${uri}")
                    // The upload runs only when a uri was found; the MediaItem may be null, and
                    // then the task gets no duration.
                    uri?.run { this@AttModifyApplyAttchAct.uploadVideo(uri.toString(), item) }
                }

                override fun exeNegativemethod(dialog: Dialog) {}
            }).open()
            return
        }
        Toast.makeText(applicationContext, "还未选择视频", Toast.LENGTH_SHORT).show()
    }

    internal fun uploadVideo(videoPath: String, mediaItem: MediaItem?) {
        // Holds the order id, not a date; it becomes the upload task's target id and the request's
        // order parameter.
        val attenDateTime = mApplyInfo?.attenReportOrderId
        // The display name joins the order's date formatted as yyyyMMdd, a space, and the date
        // type name.
        val displayName = getAppendStr(false,
                formatDate(mApplyInfo?.attenDateTime, "yyyyMMdd"),
                " ",
                mApplyInfo?.attenDateTypeName).toString()
        if (displayName.isEmpty() || attenDateTime.isNullOrEmpty()) {
            toast_Short("数据丢失")
            finish()
            return
        }

        val pickerCate = mPickerCate
        val pickerCateName = mPickerCateName
        // The category comes from the add tile tapped in openSourceViewer; if it or its name is
        // missing the screen closes, because the item could not be filed.
        if (pickerCate.isNullOrEmpty() || pickerCateName.isNullOrEmpty()) {
            toast_Short("类型数据丢失")
            finish()
            return
        }

        // Builds the compression info, then a multipart POST carrying the order id, attachment
        // type and file, and wraps both into one compress-and-upload task.
        ExtraCompressVideoInfo()
                .writeOriginFilePath(videoPath)
                .also { info ->
                    info.extraSrcType = ExtraSrcType.ATT_MODIFY_APPLY_VIDEO
                    info.displayFileName = displayName
                    info.targetId = attenDateTime
                    info.duration(mediaItem?.duration)
                    info.setSourceCategory(pickerCate, pickerCateName)
                }
                .let { info ->
                    val params = HttpParams()
                    params.put("atten_report_order_id", attenDateTime)
                    params.put("attach_type", info.extraSrcType.typeId)
                    val request = WelbeNor.post<StringCommonResponse>(API().uploadAttModifyAttch)
                            .params(params).params("file", File(videoPath))
                            .converter(StringCommonResponseConvert())
                    ExtFastUpload.stringResponseCompressUploadTask(FastUpload.getInstance()
                            , videoPath, info, request)
                }
                .also { stringUploadTask ->
                    stringUploadTask.save().putTaskWithNetworkStatus(mAct)
                }
                .let { stringUploadTask ->
                    val videoInfo = StringResponseUploadTaskVideoInfo.create(stringUploadTask)
                    val module = SourceContentModule.video(pickerCate)
                            .also { it.setSourceUrl(videoInfo.getSourceUrl()) }
                            .also { it.setSourceOriginInfo(videoInfo) }
                    // The new item is backed by the task's info rather than server data, so it
                    // shows as a local source until the list is reloaded.
                    insertModule(pickerCate, pickerCateName, module)
                }
                .also { position ->
                    mContentAdapter.notifyItemInserted(position)
                    // Inserts the cell and then rebinds it at the same index, which with change
                    // animations off does not flash.
                    mContentAdapter.refreshNotifyItemChanged(position)
                }
                .also { enableSaveBtn() }
    }

    private fun enableSaveBtn() {
        mSaveButton?.isEnabled = true
        // RESULT_OK is set as soon as anything is queued, so the caller sees a change even if the
        // user leaves by another path.
        setResult(RESULT_OK)
        // The listener is replaced on each call; the confirmation dialog's positive action just
        // finishes, because uploads are already queued.
        mSaveButton?.setOnClickListener {
            Utils.createDialog(mAct, "确定保存吗？", "保存后将不可再编辑", "保存", "取消",
                    object : Mycallback {
                        override fun exePositivemethod(dialog: Dialog) {
                            finish()
                        }

                        override fun exeNegativemethod(dialog: Dialog) {}
                    }).open()
        }
    }

    private fun uploadImages(filePaths: ArrayList<String>?) {
        // A cancelled or empty pick does nothing, and the save button stays as it was.
        if (filePaths.isNullOrEmpty()) {
            return
        }
        val attenDateTime = mApplyInfo?.attenReportOrderId
        val displayName = getAppendStr(false,
                formatDate(mApplyInfo?.attenDateTime, "yyyyMMdd"),
                " ",
                mApplyInfo?.attenDateTypeName).toString()
        if (displayName.isEmpty() || attenDateTime.isNullOrEmpty()) {
            toast_Short("数据丢失")
            finish()
            return
        }

        // Same condition as the check above, so the first check always returns before this one.
        if (displayName.isEmpty() || attenDateTime.isNullOrEmpty()) {
            toast_Short("房源数据丢失")
            finish()
            return
        }

        val pickerCate = mPickerCate
        val pickerCateName = mPickerCateName
        if (pickerCate.isNullOrEmpty() || pickerCateName.isNullOrEmpty()) {
            toast_Short("类型数据丢失")
            finish()
            return
        }

        // One task per picked path, each saved as soon as it is built. Unlike the video path, none
        // starts yet.
        filePaths.filterNotNull()
                .map {
                    ExtraCompressImageInfo()
                            .also { info ->
                                info.writeOriginFilePath(it)
                                info.extraSrcType = ExtraSrcType.ATT_MODIFY_APPLY_IMG
                                info.displayFileName = displayName
                                info.targetId = attenDateTime
                                info.sourceCate = pickerCate
                                info.sourceCateName = pickerCateName
                            }
                }
                .map { info ->
                    val params = HttpParams()
                    params.put("atten_report_order_id", attenDateTime)
                    params.put("attach_type", info.extraSrcType.typeId)
                    val request = WelbeNor.post<StringCommonResponse>(API().uploadAttModifyAttch)
                            .params(params)
                            .params("file", File(info.originFilePath!!))
                            .converter(StringCommonResponseConvert())
                    ExtFastUpload.stringResponseCompressUploadTask(FastUpload.getInstance()
                            , info.originFilePath!!, info, request)
                            .also { it.save() }
                }
                .let { tasks -> ArrayList<StringResponseCompressUploadTask>().apply { addAll(tasks) } }
                .also { tasks ->
                    tasks.map { stringUploadTask ->
                        val imageInfo = StringResponseUploadTaskImageInfo.create(stringUploadTask)
                        val module = SourceContentModule.image(pickerCate)
                                .also { it.setSourceUrl(imageInfo.getSourceUrl()) }
                                .also { it.setSourceOriginInfo(imageInfo) }
                        val position = insertModule(pickerCate, pickerCateName, module)
                        mContentAdapter.notifyItemInserted(position)
                        mContentAdapter.refreshNotifyItemChanged(position)
                    }
                }
                .also { tasks ->
                    // 2: mobile network, ask before starting the uploads
                    if (2 == Utils.getNetState(mCtx)) {
                        // On mobile data the user decides. The positive button starts all tasks;
                        // the other button leaves them saved but not started. Both show the task
                        // list tip.
                        Utils.createDialog(mAct, "当前处于移动网络环境，是否确定上传？", "确定", "WIFI时上传"
                                , object : Mycallback {
                            override fun exePositivemethod(dialog: Dialog) {
                                tasks.map {
                                    it.start()
                                }
                                SourcesUploadTasksAct.showOpenTaskListTip(this@AttModifyApplyAttchAct)
                            }

                            override fun exeNegativemethod(dialog: Dialog) {
                                SourcesUploadTasksAct.showOpenTaskListTip(this@AttModifyApplyAttchAct)
                            }
                        })
                                .open()
                    } else {
                        // On any other network state every task starts right away.
                        tasks.map {
                            it.start()
                        }
                        SourcesUploadTasksAct.showOpenTaskListTip(this)
                    }
                }
                .also {
                    // Runs whatever the network choice, because the tasks are saved either way.
                    enableSaveBtn()
                }
    }

    override fun onRequestPermissionsResult(requestCode: Int
                                            , permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to PermissionsDispatcher, which then calls openSourceViewer or
        // deniedOpenSourceViewer.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker may return no intent; only an OK result for REQUEST_IMAGE leads to
        // uploads, and other request codes are ignored.
        if (data == null) {
            return
        }
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_IMAGE -> {
                    // The picker returns the chosen file paths as a string list under "result".
                    uploadImages(data.getStringArrayListExtra("result"))
                }
            }
        }
    }

    companion object {
        /**
         * Request code that links the image picker launch to its result in onActivityResult.
         */
        private const val REQUEST_IMAGE = 0x123

        /**
         * Used both as intent extra keys by the caller and as saved-state keys here.
         */
        const val EXTRA_APPLY_DATA = "extra_apply_data"
        const val EXTRA_EDITABLE = "extra_editable"
    }
}
