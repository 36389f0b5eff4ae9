/*
 * Lets the user search clients by keyword and hands the chosen one back to the caller as a JSON
 * string extra. Each edit in the search box cancels any in-flight request, resets to page 1 and
 * schedules a search 400 ms later, so a burst of typing sends one request. Pull-to-refresh and the
 * clear icon also restart at page 1, and load-more calls search() with the page already advanced.
 * Every response lands in mClientData, the list the adapter was built on. Tapping a row returns
 * RESULT_OK with contact_id and customer_id.
 */
package com.lorlania.starmate.keybox.selecter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.addTextChangedListener
import com.ixbevan.addView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.clear
import com.ixbevan.compoundDrawables
import com.ixbevan.paddingRight
import com.ixbevan.text
import com.ixbevan.getView
import com.ixbevan.width
import com.ixbevan.post
import com.ixbevan.removeCallbacks
import com.ixbevan.removeTextChangedListener
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setOnTouchListener
import com.ixbevan.setRefreshing
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.JsonRequest
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.selecter.model.ClientInfo

import org.json.JSONObject

class SearchClientAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTitleRightLayout = getView<LinearLayout>(R.id.ll_top_title_bar_right)
    private val mSearchEt = getView<EditText>(R.id.et_search)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.result_layout)
    /**
     * The adapter receives this same list, so the response callback mutates it and then calls
     * notifyDataSetChanged.
     */
    private val mClientData by lazy { ArrayList<ClientInfo.Data>() }
    /**
     * The next page to request. It is reset to 1 by an edit, a refresh or the clear icon, and it
     * is incremented only after a full page of 20 rows arrives.
     */
    private var mCurrentPage: Int = 1
    /**
     * Lazy because mResultContent is declared further down. It is first touched in search() during
     * onCreate, after setContentView and all field initialisers have run.
     */
    private val mClientAdapter by lazy {
        Adapter().apply {
            bindToRecyclerView(mResultContent)
            setOnItemClickListener { _, _, position ->
                val data: ClientInfo.Data? = mClientData[position]
                if (data != null) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CLIENT_DATA, JSONObject().apply {
                        put("contact_id", data.contactId)
                        put("customer_id", data.customerId)
                    }.toString()))
                    finish()
                }
            }
            setOnLoadMoreListener({
                // Drops any pending debounced search, so only this load-more request runs for the
                // current page.
                mSearchEt.removeCallbacks(mSearchTask)
                search()
            }, mResultContent.value)

            setEmptyView(R.layout.v_error_page, mResultContent.value)
            // Stays hidden until a page-1 response comes back with no rows.
            emptyView.visibility = View.GONE
            emptyView.findViewById<TextView>(R.id.tv_empty).text = "找不到符合条件的客户"
        }
    }
    private val mResultContent = getView<RecyclerView>(R.id.result_content)
    /**
     * A single shared instance, so removeCallbacks can cancel exactly the runnable that was
     * posted.
     */
    private val mSearchTask = Runnable {
        search()
    }

    private val mSearchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Typing "abc" with less than 400 ms between keys reposts this task each time, so only
            // one search fires, 400 ms after the last key.
            mSearchEt.removeCallbacks(mSearchTask)
            mLastRequest?.apply {
                if (!isCanceled) cancel()
            }
            mCurrentPage = 1
            mSearchEt.post(mSearchTask, POST_TIME)
        }
    }

    private var mLastRequest: JsonRequest? = null

    /**
     * Index 2 of compoundDrawables is the right-hand drawable. With width 600, right padding 20
     * and a 40-wide icon, a release at x > 540 clears the text. That edit fires the watcher, which
     * schedules a page-1 search. Returning false lets the EditText still handle the touch.
     */
    private val mClearDrawEvent = View.OnTouchListener { _, event ->
        val drawable = mSearchEt.compoundDrawables[2]
        if (drawable == null) return@OnTouchListener false
        if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false
        if (event.x > mSearchEt.width - mSearchEt.paddingRight - drawable.intrinsicWidth) {
            mCurrentPage = 1
            mSearchEt.clear()
        }
        return@OnTouchListener false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search_client)
        initTitle()
        initListener()
        initSwipeLayout()
        search()
        // Shows the spinner for the first load; the response callback turns it off.
        mSwipeLayout.setRefreshing(true)
    }

    private fun initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener {
            mSearchEt.removeCallbacks(mSearchTask)
            mCurrentPage = 1
            search()
        }
    }

    private fun initTitle() {
        mTitleRightLayout.addView(
                layoutInflater.inflate(R.layout.top_title_bar_button, mTitleRightLayout.value, false)
                        .apply {
                            this as TextView
                            text = "取消"
                            setOnClickListener {
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                        })
        mTitleTxt.text = "选择客户"
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
        mSearchEt.addTextChangedListener(mSearchWatcher)
        mSearchEt.setOnTouchListener(mClearDrawEvent)
    }

    private fun search() {
        mLastRequest?.apply {
            if (!isCanceled) cancel()
        }
        // Load-more stays off while a request is pending and is re-enabled in the callback. A
        // blank trimmed keyword is left out of the params.
        mClientAdapter.setEnableLoadMore(false)
        val searchText = mSearchEt.text.toString().trim()
        val params: HashMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(searchText)) params["search_keyword"] = searchText
        params["page"] = mCurrentPage.toString()
        params["pagesize"] = "20"
        showWaitingDialog()
        mClientAdapter.emptyView.visibility = View.GONE
        mLastRequest = Network.request(API().getKeyBoxCustomerQuery, params) { response, _, _ ->
            dismissWaitingDialog()
            mClientAdapter.setEnableLoadMore(true)
            mSwipeLayout.setRefreshing(false)
            val cInfo = Jackson.parse(response, ClientInfo::class.java)
            if (cInfo != null) {
                val size = cInfo.data?.size ?: 0
                // Page 1 replaces the list; later pages append to it.
                if (mCurrentPage == 1) mClientData.clear()
                if (size > 0) {
                    if (size < 20) {// fewer than a full page: no more pages
                        // Example: 20 rows means the page advances and load-more stays available.
                        // 7 rows on page 1 just disables load-more, while 7 rows on page 2 shows
                        // the end footer.
                        if (mCurrentPage == 1) mClientAdapter.setEnableLoadMore(false)
                        else mClientAdapter.loadMoreEnd(false)
                    } else {
                        mCurrentPage++
                        mClientAdapter.loadMoreComplete()
                    }
                    mClientData.addAll(cInfo.data!!)
                } else {
                    // With no rows, the empty view appears only on page 1. There,
                    // loadMoreEnd(true) hides the footer instead of showing an end marker.
                    if (1 == mCurrentPage) mClientAdapter.emptyView.visibility = View.VISIBLE
                    mClientAdapter.loadMoreEnd(mCurrentPage == 1)
                }
                mClientAdapter.notifyDataSetChanged()
            } else {
                // On a parse failure the page is not advanced, so a retry requests the same page
                // again.
                mClientAdapter.loadMoreFail()
            }
            mLastRequest = null
        }
    }

    override fun onDestroy() {
        // Unhooks the watcher so a late text change cannot post a search after destruction.
        mSearchEt.removeTextChangedListener(mSearchWatcher)
        super.onDestroy()
    }

    /**
     * An inner class so it can pass the activity's mClientData as its backing list.
     */
    private inner class Adapter :
            BaseQuickAdapter<ClientInfo.Data, BaseViewHolder>(
                    R.layout.item_client,
                    mClientData) {

        /**
         * Binds the alias and phone number; a null item leaves the row unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: ClientInfo.Data?) {
            helper?.run {
                if (item == null) return
                setText(R.id.txt_client_name, item.customerAlias)
                setText(R.id.txt_client_number, item.customerTel)
            }
        }
    }

    companion object {

        /**
         * The debounce delay in milliseconds between the last edit and the search.
         */
        private const val POST_TIME: Long = 400
        const val REQUEST_CODE = 561
        /**
         * Key for the result extra, whose value is a JSON string holding contact_id and
         * customer_id.
         */
        const val EXTRA_CLIENT_DATA = "extra_client_data"
    }
}
