/*
 * Shows a paged list of house comments for one house type, with pull-to-refresh, and lets the user
 * take a published comment offline. Page one is fetched on refresh, on resume while visible, and
 * when the fragment becomes visible while resumed. Further pages are fetched when the adapter asks
 * for more. Each response goes through handleLoad, which replaces or appends rows and advances
 * mCurrentPage. mHsCommends is the adapter's own list, so each change to it is followed by a
 * notify call.
 */
package com.lorlania.starmate.commend.fragment

import android.app.Dialog
import android.app.open
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.bindEmptyView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setupAppColor
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.FXWHouseType
import com.lorlania.starmate.API
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.HouseCommendDetailAct
import com.lorlania.starmate.commend.adapter.HouseCommendAdapter
import com.lorlania.starmate.commend.model.HouseCommendInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonListResponse
import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest

class HouseCommendListFragment : BaseFragment() {
    /**
     * The 1-based page to fetch next. It is reset to 1 on refresh and advanced only after a full
     * page.
     */
    private var mCurrentPage = 1
    private val mPageSize = 20
    private val mRootView by lazy { contentView }

    private val mSwipeLayout: SwipeRefreshLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) }
    private val mCommendContent: RecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.rv_content) }

    private val mHsCommends: ArrayList<HouseCommendInfo> by lazy { arrayListOf<HouseCommendInfo>() }
    /**
     * Creating the adapter also resolves mCommendContent, so it must first be touched after the
     * content view exists, as initView does.
     */
    private val mCommendAdapter: HouseCommendAdapter by lazy { HouseCommendAdapter(mHsCommends).bindEmptyView(mCommendContent) }

    companion object {
        private const val EXTRA_HS_TYPE = "extra_hs_type"

        @JvmStatic
        fun openWith(fxwHouseType: FXWHouseType): HouseCommendListFragment {
            return HouseCommendListFragment().run {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_HS_TYPE, fxwHouseType)
                }
                this
            }
        }
    }

    private var mHouseType: FXWHouseType = FXWHouseType.Second

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // openWith always stores a FXWHouseType under this key, and this cast relies on it. Until
        // arguments are set, the default Second applies.
        mHouseType = args?.getSerializable(EXTRA_HS_TYPE) as FXWHouseType
    }

    override fun initView() {
        mSwipeLayout.setupAppColor()
        mCommendContent.setHasFixedSize(true)
        mCommendContent.layoutManager = LinearLayoutManager(context)
        initAdapter()
        initListener()
    }

    override fun getFragmentViewId(): Int {
        return R.layout.fragment_hs_commend_list
    }

    private fun initAdapter() {
        mCommendAdapter.setOnItemClickListener { adapter, view, i ->
            if (i >= mHsCommends.size) {
                return@setOnItemClickListener
            }
            val houseCommendInfo = mHsCommends[i] ?: return@setOnItemClickListener
            HouseCommendDetailAct.openWithCommendId(mAct, houseCommendInfo.commendId, houseCommendInfo.houseType)
        }

        mCommendAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (R.id.btn_down == view.id) {
                if (i >= mHsCommends.size) {
                    return@setOnItemChildClickListener
                }
                val houseCommendInfo = mHsCommends[i] ?: return@setOnItemChildClickListener
                // Only the positive button acts. Cancelling leaves the comment published.
                Utils.createDialog(mAct, "确定下架此条评论吗？", "下架以后将不能修改，不能再次上架", "确定", "取消", object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        changeCommendState(houseCommendInfo, i)
                    }

                    override fun exeNegativemethod(dialog: Dialog) {
                    }
                }).open()
            }
        }
    }

    /**
     * 变更评论的发布状态
     * 2，下架
     */
    private fun changeCommendState(houseCommendInfo: HouseCommendInfo, position: Int) {
        // Publish state "2" takes the comment offline. The adapter hides the down button for any
        // state other than "1".
        val params = HttpParams().apply {
            put("commend_id", houseCommendInfo.commendId)
            put("publish_state", "2")
        }
        (WelbeNor.post<StringCommonResponse>(API().hsChangeCommendPublishState).params(params) as PostRequest<StringCommonResponse>)
                .execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, PostRequest<StringCommonResponse>>(mAct) {
                    override fun success(response: Response<StringCommonResponse>) {
                        // The item changes only after the server confirms, and only the row at the
                        // position captured on click is redrawn.
                        houseCommendInfo.publishState = "2"
                        mCommendAdapter.notifyItemChanged(position)
                    }
                }.enableErrorDialog())
    }

    private fun initListener() {
        mSwipeLayout.setOnRefreshListener {
            requestCommendList(true)
        }
        mCommendAdapter.setOnLoadMoreListener({
            requestCommendList(false)
        }, mCommendContent)
    }

    /**
     * Together with onResume, this fetches page one once the fragment is both resumed and visible,
     * whichever of the two becomes true last.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            requestCommendList(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            requestCommendList(true)
        }
    }

    private fun requestCommendList(isInit: Boolean) {
        // Load-more stays off while a request runs, so scrolling cannot start a second one.
        // handleLoad and onError switch it back on.
        mCommendAdapter.setEnableLoadMore(false)
        if (isInit) {
            mCurrentPage = 1
            mSwipeLayout.isRefreshing = true
        }
        // Captured so that a network result can restore the page after a cached result has already
        // advanced mCurrentPage.
        val requestPage = mCurrentPage
        val params = HttpParams().apply {
            put("house_type", mHouseType.typeId)
            put("page", mCurrentPage)
            put("pagesize", mPageSize)
        }
        (WelbeNor.get<CommonListResponse<HouseCommendInfo>>(API().hsQueryCommendList).params(params) as GetRequest<CommonListResponse<HouseCommendInfo>>)
                .execute(object : HttpCommonCallback<CommonListResponse<HouseCommendInfo>, GetRequest<CommonListResponse<HouseCommendInfo>>>() {
                    // The row count before the cached rows were added, or -1 if no cached result
                    // arrived.
                    private var mCacheRows = -1

                    override fun onSuccess(response: Response<CommonListResponse<HouseCommendInfo>>) {
                        // Example: a load-more on 20 rows requests page 2. The cache adds 20 rows,
                        // giving mCacheRows 20 and moving the page to 3. The network result then
                        // trims the list back to 20 rows and page 2 before appending its own rows.
                        if (mCacheRows >= 0) {
                            mCurrentPage = requestPage
                            mHsCommends.subList(mCacheRows, mHsCommends.size).clear()
                        }
                        handleLoad(isInit, response)
                    }

                    // A cached result is shown first. When the network result follows, the cached
                    // rows and page step are undone, so the network result replaces them.
                    override fun onCacheSuccess(response: Response<CommonListResponse<HouseCommendInfo>>) {
                        mCacheRows = if (isInit) 0 else mHsCommends.size
                        handleLoad(isInit, response)
                        // handleLoad switched load-more on, so it is switched off again until the
                        // network result arrives.
                        mCommendAdapter.setEnableLoadMore(false)
                    }

                    override fun onError(response: Response<CommonListResponse<HouseCommendInfo>>) {
                        super.onError(response)

                        mSwipeLayout.isRefreshing = false
                        // The spinner stops and load-more is re-enabled so the user can retry. A
                        // failed load-more also puts the adapter into its failed state.
                        mCommendAdapter.setEnableLoadMore(true)
                        mCommendAdapter.notifyDataSetChangedWithEmpty()

                        if (!isInit) {
                            mCommendAdapter.loadMoreFail()
                        }
                    }
                })
    }

    private fun handleLoad(init: Boolean, response: Response<CommonListResponse<HouseCommendInfo>>?) {
        mSwipeLayout.isRefreshing = false
        mCommendAdapter.setEnableLoadMore(true)

        if (init) {
            mHsCommends.clear()
        }

        // A null response, body or data list adds nothing. After a refresh, the cleared list then
        // stays empty.
        val listData = if (response == null || response.body() == null) null else response.body().data
        if (listData.isNullOrEmpty().not()) {
            mHsCommends.addAll(listData!!)
        }
        mCommendAdapter.notifyDataSetChangedWithEmpty()

        // 计算上拉加载
        if (mHsCommends.size >= mCurrentPage * mPageSize) {
            // A page is full when the row count reaches page times page size. Example: page 1 with
            // 20 rows gives 20 ≥ 20, so the page becomes 2. With 15 rows, 15 < 20, so loading
            // ends.
            mCurrentPage++
            mCommendAdapter.loadMoreComplete()
        } else {
            mCommendAdapter.loadMoreEnd()
        }
    }
}
