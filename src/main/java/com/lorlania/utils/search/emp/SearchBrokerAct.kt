/*
 * Lets the user pick a department or broker. It starts from a level listing fetched from a URL
 * passed in the intent, or runs a paged keyword search of brokers when the search box has text.
 * Tapping a department opens another instance of this activity for that department. Tapping a
 * broker returns it as the result, and each parent passes a nested OK result on to its own caller.
 * The two request paths share mCurrentRequest and the adapter, and each swaps its own list
 * (mSearchData or mPreSearchData) into the adapter on a first-page load.
 */
package com.lorlania.utils.search.emp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.workingPostRequest
import com.ixbevan.addView
import com.ixbevan.getText
import com.ixbevan.setRefreshing
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.ixbevan.textNoNull
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.JsonRequest
import com.lorlania.starmate.R
import com.lorlania.utils.module.PreSearchModule
import com.lorlania.utils.search.dept.model.SearchDeptInfo
import com.lorlania.utils.search.emp.adapter.SearchBrokerAdapter
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.lorlania.utils.search.model.SearchBaseModel

class SearchBrokerAct : BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTitleRightLayout = getView<LinearLayout>(R.id.ll_top_title_bar_right)
    private var mRequestUrlLevel: String = ""
    private var mRequestUrlPreSearch: String = ""
    private var mDept: SearchDeptInfo? = null
    private var mTitleStr: String = ""

    // 是否禁用预搜索（禁用的后果就是列表二级选择时不能搜索了）
    private var mDisabledPreSearch: Boolean = false

    // 是否显示确定按钮
    private var mShowConfirm: Boolean = false

    // 预搜索
    private var mSearchBoxParent = getView<View>(R.id.parent_search_box)
    private var mSearchEt = getView<EditText>(R.id.et_search)
    /**
     * Built on first use. Its callback reruns requestData(true), a fresh first-page load, and it
     * is tied to the result list and the swipe layout.
     */
    private val mPreSearchModule: PreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                requestData(true)
            }

        }).setStressContent(mSearchContent).setRefreshController(mSwipeLayout)
    }

    private var mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private var mSearchContent = getView<RecyclerView>(R.id.contact_recycler_view)
    /**
     * Level listing: departments first, then brokers, refilled whole on each response.
     */
    private val mSearchData = ArrayList<SearchBaseModel>()
    /**
     * Created lazily over mSearchData. An empty result shows the layout's image and a "no matching
     * broker" message.
     */
    private val mSearchAdapter: SearchBrokerAdapter by lazy {
        SearchBrokerAdapter(mSearchData).apply {
            bindEmptyView(mSearchContent, R.layout.v_empty_view, showImgViewId = R.id.iv_empty,
                empImg = R.mipmap.no_net_work_error, showMsgViewId = R.id.tv_empty,
                empMsg = "没有找到符合条件的经纪人")
            setEnableLoadMore(true)
        }
    }

    // 当前请求
    private var mCurrentRequest: JsonRequest? = null
    /**
     * 1-based keyword-search page, reset to 1 on a first-page load and advanced only after a full
     * page of 20.
     */
    private var mCurrentPage: Int = 1
    /**
     * Keyword-search results. Paged responses are appended here.
     */
    private val mPreSearchData = ArrayList<SearchBaseModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The level URL is required. Without it the activity finishes and returns before any
        // layout is set.
        mRequestUrlLevel = intent.getStringExtra(EXTRA_REQUEST_URL_LEVEL) ?: kotlin.run {
            finish()
            return
        }

        mRequestUrlPreSearch = intent.getStringExtra(EXTRA_REQUEST_URL_PRE_SEARCH) ?: ""
        mDisabledPreSearch = intent.getBooleanExtra(DISABLE_PRE_SEARCH, false)
        mShowConfirm = intent.getBooleanExtra(SHOW_CONFIRM, false)

        setContentView(R.layout.act_search_broker2)
        mTitleStr = intent.getStringExtra(EXTRA_TITLE) ?: ""
        mTitleTxt.textNoNull(false, "选择", mTitleStr)
        // Null on the top-level screen. In a nested instance it is the department that was tapped
        // in the parent.
        mDept = intent.getSerializableExtra(EXTRA_DEPT) as SearchDeptInfo?

        initView()
        initListener()
        initModule(savedInstanceState)
        // Runs after views, listeners and the module are set up, so the first request finds them
        // in place.
        initData()
    }

    private fun initView() {
        if (mDisabledPreSearch) {
            mSearchBoxParent.setVisibility(View.GONE)
        }

        // The confirm button returns the current department itself, not an item from the list.
        if (null != mDept && mShowConfirm) {
            val btnTxt = layoutInflater.inflate(R.layout.top_title_bar_button,
                mTitleRightLayout.value, false) as TextView
            btnTxt.text = "确定"
            btnTxt.setOnClickListener {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(SearchBrokerAct.EXTRA_DATA, mDept)
                })
                finish()
            }
            mTitleRightLayout.addView(btnTxt)
        }

        mSwipeLayout.setupAppColor()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // Load-more clears any pending module runnable, then posts a non-initial requestData
        // through the module.
        mSearchAdapter.setOnLoadMoreListener({
            mPreSearchModule.clearRunnable()
            // 请求预搜索数据
            mPreSearchModule.postRunnable {
                requestData(false)
            }
        }, mSearchContent.value)

        // Department items open a nested instance that gets every configuration extra, so it
        // behaves the same as this one.
        mSearchAdapter.setOnItemClickListener { _, _, position ->
            val item = mSearchAdapter.data[position]
            if (item is SearchDeptInfo) {
                startActivityForResult(Intent(mCtx, SearchBrokerAct::class.java).apply {
                    putExtra(EXTRA_DEPT, item)
                    putExtra(EXTRA_REQUEST_URL_PRE_SEARCH, mRequestUrlPreSearch)
                    putExtra(EXTRA_REQUEST_URL_LEVEL, mRequestUrlLevel)
                    putExtra(DISABLE_PRE_SEARCH, mDisabledPreSearch)
                    putExtra(SHOW_CONFIRM, mShowConfirm)
                    putExtra(EXTRA_TITLE, mTitleStr)
                }, REQUEST_SEARCH_BROKER)
            } else if (item is SearchBrokerInfo) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_DATA, item)
                })
                finish()
            }
        }
    }

    private fun initModule(savedInstanceState: Bundle?) {
        if (!mDisabledPreSearch) {
            mPreSearchModule.onCreate(this, savedInstanceState)
        }
    }

    private fun initData() {
        requestData(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result is forwarded, so a choice made several levels deep closes every screen
        // in the chain (for example A→B→C, broker picked in C, returned by B, then by A). A cancel
        // only closes the child.
        if (requestCode == REQUEST_SEARCH_BROKER && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * With pre-search disabled or the search box empty, the level listing is loaded. Otherwise the
     * keyword search runs.
     */
    fun requestData(init: Boolean) {
        if (mDisabledPreSearch) {
            requestDeptAndBroker(init)
        } else if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
            requestDeptAndBroker(init)
        } else {
            preSearch(init)
        }
    }

    private fun preSearch(init: Boolean) {
        // Cancels the in-flight request so that a late response cannot overwrite the list.
        mCurrentRequest?.apply {
            if (!isCanceled) {
                cancel()
            }
        }

        if (init) {
            mCurrentPage = 1
        }

        // Load-more stays off while the request runs and is turned back on in the callback.
        mSearchAdapter.apply {
            setEnableLoadMore(false)
        }

        // 如果请求的是初始页，则显示进度条
        if (init) {
            mSwipeLayout.setRefreshing(true)
        }

        // The page size of 20 sent here must match the threshold checked below.
        mCurrentRequest = workingPostRequest(true, mRequestUrlPreSearch, HashMap<String, String>().apply {
            put("word", mPreSearchModule.getKeyWord())
            put("page", mCurrentPage.toString())
            put("pagesize", "20")
        }, HandleErrorCallback { json, handlerError ->
            mSwipeLayout.setRefreshing(false)
            mSearchAdapter.setEnableLoadMore(true)
            val data = json?.optJSONObject("data")

            if (null == handlerError && null != json && null != data) {
                // 经纪人
                val brokers = Jackson.parseArray<SearchBrokerInfo>(data.optJSONArray("broker_array"), SearchBrokerInfo::class.java)
                // A parse result of null counts as a failed load and leaves the current rows
                // untouched.
                if (null == brokers) {
                    mSearchAdapter.loadMoreFail()
                } else {
                    // On the first page the adapter is switched to mPreSearchData, which replaces
                    // any level listing on screen.
                    if (init) {
                        mPreSearchData.clear()
                        mSearchAdapter.setNewData(mPreSearchData)
                    }
                    mPreSearchData.addAll(brokers)
                    mSearchAdapter.notifyDataSetChangedWithEmpty()
                    // If page 1 returns 20 brokers, the page becomes 2 and more can load. If it
                    // returns 7, loading ends. A last page of exactly 20 ends only when the next
                    // request returns fewer.
                    if (brokers.size >= 20) {
                        mCurrentPage++
                        mSearchAdapter.loadMoreComplete()
                    } else {
                        mSearchAdapter.loadMoreEnd()
                    }
                }
            } else {
                mSearchAdapter.loadMoreFail()
            }
        }, showErrorToast = false)
    }

    private fun requestDeptAndBroker(init: Boolean) {
        mCurrentRequest?.apply {
            if (!isCanceled) {
                cancel()
            }
        }

        // 部分请求没有dept_id，或dept_id为空
        val param = if (TextUtils.isEmpty(mDept?.deptId)) {
            null
        } else {
            HashMap<String, String>().apply {
                put("dept_id", mDept?.deptId ?: "")
            }
        }

        mSearchAdapter.apply {
            setEnableLoadMore(false)
        }
        // The level listing is not paged. The spinner always shows, and each success replaces the
        // whole list and then calls loadMoreEnd.
        mSwipeLayout.setRefreshing(true)
        mCurrentRequest = workingPostRequest(true, mRequestUrlLevel, param, HandleErrorCallback { json, handlerError ->
            mSwipeLayout.setRefreshing(false)
            val data = json?.optJSONObject("data")

            if (null == handlerError && null != json && null != data) {
                mSearchData.clear()

                // 部门
                mSearchData.addAll(Jackson.parseArray(data.optJSONArray("dep_array"), SearchDeptInfo::class.java))
                // 经纪人
                mSearchData.addAll(Jackson.parseArray(data.optJSONArray("broker_array"), SearchBrokerInfo::class.java))

                // The adapter is rebound only on a first load. A non-initial call refills
                // mSearchData in place and relies on the adapter already showing it.
                if (init) {
                    mSearchAdapter.setNewData(mSearchData)
                }
                mSearchAdapter.notifyDataSetChangedWithEmpty()
                mSearchAdapter.loadMoreEnd()
            } else {
                mSearchAdapter.loadMoreFail()
            }
        }, showErrorToast = false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The module's state is saved and restored only when pre-search is enabled, which mirrors
        // initModule.
        if (!mDisabledPreSearch) {
            mPreSearchModule.onSaveInstanceState(outState)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (!mDisabledPreSearch) {
            mPreSearchModule.onRestoreInstanceState(savedInstanceState)

        }
    }

    override fun onDestroy() {
        // The module is torn down before super.onDestroy, again only when pre-search is enabled.
        if (!mDisabledPreSearch) {
            mPreSearchModule.onDestroy()
        }

        super.onDestroy()
    }

    companion object {
        // [type] SearchDeptInfo
        const val EXTRA_DEPT = "extra_dept"

        // [type] SearchDeptInfo or SearchBrokerInfo
        const val EXTRA_DATA = "extra_data"

        // [type] String, 预搜索接口
        const val EXTRA_REQUEST_URL_PRE_SEARCH = "extra_request_url_pre_search"

        // [type] String, 获取二级目录接口
        const val EXTRA_REQUEST_URL_LEVEL = "extra_request_url_level"
        /**
         * Shown after the "select" prefix in the title bar and passed on to nested instances.
         */
        const val EXTRA_TITLE = "extra_title"

        // 禁用预搜索
        const val DISABLE_PRE_SEARCH = "disable_pre_search"

        // 是否要显示确定按钮
        const val SHOW_CONFIRM = "show_confirm"

        /**
         * Request code for the nested instance opened from a department tap.
         */
        private const val REQUEST_SEARCH_BROKER = 0x921
    }
}
