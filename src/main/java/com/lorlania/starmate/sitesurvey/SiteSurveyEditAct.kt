/*
 * Lets a user collect or edit the photo and video resources of a house visit, shown as a
 * four-column grid grouped by category. On start, the intent extras fill the house and visit
 * fields. The common ERP config then supplies the category list, and each category becomes a head
 * entry in mContentModules, followed by an add entry for image and video categories. Existing
 * server videos and images, and pending local upload tasks, are inserted in front of the matching
 * add entry. Tapping an add entry records its category in mPickerCate and mPickerCateName and
 * opens a picker; the picked files become saved upload tasks that appear in the grid at once, and
 * enableSaveBtn then turns on the save step.
 */
package com.lorlania.starmate.sitesurvey

import com.welbenor.model.StringCommonResponse
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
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
import com.ixbevan.bindEmptyView
import com.ixbevan.itemAnimator
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setHasFixedSize
import com.ixbevan.setText
import com.ixbevan.ExtKotlin
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.HouseType
import com.lorlania.cons.SourceType
import com.lorlania.erp.config.ErpCommonConfig
import com.lorlania.erp.config.model.ErpCommonConfigInfo
import com.lorlania.source.image.model.HouseImageData
import com.lorlania.source.video.model.HouseVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.upload.SourcesUploadTasksAct
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.visit.RemarkEditActivity
import com.lorlania.utils.search.house.model.SearchHouseResultInfo
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.adapter.SourceContentAdapter.ItemType
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.model.CommonListResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.MsgResponse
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
import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.logW
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.request.GetRequest
import com.yh.telrevan.FastUpload
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.ui.IVideoPickerCallback
import com.yh.videoeditor.ui.VideoPickerDialogFragment
import gallery.picker.ImagePicker
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * 实勘资源的采集与编辑界面
 */
class SiteSurveyEditAct : BaseActivity(), IVideoPickerCallback {

    /**
     * 主要是录入新房源的情况下需要用到的资料
     */
    private var mSHRI: SearchHouseResultInfo? = null
    /**
     * Read from the house_type extra, falling back to HouseType.Other. Through getSourceCategory
     * it decides which categories initData builds.
     */
    private var mHouseType = HouseType.Other

    /**
     * Visit id from the house_visit_id extra. It keys the image list request, the lookup of
     * pending upload tasks and the targetId of every new upload. Both upload paths finish the
     * screen when it is null or empty.
     */
    private var mHouseVisitId: String? = null

    /**
     * 调用服务器接口需要使用的参数
     */
    private var mHouseId: String? = null

    /**
     * Used as the display file name of every new upload task. A null or empty value makes
     * uploadVideo and uploadImages close the screen.
     */
    private var mHouseName: String? = null

    /**
     * When above zero, deleting any non-local resource first shows a warning that it also
     * disappears from pages shared earlier.
     */
    private var mShareCount = 0

    /**
     * 是否是新录入的房源
     */
    private var isNew = false

    /**
     * Popup built by openImagePicker, kept so that its own buttons and later calls can dismiss or
     * show it.
     */
    private var mHouseTypePop: PopupWindow? = null

    /**
     * Video picker dialog, kept so that a tap while it is visible opens no second one, and so that
     * onBack can dismiss it.
     */
    private var mPicker: VideoPickerDialogFragment? = null

    /**
     * Held as Lazy values, so nothing is read from them before first use, which here comes after
     * setContentView in onCreate.
     */
    private val mRootView: Lazy<ViewGroup> = getView(R.id.layout_root)
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mContent: Lazy<RecyclerView> = getView(R.id.content)

    /**
     * Single backing list of the grid. For each category it holds a head entry, then its
     * resources, then an add entry last. insertModule relies on this order to place new items in
     * front of the add entry.
     */
    private val mContentModules = ArrayList<SourceContentModule>()
    /**
     * Created on first access, which is initHeader. The apply block also sets up the RecyclerView
     * with a 4-column grid, an empty view and a fixed size. It turns off change animations, so the
     * refreshNotifyItemChanged after an insert redraws the item without the cross-fade. Paging is
     * off because the whole list is held at once.
     */
    private val mContentAdapter: SourceContentAdapter<HouseVideoData,HouseImageData> by lazy {
        SourceContentAdapter<HouseVideoData,HouseImageData>(mContentModules, HouseVideoData::class.java, HouseImageData::class.java).apply {
            mContent.loadGridLM(4)
            bindEmptyView(mContent)
            mContent.setHasFixedSize(true)
            (mContent.itemAnimator as? SimpleItemAnimator)?.apply {
                this.supportsChangeAnimations = false
            }

            setEnableLoadMore(false)
        }
    }

