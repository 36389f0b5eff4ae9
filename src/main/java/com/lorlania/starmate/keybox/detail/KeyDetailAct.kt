/*
 * Shows one key's details and runs the flows for putting the key back into a box or moving it to
 * another key position. The same screen switches between a detail view, a box-and-position picker
 * and a list of shops where the key can be returned. onCreate reads the detail passed in the
 * intent. initData then sets visibility from the server's status flags, fills the views and, in
 * NORMAL mode, either starts the restore flow at once (change-position mode) or asks for the
 * returnable shops. switchStatus hides and re-shows views using mVisibilityRecord and view tags,
 * so each entry into the restore or shop view must later be undone by another switchStatus call;
 * the back path also calls reload, which fetches the detail again and reruns initData. Lending,
 * loss reports, tag release or replacement, picker choices and restore follow-up go through
 * dialogs or child activities, and onActivityResult handles the results of the child activities.
 */
package com.lorlania.starmate.keybox.detail

import android.app.Activity
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.*
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.HouseEntrustType
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.bindTag.ReplaceTagAct
import com.lorlania.starmate.keybox.cons.HouseStatus
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.lorlania.starmate.keybox.follow.KeyFollowAct
import com.lorlania.starmate.keybox.lendOut.LendOutCodeAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.model.KeyPhoto
import com.lorlania.starmate.keybox.restore.SelectBoxPosAct
import com.lorlania.starmate.keybox.restore.adapter.RestoreShopAdapter
import com.lorlania.starmate.keybox.restore.model.RestoreBoxInfo
import com.lorlania.starmate.keybox.restore.model.RestoreShopInfo
import com.lorlania.starmate.keybox.utils.KeyBoxExt
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * Activity for a single key. Its view fields are lazy handles, read through .value or passed to
 * BaseActivity helpers, so no view lookup happens until first use. The code keeps every such use
 * after setContentView.
 */
class KeyDetailAct : BaseActivity() {

    companion object {
        private const val LOG_TAG = "KeyDetailAct"
        const val EXTRA_DETAIL_DATA = "extra_detail_data"
        const val EXTRA_CHANGE_KEY_POS = "extra_change_key_pos"
        const val EXTRA_OPEN_TYPE = "extra_open_type"

        /**
         * Request code for ReplaceTagAct. Its OK result carries the new tag number under
         * extra_key_tag, which loadTagId shows.
         */
        private const val REQUEST_REPLACE_TAG = 581

        /**
         * Request code for choosing a key box in SelectBoxPosAct. The key-position picker uses
         * 290, and onActivityResult handles both codes the same way.
         */
        const val REQUEST_CODE = 289
    }

    /**
     * HISTORY skips the status-driven setup in initViewVisibility, getLendOutStatus, and the
     * automatic restore click or shop request in initData. NORMAL runs all of them.
     */
    enum class OpenType {
        HISTORY,
        NORMAL
    }

    /**
     * Latest key detail; every render reads from it and each reload replaces it. onCreate finishes
     * the activity when the intent carries none.
     */
    var mDetail: KeyDetailInfo? = null

    /**
     * Taken from hsKeyId in onCreate, and an empty id finishes the activity there. It stays empty
     * only when the detail has no data block, and requestStoreShop checks for that.
     */
    var mKeyId: String = ""

    /**
     * Change-position mode: initData clicks the restore button at once, confirm calls
     * tryChangeKeyPos instead of tryRestoreKey, and back finishes with RESULT_OK instead of
     * returning to the detail view.
     */
    private var mIsChangeKeyPos: Boolean = false

    private var mOpenType: OpenType = OpenType.NORMAL

    /**
     * Box and position ids that restore and change requests send. They are set by loadSelectKeyPos
     * defaults and overwritten by the picker results in onActivityResult.
     */
    private var mSelectBoxId: String? = null
    private var mSelectPosId: String? = null
    /**
     * Box whose positions are listed: first the first loaded box, then the picked box. It is null
     * when no loaded box matches the picked id.
     */
    private var mCurrentKeyBox: RestoreBoxInfo.Data.BoxData? = null

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private val mTagIdTxt = getView<TextView>(R.id.txt_tag_id)

    private val mKeyStatusTxt = getView<TextView>(R.id.txt_key_status)
    private val mKeyHouseSourceTxt = getView<TextView>(R.id.txt_key_house_source)

    private val mTagLayout = getView<LinearLayout>(R.id.layout_tags)
    private val mTag1 = getView<ImageView>(R.id.txt_tag_1)
    private val mTag2 = getView<ImageView>(R.id.txt_tag_2)

    //归还铺面
    private val mRestoreShopParent = getView<LinearLayout>(R.id.restore_shop_parent)
    private val mRestoreShopContent = getView<RecyclerView>(R.id.restore_shop_content)
    private val mRestoreShopNotice = getView<TextView>(R.id.restore_shop_notice)
    private val mRestoreShopLayout = getView<LinearLayout>(R.id.restore_shop_layout)
    private val mRestoreTimeNotice = getView<TextView>(R.id.restore_time_notice)
    private val mRestoreDismissBtn = getView<Button>(R.id.dismiss_btn)

    /**
     * Backs the shop adapter. requestStoreShop replaces its contents, and so does queryKeyPos when
     * no box has room.
     */
    private val mRestoreShopData: ArrayList<RestoreShopInfo.Data> by lazy { ArrayList<RestoreShopInfo.Data>() }

    /**
     * Keeps the list shown before queryKeyPos swapped in its own shops, so the dismiss button can
     * put that list back.
     */
    private val mTmpRestoreShopData: ArrayList<RestoreShopInfo.Data> by lazy { ArrayList<RestoreShopInfo.Data>() }

