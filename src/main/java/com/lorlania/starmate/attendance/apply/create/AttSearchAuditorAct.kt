/*
 * Lets the user search for an auditor and returns the chosen AttAuditorInfo to the caller as the
 * activity result. The caller must pass position ids under EXTRA_POS_ID, and may pass the
 * applicant's employee id; both go into every search request. PreSearchModule watches the search
 * box and calls preSearch, which cancels any earlier request, queries the server and refills
 * mSearchData for the list adapter. Tapping a row sets the result under EXTRA_DATA and closes the
 * screen.
 */
package com.lorlania.starmate.attendance.apply.create

import android.app.Activity
import android.app.isInvalid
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
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.JsonRequest
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.create.adapter.AttAuditorAdapter
import com.lorlania.starmate.attendance.apply.create.model.AttAuditorInfo
import com.lorlania.utils.module.PreSearchModule

class AttSearchAuditorAct : BaseActivity() {

    private val mTitleTxt : Lazy<TextView> = getView(R.id.tv_top_title)
    private val mSwipeLayout : Lazy<SwipeRefreshLayout> = getView(R.id.swipeLayout)

    private var mSearchEt : Lazy<EditText> = getView(R.id.et_search)
    /**
     * Lazy, so it is first built after construction, when mSearchContent (declared below) already
     * holds its delegate.
     */
    private val mPreSearchModule : PreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback{
            override fun onPreSearch() {
                preSearch()
            }
        }).setStressContent(mSearchContent).setRefreshController(mSwipeLayout)
    }
    private var mSearchContent: Lazy<RecyclerView> = getView(R.id.contact_recycler_view)
    private val mSearchData = ArrayList<AttAuditorInfo>()
    private val mSearchAdapter : AttAuditorAdapter by lazy {
        AttAuditorAdapter(mSearchData).also {
            it.bindEmptyView(mSearchContent)
            it.setEnableLoadMore(false)
        }
    }

    /**
     * Required: onCreate closes the screen when it is empty.
     */
    private var mPosIds : String = ""

    private var mEmpId : String? = null

    private var mCurrentRequest: JsonRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before setContentView, so without position ids no layout is set and no search
        // starts.
        mPosIds = intent.getStringExtra(EXTRA_POS_ID) ?: ""
        if (TextUtils.isEmpty(mPosIds)){
            finish()
            return
        }
        setContentView(R.layout.act_att_search_auditor)
        mEmpId = intent.getStringExtra("atten_leave_apply_emp_id")

        mTitleTxt.setText("查找审核人")
        mSwipeLayout.setupAppColor()

        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            this.finish()
        }

        mSearchAdapter.setOnItemClickListener { adapter, view, position ->
            mSearchData[position]?.let {
                setResult(Activity.RESULT_OK,
                        Intent().putExtra(EXTRA_DATA,it))
                this.finish()
            }
        }
    }

    private fun initData(){
        preSearch()
    }

    fun preSearch() {
        // Drops a search that is still in flight, so its late answer cannot overwrite the result
        // for this newer keyword.
        mCurrentRequest?.takeIf { !it.isCanceled }?.cancel()
        val header = HashMap<String, String>()
        header["word"] = mPreSearchModule.getKeyWord()
        header["position_ids"] = mPosIds
        // The applicant id is sent only when it is non-empty, so without it the search uses word
        // and position_ids alone.
        if (mEmpId != null && !TextUtils.isEmpty(mEmpId)){
            header["atten_leave_apply_emp_id"] = mEmpId!!
        }
        mCurrentRequest = Network.request(API().getAttAuditor, header) {
            obj, _, e ->
            if (mAct.isInvalid()) {
                return@request
            }
            mSwipeLayout.setRefreshing(false)
            // The list is cleared and refreshed before the error check. A failed request therefore
            // leaves an empty list with the empty view, not the previous results.
            mSearchData.clear()
            mSearchAdapter.notifyDataSetChangedWithEmpty()
            if (e != null) {
                return@request
            }
            if (obj != null) {
                // Only the data array of the response is read. A missing array or a null parse
                // result leaves the list empty.
                Jackson.parseArray<AttAuditorInfo>(obj.optJSONArray("data"), AttAuditorInfo::class.java)
                        ?.let {
                            mSearchData.addAll(it)
                }
            }
            mSearchAdapter.notifyDataSetChangedWithEmpty()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPreSearchModule.onSaveInstanceState(outState)
    }

    /**
     * The module is torn down before the base class runs its own teardown.
     */
    override fun onDestroy() {
        mPreSearchModule.onDestroy()
        super.onDestroy()
    }
    companion object {
        const val EXTRA_DATA : String = "extra_data"
        const val EXTRA_POS_ID : String = "extra_pos_id"
    }
}
