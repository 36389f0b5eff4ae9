/*
 * Shows the details of one key position: its shop, key code, slot, current holder, external lender
 * and key photos. It also offers action controls whose clicks are passed on to a listener set by
 * the host. The host calls setOptListener and then setKeyPos, possibly many times. setKeyPos saves
 * the position id and detail, fills the views, and then decides which controls to show from
 * canOption, the status flags and the key status. The click handlers in initListener read the
 * saved detail and the view tags that setKeyPos sets. The root view is built when the fragment is
 * constructed, so setKeyPos can fill views before the fragment is attached.
 */
package com.lorlania.starmate.keybox.box.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.SpannableUtil
import com.ixbevan.textNoNull
import com.ixbevan.textVisibility
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.keybox.box.model.KeyPosDetail
import com.lorlania.starmate.keybox.cons.KeyPosStatus
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.lorlania.starmate.keybox.model.KeyPhoto
import com.lorlania.starmate.keybox.model.PhotoInfo
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter

/**
 * Every view field is looked up lazily from mRootView, so a lookup happens on first use, whether
 * that is in setKeyPos or in initListener.
 */
class KeyPosDetailFragment : Fragment() {

    /**
     * Callbacks the host implements. The fragment never carries out these actions itself; it only
     * passes on the ids and numbers taken from the last KeyPosDetail.
     */
    interface IFragmentOptListener {
        fun setPosValid(enable: Boolean, keyPosId: String)

        fun enableLending(enable: Boolean, hsKeyId: String?)

        fun call(phone: String)

        fun onClose()

        fun onLost(hsKeyId: String?)

        fun onLend(hsKeyId: String?)

        fun onReplaceTag(rfidCardShowNo: String?, hsKeyId: String?)
    }

    /**
     * Stays null until setOptListener is called. Every call on it goes through ?., so clicks made
     * before then do nothing.
     */
    private var mOptListener: IFragmentOptListener? = null

    /**
     * Set only by setKeyPos, and handed to setPosValid when the position-status control is
     * clicked.
     */
    private var mKeyPosID: String? = null

    /**
     * The last detail given to setKeyPos whose data was non-null. The call, lend, lost and
     * replace-tag handlers read their ids and numbers from it.
     */
    private var mKeyPosDetail: KeyPosDetail? = null

    fun setOptListener(optListener: IFragmentOptListener) {
        mOptListener = optListener
    }

    /**
     * Inflated with the application context and no parent at construction time, so all child views
     * exist before onCreateView. onCreateView hands back this same instance every time.
     */
    private val mRootView: View = View.inflate(StarMateAppReally.getContext(), R.layout.fragment_key_pos_detail, null)

    private val mShopTxt: TextView by lazy { mRootView.findViewById(R.id.txt_shop) as TextView }
    private val mKeyIdTxt: TextView by lazy { mRootView.findViewById(R.id.txt_key_id) as TextView }
    private val mKeyPosTxt: TextView by lazy { mRootView.findViewById(R.id.txt_key_pos) as TextView }

    private val mKeyCurrentParent: LinearLayout by lazy { mRootView.findViewById(R.id.key_current_parent) as LinearLayout }
    private val mKeyCountTxt: TextView by lazy { mRootView.findViewById(R.id.txt_key_count) as TextView }
    private val mDoorCardDescTxt: TextView by lazy { mRootView.findViewById(R.id.txt_door_card_desc) as TextView }
    private val mDicTxt: TextView by lazy { mRootView.findViewById(R.id.txt_dic) as TextView }

    private val mCurrentHolderTxt: TextView by lazy { mRootView.findViewById(R.id.txt_cur_holder) as TextView }
    private val mPhoneNumTxt: TextView by lazy { mRootView.findViewById(R.id.txt_phone_num) as TextView }
    private val mCallBtn: TextView by lazy { mRootView.findViewById(R.id.btn_call) as TextView }