    /**
     * Built on first access. It binds to the shop RecyclerView, dials an item's mobile when that
     * item's owner row is tapped, shows menu_fail_item for an empty list and turns off load-more.
     */
    private val mRestoreShopAdapter by lazy {
        RestoreShopAdapter(mRestoreShopData).run {
            bindToRecyclerView(mRestoreShopContent)
            setOnItemChildClickListener { adapter, view, position ->
                val item = mRestoreShopData[position]
                if (view.id == R.id.layout_owner) {
                    item?.mobile?.let { Utils.Call(mAct, it) }
                }
            }
            setEmptyView(R.layout.menu_fail_item, mRestoreShopContent.value)
            setEnableLoadMore(false)
            return@lazy this
        }
    }

    private val mKeyDetailParent = getView<RelativeLayout>(R.id.key_detail_parent)
    private val mKeyCountTxt = getView<TextView>(R.id.txt_key_count)
    private val mDoorCardDescTxt = getView<TextView>(R.id.txt_door_card_desc)
    private val mCurrentHolderTxt = getView<TextView>(R.id.txt_cur_holder)
    private val mHolderPhoneTxt = getView<TextView>(R.id.txt_phone_num)
    private val mCallBtn = getView<TextView>(R.id.btn_call)

    private val mBoxNoTxt = getView<TextView>(R.id.txt_box_no)

    private val mLendOutOwnerLayout = getView<LinearLayout>(R.id.lend_out_owner_layout)
    private val mLendCurrentHolderTxt = getView<TextView>(R.id.txt_cur_lend_holder)
    private val mLendHolderPhoneTxt = getView<TextView>(R.id.txt_lend_phone_num)
    private val mLendCallBtn = getView<TextView>(R.id.btn_lend_call)

    private val mOtherOptionLayout = getView<LinearLayout>(R.id.other_option_layout)
    private val mKeyLostLayout = getView<LinearLayout>(R.id.key_lost_layout)

    private val mKeyCanLentOutNoticeLayout = getView<LinearLayout>(R.id.key_can_lent_out_notice_layout)
    private val mKeyCanLentOutNoticeTxt = getView<TextView>(R.id.txt_key_can_lent_out_notice)

