/*
 * Collects the inputs for a share document and submits them. On create it validates the target id
 * and share type from the intent, then fetches the share sources, which seed the option, image and
 * color lists. Each list is backed by a mutable field that its adapter wraps, so code changes the
 * list and then notifies the adapter. Images come from an ERP picker or from the gallery or
 * camera, and gallery files are compressed and uploaded in the background. Submit posts the form,
 * stores the returned share id and opens the preview; a successful preview result closes this
 * screen.
 */
package com.lorlania.starmate.share

import com.welbenor.model.StringCommonResponse
import android.Manifest
import android.app.open
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.onClick
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ixbevan.bindToRecyclerView
import com.ixbevan.getEditable
import com.ixbevan.getItemAnimator
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.loadLinearLM
import com.ixbevan.setHasFixedSize
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.share.adapter.FXWShareColorAdapter
import com.lorlania.starmate.share.adapter.FXWShareOptionAdapter
import com.lorlania.starmate.share.model.FXWShareImageModel
import com.lorlania.starmate.share.model.FXWShareSourcesInfo
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringMapCommonResponse
import com.telrevan.model.ExtraCompressImageInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.StringResponseUploadTaskImageInfo
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import com.telrevan.upload.stringResponseCompressUploadTask
import com.kotlin.ExtTime
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload

