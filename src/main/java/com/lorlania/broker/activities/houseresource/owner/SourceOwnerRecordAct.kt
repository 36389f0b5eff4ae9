/*
 * Shows the paged history of owner changes for one house, whose id comes from the launching
 * intent's "house_id" extra. onCreate sets the layout, wires back, pull-to-refresh and load-more,
 * then asks for page 1. Every fetch goes through requestRecord, which sends house_id, a page size
 * of 20 and mPage. Its callback resets or appends to mRecords, the list the adapter shares, and
 * uses the running total to decide whether more pages may exist.
 */
package com.lorlania.broker.activities.houseresource.owner

import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setupAppColor
import com.ixbevan.textNoNull
import com.ixbevan.workingRequest
import com.lorlania.broker.activities.houseresource.owner.adapter.OwnerChangeAdapter
import com.lorlania.broker.activities.houseresource.owner.model.OwnerChangeRecordInfo
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import kotlin.properties.Delegates

/**
 * 房源归属人变更记录
 */
class SourceOwnerRecordAct : BaseActivity() {

    /**
     * The next page to request. A refresh sets it to 1, and it advances only after a full page
     * arrives, so a short page leaves it unchanged.
     */
    private var mPage = 0
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mSwipelayout: Lazy<SwipeRefreshLayout> = getView(R.id.swipeLayout)
    private val mChangeRecordContent: Lazy<RecyclerView> = getView(R.id.change_record_content)
    private var mHouseId: String by Delegates.notNull()
    /**
     * The backing list handed to the adapter. The request callback changes it in place and then
     * notifies the adapter.
     */
    private val mRecords: ArrayList<OwnerChangeRecordInfo.Data> by lazy {
        ArrayList<OwnerChangeRecordInfo.Data>()
    }
    /**
     * Built on first use in initListener, after setContentView, because it binds to the recycler
     * view and inflates an empty view into it. The empty view starts hidden so it cannot flash
     * before the first response.
     */
    private val mRecordAdapter: OwnerChangeAdapter by lazy {
        OwnerChangeAdapter(mRecords).also { changeAdapter ->
            changeAdapter.bindToRecyclerView(mChangeRecordContent)
            changeAdapter.setEnableLoadMore(true)
            changeAdapter.setEmptyView(R.layout.v_error_page, mChangeRecordContent.value)
            val emptyView = changeAdapter.emptyView ?: return@also
            emptyView.visibility = View.GONE
            val emptyTxt = emptyView.findViewById<TextView>(R.id.tv_empty)
            emptyTxt.text = "没有变更记录"
            val subTxt = emptyView.findViewById<TextView>(R.id.tv_empty_sub)
            subTxt.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a house id there is nothing to query, so the screen closes before any layout is
        // set.
        val stringHouse = intent.getStringExtra("house_id") ?: run {
            finish()
            return
        }
        mHouseId = stringHouse
        setContentView(R.layout.act_source_owner_record)
        textNoNull(mTitleTxt, "归属人变更记录")

        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        mSwipelayout.setupAppColor()
        mSwipelayout.setOnRefreshListener { requestRecord(true) }
        mRecordAdapter.setOnLoadMoreListener({
            requestRecord(false)
        }, mChangeRecordContent.value)
    }

    private fun initData() = requestRecord(true)
    private fun requestRecord(init: Boolean) {
        val params = HashMap<String, String>()
        if (init) mPage = 1
        params["house_id"] = mHouseId
        params["pagesize"] = "20"
        params["page"] = mPage.toString()
        // Load-more is switched off while a request is pending and back on in the callback, so
        // scrolling cannot start a second request for the same page.
        mRecordAdapter.setEnableLoadMore(false)
        workingRequest(
            this, true,
            API().getHouseSourceOwnerRecord, params, HandleErrorCallback { obj, error ->
                mRecordAdapter.setEnableLoadMore(true)
                mSwipelayout.setRefreshing(false)
                // A refresh drops the old rows only when its answer arrives, so they stay visible
                // while it loads.
                if (init) {
                    mPage = 1
                    mRecords.clear()
                }
                when {
                    // A failed refresh has already cleared the list, so the adapter is notified
                    // before load-more is marked failed.
                    error != null -> {//请求失败
                        mRecordAdapter.notifyDataSetChanged()
                        mRecordAdapter.loadMoreFail()
                    }
                    else -> {
                        obj?.let {
                            val data = Jackson.parse(it, OwnerChangeRecordInfo::class.java)
                            if (data?.data?.isNotEmpty() == true) {
                                mRecords.addAll(data.data as Collection<OwnerChangeRecordInfo.Data>)
                            }
                        }

                        if (mRecords.size <= 0) {
                            mRecordAdapter.emptyView.visibility = View.VISIBLE
                        } else {
                            mRecordAdapter.emptyView.visibility = View.GONE
                        }

                        mRecordAdapter.notifyDataSetChanged()
                        // This assumes every earlier page held exactly 20 rows. If page 1 returns
                        // 20, then 20 >= 20 and mPage becomes 2. If page 2 then returns 7, 27 < 40
                        // and loading ends.
                        if (mRecords.size >= (20 * mPage)) {
                            //一页数据刚好
                            mPage++
                            mRecordAdapter.loadMoreComplete()
                        } else {
                            //一页数据不够
                            mRecordAdapter.loadMoreEnd()
                        }
                    }
                }
            }
        )
    }

}
