/*
 * Lets the user pick a receipt company from a paged, searchable list and hands the choice back to
 * the caller. Edits to the search field go through PreSearchModule, which calls
 * queryReceiptCompany(true) to reload from page 1. Reaching the list end calls it with false to
 * append the next page. Each query cancels any request still in flight, and every response updates
 * mCompanies, the list shared with the adapter.
 */
package com.lorlania.starmate.pay.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setupAppColor
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.JsonRequest
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.receipt.adapter.PayCompanyAdapter
import com.lorlania.starmate.pay.receipt.model.ReceiptCompanyInfo
import com.lorlania.utils.module.PreSearchModule

/**
 * **描述:** 付款添加-搜索收据公司
 */
class PaySearchReceiptCompanyAct : BaseActivity() {

    private val mTitleTxt: Lazy<TextView> = getView<TextView>(R.id.tv_top_title)
    private val mSearchEdit: Lazy<EditText> = getView<EditText>(R.id.et_search)

    //搜索模块
    private val mSearchModel: PreSearchModule by lazy {
        // Built on first use in initModule, after setContentView, so the lazy views handed to the
        // module can resolve.
        PreSearchModule(mSearchEdit, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                queryReceiptCompany(true)
            }
        }).setStressContent(mCompanyContent).setRefreshController(mSwipeLayout)
    }

    //收据公司表格数据相关
    private val mSwipeLayout: Lazy<SwipeRefreshLayout> = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mCompanyContent: Lazy<RecyclerView> = getView<RecyclerView>(R.id.content_company)
    /**
     * Backing list owned by the adapter too; it is only changed in the query callback, where a
     * reset clears it first.
     */
    private val mCompanies: ArrayList<ReceiptCompanyInfo> = ArrayList()
    private val mCompanyAdapter: PayCompanyAdapter  by lazy {
        PayCompanyAdapter(mCompanies).apply {
            bindEmptyView(mCompanyContent)
            setEnableLoadMore(true)
        }
    }

    /**
     * Kept so a newer query can cancel the older one before its response lands.
     */
    private var mCurrentRequest: JsonRequest? = null
    /**
     * Next page to request; it advances only after a full page arrives.
     */
    private var mCurrentPage = 1
    private val mPageSize: Int = 20

    companion object {
        const val EXTRA_DATA  = "extra_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pay_search_receipt_company)

        mTitleTxt.setText("选择收据公司")

        initListener()
        initModule(savedInstanceState)
        initData()
    }

    private fun initData() {
        queryReceiptCompany(true)
    }


    private fun initModule(savedInstanceState: Bundle?) {
        mSearchModel.onCreate(this, savedInstanceState)
    }


    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        //收据公司表格
        mSwipeLayout.setupAppColor()
        mCompanyAdapter.run {
            // The page fetch goes through the search module's queue, and clearing it first drops
            // anything already queued there.
            setOnLoadMoreListener({
                mSearchModel.clearRunnable()
                mSearchModel.postRunnable({ queryReceiptCompany(false) })
            }, mCompanyContent.value)
            setOnItemClickListener { _, _, i ->
                val companyInfo: ReceiptCompanyInfo = mCompanies.getOrNull(i) ?: return@setOnItemClickListener
                val data = Intent().apply { putExtra(EXTRA_DATA, companyInfo) }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * 查询收据公司
     */
    fun queryReceiptCompany(
            needReset: Boolean) {
        // Cancelling here keeps a stale response from replacing or appending to the list a newer
        // query will fill.
        if (mCurrentRequest != null && !mCurrentRequest!!.isCanceled) {
            mCurrentRequest?.cancel()
        }
        if (needReset) {
            mCurrentPage = 1
        }

        val paramMap = hashMapOf("page" to mCurrentPage.toString(), "pagesize" to mPageSize.toString())
        // The keyword is sent only when non-empty, so a blank field asks for all companies.
        mSearchModel.getKeyWord().takeIf { !TextUtils.isEmpty(it) }?.apply { paramMap.put("word", this) }

        // Load-more stays off while the request runs and is turned back on in the callback
        // whatever the outcome.
        mCompanyAdapter.setEnableLoadMore(false)
        if (needReset) mSwipeLayout.setRefreshing(true)
        mCurrentRequest = workingPostRequest(true, API().queryOrderCompany, paramMap, HandleErrorCallback { json, error ->
            mSwipeLayout.setRefreshing(false)
            mCompanyAdapter.setEnableLoadMore(true)
            val datas = json?.optJSONArray("data")
            // Any failure leaves mCompanies as it was and marks the load-more as failed.
            if (null != error || json == null || datas == null) {
                mCompanyAdapter.loadMoreFail()
                return@HandleErrorCallback
            }

            val resultList = Jackson.parseArray(datas, ReceiptCompanyInfo::class.java)
            if (null == resultList) {
                mCompanyAdapter.loadMoreFail()
                return@HandleErrorCallback
            }

            // Clearing only after a good parse means a failed refresh keeps the old rows.
            if (needReset) {
                mCompanies.clear()
            }

            mCompanies.addAll(resultList)
            mCompanyAdapter.notifyDataSetChangedWithEmpty()

            // Compares the running total with pages loaded so far. With page size 20, a first page
            // of 20 gives 20 >= 20, so the page becomes 2 and more can load. If page 2 then
            // returns 7, 27 < 40 ends loading.
            if (mCompanies.size >= mCurrentPage * mPageSize) {
                mCurrentPage++
                mCompanyAdapter.loadMoreComplete()
            } else {
                mCompanyAdapter.loadMoreEnd()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The search module stores its own state in the same bundle.
        mSearchModel.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mSearchModel.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // The module is torn down before the activity's own teardown.
        mSearchModel.onDestroy()
        super.onDestroy()
    }
}
