/*
 * Searches departments page by page and returns the picked one to the caller. A PreSearchModule
 * watches the search field and starts a fresh request, and the adapter's load-more asks for the
 * next page. Both go through requestDept, which owns the page counter and the current request.
 * Results are appended to mDeptArray, which the adapter and the click handler share. An optional
 * department id and name from the intent narrow the search and set the title.
 */
package com.lorlania.utils.search.dept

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
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.lorlania.utils.module.PreSearchModule
import com.lorlania.utils.search.dept.adapter.SearchDeptAdapter
import com.lorlania.utils.search.dept.model.SearchDeptInfo

class SearchDeptAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mDeptContent = getView<RecyclerView>(R.id.content_dept)
    /**
     * This is the backing list handed to the adapter; it is changed in place and never replaced,
     * so the adapter always sees the current rows.
     */
    private val mDeptArray by lazy { arrayListOf<SearchDeptInfo>() }
    private val mDeptAdapter: SearchDeptAdapter by lazy {
        SearchDeptAdapter(mDeptArray).apply {
            bindEmptyView(mDeptContent)
            setEnableLoadMore(true)
        }
    }
    /**
     * Load-more clears any runnable pending in the module and posts the next-page request through
     * it, rather than calling requestDept directly.
     */
    private val mSearchLoadMoreEvent = BaseQuickAdapter.RequestLoadMoreListener {
        mPreSearchModule.clearRunnable()
        mPreSearchModule.postRunnable({ requestDept(false) })
    }
    private var mSearchEt = getView<EditText>(R.id.et_search)
    /**
     * Its onPreSearch callback starts a first-page request with the current keyword.
     */
    private val mPreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                requestDept(true)
            }
        }).setStressContent(mDeptContent)
                .setRefreshController(mSwipeLayout)
    }
    private var mCurrentPage = 1
    private val mPageSize = 20

    private var mDeptId: String = ""
    private var mDeptName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, and the title shows the department name only when
        // both the id and the name are present.
        mDeptId = intent.getStringExtra(EXTRA_DEPT_ID) ?: ""
        mDeptName = intent.getStringExtra(EXTRA_DEPT_NAME) ?: ""
        setContentView(R.layout.act_search_dept)
        if (mDeptId.isNotEmpty() && mDeptName.isNotEmpty()) {
            mTitleTxt.setText(mDeptName)
        } else {
            mTitleTxt.setText("搜索部门")
        }
        initViews()
        initListener()
        // This runs before initData so that the module has received savedInstanceState before the
        // first request reads its keyword.
        initModule(savedInstanceState)
        initData()
    }

    private fun initData() {
        requestDept(true)
    }

    private fun initViews() {
        mSwipeLayout.setupAppColor()
        mDeptAdapter.setOnLoadMoreListener(mSearchLoadMoreEvent, mDeptContent.value)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Returns the chosen department under the same extra keys this screen reads on start;
        // getOrNull ignores a position outside the list.
        mDeptAdapter.setOnItemClickListener { _, _, position ->
            val result = mDeptArray.getOrNull(position) ?: return@setOnItemClickListener
            val intent = Intent()
            intent.putExtra(EXTRA_DEPT_ID, result.deptId)
            intent.putExtra(EXTRA_DEPT_NAME, result.deptName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPreSearchModule.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        mPreSearchModule.onDestroy()
        super.onDestroy()
    }


    private var mCurrentRequest: JsonRequest? = null
    fun requestDept(refresh: Boolean) {
        // Cancels the previous request, if it has not been cancelled yet, before a new one starts.
        if (mCurrentRequest != null && mCurrentRequest?.isCanceled == false) mCurrentRequest?.cancel()
        if (refresh) {
            // A refresh restarts at page 1, but the old rows are cleared only after a successful
            // response, so a failed refresh keeps them.
            mCurrentPage = 1
        }
        val params = HashMap<String, String>()
        params.put("page", mCurrentPage.toString())
        params.put("pagesize", mPageSize.toString())
        val key = mPreSearchModule.getKeyWord()
        if (!TextUtils.isEmpty(key)) {
            params.put("key_word", key)
        }
        if (!TextUtils.isEmpty(mDeptId)) {
            params.put("dept_id", mDeptId)
        }
        // Load-more stays off while the request runs and is turned back on in the callback for
        // both success and failure.
        mDeptAdapter.setEnableLoadMore(false)

        if (refresh) mSwipeLayout.setRefreshing(true)

        mCurrentRequest = workingPostRequest(true, API().queryDeptWithKey, params, HandleErrorCallback { jsonObject, error ->
            mSwipeLayout.setRefreshing(false)
            mDeptAdapter.setEnableLoadMore(true)
            val datas = jsonObject?.optJSONArray("data")
            if (error != null || jsonObject == null || datas == null) {
                mDeptAdapter.loadMoreFail()
                return@HandleErrorCallback
            }
            val array = Jackson.parseArray(datas, SearchDeptInfo::class.java)
            if (array == null) {
                mDeptAdapter.loadMoreFail()
                return@HandleErrorCallback
            }
            if (refresh) mDeptArray.clear()
            mDeptArray.addAll(array)
            mDeptAdapter.notifyDataSetChangedWithEmpty()
            // Full pages mean more may follow. If page 1 returns 20 rows, 20 >= 20, so the page
            // becomes 2. If page 2 then returns 7 rows, 27 < 40, so load-more ends.
            if (mDeptArray.size >= mCurrentPage * mPageSize) {
                mCurrentPage++
                mDeptAdapter.loadMoreComplete()
            } else {
                mDeptAdapter.loadMoreEnd()
            }

        })
    }

    companion object {
        /**
         * The same key is read as input in onCreate and written back as the result when an item is
         * clicked.
         */
        const val EXTRA_DEPT_ID = "extra_data"
        const val EXTRA_DEPT_NAME = "extra_dept_name"
        const val REQUEST_CODE = 0x123
    }


}
