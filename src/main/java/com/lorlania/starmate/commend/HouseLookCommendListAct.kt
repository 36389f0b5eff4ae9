/*
 * Lists viewed houses passed in as a JSON array string and lets the user write or read a comment
 * for each one. onCreate parses the extra and closes the screen if the extra is missing or yields
 * no items. The comment button either opens the existing comment or starts the editor for a
 * result. onActivityResult then marks the matching house as commented and refreshes the list.
 */
package com.lorlania.starmate.commend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.cons.FXWHouseType
import com.lorlania.data.Jackson
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.adapter.HouseLookCommendAdapter
import com.lorlania.starmate.commend.model.HouseLookCommendInfo
import org.json.JSONArray

class HouseLookCommendListAct : BaseActivity() {
    companion object {
        private const val EXTRA_HOUSE_LIST = "extra_house_list"
        /**
         * 0x110 is 272, which is above zero, so HouseCommendRequest starts the editor with
         * startActivityForResult and the result comes back here.
         */
        private const val REQUEST_COMMEND = 0x110
        @JvmStatic
        fun openWithHouseList(ctx: Context, array: JSONArray) {
            val i = Intent(ctx, HouseLookCommendListAct::class.java)
            i.putExtra(EXTRA_HOUSE_LIST, array.toString())
            ctx.startActivity(i)
        }
    }

    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mHouseContent: Lazy<RecyclerView> = getView(R.id.house_content)

    private val mHouseList: ArrayList<HouseLookCommendInfo> = arrayListOf()
    /**
     * The lazy adapter and its empty-view binding are first created in initListener, which runs
     * only after setContentView.
     */
    private val mHouseLookCommendAdapter: HouseLookCommendAdapter by lazy {
        HouseLookCommendAdapter(mHouseList).also {
            it.bindEmptyView(mHouseContent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getStringExtra(EXTRA_HOUSE_LIST)
        if (input.isNullOrEmpty()) {
            finish()
            return
        }
        // Parsed before any layout is set, so an empty result finishes the activity without ever
        // showing the screen.
        val list = Jackson.parseArray(JSONArray(input), HouseLookCommendInfo::class.java)
        if (list.isNullOrEmpty()) {
            finish()
            return
        }
        setContentView(R.layout.act_house_look_commend_list)
        mTitleTxt.setText("写房评")
        initListener()
        mHouseList.addAll(list)
        mHouseLookCommendAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
        mHouseLookCommendAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mHouseList.getOrNull(position) ?: return@setOnItemChildClickListener
            if (view.id == R.id.btn_commend) {
                // Rows that are already commented open the existing comment by its id.
                if (item.isCommend) HouseCommendDetailAct.openWithCommendId(mAct, item.commendId, item.commendType(), true)
                else {
                    // Only Second and Rent houses start the editor; uncommented rows of any other
                    // type do nothing.
                    if (FXWHouseType.Second == item.commendType() || FXWHouseType.Rent == item.commendType()) {
                        FXWHouseType.run { item.commendType().request() }
                                .setTargetId(item.hs_id)
                                .setTitle(item.retrieval_name)
                                .setRequestCode(REQUEST_COMMEND)
                                .open(mAct)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without result data there is no target id or comment id to apply.
        if (data == null) return
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_COMMEND == requestCode) {
                val targetId = data.getStringExtra("extra_target_id")
                val commentId = data.getStringExtra("extra_commend_id")
                if (targetId.isNullOrEmpty() || commentId.isNullOrEmpty()) return
                // Matches the house by the target id the editor returns. For example, if the
                // editor returns target id x and comment id y, the row whose hs_id is x gets
                // isCommend true and commendId y. If no row matches, nothing changes, but the list
                // is still refreshed.
                mHouseList.find { it.hs_id == targetId }.also {
                    if (it != null) {
                        it.isCommend = true
                        it.commendId = commentId
                    }
                }
                mHouseLookCommendAdapter.notifyDataSetChanged()
            }
        }
    }
}