    /**
     * The extras are read before initView because initSaveBtn chooses its button from isNew.
     * initData runs last, so the adapter and listeners exist before the config callback fills the
     * list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_sitesurvey_edit)

        mHouseVisitId = intent.getStringExtra("house_visit_id")
        mHouseId = intent.getStringExtra("house_id")
        // A missing extra casts to null, which the elvis turns into HouseType.Other.
        mHouseType = intent.getSerializableExtra("house_type") as HouseType? ?: HouseType.Other
        isNew = intent.getBooleanExtra("is_new", false)
        mShareCount = intent.getIntExtra("share_count", 0)
        mHouseName = intent.getStringExtra("house_name")

        if (isNew) {
            // The search result info is only read when the house is newly entered.
            mSHRI = intent.getSerializableExtra("extra_result_info") as SearchHouseResultInfo?
        }

        mTitleTxt.setText(if (isNew) "采集资源" else "编辑资源")

        initView()
        initListener()
        initData()
    }

    /**
     * Saves the ids and the picker category. The image picker result can reach a recreated
     * activity, and uploadImages closes the screen when the house name, visit id, house id or
     * category is missing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(EXTRA_HOUSE_ID, mHouseId)
            putString(EXTRA_HOUSE_NAME, mHouseName)
            putString(EXTRA_HOUSE_VISIT_ID, mHouseVisitId)
            putString(EXTRA_PICKER_CATE, mPickerCate)
            putString(EXTRA_PICKER_CATE_NAME, mPickerCateName)
        }
    }

    /**
     * Runs after onCreate, so these saved values replace the ones onCreate read from the intent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.apply {
            mHouseId = getString(EXTRA_HOUSE_ID)
            mHouseName = getString(EXTRA_HOUSE_NAME)
            mHouseVisitId = getString(EXTRA_HOUSE_VISIT_ID)
            mPickerCate = getString(EXTRA_PICKER_CATE)
            mPickerCateName = getString(EXTRA_PICKER_CATE_NAME)
        }
    }

    private fun initView() {
        initHeader()
        initSaveBtn()
        initFooter()
    }

    /**
     * Adds a fixed orange hint text as the adapter's header. This header is why adapter positions
     * are offset by headerLayoutCount in removeModuleAndNotify.
     */
    private fun initHeader() {
        val tv = TextView(this)
        tv.setText("提示：请按户型结构采集图片(每房间1-2张即可)")
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
        tv.setTextColor(resources.getColor(R.color.color_orange))
        tv.setBackgroundColor(resources.getColor(R.color.back_color_one))
        resources.getDimension(R.dimen.default_padding).toInt().let {
            tv.setPadding(it, it, it, it)
        }
        mContentAdapter.addHeaderView(tv)
    }

    private var mSaveButton: View? = null

    /**
     * For a new house the button is the submit view inside an inflated footer layout, and it is
     * enabled straight away. Otherwise a disabled 保存 button is added to the right side of the
     * title bar, and it stays disabled until a change calls enableSaveBtn.
     */
    @SuppressLint("InflateParams")
    private fun initSaveBtn() {
        val sbtn: View = if (isNew) {
            val ll = (layoutInflater.inflate(R.layout.v_foot_btn, null) as LinearLayout)
            ll.findViewById<View>(R.id.tv_btn_submit).apply {
                mContentAdapter.addFooterView(ll)
            }
        } else {
            val rightBar = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
            (layoutInflater.inflate(R.layout.title_button, rightBar, false) as TextView).apply {
                text = "保存"
                isEnabled = false
                rightBar.addView(this)
            }
        }
        mSaveButton = sbtn
        if (isNew) {
            enableSaveBtn()
        }
    }

    @SuppressLint("InflateParams")
    private fun initFooter() {
        // Adds 20dp of empty space as a footer below the last row.
        val dummySpace = Space(mCtx)
        dummySpace.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ExtKotlin.dp2px(20F).toInt())

