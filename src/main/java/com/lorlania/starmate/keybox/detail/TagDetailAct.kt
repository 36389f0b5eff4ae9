/*
 * Shows one RFID tag's details, passed in as a serialized TagInfo, and lets the user request a
 * transfer of that tag. onCreate reads the extra before it sets the layout. It then wires the
 * close and receive buttons and fills the labels from the same object. A successful transfer
 * reports RESULT_OK to the caller, but only after the confirmation dialog's callback runs.
 */
package com.lorlania.starmate.keybox.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.open
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixbevan.getView
import com.ixbevan.setText
import com.ixbevan.textNoNull
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.model.TagInfo

/**
 * 标签详情
 */
class TagDetailAct : BaseActivity() {

    companion object {
        const val EXTRA_DETAIL_DATA = "extra_detail_data"
    }

    private var mTagDetail: TagInfo? = null

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private val mTagIdTxt = getView<TextView>(R.id.txt_tag_id)

    private val mLastOwnerTxt = getView<TextView>(R.id.txt_last_owner)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra yields null through the safe cast, and the activity
        // closes before any layout is set.
        mTagDetail = intent.getSerializableExtra(EXTRA_DETAIL_DATA) as? TagInfo
        if (null == mTagDetail) {
            finish()
            return
        }
        setContentView(R.layout.act_tag_detail)
        setText(mTitleTxt, "标签详情")
        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_receiver).setOnClickListener {
            tryReceiverTag()
        }
    }

    private fun tryReceiverTag() {
        val cardId = mTagDetail?.data?.rfidCardId
        // An empty or absent card id sends no request and gives the user no feedback.
        if (cardId == null || TextUtils.isEmpty(cardId)) return
        val requestParams = HashMap<String, String>()
        requestParams["rfid_card_id"] = cardId
        workingRequest(this, API().getKeyBoxTagTransfer, requestParams) {
            // Only result 1 counts as success; any other response leaves the screen open with no
            // dialog.
            if (it.optInt("result") == 1) {
                Utils.createAlertDialog(mAct, "标签已成功移交") {
                    setResult(Activity.RESULT_OK)
                    finish()
                }.open()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        mTagDetail?.data?.let {
            // Only the first k is removed, ignoring case, so "K0012" shows as "0012".
            textNoNull(
                mTagIdTxt, "标签编号",
                it.rfidCardShowNo?.replaceFirst("k", "", true)
            )
            // Full-width parentheses are turned into ASCII ones, so "（" and "）" show as "(" and
            // ")".
            textNoNull(mLastOwnerTxt, "最后领用人",
                it.lastConsumeEmpName?.replace("（", "(")
                    ?.replace("）", ")")
            )
        }

    }
}
