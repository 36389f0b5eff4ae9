/*
 * Collects a follow-up for one key across two tabbed fragments and posts it to the server; the key
 * is identified by an id extra. onCreate checks the id and reattaches any fragments restored under
 * the tags that switchPages gives them. It then builds the tab indicator, loads the key's details
 * into the header and opens tab 0. Tab clicks go through switchPages, which adds each fragment on
 * its first visit and afterwards only shows or hides it, so entered text survives switching.
 * Submitting and a confirmed cancel both end in tryAddKeyFollow, which differs only by operate
 * type and closes the screen with RESULT_OK on success.
 */
package com.lorlania.starmate.keybox.follow

import android.annotation.SuppressLint
import android.app.Activity
import android.app.open
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.setNavigator
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.textNoNull
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.FragmentContainerHelper
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.lorlania.data.Jackson
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.follow.fragment.HouseFollowFragment
import com.lorlania.starmate.keybox.follow.fragment.IKeyBoxFollow
import com.lorlania.starmate.keybox.follow.fragment.KeyFollowFragment
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.utils.DevLogUtils

/**
 * 日志填写
 */
class KeyFollowAct : BaseActivity() {

    companion object {
        const val LOG_TAG = "KeyFollowAct"

        const val REQUEST_CODE = 0x212

        const val EXTRA_KEY_ID = "extract_key_id"
    }

    private var mDetail : KeyDetailInfo? = null

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private val mTagIdTxt = getView<TextView>(R.id.txt_tag_id)

    private val mRestoreTimeTxt = getView<TextView>(R.id.txt_restore_time)

    private val mKeyHouseSourceTxt = getView<TextView>(R.id.txt_key_house_source)

    private val mCancelBtn = getView<TextView>(R.id.btn_cancel)

    private val mConfirmBtn = getView<TextView>(R.id.btn_confirm)

    private val mFrameIndicator = getView<MagicIndicator>(R.id.frame_indicator)

    private val mFragmentContainerHelper = FragmentContainerHelper()

    private val mHouseFollowF by lazy<IKeyBoxFollow> {
        HouseFollowFragment()
    }

    private val mKeyFollowF by lazy<IKeyBoxFollow> {
        KeyFollowFragment()
    }

    /**
     * Reading both lazy properties here creates both fragments when the activity is constructed.
     * Index 0 must stay the house follow-up and index 1 the key follow-up, because tryAddKeyFollow
     * maps these positions to request fields.
     */
    private val mFollowWindows = arrayListOf(mHouseFollowF, mKeyFollowF)

