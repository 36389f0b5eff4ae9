/*
 * Shows the integrated payment order list with pull-to-refresh and paged loading. Every resume and
 * every swipe resets to page 1 through initData, while scrolling to the bottom asks the adapter
 * for the next page through requestOrderList(false). Each response rewrites or extends the shared
 * mPayOrders list and then decides from the list size whether another page can exist. Tapping a
 * row opens its detail screen, and the title bar's "新增" button opens the edit screen in add mode.
 */
package com.lorlania.starmate.pay.integrated

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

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
import com.lorlania.starmate.pay.integrated.adapter.PayOrderAdapter
import com.lorlania.starmate.pay.integrated.detail.PosOrderDetailAct
import com.lorlania.starmate.pay.integrated.edit.PayOrderEditAct
import com.lorlania.starmate.pay.integrated.model.PayOrderInfo

import java.io.Serializable
import java.util.HashMap

/**
 * 集成收款单列表入口
 * */
class IntegratedPayAct : BaseActivity() {
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mSwipeLayout: Lazy<SwipeRefreshLayout> = getView(R.id.swipeLayout)

    private var mCurrentPage = 1
    private val mPageSize = 20
    private val mPayRecyclerView: Lazy<RecyclerView> = getView(R.id.pay_list)
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, so
     * notifyDataSetChanged is enough to show new data.
     */
    private val mPayOrders by lazy { arrayListOf<PayOrderInfo>() }
    /**
     * Built on first access, which happens in initListener; the empty view starts hidden so it
     * only appears once a response has come back empty.
     */
    private val mPayOrderAdapter by lazy {
        PayOrderAdapter(mPayOrders).apply {
            bindToRecyclerView(mPayRecyclerView)

            setEmptyView(R.layout.v_error_page, mPayRecyclerView.value)
            this.setEnableLoadMore(true)

            this.emptyView?.apply {
                visibility = View.GONE
                findViewById<TextView>(R.id.tv_empty).apply { text = "暂无记录" }
                findViewById<TextView>(R.id.tv_empty_sub).apply { visibility = View.GONE }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pay_integrated)

        initTitle()
        initListener()
    }

    /**
     * Reloads page 1 on every resume, so returning from the add or detail screen shows current
     * data.
     */
    override fun onResume() {
        super.onResume()

        initData()
    }

    private fun initListener(){
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }

        mSwipeLayout.apply {
            setupAppColor()
            setOnRefreshListener {
                initData()
            }
        }

        //加载更多
        mPayOrderAdapter.setOnLoadMoreListener({
            // Fetches mCurrentPage, which the previous callback advanced only after receiving a
            // full page.
            requestOrderList(false)
        }, mPayRecyclerView.value)

        mPayOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is PayOrderInfo) {
                // The detail screen gets the order itself plus PosType.Integrated to tell it which
                // kind of payment this is.
                val intent = Intent(mCtx, PosOrderDetailAct::class.java).apply {
                    putExtra("extra_order_data", item as Serializable)
                    putExtra("extra_pay_type", PosType.Integrated)
                }
                startActivity(intent)
            }
        }
    }

    private fun initTitle() {
        mTitleTxt.setText("集成收款列表")

        findViewById<LinearLayout>(R.id.ll_top_title_bar_right).run {
            this.addView((layoutInflater.inflate(R.layout.top_title_bar_button, this, false) as TextView).apply {
                text = "新增"
                setOnClickListener {
                    Intent(mCtx, PayOrderEditAct::class.java).apply {
                        this.action = "action_add"
                        // The add screen is started for a result, but the list is refreshed anyway
                        // by onResume when it returns.
                        startActivityForResult(this, PosPayConstants.REQUEST_ADD_CODE)
                    }
                }
            })
        }
    }
    
    private fun initData() {
        // The page is reset before the request so the callback treats the response as a first page
        // and clears old rows.
        mCurrentPage = 1
        mSwipeLayout.setRefreshing(true)
        requestOrderList(true)
    }

    //请求订单列表
    private fun requestOrderList(isInit: Boolean) {
        // Load-more is switched off while a request is in flight so scrolling cannot start an
        // overlapping page request; the callback switches it back on.
        mPayOrderAdapter.setEnableLoadMore(false)
        val params = HashMap<String, String>()
        params["pagesize"] = mPageSize.toString()
        params["page"] = mCurrentPage.toString()

        workingRequest(true, API().getPOSPayOrderList, params, HandleErrorCallback { response, error ->
            mSwipeLayout.setRefreshing(false)
            mPayOrderAdapter.setEnableLoadMore(true)

            response?.apply { // response 正常回调结果
                // A first-page or refresh response replaces the list instead of appending to it.
                if (isInit || 1 == mCurrentPage) {
                    mPayOrders.clear()
                }

                optJSONArray("data")?.apply {
                    Jackson.parseArray(this, PayOrderInfo::class.java)?.apply {
                        mPayOrders.addAll(this)
                    }
                }

                mPayOrderAdapter.notifyDataSetChanged()
                
                // Example with size 20: after page 2, 40 rows means page 2 was full, so the page
                // becomes 3 and more may load; 35 rows ends paging.
                if (mPayOrders.size >= mCurrentPage * mPageSize) {
                    mPayOrderAdapter.loadMoreComplete()
                    mCurrentPage++
                } else {
                    mPayOrderAdapter.loadMoreEnd()
                }
            }
            
            error?.apply { // error 错误回调结果
                // A failed request stops further load-more attempts until the next refresh.
                mPayOrderAdapter.loadMoreEnd()
            }

            // Runs after both success and error, so an empty list always shows the "暂无记录" page.
            if (mPayOrders.size<=0) {
                mPayOrderAdapter.emptyView!!.visibility=View.VISIBLE
            } else {
                mPayOrderAdapter.emptyView!!.visibility=View.GONE
            }

        }, false, false)
    }

}
