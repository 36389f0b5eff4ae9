/*
 * Takes a key tag number typed by the user, checks its length, adds a leading K if missing, and
 * passes it to KeyBoxExt.requestKeyDetail. When that request calls back with a KeyDetailInfo, the
 * screen clears the input, opens KeyDetailAct with the detail under "extra_detail_data", and
 * finishes itself.
 */
package com.lorlania.starmate.keybox.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ixbevan.clear
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.detail.KeyDetailAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.utils.KeyBoxExt

/**
 * 查找钥匙
 */
class SearchKeyAct : BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mKeyIdEt = getView<EditText>(R.id.et_key_id)
    private val mSearchBtn = getView<Button>(R.id.search_btn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search_key)
        mTitleTxt.setText("查钥匙")

        initListener()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
        mSearchBtn.setOnClickListener {
            val keyId = mKeyIdEt.getText().toString().trim()
            // The length is checked after trimming, so "1234" is rejected, "12345" is sent as
            // "K12345", and "K1234" also passes and is sent unchanged.
            if (TextUtils.isEmpty(keyId) || keyId.length < 5) {
                toast_Short("请输入5位标签编号")
                return@setOnClickListener
            }
            // 标签编号统一以 K 开头
            search(if (keyId[0] != 'K') "K$keyId" else keyId)
        }
    }

    private fun search(tagId: String) {
        // The tag is sent as the single request parameter named by KeyField.rFidCardShowNo.
        val keyId: HashMap<String, String> = hashMapOf(KeyField.rFidCardShowNo.key to tagId)
        KeyBoxExt.requestKeyDetail(this, keyId,
                object : KeyBoxExt.IBoxDetailCallback {
                    override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                        mKeyIdEt.clear()
                        startActivity(Intent(mCtx, KeyDetailAct::class.java)
                                .putExtra("extra_detail_data", keyDetailInfo))
                        // Finishing after startActivity takes this screen out of the back stack.
                        finish()
                    }

                })
    }
}
