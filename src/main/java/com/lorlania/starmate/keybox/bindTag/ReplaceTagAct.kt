/*
 * Lets the user replace the tag on a key. The launch intent must carry a key ID and the current
 * tag number, and the activity closes at once if either is missing. Both the current number and
 * the new one are shown without their first K. The new number is typed as digits or filled from a
 * QR scan started for result. On confirm, the K is put back and both values are posted to the
 * replace-tag request, and a successful reply returns the new number to the caller under
 * EXTRA_KEY_TAG with RESULT_OK.
 */
package com.lorlania.starmate.keybox.bindTag

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.NumberKeyListener
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevan.clear
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.view.edit.AutoMoveLastEditText
import com.lorlania.utils.DevLogUtils
import com.yh.appbasic.logger.logE
import com.zxing.opener.QRScanOpener

/**
 * 更换标签act
 * 原标签编号需传递
 */
class ReplaceTagAct : BaseActivity() {
    companion object {
        const val LOG_TAG = "ReplaceTagAct"
        const val EXTRA_KEY_TAG = "extra_key_tag"
        const val EXTRA_KEY_ID = "extra_key_id"
        /**
         * Request code for the scanner launch; onActivityResult only handles results carrying this
         * code.
         */
        private const val REQUEST_SCAN_CODE = 0x213
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTagIdTxt = getView<TextView>(R.id.txt_tag_id)
    private val mScanLayout = getView<LinearLayout>(R.id.scan_layout)
    private val mScanResultEditText = getView<AutoMoveLastEditText>(R.id.txt_scan_result)

    /**
     * Set in onCreate from the intent; an empty ID finishes the activity, so a running screen
     * always holds a non-empty value.
     */
    private var mKeyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mKeyId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LOG_TAG, "onCreate: keyId is null!!")
            // Finishing before setContentView means the layout and listeners are never set up for
            // a bad launch, and the return stops the rest of onCreate from running.
            finish()
            return
        }

        val tagIdFromIntent = intent.getStringExtra(EXTRA_KEY_TAG)
        if (tagIdFromIntent.isNullOrEmpty()) {
            DevLogUtils.e(LOG_TAG, "onCreate: tag is null!!")
            finish()
            return
        }

        setContentView(R.layout.act_replace_tag)
        mTitleTxt setText "更换标签"

        initListener()

        // Drops the first K, in either case, wherever it occurs, so K00123 is shown as 00123.
        mTagIdTxt setText tagIdFromIntent.replaceFirst("K", "", ignoreCase = true)
    }

    private fun initListener() {
        //退出界面事件
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            // Closing by the top button reports RESULT_CANCELED, so the caller keeps its old tag
            // number.
            setResult(RESULT_CANCELED)
            finish()
        }
        //提交更换标签
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            tryReplaceTag()
        }
        //扫码
        mScanLayout.setOnClickListener {
            QRScanOpener.openWithIntent(this@ReplaceTagAct, {
                putExtra("is_for_result_extra", true)
            }, REQUEST_SCAN_CODE)
        }

        // A failure while configuring the field, including a missing view, is only logged, and the
        // field is then left without the digit restriction.
        runCatching {
            //限制只能输入数字
            (mScanResultEditText.value ?: throw NullPointerException("T is null")).let {
                it.inputType = InputType.TYPE_CLASS_NUMBER
                it.keyListener = object : NumberKeyListener() {
                    override fun getAcceptedChars(): CharArray =
                        "0123456789".toCharArray()

                    override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER
                }
                it.maxLines = 1
            }
        }.onFailure {
            logE("invoke block failed!", it)
        }
    }

    private fun tryReplaceTag() {
        var scanResult = mScanResultEditText.getText().toString()
        if (scanResult.isBlank()) {
            toast_Short("请扫描或输入标签编号")
            return
        }
        // The prefix check ignores case, so a typed 00123 is sent as K00123 while k00123 is sent
        // unchanged.
        if (!scanResult.startsWith("K", true)) {
            scanResult = "K$scanResult"
        }

        val params = hashMapOf<String, String>().apply {
            //钥匙ID
            put(KeyField.HsKeyId.key, mKeyId)
            //标签显示编号
            put(KeyField.rFidCardShowNo.key, scanResult)
        }

        workingRequest(
            API().getKeyBoxReplaceTag,
            params, DataCallback {
                // Only a result of 1 closes the screen; any other reply leaves the user on it with
                // the entered number.
                if (1 == it.optInt("result")) {
                    toast_Short("替换标签成功")
                    //返回新标签编号
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_KEY_TAG, scanResult))
                    finish()
                }
            }
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled scans are ignored, so the field keeps its current text.
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_SCAN_CODE -> {
                    saveScanResult(data)
                }
            }
        }
    }

    /** 对扫描结果进行处理  */
    private fun saveScanResult(data: Intent?) {
        // Without result data the field keeps whatever it held.
        data ?: return

        val scanResult = data.getStringExtra("capture_result_extra")
        // An empty scan result clears the field rather than keeping an older number.
        if (scanResult.isNullOrEmpty()) {
            // 扫不到码
            mScanResultEditText.clear()
        } else {
            // The scanned text loses its first K to match the digits-only form used for typing, so
            // K778 becomes 778.
            mScanResultEditText setText scanResult.replaceFirst("K", "", ignoreCase = true)
        }
    }
}
