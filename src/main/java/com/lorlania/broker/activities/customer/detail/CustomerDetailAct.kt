/*
 * Shows one customer's detail page, loaded by the contact id in the launching intent, and handles
 * every action on it. onCreate builds the title bar, the follow-up tabs (a ViewPager of record
 * fragments tied to a MagicIndicator), the click listeners and the collapsing-header behavior.
 * onResume then calls initData, whose callback passes the loaded CustomerInfo to setup and
 * refreshes the Probe section of recommended new houses. setup fills the header views and, once
 * the system config JSON is present, setUpConfigData turns codes into labels. Many actions start
 * other activities and come back through onActivityResult, which tells them apart by request code
 * and result code.
 */
package com.lorlania.broker.activities.customer.detail

import android.app.isInvalid
import android.app.isValid
import android.app.open
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.ixbevan.*
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.Constants
import com.lorlania.broker.activities.CallRecordingActivity
import com.lorlania.broker.activities.ContactsActivity
import com.lorlania.broker.activities.customer.detail.adapter.CustomerTimeAdapter
import com.lorlania.broker.activities.customer.detail.adapter.RecordFragmentAdapter
import com.lorlania.broker.activities.customer.detail.behavior.ContentBehavior
import com.lorlania.broker.activities.customer.detail.editor.CustomerEditorAct
import com.lorlania.broker.activities.customer.detail.record.AbsRecordFragment
import com.lorlania.broker.activities.customer.detail.record.LookFollowFragment
import com.lorlania.broker.activities.customer.detail.record.SystemFollowFragment
import com.lorlania.broker.activities.customer.detail.record.WriteFollowFragment
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity
import com.lorlania.broker.activities.customer.detail_v135.CustomerAddFollowActivity
import com.lorlania.broker.activities.customer.detail_v135.hadoop.CustomerHadoopActivity
import com.lorlania.broker.activities.customer.group.GroupAssignActivity
import com.lorlania.broker.activities.probe.CustomerNewHouseActivity
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Groups
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.buildins.UIUtil
import com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.lorlania.erp.verify.verifyCallOffset
import com.lorlania.model.CustomerInfo
import com.lorlania.network.volley.Callback
import com.lorlania.network.volley.Network
import com.lorlania.record.entity.CallFrom
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.util.DialogUtils
import com.lorlania.starmate.util.SystemConfig
import com.lorlania.utils.menu.PopupMenu
import com.lorlania.utils.menu.PopupMenuItem
import com.google.zxing.WriterException
import com.dalvinix.act.SipCallAct
import com.dalvinix.cons.SipCallFrom
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import com.yh.appbasic.logger.Logs
import com.zxing.encoding.EncodingHandler

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONObject

/**
 * Keeps mCustomer as the last loaded record. Most listeners read it when clicked, so before the
 * first load they either return early or pass nulls.
 */
class CustomerDetailAct : BaseActivity() {

    /**
     * Keys shared with other screens. CONTACT_ID names the launch extra, the fragment argument and
     * a request parameter. EXTRA_DATA and EXTRA_EDITABLE carry the customer and an edit flag to
     * CustomerEditorAct.
     */
    companion object {
        @JvmStatic
        val CONTACT_ID = "contact_id"
        @JvmStatic
        val KEY_DISTRIBUTE = "distribute"
        @JvmStatic
        val EXTRA_DATA = "extra_data"
        @JvmStatic
        val EXTRA_EDITABLE = "extra_editable"
        /**
         * Private request codes for startActivityForResult. onActivityResult has branches for the
         * SMS and phone codes but none for REQUEST_EDIT_CUSTOMER, so an edit shows up through the
         * reload that onResume runs.
         */
        @JvmStatic
        private val REQUEST_EDIT_CUSTOMER = 0x110
        @JvmStatic
        private val REQUEST_SEND_SMS = 0x300
        @JvmStatic
        private val REQUEST_GET_PHONE = 0x301
    }

    /**
     * Read once in onCreate from KEY_DISTRIBUTE. When true, the page hides chat and group, shows
     * the owner row that opens the broker picker, leaves out the QR button and opens the editor
     * read-only.
     */
    private var isDistributionMode = false
    /**
     * Stays empty until onCreate finds a contact id, and initData does nothing while it is empty.
     * A successful distribution replaces it with the new contact id from the server.
     */
    var mContactId = ""

    /**
     * Cached after the first successful getStarMateSystemConfig call, so later WeChat QR requests
     * skip the network.
     */
    private var mStarMateConfig: JSONObject? = null

    private val mBaseInfoLayout = getView<ConstraintLayout>(R.id.base_info_layout)
    private val mContentLayout = getView<LinearLayout>(R.id.content_layout)
    private val mTitleView = getView<TextView>(R.id.tv_top_title)
    private val mAvatarImg = getView<ImageView>(R.id.iv_avatar)