    private val mLendOutOwnerLayout: LinearLayout by lazy { mRootView.findViewById(R.id.lend_out_owner_layout) as LinearLayout }
    private val mLendCurrentHolderTxt: TextView by lazy { mRootView.findViewById(R.id.txt_cur_lend_holder) as TextView }
    private val mLendHolderPhoneTxt: TextView by lazy { mRootView.findViewById(R.id.txt_lend_phone_num) as TextView }
    private val mLendCallBtn: TextView by lazy { mRootView.findViewById(R.id.btn_lend_call) as TextView }

    private val mKeyPhotoParent: LinearLayout by lazy { mRootView.findViewById(R.id.key_photo_parent) as LinearLayout }
    internal val mKeyPhotoContent: RecyclerView by lazy { mRootView.findViewById(R.id.key_photos) as RecyclerView }
    internal val mKeyPhotoData: ArrayList<UploadFile> by lazy { ArrayList<UploadFile>() }
    /**
     * Created on first access. That access binds the adapter to the RecyclerView and gives it a
     * grid of 5 columns. setKeyPos touches it only when at least one photo was loaded.
     */
    private val mKeyPhotoUploadAdapter: PhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mKeyPhotoData, mPhotoItemClicker).apply {
            bindToRecyclerView(mKeyPhotoContent)
            mKeyPhotoContent.layoutManager = GridLayoutManager(StarMateAppReally.getContext(), 5)
        }
    }

    /**
     * Only photo taps do anything. Add and delete are left empty, so the grid is view-only here.
     */
    private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy {
        object : ImgItem.OnImgItemClicker {

            override fun onPhotoClick(v: View) {
                // Builds one PhotoInfo per loaded photo, in the same order as mKeyPhotoData. The
                // tapped view's child index inside the RecyclerView is passed as the selected
                // position, so tapping the third child sends 2.
                if (mKeyPhotoData.size > 0) {
                    val list = ArrayList<PhotoInfo>()
                    for (file in mKeyPhotoData) {
                        val photoInfo = PhotoInfo()
                        photoInfo.bigImgUri = file.uri
                        list.add(photoInfo)
                    }

                    val intent = Intent(activity, ViewPhotoAct::class.java)
                    intent.putExtra("extra_photo_data", list)
                    intent.putExtra("extra_select", mKeyPhotoContent.indexOfChild(v))
                    startActivity(intent)
                }
            }

            override fun onAddClick(v: View) {
            }

            override fun onDeleteClick(v: View) {
            }
        }
    }

    private val mLendBtn: Button by lazy { mRootView.findViewById(R.id.btn_lend) as Button }

    private val mOtherOptionLayout: LinearLayout by lazy { mRootView.findViewById(R.id.other_option_layout) as LinearLayout }
    private val mKeyLostLayout: LinearLayout by lazy { mRootView.findViewById(R.id.key_lost_layout) as LinearLayout }
    private val mChangePosLayout: LinearLayout by lazy { mRootView.findViewById(R.id.change_pos_layout) as LinearLayout }

    private val mOtherControlLayout: LinearLayout by lazy { mRootView.findViewById(R.id.other_control_layout) as LinearLayout }
    private val mPosOptLayout: LinearLayout by lazy { mRootView.findViewById(R.id.pos_opt_layout) as LinearLayout }
    private val mPosStatusTxt: TextView by lazy { mRootView.findViewById(R.id.txt_pos_status) as TextView }
    private val mPosNoticeTxt: TextView by lazy { mRootView.findViewById(R.id.txt_pos_notice) as TextView }
    private val mKeyOptLayout: LinearLayout by lazy { mRootView.findViewById(R.id.key_opt_layout) as LinearLayout }
    private val mKeyStatusTxt: TextView by lazy { mRootView.findViewById(R.id.txt_key_status) as TextView }
    private val mKeyNoticeTxt: TextView by lazy { mRootView.findViewById(R.id.txt_key_notice) as TextView }

    /**
     * The inflater and container are not used. The view made at construction is returned, so its
     * contents survive view re-creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, after the view exists. setOnClickListener replaces the
        // earlier handler, so running this again does not stack duplicate handlers.
        initListener()
    }

    private fun initListener() {
        mRootView.findViewById<View>(R.id.btn_close).setOnClickListener {
            mOptListener?.onClose()
        }

        mCallBtn.setOnClickListener {
            // The call goes out only when a mobile number is present; with no detail or a null
            // number the tap is ignored.
            mKeyPosDetail?.data?.mobile?.let { mOptListener?.call(it) }
        }

        mLendCallBtn.setOnClickListener {
            mKeyPosDetail?.data?.outAgentMobile?.let { mOptListener?.call(it) }
        }

        mLendBtn.setOnClickListener {
            mOptListener?.onLend(mKeyPosDetail?.data?.hsKeyId)
        }

        mKeyLostLayout.setOnClickListener {
            mOptListener?.onLost(mKeyPosDetail?.data?.hsKeyId)
        }

        mChangePosLayout.setOnClickListener {
            // run only executes when the saved detail has data, so the replace-tag callback is
            // skipped otherwise.
            mKeyPosDetail?.data?.run {
                mOptListener?.onReplaceTag(rfidCardShowNo, hsKeyId)
            }
        }

        mPosOptLayout.setOnClickListener {
            // The tag holds the current position state, set by setKeyPos, so a click asks for the
            // opposite state. VALID leads to setPosValid(false) and FREEZE leads to
            // setPosValid(true). Any other tag, including null, does nothing.
            when (mPosOptLayout.tag) {
                KeyPosStatus.VALID -> {
                    mOptListener?.setPosValid(false, mKeyPosID!!)
                }
                KeyPosStatus.FREEZE -> {
                    mOptListener?.setPosValid(true, mKeyPosID!!)
                }
            }
        }

        mKeyOptLayout.setOnClickListener {
            // Same toggle pattern for lending: a key marked prohibited asks to enable lending, and
            // a key at the shop asks to disable it. Any other tag does nothing.
            when (mKeyOptLayout.tag) {
                KeyStatus.PROHIBIT_LENDING -> {
                    mOptListener?.enableLending(true, mKeyPosDetail?.data?.hsKeyId)
                }

                KeyStatus.AT_SHOP -> {
                    mOptListener?.enableLending(false, mKeyPosDetail?.data?.hsKeyId)
                }
            }
        }
    }

    /**
     * Fills every section from keyPos. It then hides all action controls and shows some again:
     * none at all when canOption is false, otherwise according to data.status and data.keyStatus.
     */
    fun setKeyPos(canOption: Boolean, keyPosId: String, keyPos: KeyPosDetail) {
        // If there is no data, the method returns before saving anything, so the earlier id,
        // detail and views stay as they were.
        val data = keyPos.data ?: return
        mKeyPosID = keyPosId
        mKeyPosDetail = keyPos

        mShopTxt.textNoNull(data.shopName?.trim())
        // Removes the first "k" or "K" found anywhere in the code, ignoring case. For example,
        // "K1023" is shown as "1023".
        mKeyIdTxt.textNoNull("钥匙编码", data.rfidCardShowNo?.replaceFirst("k", "", true))
        // Adds "#" to the slot number, so "12" becomes "12#". plus is only called when the number
        // is non-null.
        mKeyPosTxt.textNoNull("钥匙位", data.keyPosShowNo?.plus("#"))

        // The holder and photo sections depend on a key being linked to this position, meaning
        // hsKeyId is neither null nor empty.
        if (data.hsKeyId != null && !TextUtils.isEmpty(data.hsKeyId)) {
            // A null or zero keyCnt hides the whole current-key block, including the holder, phone
            // and lender rows.
            if (data.keyCnt != null && data.keyCnt!! > 0) {
                mKeyCurrentParent.visibility = View.VISIBLE
                mKeyCountTxt.textNoNull("钥匙数量", data.keyCnt)
                if (TextUtils.isEmpty(data.doorCardDesc)) {
                    mDoorCardDescTxt.visibility = View.GONE
                } else {
                    mDoorCardDescTxt.visibility = View.VISIBLE
                    mDoorCardDescTxt.textVisibility("门禁密码", data.doorCardDesc)
                }
                mDicTxt.textNoNull(false, data.dicName, data.buildName, data.unitName, data.roomNum)

                // The line is built from three styled parts: the holder's name, a role label, and
                // the department in brackets. The role label is chosen by whether keyStatus is
                // AT_SHOP. Full-width brackets in the department are changed to ASCII, so a
                // deptName of "A（B）" shows as "(A(B))".
                mCurrentHolderTxt.text = SpannableUtil.span(
                        SpannableUtil.SpannableInfo(
                                data.empName ?: "",
                                TextAppearanceSpan(StarMateAppReally.getContext(), R.style.txt_style_normal),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                        SpannableUtil.SpannableInfo(
                                if (KeyStatus.AT_SHOP == data.keyStatus) "(钥匙箱管理员)" else "(当前钥匙持有人)",
                                TextAppearanceSpan(StarMateAppReally.getContext(), R.style.txt_style_2ea7e0),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        ),
                        SpannableUtil.SpannableInfo(
                                "(${data.deptName ?: ""})".replace("（", "(").replace("）", ")"),
                                TextAppearanceSpan(StarMateAppReally.getContext(), R.style.txt_style_normal),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                )

                // A null mobile clears the number and hides the call button. An empty string still
                // shows the button.
                if (data.mobile != null) {
                    mPhoneNumTxt.setText(data.mobile)
                    mCallBtn.setVisibility(View.VISIBLE)
                    if (data.mobile == null) {
                        mPhoneNumTxt.setText("")
                        mCallBtn.setVisibility(View.GONE)
                    }
                } else {
                    mPhoneNumTxt.setText("")
                    mCallBtn.setVisibility(View.GONE)
                }

                //其他中介外借
                if (KeyStatus.OTHER_INTERMEDIARY_LENDING == data.keyStatus) {
                    // The lender row appears only for keys lent to another agency that have an
                    // agentName. It is built the same way as the holder line, using the company
                    // name in brackets.
                    if (data.agentName != null) {
                        mLendOutOwnerLayout.visibility = View.VISIBLE
                        mLendCurrentHolderTxt.text = SpannableUtil.span(
                                SpannableUtil.SpannableInfo(
                                        data.agentName,
                                        TextAppearanceSpan(StarMateAppReally.getContext(), R.style.txt_style_normal),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),

                                SpannableUtil.SpannableInfo(
                                        "(其他中介外借)",
                                        TextAppearanceSpan(StarMateAppReally.getContext(), R.style.txt_style_2ea7e0),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),

                                SpannableUtil.SpannableInfo(
                                        "(${data.companyName ?: ""})".replace("（", "(").replace("）", ")"),
                                        TextAppearanceSpan(StarMateAppReally.getContext(), R.style.txt_style_normal),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
                        // The lender call button and number are shown only when outAgentMobile is
                        // non-null, and hidden otherwise.
                        if (data.outAgentMobile != null) {
                            mLendCallBtn.visibility = View.VISIBLE
                            mLendHolderPhoneTxt.textVisibility(data.outAgentMobile)
                            if (data.outAgentMobile == null) {
                                mLendCallBtn.visibility = View.GONE
                                mLendHolderPhoneTxt.visibility = View.GONE
                            }
                        } else {
                            mLendCallBtn.visibility = View.GONE
                            mLendHolderPhoneTxt.visibility = View.GONE
                        }

                        if (data.agentName == null) {
                            mLendOutOwnerLayout.visibility = View.GONE
                        }
                    } else {
                        mLendOutOwnerLayout.visibility = View.GONE
                    }
                } else {
                    mLendOutOwnerLayout.visibility = View.GONE
                }
            } else {
                mKeyCurrentParent.visibility = View.GONE
            }

            // The list is cleared first so photos from an earlier key do not stay on screen. Each
            // non-null KeyPhoto becomes one UploadFile whose path is fullPath followed by
            // ossWatermarkThumbnail.
            mKeyPhotoData.clear()
            data.keyPhoto?.let {
                for (i in it.indices) {
                    val keyPhotoInfo: KeyPhoto? = it[i]
                    if (keyPhotoInfo != null) {
                        mKeyPhotoData.add(UploadFile(keyPhotoInfo.fullPath + data.ossWatermarkThumbnail))
                    }
                }
            }

            // The first non-empty list is what creates the adapter, through its lazy getter. Later
            // calls only notify it of the new contents.
            if (mKeyPhotoData.size > 0) {
                mKeyPhotoParent.visibility = View.VISIBLE
                mKeyPhotoUploadAdapter.notifyDataSetChanged()
            } else {
                mKeyPhotoParent.visibility = View.GONE
            }
        } else {
            // With no linked key, both the current-key and photo blocks are hidden.
            mKeyCurrentParent.visibility = View.GONE
            mKeyPhotoParent.visibility = View.GONE
        }

        // All action controls are reset to hidden on every call, so controls shown for an earlier
        // key do not carry over. The checks below show only the ones that apply now.
        mLendBtn.visibility = View.GONE
        mOtherOptionLayout.visibility = View.GONE
        mKeyLostLayout.visibility = View.GONE
        mChangePosLayout.visibility = View.GONE

        mOtherControlLayout.visibility = View.GONE
        mPosOptLayout.visibility = View.GONE
        mKeyOptLayout.visibility = View.GONE

        // When canOption is false the view stays read-only, with every action control hidden.
        if (!canOption) {
            return
        }

        // A null status skips the lend, lost, replace-tag and position controls. The key-status
        // control below is still judged on its own.
        data.status?.run {
            // Comparing with true treats a null flag as false.
            if (borrowCheck == true) {
                mLendBtn.visibility = View.VISIBLE
                // The container is shown only when at least one of its two children, lost or
                // replace-tag, is about to be shown.
                if (lossCheck == true || KeyStatus.AT_SHOP == data.keyStatus) {
                    mOtherOptionLayout.visibility = View.VISIBLE
                    if (lossCheck == true) {
                        mKeyLostLayout.visibility = View.VISIBLE
                    }

                    if (KeyStatus.AT_SHOP == data.keyStatus) {
                        mChangePosLayout.visibility = View.VISIBLE
                    }
                }
            }

            // The position-status control shows the current state and stores it in the tag for the
            // click handler. Any keyPosStatus other than VALID is shown and handled as frozen.
            if (freezeCheck == true) {
                mOtherControlLayout.visibility = View.VISIBLE
                mPosOptLayout.visibility = View.VISIBLE
                if (KeyPosStatus.VALID == data.keyPosStatus) {
                    mPosStatusTxt.textNoNull("钥匙位状态", "有效")
                    mPosNoticeTxt.textNoNull("冻结钥匙位不会被分配")
                    mPosOptLayout.tag = KeyPosStatus.VALID
                } else {
                    mPosStatusTxt.textNoNull("钥匙位状态", "冻结")
                    mPosNoticeTxt.textNoNull("设为有效")
                    mPosOptLayout.tag = KeyPosStatus.FREEZE
                }
            }
        }

        // This control depends only on keyStatus: prohibited keys offer to allow lending, and keys
        // at the shop offer to prohibit it. The tag records which case was chosen so the click
        // handler can ask for the opposite.
        if (KeyStatus.AT_SHOP == data.keyStatus || KeyStatus.PROHIBIT_LENDING == data.keyStatus) {
            mOtherControlLayout.visibility = View.VISIBLE
            mKeyOptLayout.visibility = View.VISIBLE
            if (KeyStatus.PROHIBIT_LENDING == data.keyStatus) {
                mKeyStatusTxt.textNoNull("钥匙状态", "禁止借出")
                mKeyNoticeTxt.textNoNull("设为允许借出")
                mKeyOptLayout.tag = KeyStatus.PROHIBIT_LENDING
            } else {
                mKeyStatusTxt.textNoNull("钥匙状态", "允许借出")
                mKeyNoticeTxt.textNoNull("设为禁止借出")
                mKeyOptLayout.tag = KeyStatus.AT_SHOP
            }
        }
    }
}
