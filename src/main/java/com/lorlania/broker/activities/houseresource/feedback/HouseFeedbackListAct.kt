/*
 * Lists the feedback records for one house and opens HouseFeedbackAct to add one. The house id
 * comes from the intent, and the screen finishes without content if it is absent. Every onResume
 * refetches the list, so coming back from the add screen shows the new entry. The adapter wraps
 * the same list that each response refills, and the empty view is shown only when that list is
 * empty.
 */
package com.lorlania.broker.activities.houseresource.feedback

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.onClick
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.textNoNull
import com.ixbevan.workingRequest
import com.lorlania.broker.activities.houseresource.detail.model.HouseFeedbackInfo
import com.lorlania.broker.activities.houseresource.feedback.model.FeedbackListInfo
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import kotlin.properties.Delegates

class HouseFeedbackListAct : com.lorlania.broker.base.BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mFeedbackContent = getView<RecyclerView>(R.id.feedback_content)

    /**
     * Delegates.notNull throws if read before onCreate sets it.
     */
    private var mHouseId by Delegates.notNull<String>()


    private val mFeedbacks = java.util.ArrayList<HouseFeedbackInfo>()
    /**
     * Built on the first response, it binds to the RecyclerView, turns off load-more and starts
     * with the empty view hidden.
     */
    private val mFeedbackAdapter by lazy {
        val adapter = FeedbackAdapter(mFeedbacks)
        adapter.bindToRecyclerView(mFeedbackContent)
        adapter.setEnableLoadMore(false)

        adapter.setEmptyView(R.layout.v_error_page, mFeedbackContent.value as ViewGroup)
        // The empty page's text is replaced and its subtitle hidden.
        adapter.emptyView?.apply {
            visibility = View.GONE
            (findViewById<TextView>(R.id.tv_empty)).text = "没有反馈记录"
            (findViewById<TextView>(R.id.tv_empty_sub)).visibility = View.GONE
        }

        adapter
    }


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        mHouseId = intent.getStringExtra("house_id") ?: run {
            finish()
            return
        }

        setContentView(R.layout.act_house_feedback_list)

        mTitleTxt.textNoNull("反馈记录")

        initListener()
    }

    /**
     * Runs on the first resume after onCreate and on every return to this screen.
     */
    override fun onResume() {
        requestFeedbackList()
        super.onResume()
    }

    private fun requestFeedbackList() {
        workingRequest(this, API().getHouseFeedbackList, hashMapOf("house_id" to mHouseId),
                DataCallback {
                    // A failed parse or null data leaves the list empty, which shows the empty
                    // view.
                    val info = Jackson.parse(it, FeedbackListInfo::class.java)
                    // Clearing replaces the old records, and since the adapter holds this same
                    // list, notifyDataSetChanged shows the new contents.
                    mFeedbacks.clear()
                    info?.data?.let { data -> mFeedbacks.addAll(data) }
                    if (mFeedbacks.size <= 0) {
                        mFeedbackAdapter.emptyView.visibility = View.VISIBLE
                    } else {
                        mFeedbackAdapter.emptyView.visibility = View.GONE
                    }

                    mFeedbackAdapter.notifyDataSetChanged()
                })
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }
        findViewById<View>(R.id.btn_add_feedback).onClick {
            jump2Feedback()
        }
    }

    /**
     * HouseFeedbackAct needs house_id and finishes if it is missing, so the same id is passed on.
     */
    private fun jump2Feedback() {
        val intent = Intent(mCtx, HouseFeedbackAct::class.java)
        intent.putExtra("house_id", mHouseId)

        startActivity(intent)
    }
}
