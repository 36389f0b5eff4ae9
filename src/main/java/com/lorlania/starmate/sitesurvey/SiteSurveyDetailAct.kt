/*
 * Shows one site-survey visit, identified by the visit id in the launching intent. initData
 * fetches the visit's base info, setupBaseInfo fills the header, prices, status labels and
 * counters, and then the visit's videos and images are fetched into a read-only grid. A collapsing
 * app bar drives the toolbar height, the arc, the title colour, the header fade and the icon tint,
 * all from measured layout sizes. The share switch, the delete entry in the top-right menu and the
 * remark, memo, edit and image screens each go through the server or another activity. Screens
 * started for a result return through onActivityResult, which refetches everything on RESULT_OK;
 * deletion and some base-info errors post UPDATE_VISIT and close the screen.
 */
package com.lorlania.starmate.sitesurvey

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.onClick
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixbevan.*
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.buildins.ArgbEvaluatorHolder
import com.lorlania.cons.HouseEntrustType
import com.lorlania.cons.HouseType
import com.lorlania.source.image.model.HouseImageData
import com.lorlania.source.video.model.HouseVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.bean.Event
import com.lorlania.starmate.sitesurvey.module.SitSurveyDetailInfo
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.util.EventBusUtils
import com.lorlania.starmate.view.FSArcView
import com.lorlania.starmate.visit.HouseDetailActivity
import com.lorlania.starmate.visit.ImageBrowserActivity
import com.lorlania.starmate.visit.PrivateRemarkEditActivity
import com.lorlania.starmate.visit.PrivateRemarkViewActivity
import com.lorlania.starmate.visit.RemarkEditActivity
import com.lorlania.starmate.visit.RemarkViewActivity
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.lorlania.utils.selector.popup.SelectorPopup
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.exception.ServerResponseError
import com.welbenor.model.CommonListResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringCommonResponse
import com.telrevan.model.ExtraSrcType
import com.google.android.material.appbar.AppBarLayout
import com.kotlin.filterNotEmpty
import com.kotlin.safeFormat
import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.jsonholder.Jackson
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.ui.VideoPickerDialogFragment

import kotlin.math.min

import org.json.JSONObject

class SiteSurveyDetailAct : BaseActivity() {

    companion object {
        /**
         * Public key that callers use to pass the visit id; onSaveInstanceState reuses it to store
         * that same id.
         */
        const val EXTRA_VISIT_ID = "extra_visit_id"
        private const val EXTRA_DETAIL_DATA = "extra_detail_data"
        /**
         * One request code shared by the image browser, edit, remark and memo screens, so a
         * RESULT_OK from any of them triggers the same full reload.
         */
        private const val REQUEST_EDIT = 0x123
    }

