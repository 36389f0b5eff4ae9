/*
 * Lets the user pick one or more IM friends and send them a text passed in through the launching
 * Intent, after a confirmation dialog. onCreate checks the extras, builds the title and listeners,
 * then loads the friend list asynchronously into an adapter. A search module filters that list,
 * and a multi-select module holds the chosen friends for both modes. sendMsg sends one message per
 * selected friend through a single shared callback that counts results and shows one summary
 * dialog when every send has finished.
 */
package com.lorlania.starmate.im

import android.app.Dialog
import android.app.open
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.im.adapter.IMQuickSendAdapter
import com.lorlania.starmate.im.entity.IMFriendInfo
import com.lorlania.utils.module.MultiSelectorModule
import com.lorlania.utils.module.PreSearchModule
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider
import java.util.concurrent.atomic.AtomicBoolean

class IMQuickSendAct : BaseActivity() {
    companion object {
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_MSG_TYPE = "extra_msg_type"
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_title)
    private val mSearchEt = getView<EditText>(R.id.et_search)
    /**
     * 0 means the extra is missing, so onCreate closes the screen; only 1 is accepted by sendMsg.
     */
    private var mMsgType: Int = 0
    private var mData: Any? = null

    private var mIsMultiMode = false
    private var mChangeModeBtn: TextView? = null
    private val mFriendContent = getView<RecyclerView>(R.id.friend_list)
    /**
     * Stops a second friend load from starting while one is still in flight; both callbacks clear
     * it.
     */
    private val mIsLoading = AtomicBoolean(false)
    private val mFriendContactProvider by lazy {
        ContactProvider()
    }
    /**
     * Holds the full, unfiltered friend list; searchFriend filters from here and loadFriend
     * appends to it.
     */
    private val mFriendArr = ArrayList<IMFriendInfo>()
    /**
     * The adapter attaches itself to the RecyclerView the first time it is read, which happens
     * through the module and listener setup in onCreate.
     */
    private val mFriendAdapter by lazy {
        IMQuickSendAdapter(mFriendArr).apply {
            bindToRecyclerView(mFriendContent)
        }
    }
    private val mChatProvider by lazy {
        ChatProvider()
    }

