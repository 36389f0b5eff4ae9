/*
 * Shows the shop check-in points as a list that refreshes and loads more pages. Every load goes
 * through requestLocation. A pull-to-refresh, becoming visible while resumed, or resuming while
 * visible asks for page 1 and replaces the list. Scrolling to the end asks for mCurrentPage and
 * appends the result. The response handler parses the JSON into mShopPoints, the list the adapter
 * shows, and uses the running total to decide whether another page may exist.
 */
package com.lorlania.starmate.attendance.location.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.ixbevan.bindEmptyView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setupAppColor
import com.ixbevan.textNotEmpty
import com.lorlania.data.Jackson
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.adapter.AttListLoadMoreView
import com.lorlania.starmate.attendance.ext.AttConfig
import com.lorlania.starmate.attendance.location.fragment.adapter.ShopPointAdapter
import com.lorlania.starmate.attendance.location.fragment.model.AttShopListInfo

class AttShopPointFragment : BaseFragment() {
    private val mRootView by lazy { contentView }
    private val mSwipeLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) }
    private val mPointContent by lazy { mRootView.findViewById<RecyclerView>(R.id.point_content) }
    private val mShopPoints by lazy { arrayListOf<AttShopListInfo.Data>() }
    private val mShopPointAdapter by lazy { ShopPointAdapter(mShopPoints) }

    /**
     * Page size sent to the server, and also the threshold used to decide whether more pages may
     * follow.
     */
    private val mPageSize = 200
    /**
     * Next page to request on load-more; the handler resets it to 1 on each successful refresh.
     */
    private var mCurrentPage = 1
    private val mAttLoadMoreView = AttListLoadMoreView("没有更多数据")


    override fun getFragmentViewId(): Int {
        return R.layout.fragment_att_point
    }

    override fun initView() {
        mSwipeLayout.apply {
            this.setupAppColor()
        }
        mPointContent.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AttShopPointFragment.context)
        }
        initAdapter()
        initListener()

        //开启打卡记录查询时 使用配置的提示文案
        AttConfig.get().getConfig(object : AttConfig.IAttConfigCallback {
            override fun onSuccess(config: AttConfig.Config) {
                // The end-of-list text and the empty view text are replaced with the configured
                // message only when the record query limit is positive; otherwise the defaults
                // stay.
                if ((config.atten_record_query_day_limit ?: 0) > 0) {
                    mAttLoadMoreView.setLoadMoreEndTxt(config.atten_shop_auth_msg)
                    mShopPointAdapter.emptyView?.findViewById<TextView>(R.id.tv_empty)?.textNotEmpty(config.atten_shop_auth_msg) {
                        "暂无数据"
                    }
                }
            }

        })
    }

    private fun initAdapter() {
        mShopPointAdapter.bindToRecyclerView(mPointContent)
        // Load-more stays off until the first response arrives, so the adapter does not ask for
        // more before page 1 has loaded.
        mShopPointAdapter.setEnableLoadMore(false)
        mShopPointAdapter.bindEmptyView(mPointContent)
        mShopPointAdapter.setLoadMoreView(mAttLoadMoreView)
        mShopPointAdapter.setOnLoadMoreListener({ requestLocation(false) }, mPointContent)
    }

    private fun initListener() {
        mSwipeLayout.setOnRefreshListener {
            requestLocation(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            requestLocation(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.userVisibleHint){
            requestLocation(true)
        }
    }

    private fun requestLocation(init: Boolean) {
        // A refresh always asks for page 1, while load-more asks for mCurrentPage, which the
        // handler has already advanced past the last full page.
        val page = if (init) 1 else mCurrentPage
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["pagesize"] = mPageSize.toString()

        showWaitingDialog()
        // Turned off while the request is in flight so scrolling does not start an overlapping
        // load-more; the callback turns it back on.
        mShopPointAdapter.setEnableLoadMore(false)
        Network.request(API().getApplyAttShopList, params) { jsonObject, _: Map<*, *>?, e: VolleyError? ->
            if (activity == null || activity?.isDestroyed == true || activity?.isDestroyed == true) return@request
            dismissWaitingDialog()
            mSwipeLayout.isRefreshing = false
            mShopPointAdapter.setEnableLoadMore(true)

            // On failure the list is left as it was, even on a refresh, and the adapter shows its
            // load-more failure state.
            if (e != null) {
                mShopPointAdapter.loadMoreFail()
                return@request
            }

            // The list is cleared only once a refresh succeeds, so the old points stay visible
            // while page 1 loads.
            if (init) {
                mCurrentPage = 1
                mShopPoints.clear()
            }
            jsonObject?.let {
                val shopListInfo = Jackson.parse(it, AttShopListInfo::class.java)
                shopListInfo?.apply {
                    // Null or empty data adds nothing, and null entries are dropped.
                    if (this.data?.isNotEmpty() == true) {
                        mShopPoints.addAll(data!!.filterNotNull())
                    }
                }
            }

            mShopPointAdapter.notifyDataSetChangedWithEmpty()
            // Any shortfall ends paging. Example: page 1 returns 200 items, and 200 >= 200*1, so
            // mCurrentPage becomes 2. Page 2 then returns 150, and 350 < 400, so the adapter shows
            // the end view.
            if (mShopPoints.size >= mPageSize * mCurrentPage) {
                mCurrentPage += 1
                mShopPointAdapter.loadMoreComplete()
            } else {
                mShopPointAdapter.loadMoreEnd()
            }
        }
    }
}
