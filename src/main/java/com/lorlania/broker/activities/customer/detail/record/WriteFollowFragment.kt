/*
 * Lists the written follow-up records of one contact, 20 per page, inside the customer detail
 * screen. onAttach keeps the context, onCreate reads the contact id, and onCreateView wires the
 * list, layout manager and adapter. The host calls requestData(true) to load the first page, and
 * the adapter's load-more callback calls requestData(false) for later pages. Both paths add to the
 * shared mFollows list. The adapter also gets this fragment as an argument.
 */
package com.lorlania.broker.activities.customer.detail.record

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.broker.activities.customer.detail.record.adapter.WriteFollowAdapter
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig
import com.lorlania.starmate.v2.view.recyclerview.ScrollableLinearLayoutManager

import kotlin.properties.Delegates

import org.json.JSONObject

class WriteFollowFragment : AbsRecordFragment() {
    private lateinit var mContext: Context
    /**
     * Comes from the arguments in onCreate; if the argument is missing, an empty string is sent as
     * contact_id.
     */
    private var mCustomerId: String by Delegates.notNull()
    private var mScrollableLinearLayoutManager: ScrollableLinearLayoutManager? = null
    private lateinit var mFollowContent: RecyclerView
    private lateinit var mFollowAdapter: WriteFollowAdapter
    /**
     * Shared by reference with the adapter; the callback edits it in place and then calls
     * notifyDataSetChanged.
     */
    private val mFollows = ArrayList<JSONObject>()
    /**
     * Page number sent with the next request; moves forward only after a full page of 20 rows
     * arrives.
     */
    private var mCurrentPage: Int = 1

    override fun scroll2Top() {
        // Skips the call before onCreateView has run; the posted smooth scroll runs after work
        // already queued on the UI thread.
        if (::mFollowContent.isInitialized)
            mFollowContent.post { mFollowContent.smoothScrollToPosition(0) }
    }

    override fun enable(flag: Boolean) {
        mScrollableLinearLayoutManager?.enable(flag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needed later by initView to build the layout manager.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCustomerId = arguments?.getString(CustomerDetailAct.CONTACT_ID) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_write_follow, container, false)
        initView(root)
        initListener()
        return root
    }

    private fun initView(root: View) {
        mFollowContent = root.findViewById(R.id.content_recycler)
        mScrollableLinearLayoutManager = ScrollableLinearLayoutManager(mContext)
        // Scrolling starts disabled; only enable(true) from the host turns it on.
        mScrollableLinearLayoutManager!!.enable(false)
        mFollowContent.layoutManager = mScrollableLinearLayoutManager
        val systemConfig = SystemConfig.getLocalSystemConfig()
        mFollowAdapter = WriteFollowAdapter(mFollows, systemConfig, this)
        mFollowAdapter.bindToRecyclerView(mFollowContent)
        mFollowContent.isNestedScrollingEnabled = false
        mFollowContent.setHasFixedSize(true)
        mFollowContent.isFocusable = false
    }

    private fun initListener() {
        // Scrolling to the end loads the next page while keeping the current page count.
        mFollowAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { requestData(false) }, mFollowContent)
    }

    override fun requestData(init: Boolean) {
        // Load-more is blocked during the request so no second page request can overlap it; the
        // callback turns it back on.
        mFollowAdapter.setEnableLoadMore(false)
        if (init)
            mCurrentPage = 1

        val params = HashMap<String, String>()
        params["contact_id"] = mCustomerId
        params["pagesize"] = "20"
        params["page"] = "$mCurrentPage"
        Network.request(API().getWrittenFollowList, params) { response: JSONObject?, _: Map<*, *>?, error: VolleyError? ->

            mFollowAdapter.setEnableLoadMore(true)

            if (null != response) {
                // Whenever page 1 is loaded, old rows are dropped instead of appended to.
                if (init || 1 == mCurrentPage)
                    mFollows.clear()

                val array = response.optJSONArray("data")
                // If data is absent or not an array, no rows are added; entries that are not
                // objects are skipped.
                val length = array?.length() ?: 0
                var obj: JSONObject?
                for (i in 0..<length) {
                    obj = array?.optJSONObject(i)
                    if (null != obj) {
                        mFollows.add(obj)
                    }
                }
                mFollowAdapter.notifyDataSetChanged()
                // The list must hold at least 20 times the page number to count the last page as
                // full. For example, after page 2 with 20 then 20 rows, 40 >= 40 moves to page 3;
                // with 20 then 5 rows, 25 < 40 ends loading.
                if (mFollows.size >= 20 * mCurrentPage) {
                    mFollowAdapter.loadMoreComplete()
                    mCurrentPage ++
                } else {
                    mFollowAdapter.loadMoreEnd() //将不会再次触发加载更多事件
                }
            }

            // On failure paging ends as well and mCurrentPage is not advanced.
            if(error != null) {
                mFollowAdapter.loadMoreEnd() //将不会再次触发加载更多事件
            }
            // Checked after both success and failure, so an empty list shows the empty view and
            // any rows hide it.
            if (mFollows.size <= 0) {
                mFollowAdapter.emptyView.visibility = View.VISIBLE
            } else {
                mFollowAdapter.emptyView.visibility = View.GONE
            }
        }
    }
}
