/*
 * Shows a paged, pull-to-refresh list of attendance leave applications whose audit status is "2".
 * The "extra_is_review" argument picks the endpoint: the reviewer's list (getAttMyReview) or the
 * user's own applications (getAttMyApply). Every load goes through requestApplyList. A swipe
 * refresh, becoming visible or resuming reloads page one, and reaching the end of the list
 * requests the next page. Each result is added to a list that the adapter shares, and tapping an
 * item's child view opens AttApplyDetailAct with that application's id.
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

class AuditedFragment : BaseFragment() {

    /**
     * Page number sent with the next request. A refresh resets it to 1, and it only advances once
     * the list holds at least a full page for every page loaded so far.
     */
    private var mCurrentPage = 1

    private val mPageSize = 20
    /**
     * Each request increments this and captures the new value. A reply whose captured value is no
     * longer current is dropped, so a slow reply (for example, a load-more overtaken by a refresh)
     * can neither clear nor append to the list.
     */
    private var mRequestSeq = 0

    /**
     * The views are looked up lazily from contentView, so they must not be touched before the
     * layout exists. initView is their first use.
     */
    private val mRootView by lazy { contentView }

    private val mSwipeLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) }

    private val mAuditedContent by lazy { mRootView.findViewById<RecyclerView>(R.id.audited_content) }

    /**
     * The adapter holds this same list instance. requestApplyList mutates it in place and then
     * notifies the adapter.
     */
    private val mAudited by lazy {
        arrayListOf<AttApplyDetailInfo>()
    }

    private val mAuditedAdapter by lazy {
        AttApplyAdapter(
            arguments?.getBoolean("extra_is_review") == true,
            mAudited
        ).bindEmptyView(mAuditedContent)
    }

    override fun initView() {
        mSwipeLayout.setupAppColor()
        mAuditedContent.setHasFixedSize(true)
        mAuditedContent.layoutManager = LinearLayoutManager(context)
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        mAuditedAdapter.setOnItemChildClickListener { _, _, position ->
            if (position > mAudited.size) return@setOnItemChildClickListener
            val info = mAudited[position]
            info ?: return@setOnItemChildClickListener
            val intent = Intent(mCtx, AttApplyDetailAct::class.java)
                .putExtra("extra_apply_id", info.attenLeaveOrderId)
            startActivity(intent)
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
     * Loads page one when this page of a pager becomes visible while the fragment is already
     * resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed)
            requestApplyList(true)
    }

    /**
     * Covers the other entry path: the fragment resumes while it is already the visible page.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint)
            requestApplyList(true)
    }

    private fun requestApplyList(init: Boolean) {
        showWaitingDialog()
        // Load-more is switched off while this request is pending so the adapter cannot fire a
        // second page request. The callback switches it back on.
        mAuditedAdapter.setEnableLoadMore(false)
        val seq = ++mRequestSeq
        if (init) mCurrentPage = 1
        val props = hashMapOf<String, String>()
        props["pagesize"] = mPageSize.toString()
        props["page"] = mCurrentPage.toString()
        // "2" selects already audited applications
        props["audit_status"] = "2"
        val url = if (arguments?.getBoolean("extra_is_review") == true) API().getAttMyReview else API().getAttMyApply
        Network.request(url, props) { response, _, error ->
            if (seq != mRequestSeq) return@request
            if (activity?.isDestroyed == false && activity?.isDestroyed == false) {
                dismissWaitingDialog()
                mSwipeLayout.isRefreshing = false
                mAuditedAdapter.setEnableLoadMore(true)
                // On error, neither the list nor mCurrentPage changes, so the next load-more asks
                // for the same page again.
                if (error != null) {
                    mAuditedAdapter.loadMoreFail()
                    return@request
                }
                // The list is cleared only after the reply arrives, so the old rows stay on screen
                // during a refresh.
                if (init) mAudited.clear()
                val data = response?.optJSONArray("data")
                if ((data?.length() ?: 0) > 0 && 1 == response?.optInt("result")) {
                    val list = Jackson.parseArray(data, AttApplyDetailInfo::class.java)
                    if (!list.isNullOrEmpty())
                        mAudited.addAll(list)
                }
                mAuditedAdapter.notifyDataSetChangedWithEmpty()
                // With a page size of 20: page 1 returns 20 rows, and 20 >= 20*1, so the page
                // becomes 2 and loading continues. Page 2 then returns 7 rows, and 27 >= 40 fails,
                // so loading ends.
                if (mAudited.size >= mPageSize * mCurrentPage) {
                    mCurrentPage++
                    mAuditedAdapter.loadMoreComplete()
                } else {
                    mAuditedAdapter.loadMoreEnd()
                }
            }
        }
    }

    override fun getFragmentViewId() = R.layout.fragment_audited
}