import gallery.picker.ImagePicker

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FXWShareEditAct : BaseActivity() {
    companion object {
        private const val EXTRA_TARGET_ID = "extra_target_id"
        private const val EXTRA_SHARE_TYPE = "extra_share_type"

        /**
         * Request codes that onActivityResult uses to route the gallery picker, the ERP source
         * selector and the preview results.
         */
        private const val REQUEST_IMAGE = 291
        private const val REQUEST_SELECT_ERP_SOURCE = 292
        private const val REQUEST_PREVIEW = 293

        @JvmStatic
        fun openWithTargetId(ctx: Context, targetId: String, fxwShareType: FXWShareType) {
            ctx.startActivity(
                Intent(ctx, FXWShareEditAct::class.java).apply {
                    putExtra(EXTRA_TARGET_ID, targetId)
                    putExtra(EXTRA_SHARE_TYPE, fxwShareType)
                }
            )
        }
    }

    private val mRootView: Lazy<ViewGroup> = getView(R.id.layout_root)
    /**
     * Holds the image source popup; openImagePicker creates a new one each time it is not already
     * showing.
     */
    private var mImageSrcTypePop: PopupWindow? = null

    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mTipTxt: Lazy<TextView> = getView(R.id.txt_tip)
    private val mPreviewBtn: Lazy<Button> = getView(R.id.btn_preview)

    /**
     * Stays null until the first successful submit, then is sent back as share_id on every later
     * submit.
     */
    private var mShareId: String? = null
    /**
     * Stays null until initData succeeds; submit closes the screen if it is still null, and the
     * image limits fall back to defaults.
     */
    private var mFXWShareSourcesInfo: FXWShareSourcesInfo? = null

    private val mTitleEdit: Lazy<EditText> = getView(R.id.edit_title)
    private val mContentEdit: Lazy<EditText> = getView(R.id.edit_content)

    private val mOptionContent: Lazy<RecyclerView> = getView(R.id.content_option)
    private val mOptionModules = arrayListOf<FXWShareSourcesInfo.FXWShareOption>()
    /**
     * Created on first access, which binds it to its RecyclerView, so the first access must happen
     * after setContentView; initListener is that first access.
     */
    private val mOptionAdapter: FXWShareOptionAdapter by lazy {
        FXWShareOptionAdapter(mOptionModules).apply {
            mOptionContent.loadLinearLM()
            bindToRecyclerView(mOptionContent)
            mOptionContent.setHasFixedSize(true)
            (mOptionContent.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setEnableLoadMore(false)
        }
    }

    private val mImageContent: Lazy<RecyclerView> = getView(R.id.content_image)
    private val mImageModules = arrayListOf<SourceContentModule>()
    /**
     * Shows a grid of 4 columns; its rows are mImageModules, including the trailing add tile that
     * makeSureAdd keeps.
     */
    private val mImageAdapter: SourceContentAdapter<StringResponseUploadTaskVideoInfo, FXWShareImageModel> by lazy {
        SourceContentAdapter(
            mImageModules,
            StringResponseUploadTaskVideoInfo::class.java,
            FXWShareImageModel::class.java
        ).apply {
            mImageContent.loadGridLM(4)
            bindToRecyclerView(mImageContent)
            mImageContent.setHasFixedSize(true)
            (mImageContent.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setEnableLoadMore(false)
        }
    }

    private val mColorContent: Lazy<RecyclerView> = getView(R.id.content_color)
    private val mColorModules = arrayListOf<FXWShareSourcesInfo.FXWShareColor>()
    /**
     * Shows a grid of 5 columns; exactly one color is kept selected by refreshShareSources and
     * selectColor.
     */
    private val mColorAdapter: FXWShareColorAdapter by lazy {
        FXWShareColorAdapter(mColorModules).apply {
            mColorContent.loadGridLM(5)
            bindToRecyclerView(mColorContent)
            mColorContent.setHasFixedSize(true)
            (mColorContent.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setEnableLoadMore(false)
        }
    }

    private var mTargetId: String = ""
    /**
     * Fixed on first use, so every upload from this screen shares one id, for example "t1-1234"
     * for target t1 at second 1234.
     */
    private val mSourceUploadId: String by lazy { "${mTargetId}-${ExtTime.getTimeCurSecond()}" }
    private var mShareType: FXWShareType = FXWShareType.UNKNOWN
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetId = intent.getStringExtra(EXTRA_TARGET_ID)
        // A missing extra or a value of another type becomes null through the safe cast, and that
        // also closes the screen.
        val fxwShareType = intent.getSerializableExtra(EXTRA_SHARE_TYPE) as? FXWShareType
        if (targetId.isNullOrEmpty() || null == fxwShareType) {
            finish()
            return
        }
        mTargetId = targetId
        mShareType = fxwShareType

        // The layout must be set before initListener, because the lazy adapters bind to views
        // looked up from it.
        setContentView(R.layout.act_fxw_edit_share)
        mTitleTxt.setText("生成分享文档")
        initListener()

        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            onBackPressed()
        }

        // Deleting an image may bring the count under the maximum, so makeSureAdd is called to
        // restore the add tile before the refresh.
        mImageAdapter.setOnItemChildClickListener { _, view, position ->
            if (R.id.btn_del == view.id) {
                val module = mImageModules.getOrNull(position) ?: return@setOnItemChildClickListener
                mImageModules.remove(module)
                makeSureAdd("1", SourceContentAdapter.ItemType.IMAGE)
                mImageAdapter.notifyDataSetChanged()
            }
        }
        mImageAdapter.setOnItemClickListener { _, _, position ->
            val module = mImageModules.getOrNull(position) ?: return@setOnItemClickListener
            // Only the add tile reacts to a tap. If the server sent ERP images, a popup lets the
            // user choose between ERP and gallery; otherwise the gallery opens directly, behind
            // the permission check.
            if (module.isAdd) {
                //关联ERP资料
                if (!mFXWShareSourcesInfo?.images.isNullOrEmpty()) {
                    openImagePicker()
                } else {
                    openSourceViewerWithPermissionCheck()
                }
            }
        }

        mOptionAdapter.setOnItemClickListener { _, _, position ->
            val module = mOptionModules.getOrNull(position) ?: return@setOnItemClickListener
            // Options toggle freely; refreshShareSources starts them all selected.
            module.isSelected = !module.isSelected
            mOptionAdapter.notifyItemChanged(position)
        }
        mColorAdapter.setOnItemClickListener { _, _, position ->
            selectColor(position)
        }

        mPreviewBtn.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // Without loaded sources the required template fields cannot be sent, so the screen is
        // closed instead.
        val fxwShareSourcesInfo = (mFXWShareSourcesInfo ?: let {
            toast_Short("数据丢失")
            finish()
            return
        })

        // Submission is blocked while any image is still uploading, then when fewer real images than
        // the minimum (at least one) are present, then on an empty title, and finally on a missing color.
        if (mImageModules.any { it.inUploadEnable() }) {
            toast_Short("请等待资源上传完成或删除未完成的图片")
            return
        }

        // A null or zero minimum still requires one real image. For example, with minCoverImgCnt 0
        // and one image the check passes, and with minCoverImgCnt 2 and one image it fails. The
        // add tile is excluded from the count.
        if (mImageModules.count { !it.isAdd && it.isImage } < (fxwShareSourcesInfo.minCoverImgCnt ?: 1).coerceAtLeast(1)) {
            toast_Short("请选择图片，至少${fxwShareSourcesInfo.minCoverImgCnt ?: 1}张")
            return
        }

        // Only the title is required; the content may be empty.
        val title = mTitleEdit.getEditable().toString()
        if (title.isEmpty()) {
            toast_Short("请输入标题")
            return
        }
        val content = mContentEdit.getEditable().toString()

        // Serialized as a JSON array of the optId of each selected option.
        val optionIds = JSONArray().apply {
            mOptionModules.filter { it.isSelected }.forEach {
                put(it.optId)
            }
        }

        val jConverImagesJson = JSONArray().apply {
            // Only modules whose origin info is an FXWShareImageModel are serialized; the add tile
            // and any other module kind are skipped.
            mImageModules.mapNotNull { it.sourceOriginInfo as? FXWShareImageModel }.forEach {
                put(
                    JSONObject().apply {
                        put("img_id", it.imgId)
                        put("img_url", it.imgUrl)
                        put("img_full_url", it.imgFullUrl)
                        put("img_thumbnail_url", it.imgThumbnailUrl)
                    }
                )
            }
        }

        // The color check comes after the other checks, so its toast only appears when everything
        // else is valid.
        val selectedColor = mColorModules.firstOrNull { it.isSelected } ?: let {
            toast_Short("请选择背景色")
            return
        }

        val params = HttpParams().apply {
            if (!mShareId.isNullOrEmpty()) {
                put("share_id", mShareId)
            }
            put("tpl_id", fxwShareSourcesInfo.tplId)
            put("tpl_cate", fxwShareSourcesInfo.tplCate)
            put("open_type", fxwShareSourcesInfo.openType)
            put("target_pid", fxwShareSourcesInfo.targetPid)
            put("target_id", fxwShareSourcesInfo.targetId)
            put("options", optionIds.toString())
            put("images", jConverImagesJson.toString())
            put("color_id", selectedColor.colorId)
            put("share_title", title)
            put("share_content", content)
        }
        WelbeNor.post<StringMapCommonResponse>(API().pushFXWShareData)
            .params(params)
            .execute(object :
                HttpLifecycleOwnerCallback<StringMapCommonResponse, PostRequest<StringMapCommonResponse>>(
                    mAct
                ) {
                override fun success(response: Response<StringMapCommonResponse>) {
                    // A missing or non-string share_id is handled as a failure, and no preview is
                    // opened.
                    val shareId = response.body()?.data?.get("share_id") as? String

                    if (shareId.isNullOrEmpty()) {
                        toast_Short("生成分享文档失败")
                        return
                    }
                    mShareId = shareId
                    // The preview is opened for a result, so that a RESULT_OK from it finishes
                    // this screen in onActivityResult.
                    startActivityForResult(
                        Intent(mCtx, FXWSharePreviewAct::class.java).apply {
                            putExtra(
                                "extra_share_id",
                                shareId,
                            )
                        }, REQUEST_PREVIEW
                    )

                }
            })
    }

    private fun selectColor(position: Int) {
        // Selection is exclusive: tapping an unselected color clears all the others, and tapping
        // the selected color keeps it selected.
        val module = mColorModules.getOrNull(position) ?: return
        if (!module.isSelected) {
            mColorModules.forEach {
                it.isSelected = false
            }
            module.isSelected = true
        }
        mColorAdapter.notifyDataSetChanged()
    }

    private fun openImagePicker() {
        val pop = mImageSrcTypePop
        // A popup that is already showing is only shown again rather than rebuilt.
        if (pop?.isShowing == true) {
            mImageSrcTypePop?.showAtLocation(mRootView.value, Gravity.BOTTOM, 0, 0)
            return
        }
        val popView = LayoutInflater.from(mCtx).inflate(
            R.layout.pop_img_src_type,
            mRootView.value,
            false
        )
        val dismissFun = { mImageSrcTypePop?.dismiss() }
        popView.findViewById<View>(R.id.btn_one).apply {
            setOnClickListener {
                dismissFun()
                // The ERP selector receives the non-null ERP images and the remaining slot count
                // as its maximum; its result returns through REQUEST_SELECT_ERP_SOURCE.
                val nonNullList = mFXWShareSourcesInfo?.images?.filterNotNull() ?: return@setOnClickListener
                this@FXWShareEditAct.startActivityForResult(
                    Intent(mCtx, FXWShareERPSourceSelectAct::class.java).apply {
                        putExtra("extra_data", ArrayList(nonNullList))
                        putExtra("extra_max", canSelectCount())
                    }
                    , REQUEST_SELECT_ERP_SOURCE
                )
            }
        }
        popView.findViewById<View>(R.id.btn_second).apply {
            setOnClickListener {
                dismissFun()
                openSourceViewerWithPermissionCheck()
            }
        }
        popView.findViewById<View>(R.id.btn_cancel).apply {
            setOnClickListener {
                dismissFun()
            }
        }
        popView.setOnClickListener {
            mImageSrcTypePop?.dismiss()
        }
        // The popup is focusable and fills the screen, so a tap on its background reaches the root
        // view's listener and dismisses it.
        mImageSrcTypePop = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        mImageSrcTypePop?.showAtLocation(mRootView.value, Gravity.BOTTOM, 0, 0)
    }


    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    /**
     * Reached only through the permission library's wrapper once camera and storage access are
     * granted; the picker's maximum is the number of slots still free.
     */
    fun openSourceViewer() {
        val intent = Intent(this, ImagePicker::class.java)
        intent.putExtra("camera", true)
        intent.putExtra("max", canSelectCount())
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Subtracts the real images, not the add tile, from the maximum, which defaults to 3. For
     * example, with a maximum of 3 and two images, one slot is left. The result is zero or less
     * when full.
     */
    private fun canSelectCount(): Int {
        val maxCount = mFXWShareSourcesInfo?.maxCoverImgCnt ?: 3
        return maxCount - mImageModules.count { !it.isAdd }
    }

    @OnPermissionDenied(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    fun deniedOpenSourceViewer() {
        // Called by the permission library when camera or storage access is refused.
        Utils.createAlertDialog(mAct, "请打开存储及相机权限!").open()
    }

    private fun initData() {
        WelbeNor.get<CommonResponse<FXWShareSourcesInfo>>(API().queryFXWShareSources)
            .params(
                mapOf(
                    "target_id" to mTargetId,
                    "share_type" to mShareType.ordinal.toString()
                )
            ).execute(
                object :
                    HttpLifecycleOwnerCallback<CommonResponse<FXWShareSourcesInfo>, GetRequest<CommonResponse<FXWShareSourcesInfo>>>(
                        mAct
                    ) {
                    override fun success(response: Response<CommonResponse<FXWShareSourcesInfo>>) {
                        val sourcesInfo = response.body()?.data
                        if (null == sourcesInfo) {
                            // Null data is treated as fatal, and the dialog closes the screen when
                            // dismissed; enableErrorDialog below does the same on request errors.
                            Utils.createAlertDialog(
                                mAct,
                                "蓝湖平台数据获取失败，请稍候再试"
                            ) { finish() }.open()
                            return
                        }
                        mFXWShareSourcesInfo = sourcesInfo
                        refreshShareSources()
                    }
                }.enableErrorDialog { finish() })
    }

    /**
     * Rebuilds all three lists from the loaded sources, so any earlier selections and images are
     * discarded.
     */
    private fun refreshShareSources() {
        mFXWShareSourcesInfo?.also {
            mImageModules.clear()
            mOptionModules.clear()
            mColorModules.clear()

            it.options?.filterNotNull()?.also { fxwShareOptions ->
                mOptionModules.addAll(fxwShareOptions)
                // Every option starts selected.
                mOptionModules.forEach { module ->
                    module.isSelected = true
                }
            }

            // Adds the single add tile to the empty image list, as long as the maximum is above
            // zero.
            makeSureAdd("1", SourceContentAdapter.ItemType.IMAGE)

            it.colors?.filterNotNull()?.also { fxwShareColors ->
                mColorModules.addAll(fxwShareColors)
                // The first color is preselected, so submit only fails the color check when the
                // server sends no colors.
                mColorModules.firstOrNull()?.isSelected = true
            }

            (it.shareContent ?: "").also { content ->
                mContentEdit.setText(content)
            }
            // The tip view is only made visible for a non-empty tip, and is otherwise left in its
            // layout state.
            it.tip?.takeIf { it.isNotEmpty() }?.also {
                mTipTxt.setVisibility(View.VISIBLE)
                mTipTxt.setText(it)
            }

            mImageAdapter.notifyDataSetChanged()
            mOptionAdapter.notifyDataSetChanged()
            mColorAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Inserts the new module just before the matching add tile, so the tile stays after the
     * images, and then lets makeSureAdd remove the tile if the list is now full. When no slot is
     * free, nothing is inserted and 0 is returned.
     */
    private fun insertModule(cateId: String = "1", sscm: SourceContentModule): Int {
        if (canSelectCount() <= 0) return 0
        val index = mImageModules.indexOfFirst {
            it.isAdd && it.isType(sscm.itemType) && it.isCate(cateId)
        }
        mImageModules.add(index, sscm)
        makeSureAdd(cateId, sscm.itemType)
        return index
    }

    /**
     * Keeps exactly one add tile while below the maximum, which defaults to 3. For example, with
     * maximum 3, inserting a third image gives count 3, so the tile is removed. Deleting one then
     * gives count 2 with no tile, so a tile is appended at the end.
     */
    private fun makeSureAdd(cateId: String, itemType: SourceContentAdapter.ItemType) {
        val count = mImageModules.count { !it.isAdd }
        val maxCount = mFXWShareSourcesInfo?.maxCoverImgCnt ?: 3
        val canAdd = (count < maxCount)
        val addIndex = mImageModules.indexOfFirst { it.isAdd && it.isType(itemType) && it.isCate(cateId) }
        when (addIndex) {
            -1 -> if (canAdd) {
                mImageModules.add(SourceContentModule.image(cateId))
            }
            else -> if (!canAdd) {
                mImageModules.removeAt(addIndex)
            }
        }
    }

    private fun uploadImages(data: ArrayList<String>?) {
        if (data.isNullOrEmpty()) return
        // Each picked path becomes a compression info tagged with the shared upload id and image
        // category "1".
        val compressImgTasks = data.filterNotNull().map {
            ExtraCompressImageInfo().apply {
                writeOriginFilePath(it)
                extraSrcType = ExtraSrcType.FXW_SHARE_IMG
                displayFileName = "蓝湖平台资源分享图片"
                targetId = mSourceUploadId
                sourceCate = "1"
                sourceCateName = "图片"
            }
        }.map {
            val request = WelbeNor.post<StringCommonResponse>(API().uploadImg)
                .params("img_file", File(it.originFilePath!!))
                .converter(StringCommonResponseConvert())
            // Each task is saved before it starts, and the modules are inserted and the adapter
            // refreshed first, so the rows already exist when uploads begin.
            val task = FastUpload.getInstance()
                .stringResponseCompressUploadTask(it.originFilePath!!, it, request)
            task.save()
            task.imgIgnoreSize(5_000)
            task
        }

        compressImgTasks.forEach {
            val originInfo =
                StringResponseUploadTaskImageInfo.create(it)
            val sscm = SourceContentModule.image("1")
            sscm.sourceUrl = originInfo.getSourceUrl()
            sscm.sourceOriginInfo = originInfo
            // Paths beyond the free slots are not inserted, because insertModule returns 0 once
            // the list is full.
            insertModule("1", sscm)
        }
        mImageAdapter.notifyDataSetChanged()
        compressImgTasks.forEach {
            it.start()
        }

    }


    override fun onBackPressed() {
        // Detaches every image module from its upload task before leaving.
        mImageModules.forEach {
            it.removeFromUploadTask()
        }
        super.onBackPressed()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the permission library's dispatcher, which then calls
        // openSourceViewer or deniedOpenSourceViewer.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are ignored for all three request codes.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_IMAGE -> {
                    data ?: return
                    // The gallery picker returns file paths under "result", and these are
                    // uploaded.
                    uploadImages(
                        data.getStringArrayListExtra("result")
                    )
                }
                REQUEST_SELECT_ERP_SOURCE -> {
                    // Entries of another type in the returned list are dropped, and an empty
                    // result changes nothing.
                    val modules = (data ?: return).getSerializableExtra("extra_data") as?
                            ArrayList<*>
                    val nonNullList =
                        (modules ?: return).filterIsInstance<FXWShareImageModel>()
                    if (nonNullList.isEmpty()) {
                        return
                    }
                    nonNullList.forEach {
                        // ERP images are already on the server, so they are inserted directly with
                        // their URL, id and name, with no upload.
                        val sscm = SourceContentModule.image("1")
                        sscm.sourceUrl = it.sourceUrl()
                        sscm.sourceId = it.imgId()
                        sscm.sourceName = it.sourceCateName()
                        sscm.sourceOriginInfo = it
                        insertModule(sscm = sscm)
                    }

                    mImageAdapter.notifyDataSetChanged()
                }
                REQUEST_PREVIEW -> {
                    // A successful preview ends the editing flow.
                    finish()
                }
            }
        }
    }
}