        mContentAdapter.addFooterView(dummySpace)
    }

    /**
     * Child clicks on btn_del delete the tapped entry. Row clicks on an add entry go through
     * openSourceViewerWithPermissionCheck rather than openSourceViewer directly. Row clicks on an
     * entry whose isLocalSource is true show the tip for the upload task list. Other entries
     * ignore clicks.
     */
    private fun initListener() {
        findViewById<View>(R.id.ll_top_title_bar_left).onClick { finish() }
        mContentAdapter.setOnItemChildClickListener { _, view, position ->
            if (R.id.btn_del == view.id) {
                // getOrNull guards against a position outside the list; such a click does nothing.
                val sscm = mContentModules.getOrNull(position) ?: return@setOnItemChildClickListener
                deleteSource(sscm)
            }
        }
        mContentAdapter.setOnItemClickListener { _, _, position ->
            mContentModules.getOrNull(position)?.apply {
                when {
                    this.isAdd() -> this@SiteSurveyEditAct
                            .openSourceViewerWithPermissionCheck(this)
                    this.isLocalSource() -> {
                        SourcesUploadTasksAct.showOpenSourcesUploadTasksTip(this@SiteSurveyEditAct)
                    }
                }
            }
        }
    }

    /**
     * A non-local resource on a house with shares always goes through the share warning and then
     * deleteByNet, whatever its type. Otherwise the dialog text depends on the type. On confirm,
     * local entries are handed to removeFromUploadTask, and the others are deleted through
     * deleteByNet. Item types other than VIDEO and IMAGE get no dialog on this path.
     */
    private fun deleteSource(module: SourceContentModule) {
        if (!module.isLocalSource() && mShareCount > 0) {
            showTipDialog("删除图片将同时删除之前分享页面中的该图片，确定删除？") {
                deleteByNet(module)
            }
        } else {
            when (module.itemType) {
                ItemType.VIDEO -> {
                    showTipDialog("确定删除这个视频？") {
                        if (module.isLocalSource()) {
                            module.removeFromUploadTask()
                            enableSaveBtn()
                        } else {
                            deleteByNet(module)
                        }
                    }
                }
                ItemType.IMAGE -> {
                    showTipDialog("确定删除这张图片？") {
                        if (module.isLocalSource()) {
                            module.removeFromUploadTask()
                            enableSaveBtn()
                        } else {
                            deleteByNet(module)
                        }
                    }
                }
                else -> {
                    // 没有定义的item类型
                }
            }
        }
    }

    /**
     * Called after each change. It enables the button and sets RESULT_OK, so the caller sees a
     * result even if the user leaves by the back arrow. It also binds the click listener;
     * setOnClickListener replaces any earlier one, so repeated calls leave a single listener.
     */
    internal fun enableSaveBtn() {
        mSaveButton?.apply {
            isEnabled = true
        }
        this.setResult(RESULT_OK)
        mSaveButton?.setOnClickListener {
            // A new house goes on to remark editing with the same house and visit ids, marked
            // FLAG_FROM_ADD. It carries over extra_open_from_house_detail from this screen's own
            // intent and closes this screen. An edited house just shows a toast and finishes.
            if (isNew) {
                val intent = Intent(mCtx, RemarkEditActivity::class.java)
                intent.putExtra("house_id", mHouseId)
                intent.putExtra("from", RemarkEditActivity.FLAG_FROM_ADD)//表示从这里跳过去
                intent.putExtra("house_visit_id", mHouseVisitId)
                intent.putExtra("extra_open_from_house_detail",
                        getIntent().getBooleanExtra("extra_open_from_house_detail", false))
                startActivity(intent)
                finish()
            } else {
                toast_Long("保存成功")
                finish()
            }
        }
    }

    /**
     * An entry without a source id is only removed from the list. Videos are deleted by
     * hs_video_id on the video endpoint, and every other type by img_id plus the user id on the
     * picture endpoint. The list changes only in the success callback, so a failed request leaves
     * the entry in place.
     */
    internal fun deleteByNet(module: SourceContentModule) {
        val sourceId = module.sourceId

        if (sourceId.isNullOrEmpty()) {
            removeModuleAndNotify(module)
            return
        }

        val map = HashMap<String, String>()

        val url = when (module.itemType) {
            ItemType.VIDEO -> {
                map.put("hs_video_id", sourceId)
                API().delHouseVideo
            }
            else -> {
                map.put("img_id", sourceId)
                map.put("user_id", Account.getUserId())
                API().DELETE_VISIT_PIC
            }
        }

        WelbeNor.get<MsgResponse>(url)
                .params(map)
                .execute(object : HttpLifecycleOwnerCallback<MsgResponse, GetRequest<MsgResponse>>(mAct) {
                    override fun success(response: com.yh.welbenor.model.Response<MsgResponse>) {
                        removeModuleAndNotify(module)
                    }
                })
    }

    private fun removeModuleAndNotify(module: SourceContentModule) {
        // The position is taken before removal, because indexOf returns -1 once the module is
        // gone. That position, offset by the header count, is then passed to notifyItemRemoved.
        val pos = mContentModules.indexOf(module)
        mContentModules.remove(module)
        mContentAdapter.notifyItemRemoved(pos + mContentAdapter.headerLayoutCount)

        // A removal counts as a change, so the save button becomes active and RESULT_OK is set.
        enableSaveBtn()
    }

    /**
     * Shows a confirm and cancel dialog. posClick runs only on confirm; cancel just closes the
     * dialog.
     */
    private fun showTipDialog(tipStr: String, posClick: () -> Unit) {
        Utils.createDialog(mAct, tipStr, "确定", "取消", object : Mycallback {
            override fun exePositivemethod(dialog: Dialog) {
                posClick.invoke()
            }

            override fun exeNegativemethod(dialog: Dialog) {
            }
        }).open()
    }

    private var mPickerCate: String? = null
    private var mPickerCateName: String? = null

    /**
     * Records the category of the tapped add entry before opening a picker, because the picker
     * result arrives later and the upload code reads mPickerCate and mPickerCateName. The name
     * comes from the head entry whose titleId equals the owner id. If no head matches, the name
     * stays null, and the later upload shows 类型数据丢失 and finishes.
     */
    fun openSourceViewer(module: SourceContentModule) {
        mPickerCate = module.ownerId
        mPickerCateName = mContentModules.firstOrNull { it.isHead() && it.titleId == module.ownerId }?.titleStr

        if (module.isVideo()) {
            openVideoPicker()
        } else {
            openImagePicker()
        }
    }

    /**
     * Shows an alert asking the user to grant the needed permissions.
     */
    fun deniedOpenSourceViewer() {
        Utils.createAlertDialog(mAct, "请打开存储及相机权限!").open()
    }

    /**
     * Shows a full-screen popup at the bottom. Both the take-photo option and the tv_book option
     * open the same ImagePicker, with the camera on and at most 9 images; the result returns to
     * onActivityResult under REQUEST_IMAGE. Cancel, or a tap on the backdrop, only dismisses the
     * popup.
     */
    private fun openImagePicker() {
        if (mHouseTypePop?.isShowing ?: false) {
            mHouseTypePop?.showAtLocation(mRootView.value, Gravity.BOTTOM, 0, 0)
            return
        }

        val contentView = LayoutInflater.from(mCtx).inflate(R.layout.pop_house_type, mRootView.value, false)
        val listener = View.OnClickListener {
            mHouseTypePop?.dismiss()

            val intent = Intent(this, ImagePicker::class.java)
            intent.putExtra("camera", true)
            intent.putExtra("max", 9)
            startActivityForResult(intent, REQUEST_IMAGE)
        }

        contentView.findViewById<View>(R.id.tv_take_photo)
                .setOnClickListener(listener)

        contentView.findViewById<View>(R.id.tv_book)
                .setOnClickListener(listener)

        contentView.findViewById<View>(R.id.tv_cancel)
                .setOnClickListener {
                    mHouseTypePop?.dismiss()
                }

        contentView.setOnClickListener {
            mHouseTypePop?.dismiss()
        }

        // The last argument makes the popup focusable.
        mHouseTypePop = PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true)

        mHouseTypePop!!.showAtLocation(mRootView.value, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Returns early while a picker is already visible; otherwise it builds a fresh dialog fragment
     * each time. Picker events come back through onBack and onNext of IVideoPickerCallback.
     */
    private fun openVideoPicker() {
        if (mPicker != null && mPicker!!.isVisible) {
            return
        }

        mPicker = VideoPickerDialogFragment
                .newInstance(themeId = R.style.VPDF)

        mPicker?.show(supportFragmentManager, "SiteSurveyVideoPicker")
    }

    /**
     * Builds the grid skeleton from the common config. The waiting dialog closes in the callback.
     * The list is cleared, then refilled with a head per category, followed by one add entry for
     * image and video categories only. Existing resources are requested only when the refilled
     * list is not empty.
     */
    private fun initData() {
        showWaitingDialog()

        ErpCommonConfig
                .get()
                .requestCommonConfig(object : ErpCommonConfig.IErpCommonConfigListener {
                    override fun callback(data: CommonResponse<ErpCommonConfigInfo>?) {
                        dismissWaitingDialog()

                        // data is null-safe here: a missing response passes null on to
                        // getSourceCategory.
                        val sourceInfos = mHouseType.getSourceCategory(data?.data)

                        mContentModules.clear()
                        sourceInfos.forEach {
                            mContentModules.add(SourceContentModule
                                    .head(it.sourceTypeName,
                                            it.sourceTypeId,
                                            itemType = ItemType.with(it.sourceType)))

                            when (it.sourceType) {
                                SourceType.Image -> {
                                    mContentModules.add(SourceContentModule
                                            .image(it.sourceTypeId))
                                }
                                SourceType.Video -> {
                                    mContentModules.add(SourceContentModule
                                            .video(it.sourceTypeId))
                                }
                                else -> {
                                }
                            }
                        }

                        mContentAdapter.notifyDataSetChangedWithEmpty()

                        if (mContentModules.isNotEmpty()) {
                            requestExistingSources()
                        }
                    }
                })
    }

    /**
     * Starts both requests without waiting for either. Each success callback inserts into the
     * shared list and then refreshes the whole adapter.
     */
    private fun requestExistingSources() {
        requestExistingVideos()
        requestExistingImages()
    }

    /**
     * Asks for the first page of up to 50 site-survey videos of this house for the current user
     * id, with one retry. Each returned video becomes a video entry with url, id, name and the
     * original object, inserted into its category. loadVideoTasks then adds the pending uploads
     * before the full refresh.
     */
    private fun requestExistingVideos() {
        WelbeNor.get<CommonListResponse<HouseVideoData>>(API().queryHouseVideoList)
                .params(mapOf(
                        "hs_id" to mHouseId.orEmpty(),
                        "emp_id" to Account.getUserId(),
                        "video_src" to ExtraSrcType.SITE_SURVEY_VIDEO.type.toString(),
                        "page" to "1",
                        "pagesize" to "50"))
                .retryCount(1)
                .execute(object : HttpLifecycleOwnerCallback<CommonListResponse<HouseVideoData>, GetRequest<CommonListResponse<HouseVideoData>>>(mAct) {
                    override fun success(response: com.yh.welbenor.model.Response<CommonListResponse<HouseVideoData>>) {
                        response.body()?.data?.filterNotNull()?.forEach {
                            val cate = it.getSourceCate()
                            val cateName = it.getSourceCateName()
                            val sscm = SourceContentModule.video(cate)
                            sscm.setSourceUrl(it.sourceUrl())
                            sscm.setSourceId(it.videoId())
                            sscm.setSourceName(it.videoName())
                            sscm.setSourceOriginInfo(it)
                            insertModule(cate, cateName, sscm)
                        }

                        loadVideoTasks()

                        mContentAdapter.notifyDataSetChangedWithEmpty()
                    }
                })
    }

    /**
     * Finds upload progress records for this visit of video type and site-survey source, converts
     * them to task infos, and inserts each one as an entry. Such an entry gets a url and origin
     * info but no source id.
     */
    private fun loadVideoTasks() {
        val progresses = ExtUploadManager.findProgressWithUser(mHouseVisitId,
                ExtraType.Video, ExtraSrcType.SITE_SURVEY_VIDEO)

        if (progresses.isNotEmpty()) {
            StringResponseUploadTaskVideoInfo.run { progresses.progressesConvertUTVI() }.forEach {
                val cate = it.getSourceCate()
                val cateName = it.getSourceCateName()
                val sscm = SourceContentModule.video(cate)
                sscm.setSourceUrl(it.getSourceUrl())
                sscm.setSourceOriginInfo(it)
                insertModule(cate, cateName, sscm)
            }
        }
    }

    /**
     * Unlike videos, images are listed by visit id alone, with one retry. Each image uses img_cate
     * and img_cate_name as its category and name.
     */
    private fun requestExistingImages() {
        WelbeNor.get<CommonListResponse<HouseImageData>>(API().VISIT_PICS)
                .params(mapOf(
                        "house_visit_id" to mHouseVisitId
                ))
                .retryCount(1)
                .execute(object : HttpLifecycleOwnerCallback<CommonListResponse<HouseImageData>, GetRequest<CommonListResponse<HouseImageData>>>(mAct) {
                    override fun success(response: com.yh.welbenor.model.Response<CommonListResponse<HouseImageData>>) {

                        response.body()?.data?.filterNotNull()?.forEach {
                            val sscm = SourceContentModule.image(it.img_cate)
                            sscm.setSourceUrl(it.img_url)
                            sscm.setSourceId(it.img_id)
                            sscm.setSourceName(it.img_cate_name)
                            sscm.setSourceOriginInfo(it)
                            insertModule(it.img_cate, it.img_cate_name, sscm)
                        }

                        loadImageTasks()

                        mContentAdapter.notifyDataSetChangedWithEmpty()
                    }
                })
    }

    /**
     * Works like loadVideoTasks, for image tasks of the site-survey image source. It runs only
     * after the image list has arrived, so within a category the server images come first and the
     * pending ones follow.
     */
    private fun loadImageTasks() {
        val progresses = ExtUploadManager.findProgressWithUser(mHouseVisitId,
                ExtraType.Image, ExtraSrcType.SITE_SURVEY_IMG)

        if (progresses.isNotEmpty()) {
            StringResponseUploadTaskImageInfo.run { progresses.progressesConvertUTII() }.forEach {
                val cate = it.getSourceCate()
                val cateName = it.getSourceCateName()
                val sscm = SourceContentModule.image(cate)
                sscm.setSourceUrl(it.getSourceUrl())
                sscm.setSourceOriginInfo(it)
                insertModule(cate, cateName, sscm)
            }
        }
    }

    /**
     * Puts sscm just in front of the add entry of the same type and category, after any items
     * already there, and returns that list index. makeSureHeader runs first, so a category missing
     * from the config still gets a head and an add entry. Example: with [head A, img1, add A, head
     * B, add B], inserting into B finds add B at index 4 and returns 4, giving [head A, img1, add
     * A, head B, new, add B].
     */
    private fun insertModule(cateId: String?, cateName: String?, sscm: SourceContentModule): Int {
        makeSureHeader(cateId, cateName, sscm.itemType)

        val index = mContentModules
                .indexOfFirst {
                    it.isAdd() && it.isType(sscm.itemType) && it.isCate(cateId)
                }

        mContentModules.add(index, sscm)

        return index
    }

    /**
     * Looks for a head of this type and category. If there is none, it appends a new head and a
     * matching video or image add entry to the end of the list. It returns the found or the new
     * head.
     */
    private fun makeSureHeader(cateId: String?, cateName: String?, itemType: ItemType): SourceContentModule {
        var module = mContentModules
                .firstOrNull {
                    it.isHead() && it.isType(itemType) && it.isCate(cateId)
                }

        if (module == null) {
            module = SourceContentModule.head(cateName, cateId, itemType = itemType)
            mContentModules.add(module)
            val add = when (itemType) {
                ItemType.VIDEO -> SourceContentModule.video(cateId)
                else -> SourceContentModule.image(cateId)
            }
            mContentModules.add(add)
        }

        return module
    }

    /**
     * Picker callback; dismissAllowingStateLoss does not throw if the activity state has already
     * been saved.
     */
    override fun onBack() {
        mPicker?.dismissAllowingStateLoss()
    }

    /**
     * With at least one selection, it asks for confirmation and then uploads only the first
     * selected item. The duration is divided by 1000 with integer division for the analytics
     * event; for example, 15300 gives 15. If there is no uri, nothing is uploaded. If nothing is
     * selected, a toast is shown.
     */
    override fun onNext(selectedItemModel: SelectedItemModel) {
        if (selectedItemModel.count() > 0) {
            Utils.createDialog(mAct, "确定发布该视频吗？", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    val uriStr = selectedItemModel.asListOfUri()?.getOrNull(0)
                    val videoItem = selectedItemModel.asList().getOrNull(0)

                    val duration: Long? = videoItem?.duration?.div(1000)
                    if (duration != null) {
                        /*埋点*/
                        MobclickAgent.onEventObject(mCtx, "sitesurvey_video", mapOf(Pair("duration", duration)))
                    }

                    logW("uploadVideo: $uriStr")
                    uriStr?.let { uploadVideo(uriStr.toString(), videoItem) }
                }

                override fun exeNegativemethod(dialog: Dialog) {
                }
            }).open()
        } else {
            Toast.makeText(applicationContext, "还未选择视频", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks the house name, visit id, house id and picked category with its name, in that order;
     * the first missing one shows a toast and finishes the screen. It then builds the compress
     * info and a POST request with the house id, source type, category and file. Both are wrapped
     * in a compress-and-upload task, which is saved and queued through putTaskWithNetworkStatus.
     */
    internal fun uploadVideo(videoPath: String, mediaItem: MediaItem?) {
        val videoName = mHouseName
        if (videoName.isNullOrEmpty()) {
            toast_Short("房源数据丢失")
            finish()
            return
        }

        val visitId = mHouseVisitId
        if (visitId.isNullOrEmpty()) {
            toast_Short("房源数据丢失")
            finish()
            return
        }

        val houseId = mHouseId
        if (houseId.isNullOrEmpty()) {
            toast_Short("房源数据丢失")
            finish()
            return
        }

        val cate = mPickerCate
        val cateName = mPickerCateName
        if (cate.isNullOrEmpty() || cateName.isNullOrEmpty()) {
            toast_Short("类型数据丢失")
            finish()
            return
        }

        val extraSS = ExtraCompressVideoInfo()
                .writeOriginFilePath(videoPath)
                .apply {
                    extraSrcType = ExtraSrcType.SITE_SURVEY_VIDEO
                    displayFileName = videoName
                    targetId = visitId
                    this.duration(mediaItem?.duration)
                    setSourceCategory(cate, cateName)
                }

        val httpParams = HttpParams()
        httpParams.put("hs_id", houseId)
        httpParams.put("video_src", extraSS.extraSrcType.typeId)
        httpParams.put("house_video_type", extraSS.sourceCate)

        val request = WelbeNor.post<StringCommonResponse>(API().uploadHouseVideo)
                .params(httpParams)
                .params("video_file", File(videoPath))
                .converter(StringCommonResponseConvert())

        val uploadTask = ExtFastUpload
                .stringResponseCompressUploadTask(
                        FastUpload.getInstance(), videoPath, extraSS, request)
        uploadTask.save()
                .putTaskWithNetworkStatus(mAct)

        // The new entry takes its url and origin info from the saved task, the same way
        // loadVideoTasks rebuilds pending tasks. It is inserted and then refreshed at the returned
        // index.
        val sourceInfo = StringResponseUploadTaskVideoInfo.create(uploadTask)
        val sscm = SourceContentModule.video(cate)
        sscm.setSourceUrl(sourceInfo.getSourceUrl())
        sscm.setSourceOriginInfo(sourceInfo)
        val insertPos = insertModule(cate, cateName, sscm)
        mContentAdapter.notifyItemInserted(insertPos)
        mContentAdapter.refreshNotifyItemChanged(insertPos)

        enableSaveBtn()
    }

    /**
     * A null or empty list does nothing. Otherwise the same checks as in uploadVideo run once.
     * Every non-null path then becomes its own saved task with the shared house, visit and
     * category fields. The tasks are created before the network check; on mobile data the user
     * either starts them all or picks the WIFI option, which does not start them here. Both
     * answers show the task-list tip.
     */
    private fun uploadImages(filePaths: ArrayList<String>?) {
        if (!filePaths.isNullOrEmpty()) {
            val imageName = mHouseName
            if (imageName.isNullOrEmpty()) {
                toast_Short("房源数据丢失")
                finish()
                return
            }

            val visitId = mHouseVisitId
            if (visitId.isNullOrEmpty()) {
                toast_Short("房源数据丢失")
                finish()
                return
            }

            val houseId = mHouseId
            if (houseId.isNullOrEmpty()) {
                toast_Short("房源数据丢失")
                finish()
                return
            }

            val cate = mPickerCate
            val cateName = mPickerCateName
            if (cate.isNullOrEmpty() || cateName.isNullOrEmpty()) {
                toast_Short("类型数据丢失")
                finish()
                return
            }

            val upTasks = ArrayList<StringResponseCompressUploadTask>()

            filePaths
                    .filterNotNull()
                    .map {
                        ExtraCompressImageInfo().apply {
                            writeOriginFilePath(it)
                            extraSrcType = ExtraSrcType.SITE_SURVEY_IMG
                            displayFileName = imageName
                            targetId = visitId
                            sourceCate = cate
                            sourceCateName = cateName
                        }
                    }
                    .map {
                        val httpParams = HttpParams()
                        httpParams.put("house_id", houseId)
                        httpParams.put("house_visit_id", visitId)
                        httpParams.put("img_src", it.extraSrcType.typeId)
                        httpParams.put("house_pic_type", it.sourceCate)

                        val request = WelbeNor.post<StringCommonResponse>(API().uploadHousePicture)
                                .params(httpParams)
                                .params("house_pic", File(it.originFilePath!!))
                                .converter(StringCommonResponseConvert())

                        ExtFastUpload
                                .stringResponseCompressUploadTask(
                                        FastUpload.getInstance(), it.originFilePath!!, it, request)
                                .apply { save() }
                    }
                    .forEach { upTasks.add(it) }

            // Each task is shown at once. Every insert lands just before the category's add entry,
            // so the entries keep the order of the picked paths.
            upTasks.forEach {
                val sourceInfo = StringResponseUploadTaskImageInfo.create(it)
                val sscm = SourceContentModule.image(cate)
                sscm.setSourceUrl(sourceInfo.getSourceUrl())
                sscm.setSourceOriginInfo(sourceInfo)
                val insertPos = insertModule(cate, cateName, sscm)
                mContentAdapter.notifyItemInserted(insertPos)
                mContentAdapter.refreshNotifyItemChanged(insertPos)
            }

            // 2 表示当前处于移动网络
            if (2 == Utils.getNetState(mCtx)) {
                Utils.createDialog(mAct, "当前处于移动网络环境，是否确定上传？", "确定", "WIFI时上传", object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        upTasks.forEach { it.start() }
                        SourcesUploadTasksAct.showOpenTaskListTip(this@SiteSurveyEditAct)
                    }

                    override fun exeNegativemethod(dialog: Dialog) {
                        SourcesUploadTasksAct.showOpenTaskListTip(this@SiteSurveyEditAct)
                    }
                }).open()
            } else {
                upTasks.forEach { it.start() }
                SourcesUploadTasksAct.showOpenTaskListTip(this@SiteSurveyEditAct)
            }

            // Runs whichever network answer the user gives, since the tasks are already saved.
            enableSaveBtn()
        }
    }

    /**
     * After the framework call, hands the request code and grant results to the two-argument
     * onRequestPermissionsResult called on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this
                .onRequestPermissionsResult(requestCode, grantResults)

    }

    /**
     * Picker callbacks for a click on a network video or a local video; both do nothing here.
     */
    override fun onNetVideoClick(videoInfo: VideoInfo?) {
    }

    override fun onLocalVideoClick(mediaItem: MediaItem) {
    }

    /**
     * A null intent is ignored for every request. Only an OK result for REQUEST_IMAGE is used, and
     * its result string list goes to uploadImages as file paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        when {
            Activity.RESULT_OK == resultCode -> when (requestCode) {
                REQUEST_IMAGE -> uploadImages(data.getStringArrayListExtra("result"))
            }
        }
    }

    companion object {

        /**
         * Bundle keys used by onSaveInstanceState and onRestoreInstanceState.
         */
        private val EXTRA_HOUSE_ID = "extra_house_id"
        private val EXTRA_HOUSE_NAME = "extra_house_name"
        private val EXTRA_HOUSE_VISIT_ID = "extra_house_visit_id"
        private val EXTRA_PICKER_CATE = "extra_picker_cate"
        private val EXTRA_PICKER_CATE_NAME = "extra_picker_cate_name"

        /**
         * Request code passed by openImagePicker and matched in onActivityResult.
         */
        private val REQUEST_IMAGE = 289

    }
}
