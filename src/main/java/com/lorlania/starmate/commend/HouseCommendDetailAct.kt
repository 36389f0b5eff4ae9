/*
 * Shows one house commend: onCreate reads the commend id and type from the intent (closing at once
 * if either is missing), then GETs the detail and fills the title, type, content and a four-column
 * media grid from it. The detail call is the single source of what is shown; after a successful
 * take-down POST the screen calls it again rather than editing views locally. Grid items map
 * position-for-position onto mMediaModules, which click handling uses to open either the photo
 * viewer or a network video picker dialog. The activity is also the picker's callback, using only
 * its back event to close it.
 */
package com.lorlania.starmate.commend

import android.app.Dialog
import android.app.open
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.itemAnimator
import com.ixbevan.loadGridLM
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setHasFixedSize
import com.ixbevan.setImageResource
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.textNoNull
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.FXWHouseType
import com.lorlania.source.image.model.HouseCommendImageData
import com.lorlania.source.video.model.HouseCommendVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.model.HouseCommendInfo
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.ui.IVideoPickerCallback
import com.yh.videoeditor.ui.VideoPickerDialogFragment

@Suppress("MemberVisibilityCanBePrivate")
class HouseCommendDetailAct : BaseActivity(), IVideoPickerCallback {

    /**
     * Last picker dialog shown; kept so a second tap is ignored while it is visible and onBack can
     * dismiss it.
     */
    private var mPicker: VideoPickerDialogFragment? = null

    private var mShowAllBtn = false

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mStateImg = getView<ImageView>(R.id.img_state)
    private val mDownBtn = getView<TextView>(R.id.btn_down)

    private val mCommendTitleLeftTxt = getView<TextView>(R.id.txt_commend_title_left)
    private val mCommendTitleTxt = getView<TextView>(R.id.txt_commend_title)
    private val mCommendTypeLayout = getView<View>(R.id.layout_commend_type)
    private val mCommendTypeTxt = getView<TextView>(R.id.txt_commend_type)
    private val mCommendContentTxt = getView<TextView>(R.id.txt_commend_content)

    private val mAllCommendBtn = getView<View>(R.id.btn_all_commend)

    private val mMediaContent = getView<RecyclerView>(R.id.rv_media)

    /**
     * Backing list of the media adapter; it is cleared and refilled on each detail load, images
     * first, then videos.
     */
    private val mMediaModules by lazy { ArrayList<SourceContentModule>() }
    /**
     * Runs on first access, which happens in initListener after setContentView, so the grid
     * layout, fixed size and disabled change animations are applied once to the inflated
     * RecyclerView.
     */
    private val mMediaAdapter by lazy {
        val adapter = SourceContentAdapter(mMediaModules,
                HouseCommendVideoData::class.java, HouseCommendImageData::class.java, isEdit = false, showPlayBtn = true, selectEnable = false)
        mMediaContent.loadGridLM(4)
        adapter.bindToRecyclerView(mMediaContent)
        mMediaContent.setHasFixedSize(true)
        (mMediaContent.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter.setEnableLoadMore(false)
        adapter
    }

    /**
     * Both this and mCommendId are overwritten in onCreate before any use; the activity finishes
     * instead if valid values are missing.
     */
    private var mCommendType: FXWHouseType = FXWHouseType.Unknown

    private var mCommendId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val commendId = intent.getStringExtra(EXTRA_COMMEND_ID)
        val commendType = intent.getSerializableExtra(EXTRA_COMMEND_TYPE)
        // The `!is` check also rejects null, so a missing extra or one of another type closes the
        // screen before any layout is set.
        if (commendId == null || commendType !is FXWHouseType) {
            finish()
            return
        }
        mCommendType = commendType
        mCommendId = commendId
        mShowAllBtn = intent.getBooleanExtra(EXTRA_SHOW_ALL_BTN, false)

        setContentView(R.layout.act_house_commend_detail)

        mTitleTxt setText mCommendType.commendTitle

        // The list-entry button is hidden unless the opener asked for it through
        // openWithCommendId.
        mAllCommendBtn.setVisibility(if (mShowAllBtn) View.VISIBLE else View.GONE)

        // The left label is picked from the commend type: both floor-plan types share one label,
        // Community has its own, and every other type falls back to the generic listing label.
        mCommendTitleLeftTxt setText when (mCommendType) {
            FXWHouseType.Huxing, FXWHouseType.CommunityHuxing -> "户型"
            FXWHouseType.Community -> "小区"
            else -> "房源"
        }

        initListener()

        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.ll_top_title_bar_left).onClick { finish() }

