/*
 * Shows the key tag management screen. After inflating the layout and setting the title, it sends
 * two independent requests: one for the user's own tags and one for nearby tag managers. Each
 * callback parses its JSON with Jackson, refills its own backing list, and shows or hides only its
 * own section. Because of that, the two responses can arrive in either order. Both RecyclerView
 * adapters are created lazily, on first use.
 */
package com.lorlania.starmate.keybox.tag

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.tag.adapter.OtherKeyMgrAdapter
import com.lorlania.starmate.keybox.tag.adapter.TagDetailAdapter
import com.lorlania.starmate.keybox.tag.model.OtherKeyMgrInfo
import com.lorlania.starmate.keybox.tag.model.TagDetailInfo

/**
 * @desc：钥匙标签管理界面
 */
class KeyTagAct :BaseActivity(){
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    // ======================== Tag Data Start ========================
    private val mBoxMgrTxt = getView<TextView>(R.id.txt_mgr)
    private val mTagOverageTxt = getView<TextView>(R.id.txt_overage)
    private val mTagDetailLayout = getView<LinearLayout>(R.id.tag_detail_layout)
    private val mTagContent = getView<RecyclerView>(R.id.tag_content)
    /**
     * Backing list passed to the adapter when it is built. The callback refills it in place with
     * clear and addAll instead of reassigning the field, so it stays the instance the adapter was
     * given.
     */
    private val mTagDetailData by lazy { arrayListOf<TagDetailInfo.Data.Label>() }
    /**
     * Lazy, so the adapter is built and bound to mTagContent only when the first non-empty tag
     * list arrives. An empty response never creates it.
     */
    private val mTagDetailAdapter by lazy {
        val adapter = TagDetailAdapter(mTagDetailData)
        adapter.bindToRecyclerView(mTagContent)
        return@lazy adapter
    }
    // ========================= Tag Data End =========================

    // ======================== Other Data Start ========================
    private val mDescriptionTxt = getView<TextView>(R.id.txt_description)
    private val mOtherMgrLayout = getView<LinearLayout>(R.id.other_mgr_layout)
    private val mOtherTagMgrContent = getView<RecyclerView>(R.id.other_tag_content)
    private val mOtherTagMgrData by lazy { arrayListOf<OtherKeyMgrInfo.Data>() }
    /**
     * Built lazily in the same way, on the first non-empty nearby-manager response.
     */
    private val mOtherTagMgrAdapter by lazy {
        val adapter = OtherKeyMgrAdapter(mOtherTagMgrData)
        adapter.bindToRecyclerView(mOtherTagMgrContent)
        return@lazy adapter
    }
    // ========================= Other Data End =========================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the listener lookup and the request callbacks touch any
        // view.
        setContentView(R.layout.act_key_tag)
        mTitleTxt.setText("标签管理")
        initListener()
        initData()
    }

    private fun initListener(){
        // The top-bar cancel icon just finishes the activity.
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {finish()}
    }

    private fun initData(){
        requestSelfTag()
        requestOtherTagMgr()
    }

    /**
     * 获取自己标签信息
     */
    private fun requestSelfTag(){
        workingRequest(API().getKeyBoxSelfTag, null, DataCallback {
            val info = Jackson.parse(it, TagDetailInfo::class.java)
            // A null parse result or missing data returns early and leaves every view unchanged,
            // including the remaining-count text.
            if (info?.data == null) return@DataCallback
            val data = info.data
            val userInfo = data?.userInfo
            val labelCount = info.data?.labelCount
            val list = info.data?.labelList

            if (userInfo != null) {
                // Null fields print as empty text. For example, positionName null and empName "A"
                // gives ": A".
                mBoxMgrTxt.setText("${userInfo.positionName  ?: ""}: ${userInfo.empName ?: ""}")
            }
            // Set even when userInfo is absent. A null labelCount shows 0.
            mTagOverageTxt.setText("剩余标签:${labelCount ?: 0}")

            // A null or empty list hides the detail section but does not clear mTagDetailData, so
            // earlier rows remain in the list.
            if (!list.isNullOrEmpty()) {
                mTagDetailLayout.setVisibility(View.VISIBLE)
                mTagDetailData.clear()
                mTagDetailData.addAll(list)
                mTagDetailAdapter.notifyDataSetChanged()
            } else{
                mTagDetailLayout.setVisibility(View.GONE)
            }
        })
    }

    /**
     * 获取周边标签管理员信息
     */
    private fun requestOtherTagMgr(){
        workingRequest(API().getKeyBoxOtherTagMgr, null, DataCallback {
            // Unlike requestSelfTag, only a null parse result aborts here. A null data list falls
            // through to the not-found branch below.
            val info = Jackson.parse(it, OtherKeyMgrInfo::class.java) ?: return@DataCallback
            val data = info.data

            if (!data.isNullOrEmpty()) {
                mDescriptionTxt.setText("周边标签剩余情况")
                mOtherMgrLayout.setVisibility(View.VISIBLE)
                mOtherTagMgrData.clear()
                mOtherTagMgrData.addAll(data)
                mOtherTagMgrAdapter.notifyDataSetChanged()
            } else{
                // The description switches to a not-found message, and any earlier rows are only
                // hidden, not removed from mOtherTagMgrData.
                mDescriptionTxt.setText("没有找到周边标签管理员信息")
                mOtherMgrLayout.setVisibility(View.GONE)
            }
        })
    }
}