    /**
     * Built in setupBaseInfo from the estate, building, unit and room names; its only reader is
     * openEdit, which passes it on to the edit screen.
     */
    private var mHouseName: String? = null
    /**
     * Read from the intent in onCreate; when it is null or empty, every server call that needs it
     * returns before sending.
     */
    private var mHouseVisitId: String? = null
    /**
     * Null until the base-info request succeeds. initData uses that null to decide whether to
     * refetch base info, and the launch methods read ids and counts from it.
     */
    private var mDetailInfo: SitSurveyDetailInfo? = null
    private var mPicker: VideoPickerDialogFragment? = null //当前打开的视频选择弹窗，用于避免重复打开
    private val mTitleTxt = getView<TextView>(R.id.txt_top_title)
    private val mBackBtn = getView<ImageView>(R.id.btn_back)
    private val mTopRightBtn = getView<ImageView>(R.id.btn_top_right)
    private val mAppbarLayout = getView<AppBarLayout>(R.id.appbar_layout)
    private val mTopContentLayout = getView<View>(R.id.top_content)
    /**
     * Height of mTopContentLayout, measured once after the first layout; -1 until then.
     */
    private var mTopContentBottom = -1
    private val mAppbarTitleTxt = getView<TextView>(R.id.txt_appbar_title)
    private val mAppbarSubTitleTxt = getView<TextView>(R.id.txt_appbar_sub_title)
    private val mPublishStatusTxt1 = getView<TextView>(R.id.txt_publish_status1)
    private val mPublishStatusTxt2 = getView<TextView>(R.id.txt_publish_status2)
    private val mBgImg = getView<ImageView>(R.id.img_bg)
    private val mLeftOtherInfoTxt = getView<TextView>(R.id.txt_other_info_left)
    private val mCenterOtherInfoTxt = getView<TextView>(R.id.txt_other_info_center)
    private val mRightOtherInfoTxt = getView<TextView>(R.id.txt_other_info_right)
    private val mDetailBtn = getView<View>(R.id.btn_detail)
    private val mRemarkBtn = getView<View>(R.id.btn_remark)
    private val mMemoBtn = getView<View>(R.id.btn_memo)
    private val mRemarkTxt = getView<TextView>(R.id.txt_remark)
    /**
     * Its change listener is attached only through refreshShareSwitch, so toggling it before the
     * base info arrives sends no request.
     */
    private val mShareSwitch = getView<Switch>(R.id.switch_share)
    /**
     * Sends "1" when switched on and "0" when switched off.
     */
    private val mShareChangeListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            changeShareState(if (isChecked) "1" else "0")
        }
    }
    private val mToolbarLayout = getView<View>(R.id.toolbar_layout)
    /**
     * Toolbar height and top, measured once after the first layout; both stay -1 until then, and
     * checkScrollH needs the top to be above 0.
     */
    private var mToolbarH = -1
    private var mToolbarTop = -1
    private val mArcView = getView<FSArcView>(R.id.arc_view)
    /**
     * Scroll span set by checkScrollH; while it stays -1, the app bar listener ignores every
     * offset.
     */
    private var mValidScrollH = -1
    private val mContent = getView<RecyclerView>(R.id.source_content)
    /**
     * Single list behind the adapter; images and videos are both appended here, and the click
     * handler filters it by type.
     */
    private val mContentModules by lazy { ArrayList<SourceContentModule>() }
    /**
     * Read-only adapter with editing, selection and load-more turned off. Its first access, in
     * initListener, also sets up mContent with loadGridLM(4) and binds the empty view.
     */
    private val mContentAdapter by lazy {
        SourceContentAdapter(
            mContentModules, HouseVideoData::class.java, HouseImageData::class.java,
            isEdit = false,
            selectEnable = false
        ).also {
        mContent.loadGridLM(4)
        it.bindEmptyView(mContent)
        it.setEnableLoadMore(false)
    } }
    /**
     * Last offset that was handled, so a repeated callback with the same offset does no layout
     * work.
     */
    private var mLastOffset = -1
    /**
     * With factor 1, this accelerate curve returns the square of its input, e.g. 0.5 becomes 0.25.
     */
    private val mInterpolator by lazy { AccelerateInterpolator(1.0f) }
    private val mAppbarScrollListener by lazy {
        // Offsets are zero when the bar is expanded and grow more negative as it collapses.
        // Nothing happens until checkScrollH has set mValidScrollH, and an offset equal to the
        // previous one is skipped.
        AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (-1 == mValidScrollH) {
                return@OnOffsetChangedListener
            }
            if (mLastOffset == offset) {
                return@OnOffsetChangedListener
            }
            mLastOffset = offset
            // -offset is the collapsed distance. It is divided by the span worked out from the
            // measured sizes and capped at 1, so the effects stop changing once that span is
            // passed.
            val percent = min(1.0f, -offset.toFloat() / (mValidScrollH - (mTopContentBottom - mToolbarTop)))
            val params = mToolbarLayout.layoutParams
            // The toolbar grows from its measured height by percent times dp2px(20f).
            params.height = (mToolbarH + (percent - 1.0f + 1.0f) * dp2px(20f)).toInt()
            // Eased value used by every visual effect below; e.g. percent 0.5 gives 0.25, so the
            // arc value and the header alpha both become 0.75.
            val percentInterpolator = mInterpolator.getInterpolation(percent)
            Logs.logW("Appbar offset change: ${offset} ${percent} ${percentInterpolator} ${params.height}")
            // Reassigning layoutParams requests a new layout; changing the height field alone
            // would not apply it.
            mToolbarLayout.layoutParams = params
            mArcView.value.changeArc(1 - percentInterpolator)

            // The title fades from fully transparent white to opaque dark grey as the bar
            // collapses, while the header content fades out.
            mTitleTxt.setTextColor(
                ArgbEvaluatorHolder.eval(
                    percentInterpolator,
                    Color.parseColor("#00FFFFFF"),
                    Color.parseColor("#FF2A2B2E")
                )
            )
            mTopContentLayout.alpha = 1 - percentInterpolator
            // The back and menu icons are tinted from white to grey using the same eased value.
            val colorStateList = ColorStateList.valueOf(
                ArgbEvaluatorHolder.eval(
                    percentInterpolator,
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#888888")
                )
            )
            mBackBtn.imageTintList = colorStateList
            mTopRightBtn.imageTintList = colorStateList
        }
    }
    /**
     * Created on the first tap of the top-right button, anchored below it, 60dp wide and holding a
     * single item.
     */
    private val mMenuPopup by lazy {
        SelectorPopup<MenuInfo>(
            mAct,
            Gravity.BOTTOM,
            width = dp2px(60f).toInt()
        ).apply {
            setSelectData(
                listOf(
                    MenuInfo("删除", "0")
                )
            )
            selectEvent = object : ISelectorEvent<MenuInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: MenuInfo) {
                    // Only item id "0" is handled, and it asks for confirmation before deleting.
                    if (selection.id == "0") {
                        showDeleteTip()
                    }
                }
            }
        }
    }

    /**
     * Plain name and id pair that SelectorPopup shows and returns.
     */
    inner class MenuInfo(override val name: String, override val id: String) : ISelectInfo

    private fun openVideoPicker(videos: ArrayList<VideoInfo>, sourcePos: Int) {
        // A null picker compares unequal to true, so the first call always opens one; a second tap
        // while the dialog is showing is ignored.
        if (true == mPicker?.isVisible) {
            return
        }
        // Opens the picker on the given list at sourcePos; the reference is kept so the visibility
        // check above works.
        mPicker = VideoPickerDialogFragment.newNetInstance(videos, sourcePos, R.style.VPDF, true)
        mPicker?.show(supportFragmentManager, "SiteSurveyDetailAct-VideoPicker")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_sitesurvey_detail)
        // The detail info is still null in a fresh instance, so the initData call below always
        // fetches base info first.
        mHouseVisitId = intent.getStringExtra(EXTRA_VISIT_ID)

        initView()
        initListener()
        initData()
    }

    private fun initView() {
    }

    private fun initListener() {
        // The back button closes the screen without setting a result.
        findViewById<View?>(R.id.btn_back).onClick {
            finish()
        }
        // Each global-layout listener removes itself on its first call, so each measurement is
        // taken only once. Both call checkScrollH, which waits until both values are in, so either
        // listener may fire first.
        mTopContentLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mTopContentLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mTopContentBottom = mTopContentLayout.height
                checkScrollH()
            }
        })
        mToolbarLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mToolbarLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mToolbarTop = mToolbarLayout.top
                mToolbarH = mToolbarLayout.height
                checkScrollH()
            }
        })
        mAppbarLayout.addOnOffsetChangedListener(mAppbarScrollListener)
        // The position indexes mContentModules directly, and an out-of-range position is ignored.
        mContentAdapter.setOnItemClickListener { _, _, position ->
            val info = mContentModules.getOrNull(position) ?: return@setOnItemClickListener
            if (info.isImage()) {
                // The browser receives only the images, so the tapped item's index is looked up by
                // sourceId in that filtered list; if ids repeat, the first match wins.
                val imageList = mContentModules.filter { it.isImage() }
                val index = imageList.indexOfFirst { it.sourceId == info.sourceId }
                // Handed over through a static field rather than the intent: each image's original
                // data is turned into a string with Jackson.asString and parsed again as a
                // JSONObject.
                ImageBrowserActivity.sData = imageList.map { JSONObject(Jackson.asString(it.sourceOriginInfo)) }
                val intent = Intent(mCtx, ImageBrowserActivity::class.java)
                intent.putExtra("index", index)
                intent.putExtra("shared", mDetailInfo?.shareCount ?: 0)
                // Started for a result, so a RESULT_OK from the browser reloads the visit.
                startActivityForResult(intent, REQUEST_EDIT)
            } else {
                // Anything that is not an image goes down this branch as a video.
                val videoList = mContentModules.filter { it.isVideo() }
                val index = videoList.indexOfFirst { it.sourceId == info.sourceId }
                // Only entries whose original data is HouseVideoData are converted for the picker.
                val videoInfoList = videoList.mapNotNull { it.sourceOriginInfo as? HouseVideoData }
                val args = Bundle()
                if (videoInfoList.isNotEmpty()) {
                    args.putBoolean("extra_show_upload", false)
                }
                val videoPickerList = ArrayList<VideoInfo>()
                videoPickerList.addAll(videoInfoList.map { it.convert2VideoInfo() })
                args.putInt("extra_play_position", index)
                // index is the tapped item's position among the videos; e.g. the third video in
                // the grid opens at 2.
                openVideoPicker(videoPickerList, index)
            }
        }
        mDetailBtn.setOnClickListener { openHouseDetail() }
        mRemarkBtn.setOnClickListener { openRemark() }
        mMemoBtn.setOnClickListener { openMemo() }
        findViewById<View>(R.id.btn_edit_source).onClick { openEdit() }
        mTopRightBtn.setOnClickListener { mMenuPopup.showAsDropDown(it, 0, 0) }
    }

    /**
     * status is "1" to share and "0" to stop sharing, as sent by the switch listener.
     */
    private fun changeShareState(status: String) {
        val houseVisitId = mHouseVisitId
        if (houseVisitId.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String>().apply {
            put("house_visit_id", houseVisitId)
            put("operate_type", status)
        }
        WelbeNor.get<StringCommonResponse>(API().SHARE_SOURCE).params(params).execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(mAct) {
            override fun success(response: Response<StringCommonResponse>) {
                super.success(response)
                // Shows the server message through safeGet, with a fixed success text supplied for
                // it.
                toast_Short(response.body()?.msg?.safeGet { "操作成功" })
                // Other screens learn of the change through the event bus, as a pair of the visit
                // id and the new status.
                EventBusUtils.post(Event("EVENT_VISIT_SHARE", Pair(houseVisitId, status)))
            }

            override fun error(response: Response<StringCommonResponse>) {
                super.error(response)
                val exception = response.exception
                if (exception is ServerResponseError) {
                    // The switch already shows the user's new state, so inverting it restores the
                    // previous one, and refreshShareSwitch does this without sending another
                    // request. Only a ServerResponseError resets the switch; other failures leave
                    // it as the user set it.
                    refreshShareSwitch(!mShareSwitch.isChecked)
                }
            }

        }.disableErrorTip())
    }

    private fun refreshShareSwitch(isOpen: Boolean) {
        // The listener is detached while the state is set, so a programmatic change sends no share
        // request, and is then attached again.
        mShareSwitch.setOnCheckedChangeListener(null)
        mShareSwitch.isChecked = isOpen
        mShareSwitch.setOnCheckedChangeListener(mShareChangeListener)
    }

    /**
     * Confirmation dialog in which only the positive button leads to deletion.
     */
    internal fun showDeleteTip() {
        Utils.createDialog(mAct, "删除看房记录将删除该次看房的所有内容及分享出去的页面，你确定要删除？", object: Mycallback {
            override fun exePositivemethod(dialog: Dialog) {
                delete()
            }

            override fun exeNegativemethod(dialog: Dialog) {

            }
        }).open()
    }

    /**
     * Same guard as changeShareState: without a visit id, no request is sent.
     */
    private fun delete() {
        val houseVisitId = mHouseVisitId
        if (houseVisitId.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String>().apply {
            put("user_id", Account.getUserId())
            put("house_visit_id", houseVisitId)
        }
        // There is no error override, so failures get only the callback's default handling and the
        // screen stays open.
        WelbeNor.get<StringCommonResponse>(API().DELETE_VISIT).params(params)
            .execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(mAct) {
                override fun success(response: Response<StringCommonResponse>) {
                    // Lists elsewhere are told about the deleted visit before this screen closes.
                    EventBusUtils.post(Event("UPDATE_VISIT", houseVisitId))
                    toast_Short("看房已删除")
                    finish()
                }
            })
    }

    /**
     * Needs a house id from the loaded base info, so tapping edit does nothing before it loads. A
     * missing type or share count falls back to HouseType.Other or 0.
     */
    private fun openEdit() {
        val houseId = mDetailInfo?.houseId
        val houseType = mDetailInfo?.propertyUse ?: HouseType.Other
        val shareCount = mDetailInfo?.shareCount ?: 0
        if (houseId.isNullOrEmpty()) {
            return
        }
        val intent = Intent(mCtx, SiteSurveyEditAct::class.java)
        intent.putExtra("house_id", houseId)
        intent.putExtra("house_visit_id", mHouseVisitId)
        intent.putExtra("house_type", houseType)
        intent.putExtra("share_count", shareCount)
        intent.putExtra("house_name", mHouseName)
        startActivityForResult(intent, REQUEST_EDIT)
    }

    /**
     * Uses the visit id from the loaded detail rather than mHouseVisitId, so it does nothing until
     * the base info arrives.
     */
    private fun openMemo() {
        val houseVisitId = mDetailInfo?.houseVisitId
        if (houseVisitId.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(mCtx, "privacyRemark_click", "空看-私密备注查看")
        // isActivated was set from isRemarked in setupBaseInfo: an existing memo opens the viewer,
        // and otherwise the editor opens.
        val intent = if (mMemoBtn.isActivated) {
            Intent(this, PrivateRemarkViewActivity::class.java).also {
                it.putExtra("visit_id", houseVisitId)
            }
        } else {
            Intent(this, PrivateRemarkEditActivity::class.java).also {
                it.putExtra("visit_id", houseVisitId)
            }
        }
        startActivityForResult(intent, REQUEST_EDIT)
    }

    /**
     * Keyed by house id. The activated state, set from isComment, chooses between the viewer and
     * the editor in the same way as openMemo.
     */
    private fun openRemark() {
        val houseId = mDetailInfo?.houseId
        if (houseId.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(mCtx, "houseComment_click", "空看-我的房评")
        val intent = if (mRemarkBtn.isActivated) {
            Intent(this, RemarkViewActivity::class.java).also {
                it.putExtra("house_id", houseId)
            }
        } else {
            Intent(this, RemarkEditActivity::class.java).also {
                it.putExtra("house_id", houseId)
            }
        }
        startActivityForResult(intent, REQUEST_EDIT)
    }

    /**
     * Started without a result, so returning from the house detail does not reload this screen.
     */
    private fun openHouseDetail() {
        val data = mDetailInfo ?: return
        val houseId = data.houseId
        if (houseId.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(mCtx, "houseDetail_click", "空看-房源详情")
        val intent = Intent(mCtx, HouseDetailActivity::class.java)
        intent.putExtra("house_id", data.houseId)
        startActivity(intent)
    }

    /**
     * Called from both layout listeners; it sets mValidScrollH only once the toolbar top and the
     * top-content height are both above 0.
     */
    private fun checkScrollH() {
        Logs.logW("toolbar.top = ${mToolbarTop}, top.bottom = ${mTopContentBottom}")
        if (mToolbarTop <= 0 || mTopContentBottom <= 0) {
            return
        }
        // E.g. a top-content height of 600 and a toolbar top of 200 give 600 - (600 - 200) = 200.
        mValidScrollH = mTopContentBottom - (mTopContentBottom - mToolbarTop)
        Logs.logW("vsH = ${mValidScrollH}")
    }

    /**
     * When forceUpdateBase is false and base info is already loaded, only the media list is
     * refetched. Otherwise base info is fetched, and its success handler then fetches the media.
     */
    private fun initData(forceUpdateBase: Boolean = false) {
        val houseVisitId = mHouseVisitId
        if (houseVisitId.isNullOrEmpty()) {
            return
        }
        if (null == mDetailInfo || forceUpdateBase) {
            requestBaseInfo(houseVisitId)
        } else {
            requestExistingSources()
        }
    }

    private fun requestBaseInfo(houseVisitId: String) {
        val params = HashMap<String, String>().apply {
            put("user_id", Account.getUserId())
            put("house_visit_id", houseVisitId)
        }
        WelbeNor.get<CommonResponse<SitSurveyDetailInfo>>(API().VISIT_DETAIL).params(params)
            .execute(object : HttpLifecycleOwnerCallback<CommonResponse<SitSurveyDetailInfo>, GetRequest<CommonResponse<SitSurveyDetailInfo>>>(mAct) {
                override fun success(response: Response<CommonResponse<SitSurveyDetailInfo>>) {
                    // An empty body leaves the screen unchanged and skips the media request.
                    val data = response.body()?.data ?: return

                    mDetailInfo = data
                    // Base info must be in place before the media requests, because the video
                    // request reads houseId from mDetailInfo.
                    setupBaseInfo()
                    requestExistingSources()
                }

                override fun error(response: Response<CommonResponse<SitSurveyDetailInfo>>) {
                    super.error(response)
                    val exception = response.exception
                    // Only server-side errors are shown, in an alert whose dismiss tells other
                    // lists to refresh and then closes this screen; other failures leave the
                    // screen as it is.
                    if (exception is ServerResponseError) {
                        Utils.createAlertDialog(mAct, exception.message) {
                            EventBusUtils.post(Event("UPDATE_VISIT", houseVisitId))
                            finish()
                        }.open()
                    }
                }
            }.disableErrorTip())
    }

    private fun setupBaseInfo() {
        val data = mDetailInfo ?: return
        // The background is loaded, centre-cropped, only when a cover URL exists.
        if (!data.coverImgUrl.isNullOrEmpty()) {
            Glide.with(mCtx).load(data.coverImgUrl).centerCrop().into(mBgImg.value)
        }

        // Parts are joined with "·", e.g. estate "A", building "3", unit "2" and room "101" give
        // "A·3·2·101". The subtitle below joins building, unit and room with "-" to give
        // "3-2-101".
        mHouseName = arrayOf(data.dicName, data.buildName, data.unitName, data.roomNum).filterNotEmpty()
            .joinToString("·")
        mTitleTxt.text = data.dicName
        mAppbarTitleTxt.text = data.dicName
        mAppbarSubTitleTxt.text =
            arrayOf(data.buildName, data.unitName, data.roomNum).filterNotEmpty()
                .joinToString("-")
        // The entrust type chooses the price and status layout: SALE and RENT show one status
        // label, while Error and SALE_RENT show both.
        when (data.authorizationType) {
            HouseEntrustType.SALE -> {
                // A missing or non-positive price shows the placeholder text; a price of 350 shows
                // "350万".
                val price = data.houseSellTotalPrice?.toFloat() ?: 0F
                if (price <= 0F) {
                    mLeftOtherInfoTxt.text = "暂无价格"
                } else {
                    mLeftOtherInfoTxt.text = data.houseSellTotalPrice?.let { "${it}万" }
                }
                // getPublishStatus never returns an empty string, so the label is always the
                // prefix, "·" and a status, e.g. the on-shelf label for 5019.
                mPublishStatusTxt1.text =
                    arrayOf("售", getPublishStatus(data.saleStat)).filterNotEmpty()
                        .joinToString("·")
                mPublishStatusTxt1.visibility = View.VISIBLE
                mPublishStatusTxt2.visibility = View.GONE
            }
            HouseEntrustType.RENT -> {
                // The rent price is followed by the unit name supplied with the base info.
                val price = data.houseRentPrice?.toFloat() ?: 0F
                if (price <= 0F) {
                    mLeftOtherInfoTxt.text = "暂无价格"
                } else {
                    mLeftOtherInfoTxt.text =
                        data.houseRentPrice?.let { "${it}${data.houseRentUnitName}" }
                }
                mPublishStatusTxt1.text =
                    arrayOf("租", getPublishStatus(data.rentStat)).filterNotEmpty()
                        .joinToString("·")
                mPublishStatusTxt1.visibility = View.VISIBLE
                mPublishStatusTxt2.visibility = View.GONE
            }
            HouseEntrustType.Error, HouseEntrustType.SALE_RENT -> {
                // Each price is kept only when it is above 0, and the kept ones are joined by a
                // newline. For example, a sale price of 350 with a rent of 0 gives just "350万",
                // and no kept price gives the placeholder.
                val sellPrice =
                    if ((data.houseSellTotalPrice?.toFloat() ?: 0F) <= 0F) {
                        null
                    } else {
                        data.houseSellTotalPrice
                    }
                val rentPrice =
                    if ((data.houseRentPrice?.toFloat() ?: 0F) <= 0F) {
                        null
                    } else {
                        data.houseRentPrice
                    }
                arrayOf(
                    sellPrice?.let { "${it}万" },
                    rentPrice?.let { "${it}${data.houseRentUnitName}" }
                ).filterNotEmpty().joinToString("\n").apply {
                    mLeftOtherInfoTxt.text = if (isEmpty()) { "暂无价格" } else { this }
                }
                mPublishStatusTxt1.text =
                    arrayOf("售", getPublishStatus(data.saleStat)).filterNotEmpty()
                        .joinToString("·")
                mPublishStatusTxt2.text =
                    arrayOf("租", getPublishStatus(data.rentStat)).filterNotEmpty()
                        .joinToString("·")
                mPublishStatusTxt1.visibility = View.VISIBLE
                mPublishStatusTxt2.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // Other entrust types leave the price and status views as they were. The switch is set
        // here without sending a share request.
        refreshShareSwitch(data.isShare == 1)
        // Missing counts are treated as 0, and the room line is added only when their sum is above
        // 0. For example, 3, 2 and 1 with floor 12 of 30 give "3室2厅1卫" and then "12/30层" on the
        // next line; all zero gives the floor line alone.
        val shi = data.houseRoomCnt ?: 0
        val ting = data.houseLivingRoomCnt ?: 0
        val wei = data.houseTolietCnt ?: 0
        mCenterOtherInfoTxt.text = StringBuilder().apply {
            if (shi + ting + wei > 0) {
                append(String.safeFormat("%d室%d厅%d卫", shi, ting, wei))
                append("\n")
            }
            append(String.safeFormat("%d/%d层", data.floor, data.totalFloor))
        }
        // Area with a ㎡ suffix and the orientation name are passed through filterNotEmpty and
        // joined one per line.
        mRightOtherInfoTxt.text =
            arrayOf(
                data.houseArea?.let { "${it}㎡" },
                data.houseOrientationName
            ).filterNotEmpty()
                .joinToString("\n")
        // These activated states later choose between the view and edit screens in openRemark and
        // openMemo.
        mRemarkBtn.isActivated = data.isComment == 1
        mMemoBtn.isActivated = data.isRemarked == 1
        mRemarkTxt.text = String.safeFormat(
            "照片%d张，分享%d次，查看%d次",
            data.imgCount,
            data.shareCount,
            data.viewCount
        )
    }

    /**
     * Maps the two listed status codes to their labels; any other value, including null, gives the
     * unpublished label.
     */
    private fun getPublishStatus(status: Int?): String {
        return when (status) {
            5019 -> {
                "已上架"
            }
            5020 -> {
                "已下架"
            }
            else -> {
                "未发布"
            }
        }
    }

    /**
     * Clears the list and starts both requests at once. Each response appends its items and
     * refreshes the grid, so the order of videos and images follows the order in which the
     * responses arrive.
     */
    private fun requestExistingSources() {
        mContentModules.clear()
        requestExistingVideos()
        requestExistingImages()
    }

    private fun requestExistingVideos() {
        val params = HashMap<String, String>().apply {
            // Without loaded base info, the house id is sent as an empty string.
            put("hs_id", mDetailInfo?.houseId ?: "")
            put("emp_id", Account.getUserId())
            put("video_src", ExtraSrcType.SITE_SURVEY_VIDEO.type.toString())
            // Only the first page, of up to 50 videos, is requested, with one retry.
            put("page", "1")
            put("pagesize", "50")
        }
        WelbeNor.get<CommonListResponse<HouseVideoData>>(API().queryHouseVideoList).params(params).retryCount(1)
            .execute(object: HttpLifecycleOwnerCallback<CommonListResponse<HouseVideoData>, GetRequest<CommonListResponse<HouseVideoData>>>(mAct) {
                override fun success(response: Response<CommonListResponse<HouseVideoData>>) {
                    // Null entries are dropped. Each video becomes a module keyed by its video id,
                    // and the original object is kept for the click handler.
                    response.body()?.data?.filterNotNull()?.forEach {
                        val module = SourceContentModule.Companion.video(it.getSourceCate())
                        module.sourceUrl = it.sourceUrl()
                        module.sourceId = it.videoId()
                        module.sourceName = it.videoName()
                        module.sourceOriginInfo = it
                        mContentModules.add(module)
                    }
                    mContentAdapter.notifyDataSetChangedWithEmpty()
                }
            })
    }

    private fun requestExistingImages() {
        // Images are fetched by visit id rather than by house id.
        val params = mapOf("house_visit_id" to mHouseVisitId)
        WelbeNor.get<CommonListResponse<HouseImageData>>(API().VISIT_PICS).params(params).retryCount(1)
            .execute(object : HttpLifecycleOwnerCallback<CommonListResponse<HouseImageData>, GetRequest<CommonListResponse<HouseImageData>>>(mAct) {
                override fun success(response: Response<CommonListResponse<HouseImageData>>) {
                    response.body()?.data?.filterNotNull()?.forEach {
                        // Each image module is built from the image's category, URL, id and
                        // category name; the original object later feeds the image browser.
                        val module = SourceContentModule.Companion.image(it.img_cate)
                        module.sourceUrl = it.img_url
                        module.sourceId = it.img_id
                        module.sourceName = it.img_cate_name
                        module.sourceOriginInfo = it
                        mContentModules.add(module)
                    }
                    mContentAdapter.notifyDataSetChangedWithEmpty()
                }
            })
    }

    /**
     * Both values go into the bundle as Serializable, so SitSurveyDetailInfo has to remain
     * serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_VISIT_ID, mHouseVisitId)
        outState.putSerializable(EXTRA_DETAIL_DATA, mDetailInfo)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mHouseVisitId = savedInstanceState.getString(EXTRA_VISIT_ID)
        // A missing or mismatched stored value leaves mDetailInfo null, so the next initData call
        // fetches base info again.
        mDetailInfo = savedInstanceState.getSerializable(EXTRA_DETAIL_DATA) as? SitSurveyDetailInfo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result changes nothing.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            REQUEST_EDIT -> {
                // Forces a base-info refetch, which also refreshes the media list.
                initData(true)
            }
        }
    }


    override fun onDestroy() {
        // Detached before super.onDestroy so the app bar no longer calls back into this activity.
        mAppbarLayout.removeOnOffsetChangedListener(mAppbarScrollListener)
        super.onDestroy()
    }

}
