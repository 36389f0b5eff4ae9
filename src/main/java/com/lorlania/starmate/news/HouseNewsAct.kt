/*
 * Shows a refreshable, paged list of new-development news entries that the user can filter by
 * keyword, multi-select and share. Entries can go either to an in-app chat screen or to WeChat.
 * Every load goes through requestData, which passes the current keyword and responseCallback to
 * HouseNewsModule. The callback merges each page into mNews, the list the adapter displays, and
 * decides whether more pages may load. Selection state lives in HouseNewsModule, and updateAllBtn
 * mirrors it in the header. The activity forwards creation, state saving, restoring and
 * destruction to both modules.
 */
package com.lorlania.starmate.news

import android.app.open
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setImageResource
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateWebViewActivity
import com.lorlania.starmate.im.IMQuickSendAct
import com.lorlania.starmate.news.adapter.HouseNewsAdapter
import com.lorlania.starmate.news.model.HouseNewsInfo
import com.lorlania.starmate.news.module.HouseNewsModule
import com.lorlania.starmate.util.WeChatUtils
import com.lorlania.utils.module.PreSearchModule
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.model.CommonListResponse
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Response

/**
 * @Description 新盘动态
 */
class HouseNewsAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSearchEt = getView<EditText>(R.id.et_search)
    private val mAllImg = getView<ImageView>(R.id.img_all)
    private val mSelectedCountTxt = getView<TextView>(R.id.txt_selected_count)

    internal val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mResultContent = getView<RecyclerView>(R.id.result_content)

    private val mNews by lazy { ArrayList<HouseNewsInfo>() }
    /**
     * Built on first access: it binds itself to the list, turns on load-more and attaches the
     * error page as its empty view. That view starts hidden, so nothing shows as empty before the
     * first response.
     */
    private val mNewsAdapter by lazy {
        HouseNewsAdapter(mNews).apply {
            bindToRecyclerView(mResultContent)
            setEnableLoadMore(true)
            setEmptyView(mDefEmptyView)
            emptyView.visibility = View.GONE
        }
    }
    private val mDefEmptyView by lazy {
        LayoutInflater.from(mCtx).inflate(R.layout.v_error_page, null)
    }
    /**
     * Creating this module also forces the adapter into existence. Its loading callback drives the
     * swipe spinner on and off.
     */
    private val mHouseNewsModule by lazy {
        HouseNewsModule(mNewsAdapter).apply {
            loadingCallback = { refresh ->
                mSwipeLayout.setRefreshing(refresh)
            }
        }
    }
    /**
     * A pull-to-refresh and a keyword pre-search both restart from the first page through
     * requestData(true).
     */
    private val mPreSearchModule by lazy {
        PreSearchModule(mSearchEt, object: PreSearchModule.ICallback {
            override fun onRefresh() {
                requestData(true)
            }

            override fun onPreSearch() {
                requestData(true)
            }
        })
            .setStressContent(mResultContent)
            .setRefreshController(mSwipeLayout)
    }

    /**
     * Only created when share2WeChat first runs. It is registered with the same app id it was
     * created with.
     */
    private val mWxApi by lazy {
        WXAPIFactory.createWXAPI(this, WeChatUtils.getWeixinAppId(), false).apply {
            registerApp(WeChatUtils.getWeixinAppId())
        }
    }
    /**
     * The option ids "0" and "1" are matched in onItemClick, and any other id does nothing.
     */
    private val mShareSelector by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setNewData(arrayListOf(
                SelectInfo("转发至微聊", "0"),
                SelectInfo("转发至微信", "1")
            ))
            setSelectEvent(object: ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    when(selection.id) {
                        "0" -> share2IM()
                        "1" -> share2WeChat()
                    }
                }
            })
        }
    }

    /**
     * A response with an exception, or one with a null body or data, clears nothing. It only
     * refreshes the empty state and marks load-more as failed. With data, the size check controls
     * paging. For example, if currentTotalSize() returns 20 and mNews holds 20 entries, the page
     * advances and more loading stays open. If mNews holds 15, loading ends.
     */
    private val responseCallback: (Response<out CommonListResponse<out HouseNewsInfo>>, Boolean) -> Unit = { response, refresh ->
        response.exception?.let { exception ->
            Logs.logE(HttpExceptionHandler.parseResponseErrorMsg(response, exception))
            mNewsAdapter.notifyDataSetChangedWithEmpty()
            mNewsAdapter.loadMoreFail()
        } ?: run {
            response.body()?.data?.let { data ->
                if (refresh) {
                    // Only a refresh clears the list. Load-more pages are appended to what is
                    // already shown.
                    mNews.clear()
                }
                mNews.addAll(data)
                mNewsAdapter.notifyDataSetChangedWithEmpty()
                if (mNews.size >= mHouseNewsModule.currentTotalSize()) {
                    mHouseNewsModule.addPage()
                    mNewsAdapter.loadMoreComplete()
                } else {
                    mNewsAdapter.loadMoreEnd()
                }
                // New rows may change whether everything counts as selected, so the header is
                // redrawn.
                updateAllBtn()
            } ?: run {
                mNewsAdapter.notifyDataSetChangedWithEmpty()
                mNewsAdapter.loadMoreFail()
            }
        }
    }

    /**
     * Opens the chat forwarding screen with message type 1 and the text the module builds from the
     * current selection.
     */
    internal fun share2IM() {
        val intent = Intent(mCtx, IMQuickSendAct::class.java)
        intent.putExtra("extra_msg_type", 1)
        intent.putExtra("extra_data", mHouseNewsModule.getShareContent())
        startActivity(intent)
    }

    internal fun share2WeChat() {
        val textObj = WXTextObject()
        textObj.text = mHouseNewsModule.getShareContent()

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = "示例平台新盘动态"

        // 构造一个Req
        val req = SendMessageToWX.Req()
        // A timestamp keeps the transaction tag different on each call. The session scene sends
        // the message to a single chat.
        req.transaction = "text_" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        // 调用api接口，发送数据到微信
        mWxApi.sendReq(req)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_house_news)

        mTitleTxt.setText("新盘动态")
        mSwipeLayout.setupAppColor()

        // The modules are created before listeners are attached and before the first load, because
        // both depend on module state.
        initModule(savedInstanceState)
        initListener()
        initData()
    }

    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
        mHouseNewsModule.onCreate(this, savedInstanceState)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        findViewById<View>(R.id.btn_all).onClick {
            mHouseNewsModule.changeSelectAll()
            updateAllBtn()
        }

        findViewById<View>(R.id.btn_share).onClick {
            // The selection is logged. The picker opens only when at least one entry is selected;
            // otherwise a toast is shown.
            with(mHouseNewsModule.selected) {
                Logs.logW(this)
                if (!isNullOrEmpty()) {
                    mShareSelector.open()
                } else {
                    toast_Short("未选择动态")
                }
            }

        }

        // Tapping a row toggles that position's selection, then refreshes the select-all icon and
        // the count.
        mNewsAdapter.setOnItemClickListener { _, _, position ->
            mHouseNewsModule.changeSelected(position)
            updateAllBtn()
        }

        mNewsAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.btn_detail -> {
                    // getOrNull skips a position no longer in the list, and an empty detail url
                    // opens nothing.
                    mNews.getOrNull(position)?.dicDetailUrl?.let { url ->
                        if (url.isNotEmpty()) {
                            val intent = Intent(mCtx, StarMateWebViewActivity::class.java)
                            intent.putExtra("url", url)
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        // Load-more calls requestData without init, so it continues from the module's current
        // page.
        mNewsAdapter.setOnLoadMoreListener({
            requestData()
        }, mResultContent.value)
    }

    /**
     * The icon follows isSelectedAll. The count reads, for example, "(3)" for three selected
     * entries. INVISIBLE hides it while keeping its space in the layout.
     */
    private fun updateAllBtn() {
        if (mHouseNewsModule.isSelectedAll()) {
            mAllImg.setImageResource(R.drawable.selected)
        } else {
            mAllImg.setImageResource(R.drawable.not_select)
        }
        with(mHouseNewsModule.selected.size) {
            if (this > 0) {
                mSelectedCountTxt.setVisibility(View.VISIBLE)
                mSelectedCountTxt.setText("($this)")
            } else {
                mSelectedCountTxt.setVisibility(View.INVISIBLE)
            }
        }
    }

    private fun initData() {
        requestData(true)
    }

    /**
     * init defaults to false, meaning a next-page load. The keyword always comes from the search
     * module.
     */
    internal fun requestData(init: Boolean = false) {
        mHouseNewsModule.requestData(responseCallback, mPreSearchModule.getKeyWord(), init)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both modules write into the same bundle after the framework has written its own state.
        super.onSaveInstanceState(outState)
        mPreSearchModule.onSaveInstanceState(outState)
        mHouseNewsModule.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restoring happens in the same module order used for saving.
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
        mHouseNewsModule.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // The modules are released before the activity's own teardown.
        mPreSearchModule.onDestroy()
        mHouseNewsModule.onDestroy()
        super.onDestroy()
    }

}