    val mPhotosContent = getView<RecyclerView>(R.id.key_photos)
    val mKeyPhotoData: ArrayList<UploadFile> by lazy { ArrayList<UploadFile>() }
    /**
     * Lazily bound to the photo RecyclerView as a grid of five columns; loadData refills
     * mKeyPhotoData and then notifies it.
     */
    private val mKeyPhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mKeyPhotoData, mPhotoItemClicker).run {
            this.bindToRecyclerView(mPhotosContent.value)
            setLayoutManager(mPhotosContent, GridLayoutManager(mCtx, 5))
            return@lazy this
        }
    }
    /**
     * Lazy, so the photo adapter above can use it even though it is declared later; its value only
     * exists once the adapter's block first runs.
     */
    private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy { PhotoItemClicker(this) }

    //已解除
    private val mKeyDismissLayout = getView<LinearLayout>(R.id.key_dismiss_layout)

    //图片
    private val mKeyPhotoParent = getView<LinearLayout>(R.id.key_photo_parent)

    //底部按钮
    private val mLendBtn = getView<Button>(R.id.btn_lend)
    private val mRestoreBtn = getView<Button>(R.id.btn_restore)

    //标签按钮
    private val mTagControlLayout = getView<LinearLayout>(R.id.tag_control_layout)
    private val mTagReleaseBtn = getView<LinearLayout>(R.id.tag_release_btn)
    private val mTagReplaceBtn = getView<LinearLayout>(R.id.tag_replace_btn)

    //钥匙持有人
    private val mCurrentOwnerLayout = getView<LinearLayout>(R.id.key_current_parent)

    //归还操作
    private val mRestoreControlLayout = getView<LinearLayout>(R.id.restore_control_layout)
    private val mRestoreCancelBtn = getView<TextView>(R.id.btn_cancel)
    private val mRestoreConfirmBtn = getView<TextView>(R.id.btn_confirm)
    private val mRestoreKeyLayout = getView<LinearLayout>(R.id.restore_key_layout)

    //钥匙箱位
    private val mKeyBoxPositionLayout = getView<LinearLayout>(R.id.key_box_position_layout)
    private val mKeyBoxPositionTxt = getView<TextView>(R.id.txt_key_box_position)

    //钥匙位
    private val mKeyPositionLayout = getView<LinearLayout>(R.id.key_position_layout)
    private val mKeyPositionTxt = getView<TextView>(R.id.txt_key_position)

    /**
     * Boxes from the last position query. It is the choice list passed to SelectBoxPosAct, and
     * both picker rows open the picker only when it is non-empty.
     */
    private var mBoxData = ArrayList<RestoreBoxInfo.Data.BoxData?>()

    /**
     * For five key statuses, maps view handles to the state switchStatus keeps: -1 is not yet
     * handled, GONE is hidden by switchStatus, VISIBLE is shown again. The map is built once, so
     * these states and the owner-layout removal in queryKeyPos last across reloads. For a status
     * not listed here, switchStatus changes no view.
     */
    private val mVisibilityRecord by lazy {
        hashMapOf<KeyStatus, HashMap<Lazy<View>, Int>>().apply {
            // Each status gets its own map. Four of them list the same twelve views; the
            // other-agency lending entry leaves out mKeyDismissLayout.
            this[KeyStatus.LEND] = hashMapOf(
                    mKeyDetailParent to -1,
                    mRestoreShopParent to -1,
                    mRestoreTimeNotice to -1,

                    mCurrentOwnerLayout to -1,
                    mRestoreKeyLayout to -1,
                    mRestoreControlLayout to -1,
                    mKeyDismissLayout to -1,
                    mKeyPhotoParent to -1,

                    mLendBtn to -1,
                    mRestoreBtn to -1,
                    mOtherOptionLayout to -1,
                    mTagControlLayout to -1,

                    )

            this[KeyStatus.AT_SHOP] = hashMapOf(
                    mKeyDetailParent to -1,
                    mRestoreShopParent to -1,
                    mRestoreTimeNotice to -1,

                    mCurrentOwnerLayout to -1,
                    mRestoreKeyLayout to -1,
                    mRestoreControlLayout to -1,
                    mKeyDismissLayout to -1,
                    mKeyPhotoParent to -1,

                    mLendBtn to -1,
                    mRestoreBtn to -1,
                    mOtherOptionLayout to -1,
                    mTagControlLayout to -1,
            )

            //不可借出
            this[KeyStatus.PROHIBIT_LENDING] = hashMapOf(
                    mKeyDetailParent to -1,
                    mRestoreShopParent to -1,
                    mRestoreTimeNotice to -1,

                    mCurrentOwnerLayout to -1,
                    mRestoreKeyLayout to -1,
                    mRestoreControlLayout to -1,
                    mKeyDismissLayout to -1,
                    mKeyPhotoParent to -1,

                    mLendBtn to -1,
                    mRestoreBtn to -1,
                    mOtherOptionLayout to -1,
                    mTagControlLayout to -1,
            )

            //已挂失
            this[KeyStatus.REPORT_LOSS] = hashMapOf(
                    mKeyDetailParent to -1,
                    mRestoreShopParent to -1,
                    mRestoreTimeNotice to -1,

                    mCurrentOwnerLayout to -1,
                    mRestoreKeyLayout to -1,
                    mRestoreControlLayout to -1,
                    mKeyDismissLayout to -1,
                    mKeyPhotoParent to -1,

                    mLendBtn to -1,
                    mRestoreBtn to -1,
                    mOtherOptionLayout to -1,
                    mTagControlLayout to -1,
            )

            //外借其他中介
            this[KeyStatus.OTHER_INTERMEDIARY_LENDING] = hashMapOf(
                    mKeyDetailParent to -1,
                    mRestoreShopParent to -1,
                    mRestoreTimeNotice to -1,

                    mCurrentOwnerLayout to -1,
                    mRestoreKeyLayout to -1,
                    mRestoreControlLayout to -1,
                    mKeyPhotoParent to -1,

                    mLendBtn to -1,
                    mRestoreBtn to -1,
                    mOtherOptionLayout to -1,
                    mTagControlLayout to -1,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing detail, or an empty hsKeyId, finishes the activity before setContentView, so
        // no view is touched on those paths.
        mDetail = intent.getSerializableExtra(EXTRA_DETAIL_DATA) as KeyDetailInfo?
        if (mDetail == null) {
            finish()
            return
        }
        mDetail?.data?.run {
            if (TextUtils.isEmpty(hsKeyId)) {
                finish()
                return
            }
            mKeyId = hsKeyId!!
        }

        mIsChangeKeyPos = intent.getBooleanExtra(EXTRA_CHANGE_KEY_POS, false)
        // The safe cast with the elvis fallback gives NORMAL when the extra is absent or is not an
        // OpenType.
        mOpenType = intent.getSerializableExtra(EXTRA_OPEN_TYPE) as? OpenType ?: OpenType.NORMAL
        setContentView(R.layout.act_key_detail)

        setText(mTitleTxt, "钥匙详情")
        // Listeners are set before initData, because in change-position mode initData clicks the
        // restore button, which needs its listener.
        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { goBackBusiness() }
        setOnClickListener(mCallBtn) {
            mDetail?.data?.mobile?.let { Utils.Call(mAct, it) }
        }
        setOnClickListener(mLendCallBtn) {
            mDetail?.data?.outAgentMobile?.let { Utils.Call(mAct, it) }
        }
        // Retitles the screen for the mode, then queries box positions; the rest of the restore
        // flow is driven by that response.
        setOnClickListener(mRestoreBtn) {
            setText(mTitleTxt, if (mIsChangeKeyPos) "更换钥匙位" else "钥匙入箱")
            queryKeyPos()
        }
        // Toggles back with switchStatus. If the shop list and its RecyclerView are still visible
        // afterwards, the list stashed by queryKeyPos is put back and the stash is cleared.
        setOnClickListener(mRestoreDismissBtn) {
            this.switchStatus()
            if (getVisibility(mRestoreShopParent) == View.VISIBLE &&
                    getVisibility(mRestoreShopContent) == View.VISIBLE) {
                mRestoreShopData.clear()
                mRestoreShopData.addAll(mTmpRestoreShopData)
                mTmpRestoreShopData.clear()
                mRestoreShopAdapter.notifyDataSetChanged()
            }
        }
        setOnClickListener(mRestoreCancelBtn) { goBackBusiness() }
        // The same confirm button serves both modes and only mIsChangeKeyPos picks the request.
        setOnClickListener(mRestoreConfirmBtn) {
            if (mIsChangeKeyPos) tryChangeKeyPos() else tryRestoreKey()
        }
        // The dialog text says a loss report stops the overdue count but deducts 150 star coins at
        // once; LostKeyDialogCallback receives the answer.
        setOnClickListener(mKeyLostLayout) {
            Utils.createDialog(mAct,
                    "进行挂失钥匙操作，将不再计算钥匙归还逾期时间，但会一次性扣除星币150个。你确定要进行钥匙【挂失】吗？",
                    LostKeyDialogCallback(this)).open()
        }
        setOnClickListener(mKeyCanLentOutNoticeLayout) {
            this.startActivityForResult(Intent(mCtx, LendOutCodeAct::class.java).putExtra("extra_key_id", mKeyId), 1060)
        }
        // The dialog text says accepting makes the user the key holder; LendKeyDialogCallback
        // receives the answer.
        setOnClickListener(mLendBtn) {
            Utils.createDialog(mAct, "通过接收钥匙操作，你会变为钥匙持有人。是否确认接收该钥匙？",
                    LendKeyDialogCallback(this)).open()
        }
        // Opens the box picker only after a position query has filled mBoxData; the result returns
        // under REQUEST_CODE.
        setOnClickListener(mKeyBoxPositionLayout) {
            if (mBoxData.size > 0) {
                startActivityForResult(Intent(mCtx, SelectBoxPosAct::class.java).apply {
                    this.putExtra("extra_select_data", mBoxData as Serializable)
                }, REQUEST_CODE)
            }
        }
        // Also passes the current mSelectBoxId under extra_box_data; the result returns under 290.
        setOnClickListener(mKeyPositionLayout) {
            if (mBoxData.size > 0) {
                startActivityForResult(Intent(mCtx, SelectBoxPosAct::class.java).apply {
                    this.putExtra("extra_select_data", mBoxData as Serializable)
                    this.putExtra("extra_box_data", mSelectBoxId)
                }, 290)
            }
        }
        setOnClickListener(mTagReleaseBtn) {
            Utils.createDialog(mAct, "您确定要解绑标签？",
                    ReleaseTagDialogCallback(this)).open()
        }
        // Does nothing without detail data; otherwise passes the current tag number and key id to
        // ReplaceTagAct.
        setOnClickListener(mTagReplaceBtn) {
            if (mDetail?.data == null)
                return@setOnClickListener
            val intent = Intent(mCtx, ReplaceTagAct::class.java)
                    .putExtra("extra_key_tag", mDetail?.data?.rfidCardShowNo)
                    .putExtra("extra_key_id", mDetail?.data?.hsKeyId)
            startActivityForResult(intent, REQUEST_REPLACE_TAG)
        }
    }

    /**
     * @param json 不为null时显示其中的提示
     * @param defStr 服务端未返回msg时显示的提示文字内容
     */
    fun showTipAndReload(json: JSONObject?, defStr: String?) {
        // A toast appears only when both arguments are given, and the server's msg takes priority
        // over defStr. RESULT_OK and the reload happen in every case, even with nulls.
        if (null != json && null != defStr) {
            toast_Short(json.optString("msg", defStr))
        }
        setResult(Activity.RESULT_OK)
        reload()
    }

    /**
     * Fetches the detail by key id. The callback replaces mDetail and reruns initData, which in
     * NORMAL mode again requests shops, or clicks restore again in change-position mode.
     */
    private fun reload() {
        val params = hashMapOf(KeyField.HsKeyId.key to mKeyId)
        KeyBoxExt.requestKeyDetail(this, params, object : KeyBoxExt.IBoxDetailCallback {
            override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                mDetail = keyDetailInfo
                initData()
            }

        })
    }

    /**
     * Sends only the key id and the selected position id, with no box id. Only result 1 is handled
     * here.
     */
    private fun tryChangeKeyPos() {
        val params = hashMapOf<String, String>().apply {
            this[KeyField.HsKeyId.key] = mKeyId
            this["hs_key_pos_id"] = mSelectPosId!!
        }
        workingRequest(API().getKeyBoxChangeKeyPos, params, DataCallback { json ->
            if (1 == json.optInt("result")) {
                // In change-position mode the server message is shown and the activity finishes
                // with RESULT_OK for the caller.
                if (mIsChangeKeyPos) {
                    toast_Short(json.optString("msg", "更换成功"))
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    mIsChangeKeyPos = false
                    showTipAndReload(json, "更换成功")
                }
            }
        })
    }

    /**
     * Both a box and a position must be chosen; the toast names whichever is missing, box first.
     */
    private fun tryRestoreKey() {
        if (TextUtils.isEmpty(mSelectBoxId)) {
            toast_Short("请选择钥匙箱")
            return
        }
        if (TextUtils.isEmpty(mSelectPosId)) {
            toast_Short("请选择钥匙位")
            return
        }
        val params = hashMapOf<String, String>().apply {
            this[KeyField.HsKeyId.key] = mKeyId
            this["hs_key_box_id"] = mSelectBoxId!!
            this["hs_key_pos_id"] = mSelectPosId!!
        }
        workingRequest(API().getKeyBoxRestoreKey, params, DataCallback { json ->
            if (1 == json.optInt("result")) {
                // On success, opens KeyFollowAct with request 530; its OK result returns this
                // screen to the detail view.
                this.startActivityForResult(Intent(mCtx, KeyFollowAct::class.java).putExtra("extract_key_id", mKeyId), 530)
            }
        })
    }

    /**
     * Asks the server where this key can go, then shows either the box-and-position picker or the
     * list of other shops.
     */
    private fun queryKeyPos() {
        val params = hashMapOf<String, String>()
        params[KeyField.HsKeyId.key] = mKeyId

        workingRequest(API().getKeyBoxGetPos, params, DataCallback { json: JSONObject ->
            val restoreBoxInfo = Jackson.parse(json, RestoreBoxInfo::class.java)
            // Without a data block nothing changes and the screen stays as it was.
            if (null == restoreBoxInfo?.data)
                return@DataCallback
            val boxData = restoreBoxInfo.data?.boxData
            // No box has room: the detail views are hidden, the current shop list is stashed, and
            // the shops from this response are shown.
            if (null == boxData || 0 >= boxData.size) {
                switchStatus()
                setVisibility(mRestoreShopParent, View.VISIBLE)
                setVisibility(mRestoreShopNotice, View.VISIBLE)
                setVisibility(mRestoreShopLayout, View.VISIBLE)
                mTmpRestoreShopData.addAll(mRestoreShopData)
                mRestoreShopData.clear()
                mRestoreShopData.addAll(restoreBoxInfo.data?.shopList!!)
                mRestoreShopAdapter.notifyDataSetChanged()
            } else {
                // Relabels the confirm button when only moving the key.
                if (mIsChangeKeyPos) {
                    textNoNull(mRestoreConfirmBtn, "更换钥匙位")
                }
                // Drops the owner layout from this status's record, so switchStatus no longer
                // hides or restores it. The map is built once, so the drop lasts for the rest of
                // this activity.
                val visPair = mDetail?.data?.keyStatus?.run { mVisibilityRecord[this] }
                visPair?.let {
                    //移除当前钥匙持有人的显隐记录，switchStatus不再处理它
                    it.remove(mCurrentOwnerLayout)
                }
                // switchStatus hides every visible recorded view, including the detail parent, so
                // the next lines re-show the detail parent and the restore sections. On the way
                // back those restore sections are GONE entries without a tag, so switchStatus
                // hides them again.
                switchStatus()
                setVisibility(mKeyDetailParent, View.VISIBLE)
                setVisibility(mRestoreKeyLayout, View.VISIBLE)
                setVisibility(mRestoreControlLayout, View.VISIBLE)

                mBoxData.clear()
                mBoxData.addAll(boxData)
                // Defaults to the first box; loadSelectKeyPos(null) then picks its first position.
                // For example, a box with positions [P1, P2] preselects P1.
                mCurrentKeyBox = mBoxData[0]

                loadSelectKeyPos(null)
            }
            // Runs after either branch. Type 1 says this shop's positions are full and points to
            // the listed shops; type 2 says the key belongs to another shop and will be moved to
            // this one.
            if (restoreBoxInfo.data?.type == 1) {
                //本店钥匙位已满
                setVisibility(mRestoreShopParent, View.VISIBLE)
                setVisibility(mRestoreShopNotice, View.VISIBLE)
                // Keeps the notice's previous text in its tag, so the end of switchStatus can put
                // that text back. The notice is not a record entry, so this tag never meets the
                // true tag check.
                setTag(mRestoreShopNotice, getText(mRestoreShopNotice))
                textNoNull(mRestoreShopNotice, false, "本店钥匙位已满,请到以下店面归还")
            } else if (restoreBoxInfo.data?.type == 2) {
                //钥匙不属于本店
                setVisibility(mRestoreShopParent, View.VISIBLE)
                setVisibility(mRestoreShopNotice, View.VISIBLE)
                setTag(mRestoreShopNotice, getText(mRestoreShopNotice))
                textNoNull(mRestoreShopNotice, false, "该钥匙不属于本店，入箱操作将转存至本店")
            }
        })
    }

    /**
     * Goes through goBackBusiness, which always returns true, so the default back handling never
     * runs.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return goBackBusiness()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * 返回行为的自定义处理
     * @return 始终为true，表示已处理返回行为
     */
    private fun goBackBusiness(): Boolean {
        // Change-position mode has no detail view to return to, so back ends the activity and
        // reports RESULT_OK.
        if (mIsChangeKeyPos) {
            setResult(Activity.RESULT_OK)
            finish()
            return true
        }
        // From the box-and-position picker, back toggles the views and reloads instead of leaving.
        if (getVisibility(mRestoreKeyLayout) == View.VISIBLE) {
            setText(mTitleTxt, "钥匙详情")
            switchStatus()
            reload()
            return true
        }
        // From the shop-list-only view entered when no box had room, back also returns to the
        // detail view.
        if (View.GONE == getVisibility(mKeyDetailParent) && getVisibility(mRestoreShopParent) == View.VISIBLE) {
            setText(mTitleTxt, "钥匙详情")
            switchStatus()
            reload()
            return true
        }
        finish()
        return true
    }

    /**
     * Works as a toggle through the record for the current status. The first call (-1) hides each
     * visible view, tags it true and stores GONE. The next call re-shows tagged views, stores
     * VISIBLE, and hides untagged views that were shown in between. A third call hides the tagged
     * views again.
     */
    private fun switchStatus() {
        //切换记录中各view的显隐
        mDetail?.data?.keyStatus?.let {
            val tmpStatus = mVisibilityRecord[it]
            // With no key status, or a status that has no record, no view changes, but the notice
            // text is still restored below.
            tmpStatus?.entries?.forEach { pair ->
                val hidView = pair.key.value
                when (pair.value) {
                    //重新显示过的界面，再次隐藏
                    View.VISIBLE -> {
                        if (true == hidView.getTag()) {
                            pair.setValue(View.GONE)
                            hidView.visibility = View.GONE
                        }
                    }
                    //显示被隐藏的界面
                    View.GONE -> {
                        if (true == hidView.getTag()) {
                            pair.setValue(View.VISIBLE)
                            hidView.visibility = View.VISIBLE
                        } else {
                            if (hidView.visibility == View.VISIBLE) {
                                hidView.visibility = View.GONE
                            }
                        }
                    }
                    //-1表示尚未处理，隐藏当前可见的界面并打上标记
                    -1 -> {
                        // Every -1 entry becomes GONE, but only views that were visible get the
                        // tag; untagged views are never re-shown by later calls.
                        pair.setValue(View.GONE)
                        if (hidView.visibility == View.VISIBLE) {
                            hidView.setTag(true)
                            setVisibility(pair.key, View.GONE)
                        }
                    }
                }
            }
        }

        // Puts back the notice text that queryKeyPos saved before writing its own message.
        if (null != getTag(mRestoreShopNotice)) {
            setText(mRestoreShopNotice, getTag(mRestoreShopNotice).toString())
        }
    }

    /**
     * Sets visibility before loadData, because loadData and getLendOutStatus then show sections of
     * their own, such as the overdue time and the lend-out notice.
     */
    private fun initData() {
        initViewVisibility()
        loadData()
        // Only NORMAL mode starts a follow-up step: change-position mode enters the restore flow,
        // any other detail asks for returnable shops.
        if (OpenType.NORMAL == mOpenType) {
            if (mIsChangeKeyPos) {
                performClick(mRestoreBtn)
            } else {
                requestStoreShop()
            }
        }
    }

    private fun initViewVisibility() {
        DevLogUtils.d(LOG_TAG, "initViewVisibility: openType-> $mOpenType , status-> ${mDetail?.data?.status}")
        // The early return also skips the dismissed-layout update at the end, so HISTORY keeps the
        // layout's XML visibility.
        if (OpenType.HISTORY == mOpenType) return
        mDetail?.data?.status?.run {
            if (true == this.showBorrow) showView(mLendBtn) else hideView(mLendBtn)
            if (true == this.showReturn) showView(mRestoreBtn) else hideView(mRestoreBtn)
            if (true == this.showOverdueTime) {
                showView(mRestoreShopParent)
                showView(mRestoreTimeNotice)
            } else {
                hideView(mRestoreShopParent)
                hideView(mRestoreTimeNotice)
            }
            if (true == this.showDoorCardDesc) showView(mDoorCardDescTxt) else hideView(mDoorCardDescTxt)
            if (true == this.showLoss) {
                showView(mOtherOptionLayout)
                showView(mKeyLostLayout)
            } else {
                hideView(mOtherOptionLayout)
                hideView(mKeyLostLayout)
            }
            // The tag control container is shown if either tag action is allowed.
            if (true == this.showRelieveLabel) {
                showView(mTagControlLayout)
                showView(mTagReleaseBtn)
            } else hideView(mTagReleaseBtn)
            if (true == this.showReplaceLabel) {
                showView(mTagControlLayout)
                showView(mTagReplaceBtn)
            } else hideView(mTagReplaceBtn)

            // It is hidden only when both flags are explicitly false; a null flag leaves the
            // container as it was.
            if (false == this.showRelieveLabel && false == this.showReplaceLabel) {
                hideView(mTagControlLayout)
            }
        }
        // The dismissed layout shows only for reported-loss keys.
        if (KeyStatus.REPORT_LOSS == mDetail?.data?.keyStatus) {
            setVisibility(mKeyDismissLayout, View.VISIBLE)
        } else setVisibility(mKeyDismissLayout, View.GONE)
    }

    private fun showView(view: Lazy<View>) {
        setVisibility(view, View.VISIBLE)
    }

    private fun hideView(view: Lazy<View>) {
        setVisibility(view, View.GONE)
    }

    /**
     * Returns quietly when the detail has no data block, which leaves the previous contents in
     * place.
     */
    private fun loadData() {
        val detailData = mDetail?.data ?: return
        loadTagId(detailData.rfidCardShowNo)
        textNoNull(mKeyStatusTxt, "钥匙", detailData.keyStatus?.statusName ?: KeyStatus.UNKNOWN_0.statusName)
        textNoNull(mKeyHouseSourceTxt, "房源", detailData.dicName, detailData.buildName, detailData.unitName, detailData.roomNum)
        // Status and entrust images are only ever shown here; an Error value leaves the tag layout
        // and image as they were.
        detailData.houseStatus?.run {
            if (this != HouseStatus.Error) {
                setVisibility(mTagLayout, View.VISIBLE)
                setVisibility(mTag1, View.VISIBLE)
                setImageResource(mTag1, this.statusName!!)
            }
        }
        detailData.authorizationType?.run {
            if (this != HouseEntrustType.Error) {
                setVisibility(mTagLayout, View.VISIBLE)
                setVisibility(mTag2, View.VISIBLE)
                setImageResource(mTag2, this.typeName!!)
            }
        }
        // The return deadline needs all three timestamps; if any is missing, no deadline text is
        // written.
        detailData.status?.run {
            if (true == this.showOverdueTime) {
                if (null != detailData.now && null != detailData.overdueAt && null != detailData.lastBorrowAt) {
                    showTime(detailData.now!!, detailData.overdueAt!!, detailData.lastBorrowAt!!)
                }
            }
        }
        textNoNull(mKeyCountTxt, "钥匙数量", detailData.keyCnt)
        if (TextUtils.isEmpty(detailData.doorCardDesc)) {
            setVisibility(mDoorCardDescTxt, View.GONE)
        } else {
            setVisibility(mDoorCardDescTxt, View.VISIBLE)
            textVisibility(mDoorCardDescTxt, "门禁密码", detailData.doorCardDesc)
        }
        //当前持有人
        val empName = detailData.empName ?: ""
        // The holder line joins three spans: the name, a role in the txt_style_2ea7e0 style, and
        // the department. AT_SHOP labels the person as the key box admin, any other status as the
        // current key holder.
        var spannableInfo0 = SpannableUtil.SpannableInfo(empName, TextAppearanceSpan(mCtx, R.style.txt_style_normal), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        var spannableInfo1 = SpannableUtil.SpannableInfo(if (KeyStatus.AT_SHOP == detailData.keyStatus) "(钥匙箱管理员)" else "(当前钥匙持有人)", TextAppearanceSpan(mCtx, R.style.txt_style_2ea7e0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Wraps the department in parentheses and turns full-width parentheses into ASCII ones.
        // For example, A（B） becomes (A(B)).
        var deptName: String = "(${detailData.deptName ?: ""})"
        deptName = deptName.replace("（", "(")
        deptName = deptName.replace("）", ")")
        var spannableInfo2: SpannableUtil.SpannableInfo = SpannableUtil.SpannableInfo(deptName, TextAppearanceSpan(mCtx, R.style.txt_style_normal), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(mCurrentHolderTxt, SpannableUtil.span(spannableInfo0, spannableInfo1, spannableInfo2))
        // The call button shows only when a mobile number is present; otherwise the number text is
        // cleared.
        detailData.mobile?.let {
            setText(mHolderPhoneTxt, detailData.mobile)
            setVisibility(mCallBtn, View.VISIBLE)
        } ?: run {
            setText(mHolderPhoneTxt, "")
            setVisibility(mCallBtn, View.GONE)
        }
        // Shows the trimmed shop name, then the box number with its box suffix, then the position
        // number, joined by " - ". The line is hidden when boxNo is null or empty.
        if (detailData.boxNo != null && !TextUtils.isEmpty(detailData.boxNo)) {
            setVisibility(mBoxNoTxt, View.VISIBLE)
            textNoNull(mBoxNoTxt, false, detailData.shopName?.trim(), " - ", detailData.boxNo, "#钥匙箱", " - ", detailData.keyPosShowNo)
        } else {
            setVisibility(mBoxNoTxt, View.GONE)
        }

        // The other-agency holder line appears only for that status and only when agentName is
        // present; company parentheses are normalized like the department's.
        if (KeyStatus.OTHER_INTERMEDIARY_LENDING == detailData.keyStatus) {
            detailData.agentName?.run {
                setVisibility(mLendOutOwnerLayout, View.VISIBLE)

                var companyName: String = "(${detailData.companyName ?: ""})"
                companyName = companyName.replace("（", "(")
                companyName = companyName.replace("）", ")")

                val spannableInfo0 = SpannableUtil.SpannableInfo(this, TextAppearanceSpan(mCtx, R.style.txt_style_normal), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val spannableInfo1 = SpannableUtil.SpannableInfo("(其他中介外借)", TextAppearanceSpan(mCtx, R.style.txt_style_2ea7e0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val spannableInfo2 = SpannableUtil.SpannableInfo(companyName, TextAppearanceSpan(mCtx, R.style.txt_style_normal), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setText(mLendCurrentHolderTxt, SpannableUtil.span(spannableInfo0, spannableInfo1, spannableInfo2))

                detailData.outAgentMobile?.run {
                    setVisibility(mLendCallBtn, View.VISIBLE)
                    textVisibility(mLendHolderPhoneTxt, detailData.outAgentMobile)
                } ?: run {
                    setVisibility(mLendCallBtn, View.GONE)
                    setVisibility(mLendHolderPhoneTxt, View.GONE)
                }
            } ?: run {
                setVisibility(mLendOutOwnerLayout, View.GONE)
            }
        } else setVisibility(mLendOutOwnerLayout, View.GONE)

        // The photo list is rebuilt on every load; null entries are skipped, and each URL is
        // fullPath with ossWatermarkThumbnail appended.
        mKeyPhotoData.clear()
        detailData.keyPhoto?.forEachIndexed { index: Int, keyPhoto: KeyPhoto? ->
            if (keyPhoto != null) {
                mKeyPhotoData.add(UploadFile(keyPhoto.fullPath + detailData.ossWatermarkThumbnail))
            }
        }
        mKeyPhotoUploadAdapter.notifyDataSetChanged()

        // Runs last, so its show calls for the other-options layout override those in
        // initViewVisibility.
        getLendOutStatus(detailData)
    }

    /**
     * Writes the return deadline into the overdue notice and shows that section.
     */
    private fun showTime(nowAt: Long, overdueAt: Long, lastBorrowAt: Long) {
        // Values below 9999999999 are taken as seconds and scaled by 1000, after 60 is subtracted
        // from each. For example, nowAt 1000060 gives (1000060 - 60) * 1000 = 1000000000 ms.
        var r = if (nowAt < 9999999999) 1000 else 1
        var calendar = Calendar.getInstance()
        calendar.setTime(Date((nowAt - 60) * r))//当前时间
        var nowCalendar = Calendar.getInstance()
        var d = Date(calendar.getTime().getTime())
        nowCalendar.setTime(Date(d.getTime()))
        calendar.setTime(Date((overdueAt - 60) * r))//最后还钥匙日期
        var overdueCalendar = Calendar.getInstance()
        d = Date(calendar.getTime().getTime())
        overdueCalendar.setTime(Date(d.getTime()))
        calendar.setTime(Date((lastBorrowAt - 60) * r))//钥匙个人借最后一次借钥匙的时间
        var lastBorrowCalendar = Calendar.getInstance()
        d = Date(calendar.getTime().getTime())
        lastBorrowCalendar.setTime(Date(d.getTime()))

        val hour = lastBorrowCalendar.get(Calendar.HOUR_OF_DAY)
        var day = "今天"
        var time: String
        // The hour of the last borrow picks the deadline: before 18 it is 24:00 today. At 18 or
        // later it is 10:30, and the day word becomes tomorrow when now and the deadline fall on
        // different days of the year.
        if (hour < 18) {//18点前借的钥匙，24:00前还
            time = "24:00"
        } else {//18点后借的钥匙，10:30前还
            if (nowCalendar.get(Calendar.DAY_OF_YEAR) != overdueCalendar.get(Calendar.DAY_OF_YEAR)) {
                day = "明天"
            }
            time = "10:30"
        }
        // One is added to the month because Calendar.MONTH counts from zero.
        val date = "${overdueCalendar.get(Calendar.MONTH) + 1}月${overdueCalendar.get(Calendar.DATE)}日 ${time}"
        // The day word is added only while the deadline is still ahead of now. For example, a
        // borrow at 19:00 with the deadline the next day shows tomorrow, then the date, then
        // 10:30; once the deadline has passed, only the date and time show.
        val show = if (overdueCalendar.after(nowCalendar)) {//当前时间在钥匙还的时间之前
            "${day} ${date}"
        } else {
            date
        }
        setVisibility(mRestoreShopParent, View.VISIBLE)
        setVisibility(mRestoreTimeNotice, View.VISIBLE)
        textNoNull(mRestoreTimeNotice, false, "必须在 ", show, " 前归还")
    }

    private fun loadTagId(tagId: String?) {
        // replaceFirst with ignoreCase drops the first K or k anywhere in the number: K0123 gives
        // 0123, k77 gives 77, and AK1 gives A1.
        textNoNull(mTagIdTxt, "编号", tagId?.replaceFirst("K", "", true))
    }

    /**
     * 可借出状态检查
     */
    private fun getLendOutStatus(data: KeyDetailInfo.Data) {
        // Only NORMAL mode shows the lend-out row. Without status flags, the row and its container
        // are hidden.
        if (OpenType.NORMAL != mOpenType) return
        data.status?.let { status ->
            showView(mOtherOptionLayout)
            showView(mKeyCanLentOutNoticeLayout)

            // This is the only case that enables the row: other-agency lending is allowed and the
            // user is the box admin. Every other branch disables it and shows a reason.
            if (true == status.showOtherIntermediary) {
                if (data.isBoxAdmin == true) {
                    setEnabled(mKeyCanLentOutNoticeLayout, true)
                    setText(mKeyCanLentOutNoticeTxt, "外借其他中介")
                } else {
                    setEnabled(mKeyCanLentOutNoticeLayout, false)
                    setText(mKeyCanLentOutNoticeTxt, "非钥匙管理员不可外借其他中介")
                }
            } else {
                // For an admin, keyCanLentOut 1 gives the key-at-shop message, which is replaced
                // by the not-lendable message when the key is prohibited from lending or reported
                // lost. Any other value, or null, gives the not-lendable message.
                if (data.isBoxAdmin == true) {
                    data.keyCanLentOut?.let {
                        if (1 == it) {
                            setEnabled(mKeyCanLentOutNoticeLayout, false)
                            setText(mKeyCanLentOutNoticeTxt, "钥匙在店，管理员才能外借其他中介")

                            //状态：不可借出、已挂失，则“生成外借码”按钮置灰，按钮文案显示“该钥匙已设置不能外借其他中介”。
                            if (KeyStatus.PROHIBIT_LENDING == data.keyStatus || KeyStatus.REPORT_LOSS == data.keyStatus) {
                                setEnabled(mKeyCanLentOutNoticeLayout, false)
                                setText(mKeyCanLentOutNoticeTxt, "该钥匙已设置不能外借其他中介")
                            }
                        } else {
                            setEnabled(mKeyCanLentOutNoticeLayout, false)
                            setText(mKeyCanLentOutNoticeTxt, "该钥匙已设置不能外借其他中介")
                        }
                    } ?: run {
                        setEnabled(mKeyCanLentOutNoticeLayout, false)
                        setText(mKeyCanLentOutNoticeTxt, "该钥匙已设置不能外借其他中介")
                    }
                } else {
                    setEnabled(mKeyCanLentOutNoticeLayout, false)
                    setText(mKeyCanLentOutNoticeTxt, "非钥匙管理员不可外借其他中介")
                }
            }
        } ?: run {
            hideView(mOtherOptionLayout)
            hideView(mKeyCanLentOutNoticeLayout)
        }
    }

    /**
     * 请求可归还铺面
     */
    private fun requestStoreShop() {
        // Asks only for lent, lost or other-agency keys, and never without a key id.
        if (!checkNeedStoreShop()) return
        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LOG_TAG, "requestStoreShop: keyid can not be empty!")
            return
        }
        val params = hashMapOf<String, String>()
        params["hs_key_id"] = mKeyId
        // A request error appears in an alert dialog. A successful but empty list leaves the shop
        // section as it was.
        workingRequest(true, API().getKeyBoxRestoreShop, params, HandleErrorCallback { response, error ->
            if (error != null) {
                Utils.createAlertDialog(mAct, error.message).open()
            } else {
                val restoreShopInfo = Jackson.parse(response, RestoreShopInfo::class.java)
                restoreShopInfo?.run {
                    if (0 < data?.size!!) {
                        setVisibility(mRestoreShopParent, View.VISIBLE)
                        setVisibility(mRestoreShopNotice, View.VISIBLE)
                        setVisibility(mRestoreShopLayout, View.VISIBLE)
                        mRestoreShopData.clear()
                        mRestoreShopData.addAll(data!!)
                        mRestoreShopAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * 检查是否需要请求铺面
     */
    private fun checkNeedStoreShop(): Boolean {
        // True only for LEND, REPORT_LOSS and OTHER_INTERMEDIARY_LENDING, the statuses where the
        // key is away from the box.
        return when (mDetail?.data?.keyStatus) {
            KeyStatus.LEND,
            KeyStatus.REPORT_LOSS,
            KeyStatus.OTHER_INTERMEDIARY_LENDING -> {
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, including the first one right after onCreate. It skips
        // change-position mode and the time while the restore picker is visible.
        if (!mIsChangeKeyPos && View.GONE == getVisibility(mRestoreKeyLayout)) {
            reload()
        }
    }

    /**
     * Only RESULT_OK results are handled; any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                290, REQUEST_CODE -> {
                    //选择钥匙箱/钥匙位
                    data?.let {
                        // The picker returns a box id and a position id; the box is looked up in
                        // mBoxData, and its matching position is then shown.
                        mSelectBoxId = it.getStringExtra("extra_box_data")
                        mSelectPosId = it.getStringExtra("extra_pos_data")
                        // If no loaded box has the returned id, mCurrentKeyBox becomes null, and
                        // loadSelectKeyPos then leaves the box and position texts unchanged.
                        mCurrentKeyBox = mBoxData.firstOrNull { TextUtils.equals(it?.hsKeyBoxId, mSelectBoxId) }
                        loadSelectKeyPos(mSelectPosId)
                    }
                }
                REQUEST_REPLACE_TAG -> {
                    data?.getStringExtra("extra_key_tag")?.let { loadTagId(it) }
                }
                // After KeyFollowAct, leaves the picker for the detail view, resets the confirm
                // label and restores the title; no reload is made in this branch.
                530 -> {
                    if (View.VISIBLE == getVisibility(mRestoreKeyLayout)) {
                        textNoNull(mRestoreConfirmBtn, "确认入箱")
                        setText(mTitleTxt, "钥匙详情")
                        switchStatus()
                    }
                }
                // Passes RESULT_OK on to this activity's caller and closes.
                562 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Shows the current box and selects a position in it. The position is the first one when pos
     * is empty, otherwise the one whose id matches. No match leaves mSelectPosId and the position
     * text as they were, while mSelectBoxId still follows the box.
     */
    private fun loadSelectKeyPos(pos: String?) {
        if (null != mCurrentKeyBox) {
            setText(mKeyBoxPositionTxt, mCurrentKeyBox!!.boxNo)
            mSelectBoxId = mCurrentKeyBox!!.hsKeyBoxId
            mCurrentKeyBox?.posList?.let {
                if (0 < it.size) {
                    val currentPos: RestoreBoxInfo.Data.BoxData.Pos? = if (TextUtils.isEmpty(pos)) {
                        it[0]
                    } else {
                        it.firstOrNull { TextUtils.equals(it?.hsKeyPosId, pos) }
                    }
                    currentPos?.let {
                        mSelectPosId = it.hsKeyPosId
                        // The position text is its show number followed by the carry status string
                        // from the Pos companion, for example position 12 followed by that status
                        // text.
                        var carryStatus = with(RestoreBoxInfo.Data.BoxData.Pos) { this.posCarryStatus2String(currentPos.keyPosCarryStatus) }
                        textNoNull(mKeyPositionTxt, "${currentPos.keyPosShowNo}$carryStatus")
                    }
                }
            }
        }
    }
}
