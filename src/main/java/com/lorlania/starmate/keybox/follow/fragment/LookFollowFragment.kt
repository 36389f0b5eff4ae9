/*
 * Collects a showing follow-up from typed text and a client picked in SearchClientAct. The pick
 * comes back through onActivityResult into mClientData, which checkContent and getResult read
 * together with the text to build a one-element JSON array.
 */
package com.lorlania.starmate.keybox.follow.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.follow.view.FollowEditText
import com.lorlania.starmate.keybox.selecter.SearchClientAct
import org.json.JSONArray
import org.json.JSONObject

class LookFollowFragment : IKeyBoxFollow(R.layout.fragment_look_follow) {

    private lateinit var mFollowLayout: FollowEditText
    /**
     * Empty until a pick succeeds, then kept for the fragment's lifetime and replaced by any later
     * pick.
     */
    private var mClientData: String = ""

    private val mShow = arrayListOf("带看跟进", "带看跟进内容", "请直接写带看跟进")

    override fun initView() {
        mFollowLayout = getView(R.id.follow_layout)
    }

    override fun initListener() {
        getView<View>(R.id.floor_layout).setOnClickListener {
            val intent = Intent(activity, SearchClientAct::class.java)
            // Request code 0x231 must match the check in onActivityResult, or the pick is ignored.
            startActivityForResult(intent, 0x231)
        }
    }

    override fun initData() {
        mFollowLayout.setFollowTitle(mShow[1])
        mFollowLayout.setFollowNotice(mShow[2])
    }

    override fun getShows(): ArrayList<String> {
        return mShow
    }

    override fun checkContent(): Boolean {
        // Passes when either typed text or a picked client is present.
        return !TextUtils.isEmpty(mFollowLayout.content) || !TextUtils.isEmpty(mClientData)
    }

    override fun getResult(): JSONArray {
        val resultData = JSONArray()
        val customerFollow = JSONObject()
        // customer_follow is written when typed text or a chosen client is present; with neither
        // the array still holds one empty object.
        if (!TextUtils.isEmpty(mFollowLayout.content)) {
            customerFollow.put("follow_remark", mFollowLayout.content)
        }
        // Example: text "hi" with no client gives {"follow_remark":"hi","customer_follow":""}; a
        // client alone gives only customer_follow.
        if (!TextUtils.isEmpty(mFollowLayout.content) || !TextUtils.isEmpty(mClientData)) {
            customerFollow.put("customer_follow", mClientData)
        }
        return resultData.put(customerFollow)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == 0x231 && data != null) {
            // A result without the extra resets the client to empty instead of keeping the earlier
            // pick.
            mClientData = data.getStringExtra(SearchClientAct.EXTRA_CLIENT_DATA) ?: ""
        }
    }

}
