/*
 * Shows a server-loaded list of employee positions that the user can search by keyword and
 * multi-select, and returns the chosen items to the calling screen. onCreate adds the confirm
 * button, sets up the listeners and the pre-search module, and then requests the first page. Every
 * request cancels any earlier pending one. A successful response either replaces or extends
 * mPositions, and updateSelected then matches the selection list against what was loaded.
 * Selections live in mSelectedPositions: item taps toggle them, they survive recreation through
 * the saved state, and confirm returns them under EXTRA_DATA with RESULT_OK.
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
import com.lorlania.utils.search.emp.adapter.EmpPositionAdapter
import com.lorlania.utils.search.emp.model.EmpPositionInfo

class SelectEmpPositionAct : BaseActivity() {


    companion object {

        /**
         * EXTRA_DATA is the key the selected ArrayList is returned under; STATE_SELECTED_POS is
         * used only for the saved-instance bundle.
         */
        const val REQUEST_CODE = 0x111
        const val EXTRA_DATA = "extra_data"
        private const val STATE_SELECTED_POS = "state_selected_pos"
    }

    /**
     * initListener uses the lazy adapter and module, so both exist before initModule passes them
     * the saved state and before initData starts the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_select_emp_position)
        mTitleTxt.setText("选择职位")

        initRightBtn()
        initListener()
        initModule(savedInstanceState)
        initData()

    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mPositionContent = getView<RecyclerView>(R.id.content_emp_position)

    /**
     * mPositions is the adapter's own backing list, so changing it and then notifying the adapter
     * is how rows update.
     */
    private val mPositions: ArrayList<EmpPositionInfo> by lazy { ArrayList<EmpPositionInfo>() }
    private val mSelectedPositions: ArrayList<EmpPositionInfo> by lazy { ArrayList<EmpPositionInfo>() }
    private val mPositionAdapter: EmpPositionAdapter by lazy {
        EmpPositionAdapter(mPositions)
                .apply {
                    bindEmptyView(mPositionContent)
                    setEnableLoadMore(true)
                }
    }

    private var mSearchEt = getView<EditText>(R.id.et_search)

    /**
     * Any pre-search fired by the module reloads from scratch (init true); the module is also
     * given the list and the swipe layout.
     */
    private val mPreSearchModule: PreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                requestEmpPosition(true)
            }
        })
                .setStressContent(mPositionContent)
                .setRefreshController(mSwipeLayout)
    }


    private fun initRightBtn() {
        val rightLayout = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        val rightBtn = (layoutInflater.inflate(R.layout.top_title_bar_button, rightLayout, false) as TextView).apply {
            text = "确定"
            setOnClickListener {
                // Confirming with nothing selected only shows a toast and keeps the screen open.
                if(mSelectedPositions.isEmpty()){
                    toast_Short("未选择任何职位" )
                    return@setOnClickListener
                }
                val result = Intent()
                        .apply { putExtra(EXTRA_DATA, mSelectedPositions) }

                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
        rightLayout.addView(rightBtn)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mSwipeLayout.setupAppColor()

        // Any queued module runnable is cleared before posting one that requests with init false,
        // so its result is appended rather than replacing the list.
        mPositionAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPreSearchModule.clearRunnable()
            mPreSearchModule.postRunnable({
                requestEmpPosition(false)
            })
        }, mPositionContent.value)

        // getOrNull ignores out-of-range positions; the same object is flipped, redrawn and added
        // to or removed from mSelectedPositions.
        mPositionAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener {
            _, _, position ->
            val info = mPositions.getOrNull(position) ?: return@OnItemClickListener
            info.isSelected = !info.isSelected
            mPositionAdapter.notifyItemChanged(position)
            if (info.isSelected) {
                mSelectedPositions.add(info)
            } else {
                mSelectedPositions.remove(info)
            }
        }

    }

    private fun initData() {
        requestEmpPosition(true)
    }

    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
    }


    private var mCurrentRequest: JsonRequest? = null
    /**
     * With init true the spinner is shown and mPositions is cleared on success; with false,
     * results are appended.
     */
    fun requestEmpPosition(init: Boolean) {

        // Cancels a still-pending earlier request before starting a new one.
        if (mCurrentRequest != null && !mCurrentRequest!!.isCanceled) {
            mCurrentRequest!!.cancel()
        }

        val param = HashMap<String, String>()

        // A blank keyword sends no key_word parameter at all.
        if (!TextUtils.isEmpty(mPreSearchModule.keyWord)) {
            param["key_word"] = mPreSearchModule.keyWord
        }

        // Load-more stays off while the request runs; the callback turns it back on for both
        // success and failure.
        mPositionAdapter.setEnableLoadMore(false)

        if (init) {
            mSwipeLayout.setRefreshing(true)
        }

        mCurrentRequest = this.workingPostRequest(true, API().queryEmpPositions, param, HandleErrorCallback { response, error ->

            mSwipeLayout.setRefreshing(false)

            mPositionAdapter.setEnableLoadMore(true)

            val data = response?.optJSONArray("data")
            // Success needs no error, a response and a "data" array; anything else reports
            // loadMoreFail.
            if (error == null && response != null && data != null) {

                val list = Jackson.parseArray(data, EmpPositionInfo::class.java)

                // A null parse counts as a failure and leaves mPositions untouched.
                if (list == null) {
                    mPositionAdapter.loadMoreFail()
                    return@HandleErrorCallback
                }

                if (init) mPositions.clear()

                mPositions.addAll(list)

                updateSelected()

                mPositionAdapter.loadMoreEnd()

            } else {
                mPositionAdapter.loadMoreFail()
            }
        })
    }

    // Keeps only the selections that are present in the loaded list and marks them as selected
    private fun updateSelected() {

        // With nothing loaded yet, the selections are left as they are, for example ones restored
        // from saved state.
        if (mPositions.isEmpty()) return

        // Matching uses EmpPositionInfo equality. Selected {A, B} with loaded [A, C] leaves the
        // selection as [A], made of the loaded instances, so later taps toggle the objects the
        // adapter shows.
        val selected = mPositions
                .filterNotNull()
                .filter { pos -> mSelectedPositions.any { it == pos } }

        selected.forEach { it.isSelected = true }

        mSelectedPositions.clear()
        mSelectedPositions.addAll(selected)

        mPositionAdapter.notifyDataSetChangedWithEmpty()

    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPreSearchModule.onSaveInstanceState(outState)
        // Stored only when non-empty, which is why restore checks containsKey first.
        if (mSelectedPositions.isNotEmpty()) outState.putSerializable(STATE_SELECTED_POS, mSelectedPositions)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)

        if (savedInstanceState.containsKey(STATE_SELECTED_POS)) {
            // A safe cast and an element filter keep only null or EmpPositionInfo entries before
            // the selection is reconciled.
            val list = savedInstanceState.getSerializable(STATE_SELECTED_POS) as? ArrayList<*>
            if(list != null && !list.isEmpty()){
                mSelectedPositions.clear()
                @Suppress("UNCHECKED_CAST")
                mSelectedPositions.addAll(list.filter { it == null || it is EmpPositionInfo } as List<EmpPositionInfo>)
                updateSelected()
            }
        }



    }

    /**
     * The module is torn down before the activity's own destruction.
     */
    override fun onDestroy() {
        mPreSearchModule.onDestroy()
        super.onDestroy()
    }


}
