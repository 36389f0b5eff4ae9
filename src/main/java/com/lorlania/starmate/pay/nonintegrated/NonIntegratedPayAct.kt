/*
 * Shows a paged list of non-integrated POS payment orders fetched from the order-list API, with
 * pull-to-refresh, load-more paging, a tap-through to each order's detail screen and an add button
 * that opens the order editor. The refresh listener and onResume both go through initData, which
 * resets to page 1 and calls requestOrderList; load-more calls it again with the current page. The
 * adapter wraps mPayOrders by reference, so the response callback changes that list and then
 * notifies the adapter. When the screen is launched with POS data in its intent, onCreate forwards
 * that data straight to the editor.
 */
package com.lorlania.starmate.pay.nonintegrated

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setupAppColor
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.cons.PosPayConstants
import com.lorlania.starmate.pay.cons.PosType
import com.lorlania.starmate.pay.nonintegrated.adapter.PayOrderAdapter
import com.lorlania.starmate.pay.nonintegrated.detail.PosOrderDetailAct
import com.lorlania.starmate.pay.nonintegrated.edit.PayOrderEditAct
import com.lorlania.starmate.pay.nonintegrated.model.PayOrderInfo
import org.json.JSONObject

/**
 * 非集成收款列表
 */
class NonIntegratedPayAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private var mRightBtn: TextView? = null
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    /**
     * Next page to request. It starts at 1 and advances only after a response fills every page
     * loaded so far (see requestOrderList).
     */
    private var mCurrentPage = 1
    private val mPageSize = 20
    private val mPayRecyclerView = getView<RecyclerView>(R.id.pay_list)

    /**
     * Shared with the adapter as its backing data, so it is only cleared or appended to, never
     * replaced.
     */
    private val mPayOrders: ArrayList<PayOrderInfo> by lazy {
        ArrayList<PayOrderInfo>()
    }
    /**
     * Built on first access, which happens in initListener. It binds itself to the recycler view
     * and starts with its "no records" empty view hidden until the first response decides whether
     * the list is empty.
     */
    private val mPayOrderAdapter: PayOrderAdapter by lazy {
        PayOrderAdapter(mPayOrders).apply {
            bindToRecyclerView(mPayRecyclerView)
            setEmptyView(R.layout.v_error_page, mPayRecyclerView.value)
            setEnableLoadMore(true)
            emptyView?.apply {
                visibility = View.GONE
                findViewById<TextView>(R.id.tv_empty).text = "暂无记录"
                findViewById<View>(R.id.tv_empty_sub).visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pay_non_integrated)
        initTitle()
        initListener()

        // A non-empty POS data array from the launching intent skips straight to the add-order
        // editor, which receives the same array under the same key.
        val posData = intent.getStringArrayExtra(
            EXTRA_POS_DATA
        )
        if (posData != null && posData.isNotEmpty()) {
            addOrder(posData)
        }
    }

    /**
     * Reloads from page 1 on every resume, so the list reflects orders added or changed once the
     * editor or detail screen closes.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
        // 刷新控件
        mSwipeLayout.apply {
            setupAppColor()
            setOnRefreshListener { initData() }
        }
        //加载更多
        mPayOrderAdapter.setOnLoadMoreListener(
            { requestOrderList(false) },
            mPayRecyclerView.value
        )
        //列表点击
        mPayOrderAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as? PayOrderInfo ?: return@setOnItemClickListener
            // The detail screen receives the tapped order under "extra_order_data" and the
            // NonIntegrated pay type.
            Intent(mCtx, PosOrderDetailAct::class.java).apply {
                putExtra("extra_order_data", item)
                putExtra("extra_pay_type", PosType.NonIntegrated)
                startActivity(this)
            }
        }
    }

    private fun initTitle() {
        mTitleTxt.setText("非集成收款列表")
        val rightLl = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        // Inflated with the right bar as parent so it gets matching layout params, but not
        // attached; it is added explicitly below.
        mRightBtn = layoutInflater.inflate(
            R.layout.top_title_bar_button,
            rightLl, false
        ) as TextView
        mRightBtn?.text = "新增"
        mRightBtn?.setOnClickListener {
            addOrder()
        }
        rightLl.addView(mRightBtn)
    }

    private fun addOrder(posDataArr: Array<String>? = null) {
        Intent(mCtx, PayOrderEditAct::class.java).apply {
            // Opens the editor in add mode with request code REQUEST_ADD_CODE; with no array
            // given, the editor gets no POS data.
            action = "action_add"
            if (posDataArr != null) {
                putExtra(
                    EXTRA_POS_DATA, posDataArr
                )
            }
            startActivityForResult(this, PosPayConstants.REQUEST_ADD_CODE)
        }
    }

    private fun initData() {
        mCurrentPage = 1
        mSwipeLayout.run { setRefreshing(true) }
        requestOrderList(true)
    }

    /**
     * 分页获取收款订单列表
     */
    private fun requestOrderList(init: Boolean) {
        // Load-more stays disabled while a request is in flight, so scrolling cannot fire a second
        // page request; the callback turns it back on.
        mPayOrderAdapter.setEnableLoadMore(false)
        val map = HashMap<String, String>()
        map["pagesize"] = "$mPageSize"
        map["page"] = "$mCurrentPage"
        workingRequest(
            true,
            API().getNpOrderList,
            map,
            HandleErrorCallback { response: JSONObject?, error: VolleyError? ->

                mSwipeLayout.apply { setRefreshing(false) }
                mPayOrderAdapter.setEnableLoadMore(true)

                response?.apply {
                    // A refresh or a first-page request replaces the list; later pages are
                    // appended.
                    if (init || 1 == mCurrentPage) {
                        mPayOrders.clear()
                    }
                    val list = optJSONArray("data")?.run {
                        Jackson.parseArray(this, PayOrderInfo::class.java)
                    }
                    if (list != null) {
                        mPayOrders.addAll(list)
                    }
                    mPayOrderAdapter.notifyDataSetChanged()
                    // More pages may exist only when the loaded total reaches a full page count.
                    // For example, page 1 returns 20 items and 20 >= 1*20, so the page becomes 2;
                    // page 2 then returns 7 items, 27 >= 40 fails, and load-more ends.
                    if (mPayOrders.size >= mCurrentPage * mPageSize) {
                        mPayOrderAdapter.loadMoreComplete()
                        mCurrentPage++
                    } else {
                        mPayOrderAdapter.loadMoreEnd()
                    }
                }
                // A failed request ends load-more for the current list.
                error?.apply {
                    mPayOrderAdapter.loadMoreEnd()
                }
                // 空页面
                if (mPayOrders.size <= 0) {
                    // Runs after both success and failure, so a failed first load with nothing
                    // already listed shows the empty view.
                    mPayOrderAdapter.emptyView.visibility = View.VISIBLE
                } else {
                    mPayOrderAdapter.emptyView.visibility = View.GONE
                }
            }
        )
    }

    companion object {
        /**
         * Intent extra key for the POS data string array, used both when reading it from the
         * launching intent and when passing it on to the editor.
         */
        const val EXTRA_POS_DATA = "extra_pos_data"
    }
}
