/*
 * Shows a customer's viewing records as a paged list, fetched twenty per page using the contact id
 * from the fragment arguments. requestData drives paging: the adapter's load-more callback asks
 * for the next page, a refresh resets to page one, and the response handler fills the mLookRecord
 * list the adapter was built on. Scrolling starts locked and is switched through enable.
 */
package com.lorlania.broker.activities.customer.detail.record

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.broker.activities.customer.detail.record.adapter.LookFollowAdapter
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig
import com.lorlania.starmate.v2.view.recyclerview.ScrollableLinearLayoutManager

import kotlin.properties.Delegates

import org.json.JSONObject

/**
 * 带看记录
 */
class LookFollowFragment: AbsRecordFragment() {
    private lateinit var mContext:Context
    private lateinit var mLookFollowAdapter: LookFollowAdapter
    private lateinit var mLookRecordContent: RecyclerView
    private var mScrollableLinearLayoutManager:ScrollableLinearLayoutManager? = null

    /**
     * The adapter shares this list, which is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private val mLookRecord = ArrayList<JSONObject>()
    /**
     * The page to request next, which only advances after a full page has arrived.
     */
    private var mCurrentPage = 1

    private var mCustomerId:String by Delegates.notNull()


    override fun enable(flag: Boolean) {
        mScrollableLinearLayoutManager?.enable(flag)
    }

    override fun scroll2Top() {
        // the view may not have been created yet
        if (::mLookRecordContent.isInitialized) {
            // Posted so the scroll runs after any pending layout of the list.
            mLookRecordContent.post {
                mLookRecordContent.scrollToPosition(0)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         val id = arguments?.getString(CustomerDetailAct.CONTACT_ID)
        // A missing argument gives an empty id instead of tripping the notNull delegate on first
        // read.
        mCustomerId = id?:""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_write_follow, container, false).also {
            initView(it)
            initListener()
        }
    }

    private fun initView(view:View){
        mLookRecordContent = view.findViewById(R.id.content_recycler)

        // Scrolling starts disabled until enable(true) is called.
        mScrollableLinearLayoutManager = ScrollableLinearLayoutManager(mContext).also {
            it.enable(false)
        }

        mLookRecordContent.layoutManager = mScrollableLinearLayoutManager

        val systemConfig = SystemConfig.getLocalSystemConfig()
        mLookFollowAdapter = LookFollowAdapter(mLookRecord,systemConfig)
        mLookFollowAdapter.bindToRecyclerView(mLookRecordContent)

        mLookRecordContent.isNestedScrollingEnabled = false
        mLookRecordContent.setHasFixedSize(true)
        mLookRecordContent.isFocusable = false
    }

    private fun initListener(){
        val onLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            requestData(false)
        }
        mLookFollowAdapter.setOnLoadMoreListener(onLoadMoreListener,mLookRecordContent)
    }

    override fun requestData(init: Boolean) {
        // Load-more is off while the request runs, so no second page request can start before the
        // callback turns it back on.
        mLookFollowAdapter.setEnableLoadMore(false)
        if(init){
            mCurrentPage = 1
        }

        val params = HashMap<String,String>().also {
            it["contact_id"] = mCustomerId
            it["pagesize"] = 20.toString()
            it["page"] = mCurrentPage.toString()
        }

        Network.request(API().getLookFollowList,params) { response, _, error ->
            mLookFollowAdapter.setEnableLoadMore(true)
            response?.let {
                // Page one replaces the rows, and later pages append to them.
                if(init || 1 == mCurrentPage){
                    mLookRecord.clear()
                }

                val array = it.optJSONArray("data")
                val length = array?.length()?: 0
                for(i in 0 until length){
                    array?.optJSONObject(i)?.let {
                        mLookRecord.add(it)
                    }
                }

                mLookFollowAdapter.notifyDataSetChanged()
                // Compares all rows held against the pages loaded so far. On page 2, 40 rows moves
                // the next request to page 3, while 35 rows means the last page was short, so
                // loading ends.
                if(mLookRecord.size >= 20*mCurrentPage){
                    mLookFollowAdapter.loadMoreComplete()
                    mCurrentPage++
                }else {
                    mLookFollowAdapter.loadMoreEnd()
                }

            }

            // A failed request ends load-more, so no further pages are requested until a refresh.
            error?.let {
                mLookFollowAdapter.loadMoreEnd()
            }

            // This runs after success and failure alike, so the empty view matches the rows held.
            if(mLookRecord.size <= 0) {
                mLookFollowAdapter.emptyView.visibility = View.VISIBLE
            }else {
                mLookFollowAdapter.emptyView.visibility = View.GONE
            }

        }
    }



}
