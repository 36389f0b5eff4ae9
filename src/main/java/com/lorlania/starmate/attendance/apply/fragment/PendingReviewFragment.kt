/*
 * Shows a paged list of attendance leave applications with audit status "1", meaning still waiting
 * for review. The "extra_is_review" argument decides whether they come from getAttMyReview or
 * getAttMyApply. All loading runs through requestApplyList. Refresh, visibility and resume fetch
 * page one, while load-more fetches the next page, and replies land in a list shared with the
 * adapter. A request counter discards outdated replies. Tapping an item's child view opens
 * AttApplyDetailAct with the application id and the review flag.
 */
package com.lorlania.starmate.attendance.apply.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.bindEmptyView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setupAppColor
import com.lorlania.data.Jackson
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.detail.AttApplyDetailAct
import com.lorlania.starmate.attendance.apply.fragment.adapter.AttApplyAdapter
import com.lorlania.starmate.attendance.apply.model.AttApplyDetailInfo

class PendingReviewFragment : BaseFragment() {

    /**
     * Next page to request. A refresh resets it to 1, and it only grows when the list holds at
     * least mPageSize rows for each page fetched so far.
     */
    private var mCurrentPage = 1

    private val mPageSize = 20
    /**
     * Identifies the newest request. The callback ignores any reply carrying an older value, so an
     * overtaken load-more cannot append rows after a refresh.
     */
    private var mRequestSeq = 0

    /**
     * The lazy view lookups depend on contentView, so nothing here may run before the fragment's
     * layout is created.
     */
    private val mRootView by lazy { contentView }

    private val mSwipeLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) }

    private val mPendingReviewContent by lazy { mRootView.findViewById<RecyclerView>(R.id.pending_review_content) }

    /**
     * The adapter is given this exact list, so adding or clearing rows here is what the adapter
     * displays after notify.
     */
    private val mPendingReviews by lazy {
        arrayListOf<AttApplyDetailInfo>()
    }

    private val mPendingReviewAdapter by lazy {
        // The same flag selects the endpoint in requestApplyList, so the adapter and the request
        // stay in the same mode.
        AttApplyAdapter(
            arguments?.getBoolean("extra_is_review") == true,
            mPendingReviews
        ).bindEmptyView(mPendingReviewContent)
    }

    override fun initView() {
        mSwipeLayout.setupAppColor()
        mPendingReviewContent.setHasFixedSize(true)
        mPendingReviewContent.layoutManager = LinearLayoutManager(context)
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        mPendingReviewAdapter.setOnItemChildClickListener { _, _, position ->
            if (position > mPendingReviews.size) return@setOnItemChildClickListener
            val info = mPendingReviews[position]
            info ?: return@setOnItemChildClickListener
            val intent = Intent(mCtx, AttApplyDetailAct::class.java)
                .putExtra("extra_apply_id", info.attenLeaveOrderId)
                .putExtra("extra_is_review", arguments?.getBoolean("extra_is_review") ?: false)
            startActivity(intent)
        }
    }

    private fun initListener() {
        mSwipeLayout.setOnRefreshListener {
            requestApplyList(true)
        }
        mPendingReviewAdapter.setOnLoadMoreListener({
            requestApplyList(false)
        }, mPendingReviewContent)
    }

    /**
     * Triggers a first-page load when the fragment becomes the visible pager page while already
     * resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed)
            requestApplyList(true)
    }

    /**
     * Handles coming back to a fragment that is already the visible page.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint)
            requestApplyList(true)
    }

    private fun requestApplyList(init: Boolean) {
        showWaitingDialog()
        // Disabling load-more prevents a second page request from starting while this one is
        // pending. It is re-enabled once the reply is handled.
        mPendingReviewAdapter.setEnableLoadMore(false)
        val seq = ++mRequestSeq
        if (init) mCurrentPage = 1
        val props = hashMapOf<String, String>()
        props["pagesize"] = mPageSize.toString()
        props["page"] = mCurrentPage.toString()
        // "1" selects applications still waiting for review
        props["audit_status"] = "1"
        val url = if (arguments?.getBoolean("extra_is_review") == true) API().getAttMyReview else API().getAttMyApply
        Network.request(url, props) { response, _, error ->
            if (seq != mRequestSeq) return@request
            if (activity?.isDestroyed == false && activity?.isDestroyed == false) {
                dismissWaitingDialog()
                mSwipeLayout.isRefreshing = false
                mPendingReviewAdapter.setEnableLoadMore(true)
                // A failed request keeps the current rows and page number, so the next load-more
                // retries the same page.
                if (error != null) {
                    mPendingReviewAdapter.loadMoreFail()
                    return@request
                }
                // The list is cleared after the reply rather than before the request, so the
                // previous rows remain visible while refreshing.
                if (init) mPendingReviews.clear()
                val data = response?.optJSONArray("data")
                // Rows are added only if data is non-empty and result is 1. Otherwise, a refreshed
                // list stays cleared and the adapter shows its empty view.
                if ((data?.length() ?: 0) > 0 && 1 == response?.optInt("result")) {
                    val list = Jackson.parseArray(data, AttApplyDetailInfo::class.java)
                    if (!list.isNullOrEmpty())
                        mPendingReviews.addAll(list)
                }
                mPendingReviewAdapter.notifyDataSetChangedWithEmpty()
                // With pages of 20: 40 rows after page 2 gives 40 >= 40, so the page becomes 3 and
                // more can load. 53 rows after page 3 gives 53 < 60, so the adapter is told
                // loading has ended.
                if (mPendingReviews.size >= mPageSize * mCurrentPage) {
                    mCurrentPage++
                    mPendingReviewAdapter.loadMoreComplete()
                } else {
                    mPendingReviewAdapter.loadMoreEnd()
                }
            }
        }
    }

    override fun getFragmentViewId() = R.layout.fragment_pending_review
}
