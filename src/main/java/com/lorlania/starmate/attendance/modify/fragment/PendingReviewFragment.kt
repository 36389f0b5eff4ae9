/*
 * Shows a paged list of attendance modification applications with audit status 1. When the
 * "extra_is_review" argument is true it loads them from the review list endpoint, and otherwise
 * from the apply list endpoint. Swipe refresh, becoming visible while resumed, and resuming while
 * visible each reload page 1, while the adapter's load-more callback fetches the next page. A
 * request counter lets only the newest response touch the shared list and the loading indicators.
 */
package com.lorlania.starmate.attendance.modify.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.ExtSwipeRefreshLayout
import com.ixbevan.bindEmptyView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.lorlania.starmate.API
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.modify.detail.AttModifyApplyDetailAct
import com.lorlania.starmate.attendance.modify.fragment.adapter.AttModifyApplyAdapter
import com.lorlania.starmate.attendance.modify.model.AttModifyApplyInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

class PendingReviewFragment : BaseFragment() {

    /**
     * Next page to request; reset to 1 on refresh and advanced only when a response fills the
     * page.
     */
    private var mCurrentPage = 1
    private val mPageSize = 20
    /**
     * Bumped by every request; a callback whose captured number no longer matches is stale and
     * returns without touching the UI.
     */
    private var mRequestSeq = 0

    private val mRootView by lazy { contentView as View }

    private val mSwipeLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) }

    private val mPendingReviewContent by lazy {
        mRootView.findViewById<RecyclerView>(R.id.pending_review_content)
    }

    override fun getFragmentViewId(): Int {
        return R.layout.fragment_att_modify_apply_pending_review
    }

    override fun initView() {

        ExtSwipeRefreshLayout.setupAppColor(mSwipeLayout)

        mPendingReviewContent.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(this@PendingReviewFragment.context)
        }

        initAdapter()
        initListener()
    }

    /**
     * The same list instance is handed to the adapter, so adding to or clearing it here is what
     * the adapter renders after a notify.
     */
    private val mPendingReviews by lazy { arrayListOf<AttModifyApplyInfo>() }

    private val mPendingReviewAdapter by lazy {
        AttModifyApplyAdapter(arguments?.getBoolean("extra_is_review") ?: false, mPendingReviews).apply {
            bindEmptyView(mPendingReviewContent)
        }
    }

    private fun initAdapter() {
        // Fires for child views the adapter registers with addOnClickListener; the position
        // indexes the shared list.
        mPendingReviewAdapter.setOnItemChildClickListener { _, _, position ->
            if (position > mPendingReviews.size) return@setOnItemChildClickListener

            val info = mPendingReviews[position] ?: return@setOnItemChildClickListener
            startActivity(
                Intent(mCtx, AttModifyApplyDetailAct::class.java).putExtra(
                    "extra_apply_id",
                    info.attenReportOrderId
                ).putExtra("extra_is_review", arguments?.getBoolean("extra_is_review") ?: false)
            )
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

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            requestApplyList(true)
        }
    }

    override fun onResume() {
        super.onResume()

        if (userVisibleHint) {
            requestApplyList(true)
        }
    }

    private fun requestApplyList(init: Boolean) {

        // Load more stays off while a request is in flight so scrolling cannot start an
        // overlapping page request; a matching callback turns it back on.
        mPendingReviewAdapter.isEnableLoadMore = false
        val seq = ++mRequestSeq

        // A refresh restarts paging from the first page; the old items are cleared only once the
        // response succeeds.
        if (init) {
            mCurrentPage = 1
        }

        val map = hashMapOf<String, String>().apply {
            this["pagesize"] = mPageSize.toString()
            this["page"] = mCurrentPage.toString()
            this["audit_status"] = "1"
        }

        API().run {
            WelbeNor.get<CommonListResponse<AttModifyApplyInfo>>(if (arguments?.getBoolean("extra_is_review") == true)
                queryAttModifyReviewList else queryAttModifyApplyList
            )
        }.params(map).execute(object :
            HttpLifecycleOwnerCallback<CommonListResponse<AttModifyApplyInfo>, GetRequest<CommonListResponse<AttModifyApplyInfo>>>(mAct) {
            override fun error(response: Response<CommonListResponse<AttModifyApplyInfo>>) {
                super.error(response)
                // A newer request has started, so this result is dropped and that request resets
                // the indicators.
                if (seq != mRequestSeq) return
                mSwipeLayout.isRefreshing = false
                mPendingReviewAdapter.isEnableLoadMore = true
                mPendingReviewAdapter.loadMoreFail()
            }

            override fun success(response: Response<CommonListResponse<AttModifyApplyInfo>>) {
                super.success(response)
                if (seq != mRequestSeq) return
                mSwipeLayout.isRefreshing = false
                mPendingReviewAdapter.isEnableLoadMore = true
                // On load more the new page is appended instead of replacing the list.
                if (init) {
                    mPendingReviews.clear()
                }

                val commonListResponse = response.body()
                commonListResponse?.data?.run {
                    mPendingReviews.addAll(this)
                }

                mPendingReviewAdapter.notifyDataSetChangedWithEmpty()

                // A full page means more may exist: with 20 per page, 20 items after page 1 pass
                // 20 >= 20 and the page becomes 2; a second page of 5 gives 25 < 40, so loading
                // ends.
                if (mPendingReviews.size >= mCurrentPage * mPageSize) {
                    mCurrentPage++
                    mPendingReviewAdapter.loadMoreComplete()
                } else {
                    mPendingReviewAdapter.loadMoreEnd()
                }
            }
        })
    }
}