        mAllCommendBtn setOnClickListener {
            startActivity(Intent(mCtx, HouseCommendListAct::class.java))
        }

        // Position indexes mMediaModules directly because the adapter was built on that same list;
        // getOrNull drops stale or out-of-range clicks.
        mMediaAdapter.setOnItemClickListener { _, _, position ->
            val module = mMediaModules.getOrNull(position) ?: return@setOnItemClickListener
            if (module.isImage()) {
                // Only image modules are passed to the viewer, so the selected index is taken
                // within that filtered list. For modules [img A, img B, video V], tapping B gives
                // list [A, B] and select 1; if no id matches, indexOfFirst yields -1.
                val imageDataList =
                        ArrayList(mMediaModules.filter { it.isImage() }.mapNotNull { it.sourceOriginInfo as? HouseCommendImageData })
                val photoIntent = Intent(mCtx, ViewPhotoAct::class.java)
                photoIntent.putExtra("extra_photo_data", imageDataList)
                photoIntent.putExtra("extra_select", imageDataList.indexOfFirst { it.imgId() == module.sourceId })
                photoIntent.putExtra("extra_show_photo_name", false)
                startActivity(photoIntent)
            } else if (module.isVideo()) {
                // Same filtering for videos: with [img A, video V1, video V2], tapping V2 builds
                // [V1, V2] and playPosition 1.
                val videos = mMediaModules.filter { it.isVideo() }.mapNotNull { it.sourceOriginInfo as? HouseCommendVideoData }
                val videoList = ArrayList<VideoInfo>()
                videoList.addAll(videos.map { it.convert2VideoInfo() })
                val playPosition = videoList.indexOfFirst { it.id == module.sourceId }
                openVideoPicker(videoList, playPosition)
            }
        }
    }

    private fun openVideoPicker(netVideos: ArrayList<VideoInfo>? = null, playPosition: Int = 0) {
        // Blocks stacking a second dialog when the user taps again while one is already showing.
        if (mPicker?.isVisible == true) return
        val picker = VideoPickerDialogFragment.newNetInstance(netVideos, playPosition, themeId = R.style.VPDF)
        mPicker = picker
        // newNetInstance's result is treated as nullable, so show is skipped if no fragment came
        // back.
        picker?.show(supportFragmentManager, "HouseCommendDetailVideoPicker")
    }

    private fun initData() {
        val params = HttpParams()
        params.put("commend_id", mCommendId)
        WelbeNor.get<CommonResponse<HouseCommendInfo>>(API().hsQueryCommendDetail)
                .params(params)
                .execute(object : HttpLifecycleOwnerCallback<CommonResponse<HouseCommendInfo>, GetRequest<CommonResponse<HouseCommendInfo>>>(mAct) {
                    override fun success(response: Response<CommonResponse<HouseCommendInfo>>) {
                        val model = response.body()?.data
                        setupCommendDetail(model)
                    }
                }.enableErrorDialog { finish() })
    }

    private fun setupCommendDetail(commendInfo: HouseCommendInfo?) {
        // A successful response with no data body is handled like a failure: short toast, then
        // close.
        if (commendInfo == null) {
            toast_Short("数据获取失败")
            finish()
            return
        }
        // Only publishState "1" gets the take-down button and the "up" icon; any other value,
        // including null, is shown as taken down with no action.
        if ("1" == commendInfo.publishState) {
            mDownBtn.setVisibility(View.VISIBLE)
            mStateImg.setImageResource(R.mipmap.icon_hs_commend_state_up)
            // The listener is set again on every load; the confirm dialog calls changeCommendState
            // only from its positive button, and the negative button just lets the dialog close.
            mDownBtn.setOnClickListener {
                Utils.createDialog(mAct, "确定下架此条评论吗？", "下架以后将不能修改，不能再次上架", "确定", "取消", object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        changeCommendState()
                    }

                    override fun exeNegativemethod(dialog: Dialog) {

                    }
                }).open()
            }
        } else {
            mDownBtn.setVisibility(View.GONE)
            mStateImg.setImageResource(R.mipmap.icon_hs_commend_state_down)
        }

        mCommendTitleTxt.textNoNull(commendInfo.houseDesc)
        // The type row is hidden entirely when the name is null or empty, so no blank label is
        // left.
        if (commendInfo.commendTypeName.isNullOrEmpty()) {
            mCommendTypeLayout.setVisibility(View.GONE)
        } else {
            mCommendTypeLayout.setVisibility(View.VISIBLE)
            mCommendTypeTxt.textNoNull(commendInfo.commendTypeName)
        }
        mCommendContentTxt.textNoNull(commendInfo.commendContent)


        // Cleared first so a reload after take-down does not append duplicates to the grid.
        mMediaModules.clear()
        commendInfo.commendImgs?.filterNotNull()?.forEach(action = {
            mMediaModules.add(SourceContentModule.image("1").apply {
                this.sourceUrl = it.sourceUrl()
                this.sourceId = it.imgId
                this.sourceOriginInfo = it
            })
        })
        commendInfo.commendVideos?.filterNotNull()?.forEach(action = {
            mMediaModules.add(SourceContentModule.video(it.getSourceCate()).apply {
                this.sourceUrl = it.sourceUrl()
                this.sourceId = it.videoId()
                this.sourceName = it.videoName()
                this.sourceOriginInfo = it
            })
        })

        // Refreshes the grid through the helper that also handles the empty-list case.
        mMediaAdapter.notifyDataSetChangedWithEmpty()
    }

    fun changeCommendState() {
        val params = HttpParams()
        params.put("commend_id", mCommendId)
        // 2下架 1上架
        params.put("publish_state", "2")
        // Sends only the take-down state; on success initData reloads the detail so the state icon
        // and button come from the server's new answer.
        WelbeNor.post<StringCommonResponse>(API().hsChangeCommendPublishState)
                .params(params)
                .execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, PostRequest<StringCommonResponse>>(mAct) {
                    override fun success(response: Response<StringCommonResponse>) {
                        initData()
                    }
                }.enableErrorDialog())
    }

    override fun onBack() {
        // dismissAllowingStateLoss lets the dialog close even after the activity state has been
        // saved, without throwing.
        mPicker?.dismissAllowingStateLoss()
    }

    override fun onNext(selectedItemModel: SelectedItemModel) {
        // empty
    }

    override fun onLocalVideoClick(mediaItem: MediaItem) {
        // empty
    }

    override fun onNetVideoClick(videoInfo: VideoInfo?) {
        // empty
    }

    companion object {
        /**
         * Public so other classes can read or pass the id key; the other two keys are set only
         * through openWithCommendId.
         */
        const val EXTRA_COMMEND_ID = "extra_commend_id"
        private const val EXTRA_COMMEND_TYPE = "extra_commend_type"
        private const val EXTRA_SHOW_ALL_BTN = "extra_show_all_btn"

        @JvmStatic
        fun openWithCommendId(ctx: Context, commendId: String?, houseType: FXWHouseType?, showAllBtn: Boolean = false) {
            val intent = Intent(ctx, HouseCommendDetailAct::class.java)
            intent.putExtra(EXTRA_COMMEND_ID, commendId)
            intent.putExtra(EXTRA_COMMEND_TYPE, houseType)
            intent.putExtra(EXTRA_SHOW_ALL_BTN, showAllBtn)
            ctx.startActivity(intent)
        }
    }
}
