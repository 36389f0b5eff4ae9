/*
 * Shows a paged, pull-to-refresh list of attendance modify applications, always filtered by
 * audit_status "2". The extra_is_review argument chooses between the review-list and apply-list
 * endpoints and is also passed to the adapter. Swipe, becoming visible while resumed, and resuming
 * while visible all restart from page 1, while the adapter's load-more trigger fetches the next
 * page. Every request takes a sequence number, and only the newest request's callback touches the
 * list or UI. Tapping an item child opens AttModifyApplyDetailAct with that item's order id.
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
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.get
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

class AuditedFragment : BaseFragment() {


    /**
     * 1-based number of the next page to request. It is reset on refresh and advanced only after a
     * page leaves the list full.
     */
    private var mCurrentPage = 1
    private val mPageSize = 20
    /**
     * Each request captures ++mRequestSeq. A callback whose captured value no longer matches was
     * overtaken by a newer request and returns early.
     */
    private var mRequestSeq = 0
    private val mRootView: View by lazy { contentView }

    private val mSwipeLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) }
    private val mAuditedContent by lazy { mRootView.findViewById<RecyclerView>(R.id.audited_content) }

    private val mAudited by lazy { arrayListOf<AttModifyApplyInfo>() }
    /**
     * Created on first use, so the argument and the RecyclerView are read only then.
     */
    private val mAuditedAdapter by lazy {
        val isReview = arguments?.getBoolean("extra_is_review") == true
        AttModifyApplyAdapter(isReview, mAudited).bindEmptyView(mAuditedContent)
    }

    /**
     * 当前Fragment布局ID
     *
     * @return Int
     */
    override fun getFragmentViewId() = R.layout.fragment_att_modify_apply_audited

    override fun initView() {
        ExtSwipeRefreshLayout.setupAppColor(mSwipeLayout)
        mAuditedContent.setHasFixedSize(true)
        mAuditedContent.layoutManager = LinearLayoutManager(context)
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        mAuditedAdapter.setOnItemChildClickListener { _, _, position ->
            if (position >= mAudited.size) return@setOnItemChildClickListener
            val model = mAudited[position] ?: return@setOnItemChildClickListener
            startActivity(Intent(mCtx, AttModifyApplyDetailAct::class.java)
                    .putExtra("extra_apply_id", model.attenReportOrderId))
        }
    }

    private fun initListener() {
        mSwipeLayout.setOnRefreshListener {
            requestApplyList(true)
        }
        mAuditedAdapter.setOnLoadMoreListener({
            requestApplyList(false)
        }, mAuditedContent)
    }

    /**
     * Together with onResume, this starts a refresh once the fragment is both visible and resumed,
     * whichever becomes true last. If both fire, the sequence check keeps only the later response.
     */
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

    /**
     * 网络请求
     */
    private fun requestApplyList(refresh: Boolean) {
        // Stops scrolling from firing a parallel load-more while this request runs. Both callbacks
        // turn it back on.
        mAuditedAdapter.setEnableLoadMore(false)
        val seq = ++mRequestSeq
        if (refresh) {
            mCurrentPage = 1
        }
        val params = hashMapOf<String, String>()
        params["pagesize"] = mPageSize.toString()
        params["page"] = mCurrentPage.toString()
        params["audit_status"] = "2"
        val isReview = arguments?.getBoolean("extra_is_review") == true
        (if (isReview) API().queryAttModifyReviewList else API().queryAttModifyApplyList)
                .get<CommonListResponse<AttModifyApplyInfo>>().params(params)
                .execute(object : HttpLifecycleOwnerCallback<CommonListResponse<AttModifyApplyInfo>, GetRequest<CommonListResponse<AttModifyApplyInfo>>>(mAct) {

                    override fun success(response: Response<CommonListResponse<AttModifyApplyInfo>>) {
                        super.success(response)
                        if (seq != mRequestSeq) return
                        //刷新完成
                        mSwipeLayout.isRefreshing = false
                        mAuditedAdapter.setEnableLoadMore(true)
                        // Only a refresh drops old rows. Load-more appends to them.
                        if (refresh) {
                            mAudited.clear()
                        }
                        val data = response.body()?.data
                        if (null != data && data.isNotEmpty()) {
                            mAudited.addAll(data)
                        }
                        mAuditedAdapter.notifyDataSetChangedWithEmpty()
                        // Example: page 1 returns 20 rows, and 20 >= 1*20, so page becomes 2 and
                        // load-more stays on. Page 2 returns 7 rows, and 27 < 40, so loadMoreEnd
                        // is called. An empty refresh gives 0 < 20 and ends at once.
                        if (mAudited.size >= mCurrentPage * mPageSize) {
                            //数量符合条件 能够继续加载更多
                            mCurrentPage++
                            mAuditedAdapter.loadMoreComplete()
                        } else {
                            //数量不足 禁用加载更多
                            mAuditedAdapter.loadMoreEnd()
                        }
                    }

                    // mCurrentPage and the list stay unchanged, so retrying load-more re-requests
                    // the same page.
                    override fun error(response: Response<CommonListResponse<AttModifyApplyInfo>>) {
                        super.error(response)
                        if (seq != mRequestSeq) return
                        //刷新完成
                        mSwipeLayout.isRefreshing = false
                        mAuditedAdapter.setEnableLoadMore(true)
                        //加载失败
                        mAuditedAdapter.loadMoreFail()
                    }
                })
    }

}
