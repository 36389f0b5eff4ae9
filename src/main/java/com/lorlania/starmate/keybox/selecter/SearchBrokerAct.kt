/*
 * Lets the user pick a broker, either from a default list passed in by the caller or from a
 * keyword search against the server, and hands the choice back through the activity result.
 * onCreate reads the search type and default list from the intent, shows the defaults and wires
 * the listeners. The search button sends a request whose reply replaces the list. A tap on a row
 * returns the search type and that broker with RESULT_OK, while either cancel control returns
 * RESULT_CANCELED.
 */
package com.lorlania.starmate.keybox.selecter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.addView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.clear
import com.ixbevan.compoundDrawables
import com.ixbevan.getView
import com.ixbevan.paddingRight
import com.ixbevan.setOnTouchListener
import com.ixbevan.text
import com.ixbevan.width
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.selecter.adapter.BrokerAdapter
import com.lorlania.starmate.keybox.selecter.model.BrokerInfo

/**
 * 搜索经纪人
 */
class SearchBrokerAct : BaseActivity() {

    companion object {
        /**
         * Extra key for the search type; it is read from the incoming intent and echoed back
         * unchanged in the result intent.
         */
        const val EXTRACT_SEARCH_TYPE = "extract_search_type"
        const val EXTRACT_BROKER = "extract_broker"
        const val EXTRACT_DEF_BROKER = "extract_def_broker"

        const val REQUEST_CODE = 561
    }

    // region define

    private var mSearchType: KeyField? = null

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTitleRightLayout = getView<LinearLayout>(R.id.ll_top_title_bar_right)
    private val mSearchEt = getView<EditText>(R.id.et_search)
    private val mResultContent = getView<RecyclerView>(R.id.result_content)

    // 默认经纪人list
    private var mDefaultBroker: ArrayList<KeyDetailInfo.Data.HistoryCharger>? = null

    // 搜索成功经纪人
    private val mResultData: ArrayList<KeyDetailInfo.Data.HistoryCharger> by lazy {
        ArrayList<KeyDetailInfo.Data.HistoryCharger>()
    }

    /**
     * Built lazily, so it is only created when resetData first touches it; the click handler reads
     * mResultData[position], the same list the adapter displays.
     */
    private val mResultAdapter: BrokerAdapter by lazy {
        BrokerAdapter(mResultData)
                .apply {
                    bindToRecyclerView(mResultContent)
                            .setOnItemClickListener { _, _, position ->
                                setResult(
                                        Activity.RESULT_OK,
                                        Intent().putExtra(EXTRACT_SEARCH_TYPE, mSearchType)
                                                .putExtra(EXTRACT_BROKER, mResultData[position])
                                )
                                finish()
                            }
                    // The empty view starts hidden and is shown only by search() when a reply has
                    // no brokers, so the default list never shows the not-found message.
                    setEmptyView(R.layout.v_error_page, mResultContent.value)
                    emptyView.visibility = View.GONE
                    emptyView.findViewById<TextView>(R.id.tv_empty).text = "找不到符合条件的经纪人"
                }
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a search type the activity finishes before setContentView, so none of the views,
        // the adapter or the listeners are set up.
        mSearchType = intent.getSerializableExtra(EXTRACT_SEARCH_TYPE) as KeyField?
        if (mSearchType == null) {
            finish()
            return
        }
        setContentView(R.layout.act_search_broker)
        // Unchecked cast; a missing extra leaves this null, and resetData then starts with an
        // empty list.
        mDefaultBroker = intent.getSerializableExtra(EXTRACT_DEF_BROKER) as ArrayList<KeyDetailInfo.Data.HistoryCharger>?
        resetData()
        initTitle()
        initListener()
    }

    private fun initTitle() {
        val rightButton = layoutInflater.inflate(
                R.layout.top_title_bar_button, mTitleRightLayout.value, false) as TextView
        rightButton.text = "取消"
        rightButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mTitleRightLayout.addView(rightButton)

        mTitleTxt.text = "选择经纪人"
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mSearchEt.setOnTouchListener(mClearDrawEvent)
        findViewById<View>(R.id.btn_search).setOnClickListener { search() }
    }

    /**
     * 清除按钮
     */
    private val mClearDrawEvent = View.OnTouchListener { _, event ->
        val drawable = mSearchEt.compoundDrawables[2] ?: return@OnTouchListener false
        // Only the finger lift counts; compoundDrawables index 2 is the right-hand drawable, and
        // without one the listener does nothing.
        if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false
        // Hit test for the right-hand icon, e.g. width 600, paddingRight 20, icon 40: only x > 540
        // clears the text and restores the defaults.
        if (event.x > mSearchEt.width - mSearchEt.paddingRight - drawable.intrinsicWidth) {
            // 清空，初始化
            mSearchEt.clear()
            resetData()
        }
        // Always false, so the EditText still handles the touch itself, for example moving the
        // cursor or taking focus.
        return@OnTouchListener false
    }

    /**
     * 初始化成详情页默认经纪人
     */
    private fun resetData() {
        mResultData.clear()
        if (mDefaultBroker != null) {
            // Copies into mResultData instead of reassigning it, because the adapter keeps a
            // reference to that list instance.
            mResultData.addAll(mDefaultBroker!!)
        }
        // The first access of mResultAdapter builds it and binds it to mResultContent, so
        // resetData must run after setContentView.
        mResultAdapter.notifyDataSetChanged()
    }

    //region 网络请求

    private fun search() {
        val keyword = mSearchEt.text.toString().trim()
        // A blank or whitespace-only keyword sends no request and leaves the current list shown.
        if (TextUtils.isEmpty(keyword)) return

        mResultAdapter.emptyView.visibility = View.GONE
        val param = HashMap<String, String>()
        param.put("search_keyword", keyword)
        workingRequest(API().getKeyBoxSearchBroker, param, DataCallback { json ->
            val info = Jackson.parse(json, BrokerInfo::class.java) ?: return@DataCallback
            mResultData.clear()
            mResultAdapter.notifyDataSetChanged()

            val data = info.data
            // A null data field and an empty array end the same way: the list is cleared and the
            // not-found view is shown.
            if (data != null) {
                mResultData.addAll(data)
                if (mResultData.size > 0) {
                    mResultAdapter.notifyDataSetChanged()
                } else {
                    // show empty
                    mResultAdapter.emptyView.visibility = View.VISIBLE
                }
            } else {
                // show empty
                mResultAdapter.emptyView.visibility = View.VISIBLE
            }
        })
    }

    //endregion

}