    private val mCustomerTypeImg = getView<ImageView>(R.id.iv_customer_type)
    private val mGSkTxt = getView<TextView>(R.id.txt_gs)  //标示是否是公客
    private val mNameTxt = getView<TextView>(R.id.txt_customer_name)
    private val mPhoneTxt = getView<TextView>(R.id.txt_phone)
    private val mShowRelPhoneBtn = getView<TextView>(R.id.btn_show_number)//手机号码(全部)
    private val mRequestInfoTxt = getView<TextView>(R.id.txt_request_info)
    private val mDelTip = getView<TextView>(R.id.txt_customer_del_tip)
    private val mBtnActive = getView<View>(R.id.btn_active)
    private val mCustomerIdTxt = getView<TextView>(R.id.txt_customer_id)
    private val mStateTxt = getView<TextView>(R.id.txt_state)
    private val mSourceTxt = getView<TextView>(R.id.txt_source)
    private val mIntentionGradeTxt = getView<TextView>(R.id.txt_intention_grade)
    private val mPurposeTxt = getView<TextView>(R.id.txt_purpose)
    private val mChatLayout = getView<View>(R.id.layout_chat)
    private val mOwnerTxt = getView<TextView>(R.id.txt_owner)
    private val mGroupLayout = getView<View>(R.id.layout_group)
    private val mGroupTxt = getView<TextView>(R.id.txt_group)
    private val mBigdataLayout = getView<LinearLayout>(R.id.ll_bigdata)
    private val mLayoutOtherTime = getView<View>(R.id.layout_show_other_time)
    private val mTimeContent = getView<RecyclerView>(R.id.time_content)
    /**
     * Holds every non-null time entry of the current customer. The adapter shows either this whole
     * list or its first two entries.
     */
    private val mTimes: ArrayList<CustomerInfo.Time> = arrayListOf()
    /**
     * Built on first access. That access also attaches a two-column grid layout manager and binds
     * the adapter to the list, so the RecyclerView is set up only once.
     */
    private val mTimeAdapter: CustomerTimeAdapter by lazy {
        CustomerTimeAdapter(mTimes).apply {
            mTimeContent.setLayoutManager(GridLayoutManager(mCtx, 2))
            bindToRecyclerView(mTimeContent)
            this.setEnableLoadMore(false)
        }
    }
    private val mRemarkTxt = getView<TextView>(R.id.txt_remark)
    private val mEstateTxt = getView<TextView>(R.id.tv_estate) //意向楼盘
    private val mFollowContent = getView<TextView>(R.id.follow_content) //跟进内容
    private val mRecordLayout = getView<RelativeLayout>(R.id.record_layout) // 客户跟进
    private val mRecordIndicator = getView<MagicIndicator>(R.id.record_indicator)
    private val mRecordVP = getView<ViewPager>(R.id.record_vp)
    /**
     * Tab titles, in the same order as mRecordFragments. setup appends a third title when the
     * customer has look records.
     */
    private val mRecordTitles = arrayListOf(
        "写入跟进",
        "系统跟进",
    )
    /**
     * Rebuilt by initFragments and extended by setup. Its order must match mRecordTitles, because
     * the adapter receives both lists together.
     */
    private val mRecordFragments = ArrayList<AbsRecordFragment>()

    /**
     * The tab index last picked by tapping a title. Swiping between pages does not update it.
     */
    private var mCurrentRecordIndex = 0

    /**
     * Null until the first load returns, then replaced on each reload.
     */
    private var mCustomer: CustomerInfo? = null
    private var mSystemConfig: JSONObject? = null
    /**
     * Phone number returned by SipCallAct for SMS. Once it is set, sendSms opens the messaging app
     * directly instead of asking again. onDestroy clears it.
     */
    private var mCustomerPhone: String? = null

    /**
     * Behavior of the content layout, taken from its CoordinatorLayout params in initBehavior. It
     * is null if the layout has none, and every use goes through a safe call.
     */
    private var mContentBehavior: ContentBehavior? = null

    /**
     * Created on first use in initData's callback, after the detail layout is set, so its view
     * lookup runs against that layout.
     */
    private val mProbe by lazy {
        Probe(findViewById<ViewGroup>(R.id.ll_new_house))
    }
    private var mTopDividerLine = getView<View>(R.id.divider)
    /**
     * Created on first use. showRightMenu fills it with a new action list each time it opens.
     */
    private val mOptionMenu: PopupMenu by lazy {
        PopupMenu(mAct)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isDistributionMode = intent.getBooleanExtra(KEY_DISTRIBUTE, false)
        // Without a contact id the page shows the empty layout and returns before any setup.
        // mContactId then stays empty, so the reload in onResume returns at once.
        val contactId = intent.getStringExtra(CONTACT_ID) ?: run {
            setContentView(R.layout.activity_empty)
            return
        }
        mContactId = contactId
        setContentView(R.layout.act_customer_detail)

        // Starts loading the system config early. If it has not arrived when setup runs, setup
        // requests it again.
        SystemConfig.getSystemConfig { result: JSONObject?, _: Boolean, _: Boolean ->
            mSystemConfig = result
        }
        // These steps look up views in the detail layout, so they must come after setContentView
        // above.
        initTitle()
        initRecord()
        initListener()
        initBehavior()
        showWaitingDialog()
    }

    /**
     * Ties the follow-up fragments to the header state. While the header is opened the fragments
     * are disabled, and once it closes they are enabled again.
     */
    private fun initBehavior() {
        val params = mContentLayout.layoutParams as CoordinatorLayout.LayoutParams
        mContentBehavior = params.behavior as ContentBehavior?
        mContentBehavior?.setHeaderStateListener(object : ContentBehavior.OnHeaderStateListener {
            override fun onHeaderOpened() {
                for (fragment in mRecordFragments) {
                    fragment.enable(false)
                }
            }

            override fun onHeaderClosed() {
                for (fragment in mRecordFragments) {
                    fragment.enable(true)
                }
            }
        })
    }

    // 初始化客户跟进
    private fun initRecord() {
        // The fragments and adapter must exist before currentItem is set. With the index still 0,
        // the first tab is shown.
        initFragments()
        initIndicator()

        mRecordVP.currentItem = mCurrentRecordIndex
    }

    /**
     * Both fragments share one Bundle that holds the contact id. The adapter receives the fragment
     * list and the title list as they are, so additions made later in setup appear after
     * notifyDataSetChanged.
     */
    private fun initFragments() {
        mRecordFragments.clear()

        val bundle = Bundle()
        bundle.putString(CONTACT_ID, mContactId)

        val writeFragment = WriteFollowFragment()
        writeFragment.setArguments(bundle)
        mRecordFragments.add(writeFragment)

        val systemFragment = SystemFollowFragment()
        systemFragment.arguments = bundle
        mRecordFragments.add(systemFragment)

        val fa = RecordFragmentAdapter(supportFragmentManager)
        fa.setData(mRecordFragments, mRecordTitles)
        mRecordVP.adapter = fa
    }

