/*
 * Hosts the key box screen: a collapsing header with a paged grid of feature entries, and below it
 * a key list with pull-to-refresh and load-more. The features and the first list page are
 * requested on creation and on each pull-to-refresh, and the first list page is requested again on
 * every resume. List pages of twenty are appended until a short page arrives. Taps on feature
 * entries, on list row buttons and on scan results lead to other screens or to detail lookups,
 * while appbar scroll offsets tint the toolbar and decide whether refreshing is allowed. mDelKey
 * carries the row picked for deletion from the row tap, through the confirmation dialog, to the
 * delete request.
 */
package com.lorlania.starmate.keybox

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.open
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.ixbevan.addOnOffsetChangedListener
import com.ixbevan.getHeight
import com.ixbevan.getView
import com.ixbevan.inflate
import com.ixbevan.removeOnOffsetChangedListener
import com.ixbevan.setBackgroundColor
import com.ixbevan.setEnabled
import com.ixbevan.setLayoutManager
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setTextColor
import com.ixbevan.setupAppColor
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.ViewPagerHelper
import com.lorlania.broker.view.indicator.buildins.ArgbEvaluatorHolder
import com.lorlania.broker.view.indicator.navigator.ScaleCircleNavigator
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.WebViewShareByBridgeActivity
import com.lorlania.starmate.keybox.adapter.KeyFunAdapter
import com.lorlania.starmate.keybox.adapter.KeyListAdapter
import com.lorlania.starmate.keybox.bindTag.BindTagAct
import com.lorlania.starmate.keybox.bindTag.BindTagQRCodeAct
import com.lorlania.starmate.keybox.box.KeyInventoryAct
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.cons.KeyFun
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.lorlania.starmate.keybox.detail.KeyDetailAct
import com.lorlania.starmate.keybox.detail.TagDetailAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.model.KeyFunction
import com.lorlania.starmate.keybox.model.KeyListInfo
import com.lorlania.starmate.keybox.model.TagInfo
import com.lorlania.starmate.keybox.record.KeyRecordsAct
import com.lorlania.starmate.keybox.saveKey.SaveKeyAct
import com.lorlania.starmate.keybox.search.SearchKeyAct
import com.lorlania.starmate.keybox.tag.KeyTagAct
import com.lorlania.starmate.keybox.utils.KeyBoxExt
import com.google.android.material.appbar.AppBarLayout
import com.kotlin.isInitialized
import com.yh.appbasic.logger.Logs
import com.zxing.opener.QRScanOpener

/**
 * 钥匙箱页面
 */
