/*
 * Lists the person authorisation points and lets the user call a listed person after confirming.
 * initView sets up the pull-to-refresh list with a fixed end-of-list footer. It then reads
 * AttConfig, which may replace the footer and empty texts with a configured message.
 * requestLocation loads the data on pull-to-refresh, on resume while the visibility hint is set,
 * and when the hint turns on while resumed, which matches how AttLocationAct shows and hides its
 * pages. Each successful response replaces the contents of mOwnerPoints, the list the adapter
 * displays.
 */
package com.lorlania.starmate.attendance.location.fragment

import android.app.Dialog
import android.app.open
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixbevan.ExtSwipeRefreshLayout
import com.ixbevan.bindEmptyView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.textNotEmpty
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.ext.AttConfig
import com.lorlania.starmate.attendance.location.fragment.adapter.OwnerPointAdapter
import com.lorlania.starmate.attendance.location.fragment.model.AttOwnerListInfo
import org.json.JSONObject
import java.util.Locale

//人员授权点

class AttOwnerPointFragment : BaseFragment() {
    private val mRootView: View by lazy { contentView }
    private val mSwipeLayout: SwipeRefreshLayout by lazy { mRootView.findViewById(R.id.swipeLayout) }
    private val mPointContent: RecyclerView by lazy { mRootView.findViewById(R.id.point_content) }
    /**
     * Shared with the adapter: requestLocation changes it and then notifies the adapter.
     */
    private val mOwnerPoints by lazy { ArrayList<AttOwnerListInfo.Data>() }
    private val mOwnerPointAdapter: OwnerPointAdapter by lazy { OwnerPointAdapter(mOwnerPoints) }
    private var mLoadMoreView: View? = null

    override fun getFragmentViewId(): Int {
        return R.layout.fragment_att_point
    }

    override fun initView() {
        ExtSwipeRefreshLayout.setupAppColor(mSwipeLayout)
        mPointContent.setHasFixedSize(true)
        mPointContent.layoutManager = LinearLayoutManager(context)
        initAdapter()
        initListener()
        AttConfig.get().getConfig(object :AttConfig.IAttConfigCallback{
            override fun onSuccess(config: AttConfig.Config) {
                // A missing limit counts as 0, so the texts change only when a positive limit is
                // configured.
                if ((config.atten_record_query_day_limit ?: 0) > 0) {
                    //有查询天数限制时显示授权提示
                    mLoadMoreView?.findViewById<TextView>(R.id.txt_load_more_load_end)?.let { txt ->
                        txt.textNotEmpty(config.atten_shop_auth_msg) { "没有更多数据" }
                    }
                    // The empty view was bound in initAdapter, which initView calls before
                    // requesting the config.
                    mOwnerPointAdapter.emptyView?.findViewById<TextView>(R.id.tv_empty)?.let { txt ->
                        txt.textNotEmpty(config.atten_shop_auth_msg) { "暂无数据" }
                    }
                }
            }
        })
    }

    private fun initAdapter() {
        mOwnerPointAdapter.bindToRecyclerView(mPointContent)
        // Paging is off, because one request loads the whole list.
        mOwnerPointAdapter.setEnableLoadMore(false)
        mOwnerPointAdapter.bindEmptyView(mPointContent)
        mLoadMoreView = LayoutInflater.from(mCtx).inflate(R.layout.layout_att_load_more, mPointContent, false)
        mLoadMoreView?.findViewById<View>(R.id.load_more_loading_view)?.visibility = View.GONE
        mLoadMoreView?.findViewById<View>(R.id.load_more_load_fail_view)?.visibility = View.GONE
        // Of the footer's three states only the end text is visible, so the footer acts as a fixed
        // end-of-list note.
        mLoadMoreView?.findViewById<View>(R.id.load_more_load_end_view)?.visibility = View.VISIBLE
        mOwnerPointAdapter.addFooterView(mLoadMoreView)
    }


    private fun initListener() {
        mSwipeLayout.setOnRefreshListener {
            requestLocation(true)
        }
        mOwnerPointAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            mOwnerPoints[position]?.authEmpMobile?.let {
                if (TextUtils.isEmpty(it).not()) {
                    //拨打
                    Utils.createDialog(mAct, String.format(Locale.CHINESE, "确定拨打 '%s' ？", it), object : Mycallback {
                        override fun exePositivemethod(dialog: Dialog) {
                            dialog.dismiss()
                            // Dials only after the user confirms.
                            Utils.tel(mCtx, it)
                        }

                        override fun exeNegativemethod(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }).open()
                }
            }
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads when a hidden page is shown again while resumed; if the page is not resumed yet,
        // onResume loads it instead.
        if (isVisibleToUser && isResumed) {
            requestLocation(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the load for a page that is resumed but hidden behind the other tab.
        if (userVisibleHint) {
            requestLocation(true)
        }
    }

    private fun requestLocation(init: Boolean) {
        showWaitingDialog()
        Network.request(API().getApplyAttOwnerList, null) { jsonObject: JSONObject?, _, error: VolleyError? ->
            activity?.let { act ->
                if (act.isDestroyed) {
                    // A response that arrives after the activity is destroyed touches no views.
                    return@request
                }
                dismissWaitingDialog()
                mSwipeLayout.isRefreshing = false
                if (error != null) {
                    // On error the dialog and the refresh spinner close, but the list keeps its
                    // old rows, since clearing happens only after this check.
                    return@request
                }

                if (init) {
                    // Every caller passes true, so a successful response replaces the list rather
                    // than adding to it.
                    mOwnerPoints.clear()
                }
                jsonObject?.let {
                    // A failed parse or missing data leaves the cleared list empty, and null
                    // entries are dropped, so data [a, null, b] gives two rows.
                    Jackson.parse(it, AttOwnerListInfo::class.java)?.data?.let { dataList ->
                        mOwnerPoints.addAll(dataList.filterNotNull())
                    }
                }
                mOwnerPointAdapter.notifyDataSetChangedWithEmpty()
            }
        }
    }
}