    private fun initIndicator() {
        // Forwards every page event to the indicator, so the line under the titles follows swipes
        // as well as taps.
        mRecordVP.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mRecordIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mRecordIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mRecordIndicator.onPageSelected(position)
            }
        })
        val navi = CommonNavigator(this)
        navi.isAdjustMode = false
        navi.adapter = object : CommonNavigatorAdapter() {
            // Reads the live size of mRecordTitles, so a third title appears once setup adds it
            // and notifies the navigator adapter.
            override fun getCount(): Int {
                return mRecordTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = mRecordTitles[index]
                titleView.normalColor = Color.parseColor("#8A8A8A")
                titleView.selectedColor = Color.parseColor("#393A3D")
                // Tapping a title records its index, switches the page and closes the header if it
                // is still open.
                titleView.setOnClickListener {
                    mCurrentRecordIndex = index
                    mRecordVP.currentItem = mCurrentRecordIndex
                    if (mContentBehavior?.isClosed == false) {
                        mContentBehavior?.closeHeader()
                    }
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // dip2px converts dp values to pixels for the screen density, so the line keeps
                // the same physical size on every device.
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.yOffset = -(UIUtil.dip2px(context, 5.0).toFloat())
                indicator.setColors(Color.parseColor("#3E82F7"))
                return indicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }
        mRecordIndicator.navigator = navi
    }

    /**
     * When the header is closed, Back opens it again instead of leaving, and each fragment scrolls
     * to its top once the posted block runs. Only an open header, or a missing behavior, lets Back
     * finish the activity.
     */
    override fun onBackPressed() {
        val behavior = mContentBehavior
        if (behavior?.isClosed == true) {
            behavior.openHeader()
            mContentLayout.post {
                for (fragment in mRecordFragments) {
                    fragment.scroll2Top()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Adds up to two buttons to the right of the title. The call-recordings button appears when
     * the account has that feature on, and the QR menu button appears outside distribution mode.
     */
    private fun initTitle() {
        mTitleView.textNoNull("客户详情")
        val rightHolder: LinearLayout = findViewById(R.id.ll_top_title_bar_right)
        if (Account.getCustGotoneEnable()) {
            val btn =
                layoutInflater.inflate(R.layout.top_title_bar_image_button, rightHolder, false)
                        as ImageView
            btn.setImageResource(R.drawable.play_recording_list_light)
            btn.setOnClickListener {
                ask_get_call_recording()
            }
            rightHolder.addView(btn)
        }
        if (!isDistributionMode) {
            val btn =
                layoutInflater.inflate(R.layout.top_title_bar_image_button, rightHolder, false)
                        as ImageView
            btn.setImageResource(R.drawable.qr_code_light)
            btn.setOnClickListener {
                showRightMenu()
            }
            rightHolder.addView(btn)
        }
    }

    /**
     * Toggles the popup, so a second tap hides it. The action list is rebuilt each time it opens,
     * so the WeChat entry follows the current customer.
     */
    private fun showRightMenu() {
        if (mOptionMenu.isShowing) {
            mOptionMenu.hide()
        } else {
            val actions: ArrayList<PopupMenuItem> = ArrayList()
            actions.add(PopupMenuItem("确认带看二维码", onAction = {
                hide()
                var cAlias = mCustomer?.customerAlias.safeGet()
                if (cAlias.length >= 10) {
                    // Cuts long aliases so the hint line stays short. A 10-character alias keeps
                    // its first 7 characters plus "...", while a 9-character alias stays whole.
                    cAlias = cAlias.substring(0, 7) + "..."
                }

                var phone = mCustomer?.customerTel.safeGet()
                if (phone.isNotEmpty() && phone.length >= 11 && !phone.contains("**")) {
                    // Masks characters 4 to 7 of a number that has 11 or more characters and is
                    // not masked yet, so 12345678901 becomes 123****8901.
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length)
                }
                mPhoneTxt.visibility = View.GONE
                mShowRelPhoneBtn.visibility = View.VISIBLE
                showCustomerQrCode(
                    "确认带看二维码",
                    Html.fromHtml("<html><font color=\"#212325\">请</font><font color=\"#ff0000\">案场</font><font color=\"#212325\">使用</font><font color=\"#12cd8d\">尊园之星</font><font color=\"#212325\">扫描确认带看</font><br/>或<br/><font color=\"#212325\">请</font><font color=\"#ff0000\">客户</font><font color=\"#212325\">使用</font><font color=\"#12cd8d\">微信</font><font color=\"#212325\">扫描确认带看</font><br/><br/><font color=\"#666666\">$cAlias&nbsp;&nbsp;$phone</font></html>")
                )
            }))

            // The WeChat option is offered only when isConcernLorlania() is 0 and the customer has
            // public2DcodeInfo.
            if (mCustomer?.isConcernLorlania == 0 && !mCustomer?.public2DcodeInfo.isNullOrEmpty()) {
                actions.add(PopupMenuItem("微信公众号二维码", onAction = {
                    hide()
                    if (mStarMateConfig != null) {
                        // Uses the cached config when it exists. Otherwise it fetches the config,
                        // caches it on arrival and shows the code. It skips all of this if the
                        // activity is no longer valid or the result is null.
                        mStarMateConfig?.apply {
                            mOptionMenu.hide()
                            // Showing a QR code also hides any revealed number behind the reveal
                            // button. The number stays in the phone view's tag, so the next setup
                            // shows it again.
                            mPhoneTxt.visibility = View.GONE
                            mShowRelPhoneBtn.visibility = View.VISIBLE

                            val acc_name = this.optString("official_acc_name")
                            showWXQrCode(
                                acc_name,
                                Html.fromHtml("<html><font color=\"#212325\">请客户使用</font><font color=\"#12cd8d\">微信</font><font color=\"#212325\">扫描</font><font color=\"#ff0000\">关注</font><font color=\"#212325\">公众号</font></html>")
                            )
                        }
                    } else {
                        showWaitingDialog()
                        SystemConfig.getStarMateSystemConfig { result: JSONObject?, _: Boolean, _: Boolean ->
                            if (!mAct.isInvalid) {
                                dismissWaitingDialog()
                                result?.apply {
                                    mStarMateConfig = result
                                    mOptionMenu.hide()
                                    mPhoneTxt.visibility = View.GONE
                                    mShowRelPhoneBtn.visibility = View.VISIBLE

                                    val acc_name =
                                        this.optString("official_acc_name")
                                    showWXQrCode(
                                        acc_name,
                                        Html.fromHtml("<html><font color=\"#212325\">请客户使用</font><font color=\"#12cd8d\">微信</font><font color=\"#212325\">扫描</font><font color=\"#ff0000\">关注</font><font color=\"#212325\">公众号</font></html>")
                                    )
                                }
                            }
                        }
                    }
                }))
            }
            mOptionMenu.setActions(actions)
            // Anchors the menu at its top-right corner to the divider view.
            mOptionMenu.showTopRight(mTopDividerLine.value)
        }
    }

    // 展示客户二维码
    private fun showCustomerQrCode(name: String, hint: Spanned) {
        // A missing look2DcodeInfo becomes an empty base, so the code then holds only the query
        // built below.
        var lookQrcodeInfo: String = mCustomer?.look2DcodeInfo ?: ""

        if (TextUtils.isEmpty(Account.getUserId())) {
            DialogUtils.createErrorMsgDialog(mAct, "用户id失效，请重新登陆").open()
            return
        }

        // Appends the user and customer ids as query parameters. The separator depends on whether
        // the base already has a query: "base" gives "base?app_userId=U&app_customerId=C", and
        // "base?x=1" gives "base?x=1&app_userId=U&app_customerId=C".
        val cmb = "app_userId=${Account.getUserId()}&app_customerId=${mCustomer?.customerID}"
        lookQrcodeInfo = when {
            lookQrcodeInfo.contains("?") -> {
                "$lookQrcodeInfo&$cmb"
            }
            else -> {
                "$lookQrcodeInfo?$cmb"
            }
        }
        // The code is 4/5 of the screen width in pixels, so a screen 1080 px wide gives 864.
        val qrCodeSize = resources.displayMetrics.widthPixels * 4 / 5
        // A WriterException from encoding is logged and shown as a short toast instead of the
        // dialog.
        try {
            val bitmap: Bitmap =
                EncodingHandler.createQRCode(lookQrcodeInfo, qrCodeSize)
            val v = layoutInflater.inflate(R.layout.dialog_qr_code2, null)
            v.findViewById<TextView>(R.id.tv_name).text = name
            v.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
            v.findViewById<TextView>(R.id.remark).text = hint
            Utils.createDialog(this, v).open()
        } catch (e: WriterException) {
            Logs.logE(null, e)
            Utils.ToastShowShort(this, "无法显示二维码")
        }
    }

    //客户微信公众号二维码
    private fun showWXQrCode(official_acc_name: String, hint: Spanned) {
        // Empty or null content stops here with a toast, before any bitmap is made.
        val qrCodeContent = mCustomer?.public2DcodeInfo
        if (TextUtils.isEmpty(qrCodeContent)) {
            toast_Short("二维码信息缺失")
            return
        }
        val qrCodeSize =
            resources
                .displayMetrics
                .widthPixels * 4 / 5
        try {
            val bitmap: Bitmap =
                EncodingHandler.createQRCode(qrCodeContent, qrCodeSize)
            val v = layoutInflater.inflate(R.layout.dialog_qr_code_wx2, null)
            // The title puts the account name on the line after the scan prompt.
            v.findViewById<TextView>(R.id.tv_code_title).text =
                String.format("扫描关注\n%s公众号", official_acc_name)
            v.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
            v.findViewById<TextView>(R.id.tv_code_desc).text = hint
            Utils.createDialog(this, v).open()
        } catch (e: WriterException) {
            Logs.logE(null, e)
            Utils.ToastShowShort(this, "无法显示二维码")
        }
    }

    /**
     * Registers every click handler once. Handlers read mCustomer when clicked, so they act on
     * whatever detail was loaded last.
     */
    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            onBackPressed()
        }
        // The info block and the edit button open the editor with the same data. The editable flag
        // is false in distribution mode.
        mBaseInfoLayout.setOnClickListener {// base info -> edit
            val intent = Intent(mCtx, CustomerEditorAct::class.java)
            intent.putExtra(EXTRA_DATA, mCustomer as Serializable?)
            intent.putExtra(EXTRA_EDITABLE, !isDistributionMode)
            startActivityForResult(intent, REQUEST_EDIT_CUSTOMER)
        }
        // Expands the times list. The "open" tag keeps it expanded across reloads, because setup
        // checks the tag. The offset change is posted so it runs after the new data has been
        // handed to the list.
        findViewById<View>(R.id.btn_show_other_time).setOnClickListener {
            mLayoutOtherTime.visibility = View.GONE
            mLayoutOtherTime.tag = "open"
            mTimeAdapter.setNewData(mTimes)
            mTimeContent.post {
                mContentBehavior?.setTopAndBottomOffset(1)
            }

            // Turns off focus and nested scrolling on the grid, so it does not take part in the
            // coordinated scrolling of the content.
            mTimeContent.isFocusable = false
            mTimeContent.setHasFixedSize(true)
            mTimeContent.isNestedScrollingEnabled = false
        }
        mShowRelPhoneBtn.setOnClickListener { //手机号(全部)
            verifyTime()
        }
        findViewById<View>(R.id.btn_edit).setOnClickListener {
            val intent = Intent(mCtx, CustomerEditorAct::class.java)
            intent.putExtra(EXTRA_DATA, mCustomer as Serializable?)
            intent.putExtra(EXTRA_EDITABLE, !isDistributionMode)
            startActivityForResult(intent, REQUEST_EDIT_CUSTOMER)
        }
        // Only in distribution mode does the owner row open the contacts picker, preset with the
        // current broker. Its result returns under request code 3.
        if (isDistributionMode) {
            mOwnerTxt.setOnClickListener {
                val i = Intent(this, ContactsActivity::class.java)
                i.putExtra("choose_mode", true)
                i.putExtra("id", mCustomer?.cBrokerID)
                i.putExtra("name", mCustomer?.cBrokerName)
                i.putExtra("dept", mCustomer?.brokerDeptName)
                startActivityForResult(i, 3);
            };
        }
        if (!isDistributionMode) {
            // Chat opens only if the tag holds a non-empty string, which setup stores from imID.
            mChatLayout.setOnClickListener {
                mChatLayout.tag?.takeIf {
                    it is String && it.isNotEmpty()
                }?.let {
                    ContactUtils.startChatActivity(
                        it as String
                        , V2TIMConversation.V2TIM_C2C
                        , mCustomer?.customerAlias
                        , null
                    )
                }
            }
            // The group picker returns its choice under request code 1, with RESULT_OK and an id.
            mGroupLayout.setOnClickListener {
                val i = Intent(this, GroupAssignActivity::class.java)
                i.putExtra("group_id", mCustomer?.groupID)
                i.putExtra("group_0", true)
                i.putExtra("id", mCustomer?.customerID)
                startActivityForResult(i, 1)
            }
        }

        // Opens CustomerHadoopActivity for this customer. setup shows this row only when
        // privilegeHadoop is 1.
        mBigdataLayout.setOnClickListener {
            val intent = Intent(this, CustomerHadoopActivity::class.java)
            intent.putExtra("customer_id", mCustomer?.customerID);
            this.startActivity(intent);
        }
        findViewById<View>(R.id.ll_new_house_title).setOnClickListener {
            if (mCustomer == null) return@setOnClickListener
            val intent = Intent(this, CustomerNewHouseActivity::class.java)
            intent.putExtra("u_id", mCustomer?.cBrokerID);
            intent.putExtra("customer_id", mCustomer?.customerID);
            intent.putExtra("name", mCustomer?.customerAlias);
            intent.putExtra("avatar", mCustomer?.avatar);
            // EXTRA_DATA here carries the customer's toString() text, not the Serializable object
            // used for the editor.
            intent.putExtra(EXTRA_DATA, mCustomer?.toString())
            this.startActivity(intent);
        }
        // CallOptionActivity shares request code 1 with the group picker. onActivityResult
        // separates them by result code.
        findViewById<View>(R.id.tv_tel).setOnClickListener {
            mCustomer ?: return@setOnClickListener
            val i = Intent(mCtx, CallOptionActivity::class.java)
            i.putExtra("EXTRA_CALL_FROM", CallFrom.Customer as Serializable?)
            startActivityForResult(i, 1)
        }
        findViewById<View>(R.id.tv_sms).setOnClickListener {
            mCustomer ?: return@setOnClickListener
            // With the feature flag on, only the customer's own broker may send an SMS. With it
            // off, anyone can.
            if (Account.getCustGotoneEnable()) {
                if (!checkOwner("您不是客源所有人，不能发短信给该客户")) {
                    return@setOnClickListener
                }
                sendSms()
            } else {
                sendSms()
            }
        }

        findViewById<View>(R.id.tv_add_look).setOnClickListener {
            val contactId = mCustomer?.contactID
            // Needs a contact id. The "app_cust" child menus hold the take-look mini app that
            // OpenTakeLookCallback opens for this contact.
            if (contactId.isNullOrEmpty()) return@setOnClickListener
            DataProviderAPI.loadChildMenusByCategoryKey(
                "app_cust",
                mAct,
                onSuccess = OpenTakeLookCallback(this, contactId)
            )
        }
        // Opens the add-follow screen for this contact, with toFollowList set to false.
        findViewById<View>(R.id.tv_add_follow).setOnClickListener {
            mCustomer ?: return@setOnClickListener
            val intent = Intent(this, CustomerAddFollowActivity::class.java)
            intent.putExtra(CONTACT_ID, mContactId)
            intent.putExtra("toFollowList", false);
            startActivity(intent)
        }
    }

    /**
     * Passes a block to verifyCallOffset that starts SipCallAct to fetch the full number. The
     * number comes back under REQUEST_GET_PHONE.
     */
    private fun verifyTime() {
        mAct.verifyCallOffset({
            val i = Intent(
                mCtx,
                SipCallAct::class.java
            )
            i.putExtra(
                "extra_call_from",
                SipCallFrom.CustomerGetPhone as Serializable?
            )
            i.putExtra(
                "extra_target_id",
                mCustomer?.contactID
            )
            startActivityForResult(i, REQUEST_GET_PHONE)
        })
    }

    /**
     * With a known number, opens the messaging app through an sms: URI. Without one, asks
     * SipCallAct for the number. Its REQUEST_SEND_SMS result stores the number and calls this
     * method again, which then takes the first branch.
     */
    private fun sendSms() {
        val phone = mCustomerPhone
        if (phone != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null)))
        } else {
            val i = Intent(
                mCtx,
                SipCallAct::class.java
            )
            i.putExtra(
                "extra_call_from",
                SipCallFrom.CustomerSendSMS as Serializable?
            )
            i.putExtra(
                "extra_target_id",
                mCustomer?.contactID
            )
            startActivityForResult(i, REQUEST_SEND_SMS)
        }
    }

    /**
     * Passes only when the customer's broker id equals the current user id. A missing customer or
     * broker id fails, and every failure shows the given message as a toast.
     */
    private fun checkOwner(message: String): Boolean {
        if (mCustomer?.cBrokerID == null || mCustomer?.cBrokerID != Account.getUserId()) {
            this.toast_Short(message)
            return false
        }
        return true
    }

    /**
     * Reloads on every resume, so changes made in the editor and other screens show up when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * disableCache true forces a fresh load. The distribution flow passes it after the contact id
     * changes.
     */
    fun initData(disableCache: Boolean = false) {
        if (TextUtils.isEmpty(mContactId)) {
            return
        }
        DataProviderAPI.loadCustomerDetailById(
            contactId = mContactId,
            act = mAct,
            disableCache = disableCache
        ) {
            // Drops the result if the activity is no longer valid.
            if (!isValid) {
                return@loadCustomerDetailById
            }
            val data = it.data
            // No data replaces the whole page with the empty layout and the server's message. Back
            // on that page just finishes the activity.
            if (data == null) {
                setContentView(R.layout.activity_empty)
                findViewById<TextView>(R.id.tv_top_title).text = "客户详情"
                findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
                    this.finish()
                }
                findViewById<TextView>(R.id.tv_empty).text = it.msg
                return@loadCustomerDetailById
            }

            // Each successful load also refreshes the new-house section.
            mProbe.refresh()
            setup(data)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the number fetched for SMS when the activity is destroyed.
        mCustomerPhone = null
        super.onDestroy()
    }

    /**
     * Fills the page from one loaded customer. It runs after every reload, so each branch sets
     * both visible and hidden states instead of assuming a fresh layout.
     */
    private fun setup(customer: CustomerInfo) {
        mCustomer = customer
		//写入跟进/系统跟进/带看跟进
		if (customer.lookCount ?: 0 > 0) {
            // Adds the look tab at most once. The size and contains checks prevent a duplicate
            // title or a second LookFollowFragment on later reloads, and each list's adapter is
            // notified after its change.
            if (mRecordTitles.size < 3) {
                if (!mRecordTitles.contains("带看跟进")) {
                    mRecordTitles += "带看跟进"
                    (mRecordIndicator.navigator as? CommonNavigator)?.adapter?.notifyDataSetChanged()
                }
            }
            var has = false
            if (mRecordFragments.size < 3) {
                for (fragment in mRecordFragments) {
                    if (fragment is LookFollowFragment) {
                        has = true
                        break
                    }
                }
                if (!has) {
                    val lookFollowFragment = LookFollowFragment()
                    val bundle = Bundle()
                    bundle.putString(CONTACT_ID, mContactId)
                    lookFollowFragment.arguments = bundle
                    mRecordFragments += lookFollowFragment

                    mRecordVP.adapter?.notifyDataSetChanged()
                }
            }
        }

        // If the avatar fails to load, the default image is shown.
        Glide.with(mAvatarImg.value).load(customer.avatar).centerCrop()
            .error(R.drawable.avatar_default_custom).into(mAvatarImg.value)
        val shCust = customer?.shCust
        val nhCust = customer?.nhCust
        // nhCust and shCust choose the type icon, and only the value 1 counts. When neither is 1,
        // the icon is hidden but keeps its space (INVISIBLE).
        when {
            nhCust == 1 && shCust == 1 -> {
                mCustomerTypeImg.visibility = View.VISIBLE
                mCustomerTypeImg.setImageResource(R.drawable.icon_list_yiershou)
            }
            nhCust == 1 && shCust != 1 -> {
                mCustomerTypeImg.visibility = View.VISIBLE
                mCustomerTypeImg.setImageResource(R.drawable.icon_list_yishou)

            }
            nhCust != 1 && shCust == 1 -> {
                mCustomerTypeImg.visibility = View.VISIBLE
                mCustomerTypeImg.setImageResource(R.drawable.icon_list_ershou)
            }
            else -> {
                mCustomerTypeImg.visibility = View.INVISIBLE
            }
        }
        // contactCate 1 and 2 pick the two labels. Any other value, including null, hides the
        // label.
        when (customer?.contactCate) {
            1 -> {
                mGSkTxt.text = "私客"
                mGSkTxt.visibility = View.VISIBLE
            }
            2 -> {
                mGSkTxt.text = "公客"
                mGSkTxt.visibility = View.VISIBLE
            }
            else -> {
                mGSkTxt.visibility = View.GONE
            }
        }
        val alias = customer?.customerAlias
        mNameTxt.text = alias

        // The tag holds a number revealed through REQUEST_GET_PHONE, so a reload keeps showing it.
        // A value containing "**" counts as masked, and the reveal button shows instead. No tag
        // means no number has been revealed yet.
        val phone = mPhoneTxt.tag
        if (phone != null) {
            if (phone is CharSequence) {
                mPhoneTxt.text = phone
                if (phone.contains("**")) {
                    mPhoneTxt.visibility = View.GONE
                    mShowRelPhoneBtn.visibility = View.VISIBLE
                } else {
                    mPhoneTxt.visibility = View.VISIBLE
                    mShowRelPhoneBtn.visibility = View.GONE
                }
            }
        } else {
            mPhoneTxt.visibility = View.GONE
            mShowRelPhoneBtn.visibility = View.VISIBLE
        }

        val deleteFlag: Int? = customer?.deleteFlag
        // Any deleteFlag other than 0, including null, marks the customer as deleted and shows the
        // activate button.
        when (deleteFlag) {
            0 -> {
                mDelTip.visibility = View.GONE
                mBtnActive.visibility = View.GONE
            }
            else -> {
                mDelTip.visibility = View.VISIBLE
                mDelTip.textNoNull("已删除")
                mBtnActive.visibility = View.VISIBLE
                mBtnActive.onClick {
                    Utils.createDialog(mAct, "激活后该客户将移除删除状态且恢复有效，是否激活？",
                        ActiveCustCallback(this@CustomerDetailAct)).show()
                }
            }
        }

        // Tapping the id copies contactID to the clipboard as plain text.
        mCustomerIdTxt.textNoNull("客户编号", customer?.contactID)
        mCustomerIdTxt.onClick {
            val clipboardManager =
                ContextCompat.getSystemService(this@CustomerDetailAct, ClipboardManager::class.java)
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", customer.contactID))
                toast_Short("已复制客户编号")
            }
        }

        // If the config is not loaded yet, it is requested again. The labels are filled only if
        // the result arrives non-null while the activity is still valid.
        if (mSystemConfig == null) {
            SystemConfig.getSystemConfig { result: JSONObject?, _: Boolean, _: Boolean ->
                if (mAct.isInvalid) {
                    return@getSystemConfig
                }
                mSystemConfig = result
                if (result != null) {
                    setUpConfigData(customer)
                }
            }
        } else {
            setUpConfigData(customer)
        }

        setupGroup()
        // The elvis operator binds tighter than ==, so a null privilegeHadoop counts as 0 and
        // hides the row.
        if (customer.privilegeHadoop ?: 0 == 1) {
            mBigdataLayout.visibility = View.VISIBLE
        } else {
            mBigdataLayout.visibility = View.GONE
        }

        // Distribution mode shows the owner and department. Otherwise chat shows only for that one
        // channel and only with a non-empty imID.
        if (isDistributionMode) {
            mChatLayout.visibility = View.GONE
            mOwnerTxt.visibility = View.VISIBLE
            mOwnerTxt.textNoNull(true, "客源归属人", customer?.cBrokerName, "(", customer?.brokerDeptName, ")")
        } else {
            mOwnerTxt.visibility = View.GONE
            val channel = customer?.channel
            val imID = customer?.imID
            when {
                channel != null && TextUtils.equals(
                    channel,
                    "房星网微聊"
                ) -> {
                    if (!imID.isNullOrEmpty()) {
                        mChatLayout.tag = imID
                        mChatLayout.visibility = View.VISIBLE
                    } else {
                        mChatLayout.visibility = View.GONE
                    }
                }
                else -> {
                    mChatLayout.visibility = View.GONE
                }
            }
        }
        // Null entries are dropped, and a null times list gives an empty list.
        mTimes.clear()
        mTimes.addAll(customer?.times?.filter {
            it != null
        }?.map {
            it!!
        } ?: ArrayList<CustomerInfo.Time>())
        // The list starts collapsed. With 5 entries, the first 2 show and the expand row stays;
        // once opened, all 5 show. With no entries, the empty list is shown and the expand row
        // stays visible.
        if (TextUtils.equals("open", mLayoutOtherTime.tag as? String?)) {
            mTimeAdapter.setNewData(mTimes)
        } else {
            mLayoutOtherTime.visibility = View.VISIBLE
            when {
                mTimes.size > 0 -> {
                    mTimeAdapter.setNewData(mTimes.subList(0, minOf(2, mTimes.size)))
                }
                else -> {
                    mTimeAdapter.setNewData(mTimes)
                }
            }
        }
        mRemarkTxt.textNoNull("备注", customer?.remark)
    }

    /**
     * Needs mSystemConfig to be set, and both callers check this first. Builds the requirement
     * line from four parts joined by spaces: requirement label, area range, price range and
     * property label.
     */
    private fun setUpConfigData(
        customer: CustomerInfo?
    ) {
        val systemConfig = mSystemConfig!!
        val reqText: String? = getText(
            systemConfig,
            SystemConfig.CUSTOMER_REQUIREMENT,
            customer?.requirement,
            "无需求"
        )
        // For example, areaMin 80 and areaMax 120 give "80-120㎡", so the line reads like "label
        // 80-120㎡ 100-300万 label".
        val reqInfo = reqText +
                " " +
                getText(customer?.areaMin, customer?.areaMax, "㎡", "不限㎡") +
                " " +
                when {
                    // A requirement code equal to "692" switches the price to the rent range in
                    // 元/月. Any other code uses the buy range in 万.
                    reqText == null -> "不限价格"
                    customer?.requirement == "692" -> getText(
                        customer?.rentPriceMin,
                        customer?.rentPriceMax,
                        "元/月",
                        "不限价格"
                    )
                    else -> getText(
                        customer?.buyPriceMin,
                        customer?.buyPriceMax,
                        "万",
                        "不限价格"
                    )
                } +
                " " +
                getText(
                    systemConfig,
                    SystemConfig.CUSTOMER_PROPERTY,
                    customer?.propertyType,
                    "不限物业"
                )
        mRequestInfoTxt.text = reqInfo
        // Each code is looked up in its own config path. A null code or a missing entry gives the
        // fallback text.
        mStateTxt.text = getText(
            systemConfig,
            SystemConfig.CUSTOMER_STATE,
            customer?.state,
            "无状态"
        )
        // The source shows the raw channel text without any config lookup.
        mSourceTxt.text = customer?.channel ?: "无来源"
        mIntentionGradeTxt.text = getText(
            systemConfig,
            SystemConfig.CUSTOMER_INTENT_GRADE,
            customer?.intentGrade,
            "无等级"
        )
        mPurposeTxt.text = getText(
            systemConfig,
            SystemConfig.CUSTOMER_PURPOSE, customer?.purpose, "无目的"
        )
    }

    /**
     * Reads the cached group map from Groups. Without a cache, it fetches the map, shows the name
     * and stores the map for later calls. A null map leaves the text unchanged.
     */
    private fun setupGroup() {
        if (isDistributionMode) {
            mGroupLayout.visibility = View.GONE
        } else {
            val map = Groups.getCustomerGroups()
            if (map != null) {
                mGroupTxt.text = map[mCustomer?.groupID]
            } else {
                Groups.requestGroups({ map: Map<String, String>? ->
                    if (map != null) {
                        mGroupTxt.text = map[mCustomer?.groupID]
                        Groups.setCustomerGroups(map)
                    }
                })
            }
        }
    }

    /**
     * Writes "name (dept )" into the group text. A null department gives "name ()", and a null
     * name leaves that part empty.
     */
    private fun setupBroker() {
        val org =
            mCustomer?.brokerDeptName
        val name =
            mCustomer?.cBrokerName
        val orgText = if (org == null) "" else "$org "
        val nameText = (name ?: "")
        mGroupTxt.text = String.format("%s (%s)", nameText, orgText)
    }

    /**
     * Maps a code to its label through SystemConfig.getValue. A null key skips the lookup and
     * returns the default.
     */
    private fun getText(
        systemConfig: JSONObject,
        path: Array<String>,
        key: String?,
        default: String
    ): String {
        return if (key == null) {
            default
        } else {
            SystemConfig.getValue(systemConfig, path, key) ?: default
        }
    }

    private fun getText(
        min: Int?,
        max: Int?,
        unit: String,
        default: String
    ): String {
        // Numbers become text before formatting. A Double keeps its decimal part, so 100.0 appears
        // as "100.0".
        return getText(min?.toString(), max?.toString(), unit, default)
    }

    private fun getText(
        min: Double?,
        max: Double?,
        unit: String,
        default: String
    ): String {
        return getText(min?.toString(), max?.toString(), unit, default)
    }

    /**
     * Formats a range: both ends give "80-120㎡", only a minimum gives ">80㎡", only a maximum gives
     * "<120㎡", and neither gives the default.
     */
    private fun getText(min: String?, max: String?, unit: String, default: String): String {
        return if (min != null) {
            if (max != null) {
                "$min-$max$unit"
            } else {
                ">$min$unit"
            }
        } else {
            if (max != null) {
                "<$max$unit"
            } else {
                default
            }
        }
    }

    /**
     * Requests the first page of 20 recordings for this contact. Any non-null result opens
     * CallRecordingActivity, which receives only the contact id and broker names, not the result
     * itself.
     */
    private fun ask_get_call_recording() {
        showWaitingDialog()
        val rdata: MutableMap<String, String> =
            HashMap()
        val contactID = mCustomer?.contactID ?: ""
        rdata[CONTACT_ID] = contactID
        val userId = Account.getUserId()
        rdata["u_id"] = userId
        rdata["pagesize"] = "20"
        rdata["page"] = "1"
        Network.request(
            API().getCallAudio,
            rdata
        ) { result, _, _ ->
            dismissWaitingDialog()
            if (result == null) {
                return@request
            }
            val intent = (Intent(
                mCtx,
                CallRecordingActivity::class.java
            ))
            intent.putExtra("contact_id", mCustomer?.contactID)
            intent.putExtra("name", mCustomer?.cBrokerName)
            intent.putExtra("department", mCustomer?.brokerDeptName)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with RESULT_OK are routed by request code. Other result codes are handled only
        // for the call-option request below.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GET_PHONE) {
                val phone = data?.getStringExtra("extra_phone")
                if (!phone.isNullOrEmpty()) {
                    mShowRelPhoneBtn.visibility = View.GONE
                    mPhoneTxt.visibility = View.VISIBLE

                    // The tag keeps the revealed number, so setup shows it again after later
                    // reloads.
                    mPhoneTxt.tag = phone
                    mPhoneTxt.text = phone

                    // Underline and a link color mark the number as tappable. Tapping copies it
                    // unless it contains "**".
                    mPhoneTxt.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    mPhoneTxt.paint.isAntiAlias = true
                    mPhoneTxt.setTextColor(-0xdd5805)

                    mPhoneTxt.setOnClickListener {
                        if (!mPhoneTxt.text.toString().contains("**")) {
                            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cm.setPrimaryClip(ClipData.newPlainText(null,
                                mPhoneTxt.text))
                            this.toast_Short("复制成功")
                        }
                    }
                }
            } else if (requestCode == REQUEST_SEND_SMS) {
                val phone = data?.getStringExtra("extra_phone")
                if (!phone.isNullOrEmpty()) {
                    // Stores the number, so the repeated sendSms call opens the messaging app.
                    mCustomerPhone = phone
                    sendSms()
                }
            } else if (requestCode == 1) {
                // Group result: a missing id ends here, and the same id as the current group
                // changes nothing.
                val id = data?.getStringExtra("id") ?: return
                updateGroup(id)
            } else if (requestCode == 3) {
                val id = data?.getStringExtra("id") ?: return
                // Picking the current broker again is rejected before any request is sent.
                if (TextUtils.equals(mCustomer?.cBrokerID, id)) {
                    Utils.ToastShowShort(this, "同一个经纪人，无效的划拨")
                    return
                }
                showWaitingDialog()
                val paramsC: MutableMap<String, String> = LinkedHashMap()
                paramsC.put("u_id", Account.getUserId())
                paramsC.put("c_id", mCustomer?.customerID ?: "")
                paramsC.put("before_broker_id", mCustomer?.cBrokerID ?: "")
                paramsC.put("after_broker_id", id)
                // On success, the server's message is shown as a toast. The new contact id
                // replaces the current one, and the page reloads with the cache bypassed. An error
                // or missing data object ends after the dialog is dismissed.
                Network.request(API().distributeCustomer, paramsC) { result, headers, e ->
                    dismissWaitingDialog()
                    if (e != null) {
                        return@request
                    }
                    val data = result.optJSONObject("data") ?: return@request
                    mContactId = data.optString("new_ct_id")
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params.put("ct_id", mContactId)
                    showWaitingDialog()
                    Toast.makeText(mCtx, result.optString("msg"), Toast.LENGTH_SHORT).show()
                    initData(true)
                }
            }
        } else if (requestCode == 0x01) {
            // Reached when the result is not RESULT_OK. CallOptionActivity returns OPTION_SYSTEM
            // or OPTION_SERVER, which choose the CustomerAX or CustomerHW call source. Any other
            // code stops here.
            if (resultCode != Constants.OPTION_SYSTEM && resultCode != Constants.OPTION_SERVER) return;
            val i = Intent(mCtx, SipCallAct::class.java)
            i.putExtra("extra_call_from", when (resultCode) {
                Constants.OPTION_SYSTEM -> SipCallFrom.CustomerAX
                Constants.OPTION_SERVER -> SipCallFrom.CustomerHW
                else -> SipCallFrom.CustomerAX
            } as Serializable)
            i.putExtra("extra_target_id", mCustomer?.contactID)
            startActivity(i)
        }
    }

    /**
     * Updates the cached customer's group only when it changed, then redraws the group name.
     */
    private fun updateGroup(groupId: String) {
        if (groupId == mCustomer?.groupID) {
            return
        }
        mCustomer?.groupID = groupId
        setupGroup()
    }

    // 客户最新楼盘推荐
    inner class Probe(var mContent: ViewGroup) : Callback, View.OnClickListener {

        /**
         * Wires the network view inside the section to trigger a refresh.
         */
        init {
            mContent.findViewById<View>(R.id.new_house_network)
                .setOnClickListener {
                    this@Probe.onClick(it)
                }
        }

        /**
         * disabled stops all refreshes. refreshing is true from the request until the response
         * arrives.
         */
        var disabled = false
        var refreshing = false
        fun refresh() {
            if (disabled) return
            val rData = LinkedHashMap<String, String>(2)
            rData["contact_id"] = mContactId
            // Sends a silent request with this object as the callback, so onResponse receives the
            // result.
            Network.requestSilently(
                API().getCustomerLatestProbe,
                rData,
                this
            )
            refreshing = true
        }

        /**
         * The section becomes visible on every response. Success shows the recommendation content,
         * while an error or null result shows the network view, whose click retries.
         */
        override fun onResponse(
            result: JSONObject?,
            headers: MutableMap<String, String>?,
            e: VolleyError?
        ) {
            refreshing = false
            mContent.visibility = View.VISIBLE
            if (result != null && e == null) {
                val data = result.optJSONObject("data")
                mContent.findViewById<View>(R.id.new_house_network).visibility = View.GONE//新房联网
                mContent.findViewById<View>(R.id.ll_new_house_content).visibility = View.VISIBLE//推荐楼盘
                setup(data)
            } else {
                mContent.findViewById<View>(R.id.new_house_network).visibility = View.VISIBLE//新房联网
                mContent.findViewById<View>(R.id.ll_new_house_content).visibility = View.GONE//推荐楼盘
            }
        }

        /**
         * A response without a data object hides the whole section. Otherwise
         * CustomerNewHouseActivity.bindView fills the section from the data.
         */
        private fun setup(data: JSONObject?) {
            if (data == null) {
                mContent.visibility = View.GONE
                return
            }
            CustomerNewHouseActivity.bindView(data, mContent)
        }

        override fun onClick(v: View) {
            refresh()
        }
    }
}
