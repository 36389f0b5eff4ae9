/*
 * Shows a contact's system follow-up records as a paged list in the customer detail screen. The
 * contact id is read from the arguments in onCreate, and onCreateView builds the list and its
 * adapter. requestData then loads pages of 20 rows into mFollows, which the adapter reads
 * directly. Scrolling stays off until the host calls enable(true), and scroll2Top jumps back to
 * the first row. requestData must not run before onCreateView, because it uses the adapter.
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
import com.lorlania.broker.activities.customer.detail.record.adapter.SystemFollowAdapter
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig
import com.lorlania.starmate.v2.view.recyclerview.ScrollableLinearLayoutManager

import kotlin.properties.Delegates

import org.json.JSONObject

class SystemFollowFragment : AbsRecordFragment() {
    private lateinit var mContext: Context
    /**
     * Set in onCreate; an absent argument gives an empty string, which is then sent as contact_id.
     */
    private var mCustomerId: String by Delegates.notNull()
    private var mScrollableLinearLayoutManager: ScrollableLinearLayoutManager? = null
    private lateinit var mFollowContent: RecyclerView
    private lateinit var mFollowAdapter: SystemFollowAdapter
    /**
     * The adapter holds this same list, so the callback changes it in place and then notifies the
     * adapter.
     */
    private val mFollows = ArrayList<JSONObject>()
    /**
     * Next page to request; starts at 1 and moves on only after a full page arrives.
     */
    private var mCurrentPage: Int = 1

    override fun scroll2Top() {
        // Ignores calls made before the view exists; posting queues the jump behind work already
        // waiting on the UI thread, such as a pending layout.
        if (::mFollowContent.isInitialized)
            mFollowContent.post { mFollowContent.scrollToPosition(0) }
    }

    override fun enable(flag: Boolean) {
        mScrollableLinearLayoutManager?.enable(flag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for initView, which runs later from onCreateView.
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
        // Starts with scrolling off until the host calls enable(true).
        mScrollableLinearLayoutManager!!.enable(false)
        mFollowContent.layoutManager = mScrollableLinearLayoutManager
        val systemConfig = SystemConfig.getLocalSystemConfig()
        mFollowAdapter = SystemFollowAdapter(mFollows, systemConfig)
        mFollowAdapter.bindToRecyclerView(mFollowContent)
        mFollowContent.isNestedScrollingEnabled = false
        mFollowContent.setHasFixedSize(true)
        mFollowContent.isFocusable = false
    }

    private fun initListener() {
        // Reaching the end asks for the next page without resetting mCurrentPage.
        mFollowAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { requestData(false) }, mFollowContent)
    }

    override fun requestData(init: Boolean) {
        // Load-more stays off while this request is in flight so no second request overlaps it;
        // the callback turns it back on.
        mFollowAdapter.setEnableLoadMore(false)
        if (init)
            mCurrentPage = 1

        val params = HashMap<String, String>()
        params["contact_id"] = mCustomerId
        params["pagesize"] = "20"
        params["page"] = "$mCurrentPage"
        Network.request(API().getSystemFollowList, params) { response: JSONObject?, _: Map<*, *>?, error: VolleyError? ->

            mFollowAdapter.setEnableLoadMore(true)

            if (null != response) {
                // Page 1 replaces the list instead of appending to it.
                if (init || 1 == mCurrentPage)
                    mFollows.clear()

                val array = response.optJSONArray("data")
                // A missing or non-array data field counts as zero rows, and non-object entries
                // are skipped.
                val length = array?.length() ?: 0
                var obj: JSONObject?
                for (i in 0..<length) {
                    obj = array?.optJSONObject(i)
                    if (null != obj) {
                        mFollows.add(obj)
                    }
                }
                mFollowAdapter.notifyDataSetChanged()
                // A page counts as full when the list holds at least 20 rows per page loaded. For
                // example, page 1 with 20 rows gives 20 >= 20, so the next request asks for page
                // 2; page 2 with 7 rows gives 27 < 40, so loading ends.
                if (mFollows.size >= 20 * mCurrentPage) {
                    mFollowAdapter.loadMoreComplete()
                    mCurrentPage ++
                } else {
                    mFollowAdapter.loadMoreEnd() //将不会再次触发加载更多事件
                }
            }

            // A failed request ends paging like a short page does, and mCurrentPage stays
            // unchanged.
            if(error != null) {
                mFollowAdapter.loadMoreEnd() //将不会再次触发加载更多事件
            }
            // This runs on success and on failure, so an empty first page or a failed first load
            // shows the empty view.
            if (mFollows.size <= 0) {
                mFollowAdapter.emptyView.visibility = View.VISIBLE
            } else {
                mFollowAdapter.emptyView.visibility = View.GONE
            }
        }
    }
}