    /**
     * Each pre-search event re-runs searchFriend against the current keyword.
     */
    private val mPreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                searchFriend()
            }
        }).setStressContent(mFriendContent)
    }

    private val mMultiSelectFriendModule by lazy {
        MultiSelectorModule(mFriendAdapter, 9, 1, arrayOf("最多选择", "个联系人"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both checks run before setContentView, so a bad launch closes without inflating the
        // layout.
        mMsgType = intent.getIntExtra(EXTRA_MSG_TYPE, 0)
        if (mMsgType == 0) {
            finish()
            return
        }
        mData = intent.getSerializableExtra(EXTRA_DATA)
        if (null == mData) {
            finish()
            return
        }
        setContentView(R.layout.act_im_quick_send)
        // initTitle must run before initListener, because the mode button with id btn_change_mode
        // only exists after initTitle adds it; otherwise findViewById would find no view to attach
        // the click to.
        initModule(savedInstanceState)
        initTitle()
        initListener()
        loadFriend()
    }

    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
        mMultiSelectFriendModule.onCreate(this, savedInstanceState)
    }

    private fun initTitle() {
        mTitleTxt.setText("选择")

        val titleLayout = findViewById<LinearLayout>(R.id.ll_title_right)
        val button = layoutInflater.inflate(R.layout.title_button, titleLayout, false) as TextView
        button.id = R.id.btn_change_mode
        button.text = "多选"
        titleLayout.addView(button)
        mChangeModeBtn = button
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_back).onClick { finish() }
        findViewById<View>(R.id.btn_change_mode).onClick {
            // In multi mode with at least one friend picked, the title button acts as "send";
            // otherwise it toggles the mode.
            if (mIsMultiMode && mMultiSelectFriendModule.selected.size > 0) {
                showSendDialog()
            } else {
                changeMode()
            }
        }
        mFriendAdapter.setOnItemChildClickListener { _, _, position ->
            itemClick(position)
        }
        mFriendAdapter.setOnItemClickListener { _, _, position ->
            itemClick(position)
        }
    }

    private fun itemClick(position: Int) {
        // In multi mode a tap toggles that row; with nothing left selected the label shows the
        // switch-back text, else the selection count, e.g. three picks give "发送(3)".
        if (mIsMultiMode) {
            mMultiSelectFriendModule.changeSelected(position)
            val selected = mMultiSelectFriendModule.selected
            if (selected.isNullOrEmpty()) {
                mChangeModeBtn?.text = "单选"
            } else {
                mChangeModeBtn?.text = "发送(${mMultiSelectFriendModule.selected.size})"
            }
        } else {
            // Single mode clears any earlier pick so exactly one friend, the tapped one, is
            // selected before confirming.
            mMultiSelectFriendModule.clear()
            mMultiSelectFriendModule.changeSelected(position)
            showSendDialog()
        }
    }

    private fun showSendDialog() {
        // 弹出提示框
        val receivers = getReceivers()
        val alertDialog = Utils.createDialog(
            mAct, "确认发送吗？",
            "将要发送给：$receivers", "发送", "取消", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    sendMsg()
                }

                override fun exeNegativemethod(dialog: Dialog) {
                    // do nothing
                }
            }
        )
        alertDialog.open()
    }

    private fun sendMsg() {
        var sendList: List<Pair<String, TUIMessageBean>?> = emptyList()
        val data = mData
        if (mMsgType == 1) {
            if (data is String) {
                // Each selected friend gets its own freshly built text message, trimmed, paired
                // with that friend's id.
                sendList = mMultiSelectFriendModule.selected.map {
                    val textMessage = ChatMessageBuilder.buildTextMessage(data.trim())
                    Pair(it.id, textMessage)
                }
            }
        } else {
            // Other message types are not sent; the alert closes the screen once dismissed.
            Utils.createAlertDialog(mAct, "暂不支持该消息类型: $mMsgType") {
                finish()
            }.open()
        }
        if (sendList.isNotEmpty()) {
            var send_error = ""
            // Fires only when every message has reported back; for 3 receivers with 2 successes
            // and 1 failure, the third callback sees 2 + 1 = 3 and shows one failure plus the
            // first error text.
            val checkSendDone = { sendSuccess: Int, sendFail: Int ->
                if (sendSuccess + sendFail == sendList.size) {
                    val show = if (sendFail <= 0) {
                        "发送完成"
                    } else {
                        "发送完成，失败${sendFail}条，$send_error"
                    }
                    Utils.createAlertDialog(mAct, show) {
                        finish()
                    }.open()
                }
            }

            // One callback instance is shared by every send, so its counters add up results across
            // all receivers.
            val callback = object : IUIKitCallback<TUIMessageBean>() {
                var successCount = 0
                var failCount = 0
                override fun onSuccess(data: TUIMessageBean?) {
                    successCount++
                    checkSendDone(successCount, failCount)
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    failCount++
                    if (send_error.isEmpty()) {
                        send_error = if (-3 == errCode) {
                            "网络连接失败"
                        } else {
                            "${module}: $errMsg-$errCode"
                        }
                    }
                    checkSendDone(successCount, failCount)
                }
            }

            sendList.forEach {
                if (it != null) {
                    mChatProvider.sendMessage(it.second, false, it.first, null, callback)
                } else {
                    // A null entry is counted as a failure so the total still reaches
                    // sendList.size and the summary appears.
                    callback.onError("", -1, "无效消息")
                }
            }
        }
    }

    private fun getReceivers(): String {
        return if (mIsMultiMode) {
            // Multi mode lists every selected name joined by "、"; single mode shows the one pick,
            // or an empty string if none.
            mMultiSelectFriendModule.selected.joinToString("、") { it.name }
        } else {
            mMultiSelectFriendModule.selected.getOrNull(0)?.name ?: ""
        }
    }

    private fun loadFriend() {
        if (mIsLoading.compareAndSet(false, true)) {
            mFriendContactProvider.loadFriendListDataAsync(object : IUIKitCallback<List<ContactItemBean>>() {
                override fun onSuccess(data: List<ContactItemBean>?) {
                    mIsLoading.set(false)
                    // An empty or null result ends silently; the flag is already cleared so a
                    // later load may try again.
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    // Drops null entries and the logged-in user so nobody is offered themself as a
                    // receiver.
                    val tmp = data.filterNotNull().filter {
                        // 排除自己
                        it.id != TUILogin.getLoginUser()
                    }
                    if (tmp.isNullOrEmpty()) {
                        toast_Short("没有获取到好友数据")
                        return
                    }
                    // Results are appended, not replacing earlier entries, then the adapter
                    // redraws the full list.
                    mFriendArr.addAll(tmp.map {
                        IMFriendInfo(it)
                    })
                    mFriendAdapter.notifyDataSetChanged()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    mIsLoading.set(false)
                    toast_Short("没有获取到好友数据: $module $errCode $errMsg")
                }

            })
        }
    }

    fun searchFriend() {
        val keyWord = mPreSearchModule.getKeyWord()
        // An empty keyword restores the full list; otherwise only friends matching fuzzyMatch are
        // shown.
        if (keyWord.isEmpty()) {
            mFriendAdapter.setNewData(mFriendArr)
        } else {
            mFriendAdapter.setNewData(mFriendArr.filter {
                it.fuzzyMatch(keyWord)
            })
        }
    }

    private fun changeMode() {
        mIsMultiMode = !mIsMultiMode
        // Selections are cleared on every switch so a pick from one mode never carries into the
        // other.
        mMultiSelectFriendModule.clear()

        if (mIsMultiMode) {
            // The label names the mode a further tap switches to, not the current one.
            mChangeModeBtn?.text = "单选"
        } else {
            mChangeModeBtn?.text = "多选"
        }

        mFriendAdapter.setMode(mIsMultiMode)
        mFriendAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Search and selection state are saved and restored by their modules alongside the
        // Activity's own state.
        mPreSearchModule.onSaveInstanceState(outState)
        mMultiSelectFriendModule.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
        mMultiSelectFriendModule.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // Modules are torn down before super.onDestroy, while the Activity is still intact.
        mPreSearchModule.onDestroy()
        mMultiSelectFriendModule.onDestroy()
        super.onDestroy()
    }
}
