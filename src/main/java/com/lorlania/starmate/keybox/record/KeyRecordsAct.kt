/*
 * Shows a paged list of key records from the key-box record endpoint, with pull-to-refresh and
 * scroll-to-load-more. onCreate builds the views, then initData resets the page counter and calls
 * requestRecords, which sends page and page size and fills mRecordData, the list the adapter
 * renders. Pull-to-refresh reruns initData, while load-more calls requestRecords with the current
 * page, so mCurrentPage is the state linking successive requests. Tapping a row's action button
 * fetches that key's details and opens the detail screen in history mode.
 */
package com.lorlania.starmate.keybox.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.ixbevan.getView
import com.ixbevan.setLayoutManager
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setupAppColor
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.detail.KeyDetailAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.record.adapter.KeyRecordAdapter
import com.lorlania.starmate.keybox.record.model.KeyRecord
import com.lorlania.starmate.keybox.utils.KeyBoxExt
import org.json.JSONObject
import kotlin.Lazy
import kotlin.collections.HashMap

class KeyRecordsAct : BaseActivity() {
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mSwipeLayout: Lazy<SwipeRefreshLayout> = getView(R.id.record_content_parent)
    private val mRecordContent: Lazy<RecyclerView> = getView(R.id.record_content)

    /**
     * Passed to the adapter at construction; requestRecords clears or extends it, then calls
     * notifyDataSetChanged.
     */
    private val mRecordData = arrayListOf<KeyRecord.KeyList.KeyInfo>()
    private val mRecordAdapter = KeyRecordAdapter(mRecordData)

    /**
     * Next page to request, starting at 1; reset on refresh and advanced only after a full page
     * arrives.
     */
    private var mCurrentPage = 1
    private val mPageSize: Int = 20

    /**
     * initViews must run before initData, because requestRecords reads the adapter's empty view,
     * which initAdapter sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_key_records)
        initViews()
        mTitleTxt.setText("钥匙记录")
        initListener()
        initData()
    }

    private fun initViews() {
        initRecyclerLM()
        initSwipe()
        initAdapter()
    }

    private fun initRecyclerLM() {
        mRecordContent.setLayoutManager(LinearLayoutManager(mCtx))
    }

    private fun initSwipe() {
        mSwipeLayout.setupAppColor()
        mSwipeLayout.setOnRefreshListener {
            initData()
        }
    }

    private fun initAdapter() {
        mRecordAdapter.bindToRecyclerView(mRecordContent.value)
        mRecordAdapter.setEnableLoadMore(true)
        mRecordAdapter.setEnableLoadMore(true)
        // Load-more requests mCurrentPage without clearing, so new rows append to those shown.
        mRecordAdapter.setOnLoadMoreListener({
            requestRecords(false)
        }, mRecordContent.value)
        // The empty view starts hidden; requestRecords shows it only when the list ends up empty.
        mRecordAdapter.setEmptyView(R.layout.v_error_page, mRecordContent.value)
        mRecordAdapter.emptyView.visibility = View.GONE
        mRecordAdapter.emptyView.findViewById<TextView>(R.id.tv_empty).text = "没有钥匙记录"
        mRecordAdapter.emptyView.findViewById<TextView>(R.id.tv_empty_sub).visibility = View.GONE
    }

    private fun initListener(){
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
        // Fires for child views registered in the adapter, here the action button, which is
        // visible only when hsKeyId is set.
        mRecordAdapter.setOnItemChildClickListener{ adapter, view, position ->
            val keyInfoRecord = mRecordData.get(position)
            if (keyInfoRecord != null) {
                val hsKeyId = keyInfoRecord.hsKeyId
                if (hsKeyId != null) {
                    // The detail screen opens from the callback, receiving the fetched detail and
                    // the HISTORY open type.
                    KeyBoxExt.requestKeyDetail(this,
                            hashMapOf(KeyField.HsKeyId.key to hsKeyId),
                            object : KeyBoxExt.IBoxDetailCallback {
                                override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                                    startActivity(
                                            Intent(mCtx, KeyDetailAct::class.java).apply {
                                                putExtra("extra_detail_data", keyDetailInfo)
                                                putExtra("extra_open_type", KeyDetailAct.OpenType.HISTORY)
                                            }
                                    )
                                }

                            }
                    )
                }
            }
        }
    }

    /**
     * Used by first load and pull-to-refresh; passing true makes requestRecords replace the list
     * instead of appending.
     */
    private fun initData() {
        mCurrentPage = 1
        requestRecords(true)
    }

    private fun requestRecords(initOrRefresh: Boolean) {
        val params = HashMap<String, String>()
        params.put("pagesize", "$mPageSize")
        params.put("page", "$mCurrentPage")

        // Hidden before each request so an earlier empty state doesn't stay over new rows.
        mRecordAdapter.emptyView.visibility = View.GONE

        Network.request(API().getKeyBoxRecord, params) { response: JSONObject?, _, error: VolleyError? ->
            mSwipeLayout.setRefreshing(false)
            // The list isn't cleared on error, so a failed refresh keeps the rows already shown.
            if (error != null) {
                mRecordAdapter.loadMoreFail()
                return@request
            }
            if (initOrRefresh) {
                mRecordData.clear()
            }
            response?.let {
                val result = Jackson.parse(it, KeyRecord::class.java)
                if (result != null) {
                    val data = result.data
                    if (data != null) {
                        if (data?.keyList != null) {
                            mRecordData.addAll(data.keyList)
                            if (mRecordData.size <= 0) {
                                mRecordAdapter.emptyView.visibility = View.VISIBLE
                            }
                            mRecordAdapter.notifyDataSetChanged()
                            // With mPageSize 20, a page of 20 moves mCurrentPage from 1 to 2 and
                            // keeps load-more on; a page of 7 ends loading.
                            if (data.keyList.size >= mPageSize) {
                                mCurrentPage++
                                mRecordAdapter.setEnableLoadMore(true)
                                mRecordAdapter.loadMoreComplete()
                            } else {
                                mRecordAdapter.loadMoreEnd()
                            }
                            return@request
                        }
                    }
                }
            }
            // Reached when the response, parsed result, data or keyList is null; after a refresh
            // the list is already cleared, so the empty view shows.
            if (mRecordData.size <= 0) {
                mRecordAdapter.emptyView.visibility = View.VISIBLE
            }
            mRecordAdapter.loadMoreEnd()

        }
    }
}