    /**
     * Stays empty unless the intent supplies a non-null id; onCreate closes the screen when it is
     * empty.
     */
    private var mKeyId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_KEY_ID)?.let {
            mKeyId = it
        }
        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LOG_TAG, "onCreate: keyId is null!!")
            finish()
            return
        }
        setContentView(R.layout.act_key_follow)
        // After recreation the restored fragments take the place of the new instances.
        mFollowWindows.indices.forEach { i ->
            (supportFragmentManager.findFragmentByTag("follow_$i") as? IKeyBoxFollow)?.let {
                // The tag format must match the one switchPages uses when it adds a fragment.
                mFollowWindows[i] = it
            }
        }
        setText(mTitleTxt, "写跟进")
        initListener()
        initMagicIndicator()
        initData()
        // Marks tab 0 in the indicator and shows its fragment, so both start on the same page.
        mFragmentContainerHelper.handlePageSelected(0, false)
        switchPages(0)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key's key-up is consumed here rather than passed on, so the screen is left
        // through the close and cancel controls.
        if (KeyEvent.KEYCODE_BACK == keyCode) return true
        return super.onKeyUp(keyCode, event)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            cancelFollow()
        }
        mCancelBtn.setOnClickListener {
            cancelFollow()
        }
        // Operate type 1 is the explicit submit, which requires content; type 2 is sent from the
        // cancel dialog.
        mConfirmBtn.setOnClickListener { tryAddKeyFollow(1) }
    }

    private fun cancelFollow() {
        val dialog = Utils.createConfirmDialog(mAct, "确认不写跟进吗？")
        dialog.setCancelable(true)
        // Negative button
        dialog.findViewById<View>(R.id.negativeButton).setOnClickListener {
            dialog.dismiss()
        }
        // Positive button
        dialog.findViewById<View>(R.id.positiveButton).setOnClickListener {
            dialog.dismiss()
            // Confirming still posts to the server, with operate type 2 and whatever has been
            // entered, and skips the content check.
            tryAddKeyFollow(2)
        }
        dialog.open()
    }

    @SuppressLint("SetTextI18n")
    private fun tryAddKeyFollow(operateType: Int) {
        var contentChange = false
        val requestParams = HashMap<String, String>()
        // A tab that was never opened was never added, so its field is sent as an empty string.
        // For example, opening only the house tab sends house_follow from that fragment and
        // key_follow as "".
        mFollowWindows.forEachIndexed { index, windows ->
            if (index == 0) {
                if (!windows.isAdded) {
                    requestParams["house_follow"] = ""
                } else {
                    val content = windows.getResult().toString()
                    requestParams["house_follow"] = content
                    // contentChange becomes true if any added fragment reports content through
                    // checkContent.
                    contentChange = contentChange || windows.checkContent()
                }
            } else if (index == 1) {
                if (!windows.isAdded) {
                    requestParams["key_follow"] = ""
                } else {
                    val content = windows.getResult().toString()
                    requestParams["key_follow"] = content
                    contentChange = contentChange || windows.checkContent()
                }
            }
        }
        // Only an explicit submit with no content is blocked; the alert is shown and no request is
        // made.
        if (1 == operateType && !contentChange) {
            Utils.createAlertDialog(mAct, "请填写对应的跟进内容").open()
            return
        }
        requestParams["hs_key_id"] = mKeyId
        requestParams["operate_type"] = operateType.toString()
        workingPostRequest(this,
            API().getKeyBoxAddFollow,
            requestParams
        ) { data ->
            if (1 == data.optInt("result")) {
                // The server message is toasted only on submit. Both types set RESULT_OK and close
                // on result 1, while any other result keeps the screen open.
                if (1 == operateType) {
                    toast_Short(data.optString("msg"))
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFollowWindows.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // Each tab title is the first entry of that fragment's getShows(), so it must
                // return at least one entry.
                titleView.text = mFollowWindows[index].getShows()[0]
                titleView.normalColor = Color.parseColor("#666666")
                titleView.selectedColor = Color.parseColor("#FF4B4F")
                titleView.setOnClickListener {
                    // The indicator and the fragment container are updated together, so the
                    // highlighted tab matches the visible page.
                    mFragmentContainerHelper.handlePageSelected(index)
                    switchPages(index)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#FF4B4F"))
                return indicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }
        setNavigator(mFrameIndicator, commonNavigator)
        mFragmentContainerHelper.attachMagicIndicator(mFrameIndicator.value)
    }

    private fun initData() {
        workingRequest(
            this,
            API().getKeyBoxDetail4KeyId,
            hashMapOf("hs_key_id" to mKeyId)
        ) {
            // The whole response is parsed into KeyDetailInfo before the header labels are filled.
            mDetail = Jackson.parse<KeyDetailInfo>(it, KeyDetailInfo::class.java)
            loadData()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        mDetail?.let { _ ->
            mDetail?.data?.let {
                // Here replace removes every K or k, not just the first, so "K0K1" becomes "01".
                textNoNull(mTagIdTxt, "钥匙标签",
                    it.rfidCardShowNo?.replace("K", "", true)
                )
                setText(mRestoreTimeTxt, formatDate(it.time))
                // The address label is built from dicName, buildName, unitName and roomNum, in
                // that order.
                textNoNull(mKeyHouseSourceTxt, "房源地址",
                    it.dicName, it.buildName, it.unitName, it.roomNum)
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun switchPages(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        mFollowWindows.forEachIndexed { i, windows ->
            if (i == index) {
                if (windows.isAdded) {
                    transaction.show(windows as Fragment)
                } else {
                    // Adding under the tag follow_$i lets onCreate find this fragment again after
                    // recreation.
                    transaction.add(R.id.fragment_container, windows as Fragment, "follow_$i")
                }
            } else {
                // 当前不被选中
                if (windows.isAdded) {
                    transaction.hide(windows as Fragment)
                }
            }
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, where
        // commit would throw. In that case the change may be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }
}