class KeyBoxAct : BaseActivity() {
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mSwipeLayout: Lazy<SwipeRefreshLayout> = getView(R.id.swipeLayout)
    private val mAppbarLayout: Lazy<AppBarLayout> = getView(R.id.appbar_layout)
    private val mToolbarLayout: Lazy<Toolbar> = getView(R.id.toolbar_layout)
    private val mSubTitleTxt: Lazy<TextView> = getView(R.id.sub_title1)
    /**
     * Next page to request. A refreshing load resets it to 1, and it advances only after a full
     * page arrives.
     */
    private var mCurrentPage = 1
    /**
     * Sent as the page size with each list request, and also the threshold for deciding whether
     * more pages may exist: a reply with at least 20 keys keeps load-more enabled.
     */
    private val mPageSize = 20
    /*
     * 钥匙箱功能视图
     */
    private val mFunLayout: Lazy<View> = getView(R.id.fun_layout)
    private val mStubKeyFunEmpty: Lazy<ViewStub> = getView(R.id.vs_key_fun_empty)
    /**
     * Inflates the empty-state stub on first access and hides its reload button. The lazy wrapper
     * keeps the stub from being inflated more than once, and callers use isInitialized checks when
     * they only want to hide it.
     */
    private val mKeyFunEmptyLayout: View by lazy {
        mStubKeyFunEmpty.inflate()
        findViewById<View>(R.id.key_fun_empty).apply {
            findViewById<View>(R.id.tv_reload).visibility = View.GONE
        }
    }
    private val mStubKeyFun: Lazy<ViewStub> = getView(R.id.vs_key_fun)
    /**
     * Inflates the feature stub on first access. mFunContent and mFunIndicator both look up their
     * views inside it, so touching either one inflates this layout.
     */
    private val mKeyFunLayout: View by lazy {
        mStubKeyFun.inflate()
        findViewById<View>(R.id.key_fun)
    }
    /**
     * The pager gets the touch listener once, when it is first created, so every later bind reuses
     * the same listener.
     */
    private val mFunContent: ViewPager by lazy {
        mKeyFunLayout.findViewById<ViewPager>(R.id.fun_content).apply {
            setOnTouchListener(mFunTouchListener)
        }
    }
    /**
     * Returns false for every action so the ViewPager still receives all events. The listener only
     * switches the refresh layout off while a finger is down or moving over the pager, and back on
     * when the finger lifts or the gesture is cancelled.
     */
    private val mFunTouchListener: View.OnTouchListener by lazy {
        View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // 滑动事件在viewpager之上，手指抬起后
                    // 如果不做处理此处的刷新将一直无效
                    mSwipeLayout.setEnabled(true)
                    return@OnTouchListener false
                }
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    // 滑动事件在viewpager之上，手指放下后
                    // 由于第一次使用功能viewpager无法左右滑动，但阻止了滑动事件向外传播
                    // 导致刷新无效
                    mSwipeLayout.setEnabled(false)
                    return@OnTouchListener false
                }
                MotionEvent.ACTION_CANCEL -> {
                    mSwipeLayout.setEnabled(true)
                    return@OnTouchListener false
                }
                else -> return@OnTouchListener false
            }
        }
    }
    /**
     * Backing list shared with the feature adapter. It is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private val mKeyFun = arrayListOf<KeyFunction.Data>()
    private val mKeyFunAdapter: KeyFunAdapter by lazy { KeyFunAdapter(mCtx, mKeyFun) }
    private val mFunIndicator: MagicIndicator by lazy {
        mKeyFunLayout.findViewById<MagicIndicator>(R.id.fun_indicator)
    }
    /*
     * 钥匙列表视图
     */
    private val mKeyContent: Lazy<RecyclerView> = getView(R.id.key_content)
    /**
     * Backing list for the key adapter. Each page is appended to it, a refreshing load that gets a
     * reply clears it, and a successful delete removes a row from it.
     */
    private val mKeyList = arrayListOf<KeyListInfo.KeyList.KeyInfo>()
    private val mKeyListInfoAdapter: KeyListAdapter by lazy { KeyListAdapter(mKeyList) }
    /**
     * Last parsed list response, kept so row taps can read whether the user is a tag
     * administrator. Every reply overwrites it, even one that fails to parse.
     */
    private var mKeyListInfo: KeyListInfo? = null

    /**
     * Views and adapters are set up before listeners attach to the adapters and before the
     * requests that fill them, hence this order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_key_box)
        initViews()
        mTitleTxt.setText("钥匙箱")
        initListeners()
        initData()
    }

    /**
     * Reloads the first list page each time the screen comes back, so the list matches the server
     * again after returning from any screen opened here.
     */
    override fun onResume() {
        super.onResume()
        requestKeyList(true)
    }

    /**
     * Shared by first start and pull-to-refresh: both the feature grid and the first list page are
     * requested afresh.
     */
    private fun initData() {
        // 请求钥匙箱功能实体
        requestKeyBoxFun()
        // 请求钥匙列表信息
        requestKeyList(true)
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
        /*
         * 扫描二维码
         */
        findViewById<View>(R.id.scan_btn).setOnClickListener {
            // The scan screen is opened for a result under REQUEST_SCAN_CODE, which
            // onActivityResult routes to parseScanResult.
            QRScanOpener.openWithIntent(this, {
                putExtra("is_for_result_extra", true)
            }, REQUEST_SCAN_CODE)
        }
        // 初始化滑动监听
        initScrollListener()
        // 功能项点击事件
        mKeyFunAdapter.setOnItemClickListener { _, _, position ->
            val keyFunItem = mKeyFun[position]
            // Each feature type opens its own screen. Only the inventory list is opened for a
            // result, so coming back from it with RESULT_OK reloads the feature grid. Unknown
            // types just show a toast naming the type.
            keyFunItem?.let { item ->
                when (item.itemType) {
                    KeyFun.Search -> {
                        // 查询钥匙
                        startActivity(Intent(mCtx, SearchKeyAct::class.java))
                    }
                    KeyFun.Save -> {
                        // 存钥匙
                        startActivity(Intent(mCtx, SaveKeyAct::class.java))
                    }
                    KeyFun.Tag -> {
                        // 钥匙标签
                        startActivity(Intent(mCtx, KeyTagAct::class.java))
                    }
                    KeyFun.Record -> {
                        // 钥匙记录
                        startActivity(Intent(mCtx, KeyRecordsAct::class.java))
                    }
                    KeyFun.Box -> {
                        // 盘点清单
                        startActivityForResult(Intent(mCtx, KeyInventoryAct::class.java),
                                REQUEST_KEY_INVENTORY)
                    }
                    else -> {
                        toast_Short("功能未实现: ${item.itemType}")
                    }
                }
            }
        }
        // 钥匙点击事件
        mKeyListInfoAdapter.setOnItemChildClickListener { _, view, position ->
            mKeyList[position]?.let { keyInfo ->
                val keyId = keyInfo.hsKeyId ?: return@setOnItemChildClickListener
                // Rows without hsKeyId are ignored before the tapped button is examined.
                when (view.id) {
                    R.id.btn_fun -> {
                        // Lent keys fetch their detail first and open the detail screen only from
                        // the callback. Unbound keys go to tag binding or to a QR code screen, and
                        // other statuses do nothing.
                        when (keyInfo.keyStatus) {
                            KeyStatus.LEND,
                            KeyStatus.OTHER_INTERMEDIARY_LENDING -> {
                                // 获取钥匙详情信息，进入详情页面
                                KeyBoxExt.requestKeyDetail(this, hashMapOf(
                                        KeyField.HsKeyId.key to keyId
                                ), object : KeyBoxExt.IBoxDetailCallback {
                                    override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                                        startActivity(Intent(mCtx, KeyDetailAct::class.java)
                                                .putExtra("extra_detail_data",
                                                        keyDetailInfo))
                                    }
                                })
                            }
                            // isLabelAdmin is read from the most recent list response, so it
                            // counts as false while that response is null.
                            KeyStatus.REGISTRATION_KEY_IS_NOT_YET_BOUND -> {
                                // 是否是标签管理员
                                if (mKeyListInfo?.data?.isLabelAdmin == true) {
                                    // 钥匙增加标签
                                    startActivity(Intent(mCtx, BindTagAct::class.java)
                                            .putExtra("extra_key_id", keyId))
                                } else {
                                    // 绑定二维码展示
                                    startActivity(Intent(mCtx, BindTagQRCodeAct::class.java)
                                            .putExtra("extra_key_id", keyId))
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    // The row is stored before the dialog opens because the dialog's confirm
                    // action reads mDelKey rather than receiving the row.
                    R.id.btn_del -> {
                        // 删除钥匙
                        mDelKey = keyInfo
                        mDelKeyDialog.open()
                    }
                }
            }
        }
    }

    private fun initScrollListener() {
        mAppbarLayout.addOnOffsetChangedListener(mAppbarScrollListener)
    }

    private val mAppbarScrollListener: com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener by lazy {
        com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // 处理标题栏和副标题的渐变
            val percent = -verticalOffset.toFloat() / mFunLayout.getHeight().toFloat()
            Logs.logD("Appbar offset change: $verticalOffset $percent")
            mToolbarLayout.setBackgroundColor(
                    ArgbEvaluatorHolder.eval(percent, Color.parseColor("#EFEFEF"), Color.parseColor("#1E9DDC"))
            )
            mSubTitleTxt.setTextColor(
                    ArgbEvaluatorHolder.eval(percent, Color.parseColor("#666666"), Color.WHITE)
            )
            // 处理是否允许刷新钥匙列表
            mSwipeLayout.setEnabled(verticalOffset == 0)
        }
    }
    private var mDelKey: KeyListInfo.KeyList.KeyInfo? = null
    /**
     * Created on the first delete tap. Confirming runs delTag, while cancelling leaves mDelKey set
     * until the next delete tap replaces it.
     */
    private val mDelKeyDialog: Dialog by lazy {
        Utils.createDialog(mAct, "您确定删除该钥匙吗?", object : Mycallback {
            override fun exePositivemethod(dialog: Dialog) {
                delTag()
            }

            override fun exeNegativemethod(dialog: Dialog) {

            }
        })
    }

    /**
     * 删除钥匙。
     */
    internal fun delTag() {
        // Without a pending row there is nothing to send.
        mDelKey ?: return
        workingRequest(this, API().getKeyBoxDel, hashMapOf(
                "hs_key_id" to mDelKey?.hsKeyId!!
        ), DataCallback {
            // Only a result of 1 removes the row and clears mDelKey; any other reply leaves the
            // list unchanged.
            if (it.optInt("result") == 1) {
                mKeyList.remove(mDelKey)
                mKeyListInfoAdapter.notifyDataSetChanged()
                mDelKey = null
            }
        })
    }

    /**
     * The layout manager is set before initAdapter binds the adapter to the same RecyclerView.
     */
    private fun initViews() {
        // 初始化钥匙列表RecyclerView
        initRecyclerLM()
        // 设置颜色元素
        initSwipe()
        // 初始化适配器
        initAdapter()
    }

    private fun initRecyclerLM() {
        mKeyContent.setLayoutManager(LinearLayoutManager(mCtx))
    }

    private fun initSwipe() {
        mSwipeLayout.setupAppColor()
        // A pull reloads both the features and the first list page, and each request's callback
        // stops the spinner.
        mSwipeLayout.setOnRefreshListener {
            initData()
        }
    }

    private fun initAdapter() {
        mKeyListInfoAdapter.apply {
            // The adapter is bound to the RecyclerView before the load-more listener and empty
            // view are attached to it. Load-more requests the next page without clearing the list.
            bindToRecyclerView(mKeyContent.value)
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                requestKeyList(false)
            }, mKeyContent.value)
            // 设置EmptyView
            setEmptyView(R.layout.v_error_page, mKeyContent.value)
            // Replaces the error page's wording with a no-keys message and hides its subtitle.
            emptyView.findViewById<TextView>(R.id.tv_empty).text = "没有钥匙动态"
            emptyView.findViewById<TextView>(R.id.tv_empty_sub).visibility = View.GONE
        }
    }

    /**
     * 获取功能列表数据
     */
    private fun requestKeyBoxFun() {
        // Success and failure both stop the refresh spinner. On failure the empty state is shown,
        // and the pager and indicator are hidden only if they already exist, so a failure on first
        // load inflates just the empty stub.
        workingRequest(this, true, API().getKeyBoxFunctions, null, HandleErrorCallback { o, volleyError ->
            mSwipeLayout.setRefreshing(false)
            if (volleyError != null) {
                mKeyFunEmptyLayout.visibility = View.VISIBLE
                if (this::mFunContent.isInitialized) mFunContent.visibility = View.GONE
                if (this::mFunIndicator.isInitialized) mFunIndicator.visibility = View.GONE
                return@HandleErrorCallback
            }
            o?.let {
                // A reply that fails to parse or has no data leaves the current grid as it is.
                val keyBoxFunInfo = Jackson.parse(o, KeyFunction::class.java) ?: return@HandleErrorCallback
                keyBoxFunInfo.data?.let {
                    mKeyFun.clear()
                    mKeyFun.addAll(keyBoxFunInfo.data!!)
                    if (mKeyFun.size > 0) {
                        // 绑定viewPager数据
                        mFunContent.adapter = mKeyFunAdapter
                        mFunContent.visibility = View.VISIBLE
                        mKeyFunAdapter.notifyDataSetChanged()
                        // 隐藏无数据提示
                        if (this::mKeyFunEmptyLayout.isInitialized) mKeyFunEmptyLayout.visibility = View.GONE
                        // 配置指示器
                        val pagerCount = if (mKeyFun.size > 4)
                            (mKeyFun.size / 4 + (if ((mKeyFun.size % 4) == 0) 0 else 1))
                        else if (mKeyFun.size > 0) 1 else 0
                        // 如果多于一个页面，才显示指示器
                        if (pagerCount > 1) {
                            // pagerCount assumes four entries per page: 9 entries give 9 / 4 = 2
                            // plus 1 for the remainder, so 3 circles; 8 entries give 2; 4 or fewer
                            // give 1, which hides the indicator.
                            mFunIndicator.visibility = View.VISIBLE
                            mFunIndicator.navigator = ScaleCircleNavigator(mCtx).apply {
                                setCircleCount(pagerCount)
                                setNormalCircleColor(Color.LTGRAY)
                                setSelectedCircleColor(Color.DKGRAY)
                                setCircleClickListener { position ->
                                    mFunContent.currentItem = position
                                }
                            }
                            // Binding links page changes to the circles. The pager is then reset
                            // to the first page so the indicator and the pager start in step.
                            ViewPagerHelper.bind(mFunIndicator, mFunContent)
                            mFunContent.currentItem = 0
                        } else {
                            mFunIndicator.visibility = View.GONE
                        }
                    } else {
                        // 功能列表为空
                        mKeyFunEmptyLayout.visibility = View.VISIBLE
                        if (this::mFunContent.isInitialized) mFunContent.visibility = View.GONE
                        if (this::mFunIndicator.isInitialized) mFunIndicator.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * 获取列表数据
     */
    private fun requestKeyList(init: Boolean) {
        // A refreshing load restarts at page 1, while load-more keeps the page that the previous
        // full reply advanced to.
        if (init) mCurrentPage = 1
        showWaitingDialog()
        // Load-more is switched off while the request runs so scrolling cannot start a second one.
        // It comes back on only after a full page.
        mKeyListInfoAdapter.setEnableLoadMore(false)
        val params = HashMap<String, String>()
        params["pagesize"] = mPageSize.toString()
        params["page"] = mCurrentPage.toString()

        workingRequest(this, true, API().getKeyBoxList, params,
                HandleErrorCallback { o, volleyError ->
                    mSwipeLayout.setRefreshing(false)
                    // On failure the list is kept as it was and the adapter shows its load-more
                    // failure state.
                    if (volleyError != null) {
                        mKeyListInfoAdapter.loadMoreFail()
                        return@HandleErrorCallback
                    }
                    // 刷新时清空旧数据
                    if (init) mKeyList.clear()
                    o?.let {
                        val keyListInfo = Jackson.parse(o, KeyListInfo::class.java)
                        mKeyListInfo = keyListInfo
                        // A null parse, data or keyList leaves the let block and falls through to
                        // loadMoreEnd below, so an unusable reply ends paging.
                        keyListInfo ?: return@let
                        keyListInfo.data ?: return@let
                        keyListInfo.data?.keyList ?: return@let
                        mKeyList.addAll(keyListInfo.data!!.keyList!!)
                        mKeyListInfoAdapter.notifyDataSetChanged()
                        // 当前数据是否已经到底了
                        val size = keyListInfo.data!!.keyList!!.size
                        // With a page size of 20, a reply of 20 keys advances the page and
                        // re-enables load-more. A reply of 7 marks the end, and later pages are
                        // fetched only after a refresh resets the page.
                        if (size >= mPageSize) {
                            mCurrentPage += 1
                            mKeyListInfoAdapter.setEnableLoadMore(true)
                            mKeyListInfoAdapter.loadMoreComplete()
                        } else {
                            // 数据到底了
                            mKeyListInfoAdapter.loadMoreEnd()
                        }
                        // Returning here skips the loadMoreEnd below, which is reached only for a
                        // missing or unusable reply.
                        return@HandleErrorCallback
                    }
                    mKeyListInfoAdapter.loadMoreEnd()
                }
        )
    }

    override fun onDestroy() {
        // The offset listener is detached from the appbar here. The delete dialog is closed only
        // if it was ever created, so it is not built just to be closed.
        mAppbarLayout.removeOnOffsetChangedListener(mAppbarScrollListener)
        if (this::mDelKeyDialog.isInitialized) mDelKeyDialog.close()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. A result from the inventory screen reloads
        // only the feature grid, while the key list is reloaded by onResume.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_SCAN_CODE -> parseScanResult(data)
                REQUEST_KEY_INVENTORY -> requestKeyBoxFun()
            }
        }
    }

    /**
     * 解析扫码结果。
     */
    private fun parseScanResult(data: Intent?) {
        data ?: return
        val result = data.getStringExtra("capture_result_extra")
        Logs.logD("Scan result: $result")
        result?.let {
            if (it.isEmpty()) return@let
            // Branch order matters: keybox URIs also start with k, so they must be tested before
            // the case-insensitive k check. The keybox test is case-sensitive, so an upper-case
            // variant falls into the tag lookup instead.
            if (it.startsWith("http://") || it.startsWith("https://")) {
                // Web URL
                startActivity(Intent(mCtx, WebViewShareByBridgeActivity::class.java)
                        .putExtra("url", if (Utils.isServerUrl(it)) Utils.urlAppendParams(it, *Utils.getSecretParams()) else it))
            } else if (it.startsWith("keybox")) {
                // The URI host picks the action, and hosts other than transfer and bind_tag do
                // nothing.
                val scanResultUri = Uri.parse(it) ?: return@let
                when (scanResultUri.host) {
                    "transfer" -> {
                        // 交接
                        val empId = scanResultUri.getQueryParameter("emp_id")
                        // A transfer without emp_id does nothing. With one, the inventory screen
                        // opens for a result, just as the feature entry opens it.
                        if (!TextUtils.isEmpty(empId))
                            startActivityForResult(Intent(mCtx, KeyInventoryAct::class.java)
                                    .putExtra("extra_transfer_emp_id", empId),
                                    REQUEST_KEY_INVENTORY)
                    }
                    "bind_tag" -> {
                        // 绑定标签
                        KeyBoxExt.requestBindTagDetail(this,
                                scanResultUri.getQueryParameter(KeyField.HsKeyId.key))
                    }
                }
            } else if (it.startsWith("k", true)) {
                // 钥匙标签号 或 钥匙位置号
                requestTagDetail(it)
            } else {
                // 未处理的扫描数据
                Utils.createAlertDialog(mAct, "扫码结果: $it").open()
            }
        }
    }

    /**
     * 请求标签详情。
     * 判断标签状态, 使用率是否为已使用
     */
    private fun requestTagDetail(tagId: String) {
        val params = HashMap<String, String>()
        params["rfid_card_show_no"] = tagId
        workingRequest(this, API().getKeyBoxTagDetail, params, DataCallback { o ->
            val tagInfo = Jackson.parse(o, TagInfo::class.java) ?: return@DataCallback
            with(tagInfo.data) {
                this ?: return@DataCallback
                // Only when both values match does the tag detail screen open. Any other
                // combination, null values included, looks up the key by this tag number instead.
                if ((rfidCardStatus != null && 1 == rfidCardStatus)
                        && (rfidCardConsumeStatus != null && 2 == rfidCardConsumeStatus)) {
                    // 标签已经启用，并已经使用过
                    startActivity(Intent(mCtx, TagDetailAct::class.java)
                            .putExtra("extra_detail_data", tagInfo))
                } else {
                    requestKeyDetailByTagId(tagId)
                }
            }
        })
    }

    /**
     * 根据标签编号请求钥匙详情。
     */
    private fun requestKeyDetailByTagId(tagId: String) {
        // Sends the tag number together with scan set to 1, then opens the key detail screen from
        // the callback with the fetched detail.
        KeyBoxExt.requestKeyDetail(this, hashMapOf(
                KeyField.rFidCardShowNo.key to tagId,
                "scan" to "1"
        ), object : KeyBoxExt.IBoxDetailCallback {
            override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                startActivity(Intent(mCtx, KeyDetailAct::class.java)
                        .putExtra("extra_detail_data", keyDetailInfo))
            }
        })
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the scan result from the inventory
         * result.
         */
        private const val REQUEST_SCAN_CODE = 531
        private const val REQUEST_KEY_INVENTORY = 1315
    }
}
