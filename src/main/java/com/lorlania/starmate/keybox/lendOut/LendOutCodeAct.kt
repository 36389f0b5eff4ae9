/*
 * Runs the first step of lending out a key: the user enters a phone number, requests a
 * verification code, types it in, and the code is checked before the owner screen opens. onCreate
 * requires a key id and only then sets the layout and attaches the listeners. Sending a code
 * starts a countdown on mHandler. The handler and setSecond pass messages back and forth to tick
 * the label once a second and then re-enable the button. A successful check launches
 * LendOutOwnerAct, and an OK result from it is passed back to this screen's caller.
 */
package com.lorlania.starmate.keybox.lendOut

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixbevan.clear
import com.ixbevan.getCompoundDrawables
import com.ixbevan.getPaddingRight
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.getWidth
import com.ixbevan.setBackgroundResource
import com.ixbevan.setEnabled
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnTouchListener
import com.ixbevan.setText
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.lendOut.model.LendOutOwnerInfo
import com.lorlania.starmate.view.edit.AutoMoveLastEditText
import com.lorlania.utils.DevLogUtils
import java.util.Locale
import kotlin.Lazy

class LendOutCodeAct : BaseActivity() {

    companion object {
        const val LOG_TAG = "LendOutCodeAct"
        /**
         * Countdown start in seconds. From 60 the label shows 60s, 59s … 0s, and the next tick
         * restores the button, so it stays disabled for about 61 seconds.
         */
        private const val MIN_RE_SEND_SECOND = 60
        const val REQUEST_CODE: Int = 1060
        const val EXTRA_KEY_ID: String = "extra_key_id"
    }

    /**
     * Seconds left in the resend countdown. Message 0 resets it, message 1 decrements it, and a
     * negative value ends the countdown in setSecond.
     */
    private var mSecondCount: Int = 0

    /**
     * Both requests send this key id or depend on it, so an empty value is refused in onCreate.
     */
    private var mKeyId: String = ""

    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)

    private val mPhoneEt: Lazy<AutoMoveLastEditText> = getView(R.id.ed_phone)

    private val mVerifyCodeEt: Lazy<AutoMoveLastEditText> = getView(R.id.ed_verify_code)

    private val mSendCodeBtn: Lazy<TextView> = getView(R.id.btn_send_code)

    private val mNextBtn: Lazy<Button> = getView(R.id.btn_next_step)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mKeyId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
        // With no key id the screen closes before setContentView, so no views are looked up and no
        // listeners are attached.
        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LOG_TAG, "onCreate: keyId is null!!")
            finish()
            return
        }
        setContentView(R.layout.act_lent_out)
        mTitleTxt.setText("钥匙外借")
        initListener()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }

        mPhoneEt.setOnTouchListener(mClearPhoneDrawEvent)

        mVerifyCodeEt.setOnTouchListener(mClearDrawEvent)

        mSendCodeBtn.setOnClickListener {
            // Only a blank number is rejected here; the format is not checked, and the text is
            // trimmed before it is sent.
            val mobile = mPhoneEt.getText().toString().trim()
            if (TextUtils.isEmpty(mobile)) {
                toast_Short("请输入正确的电话号码")
                return@setOnClickListener
            }
            trySendCode(mobile)
        }
        mNextBtn.setOnClickListener {
            val mobile = mPhoneEt.getText().toString().trim()
            if (TextUtils.isEmpty(mobile)) {
                toast_Short("请输入正确的电话号码")
                return@setOnClickListener
            }
            val code = mVerifyCodeEt.getText().toString().trim()
            if (TextUtils.isEmpty(code)) {
                toast_Short("请输入正确的验证码")
                return@setOnClickListener
            }
            tryCheckVerifyCode(mobile, code)
        }
    }

    /**
     * Sends the phone number and code for checking. Only the success callback acts: it parses the
     * response into LendOutOwnerInfo and hands the number, key id and owner info to the next
     * screen.
     */
    private fun tryCheckVerifyCode(mobile: String, code: String) {
        val params = HashMap<String, String>()
                .apply {
                    put("mobile", mobile)
                    put("code", code)
                }
        workingRequest(this, API().getKeyBoxCheckVCode, params, DataCallback { data ->
            val keyInfo = Jackson.parse(data, LendOutOwnerInfo::class.java)
            // Request code 1333 has to match the check in onActivityResult, or the owner screen's
            // OK result would not close this screen.
            startActivityForResult(
                    Intent(mCtx, LendOutOwnerAct::class.java)
                            .putExtra("extra_mobile_data", mobile)
                            .putExtra("extra_key_id", mKeyId)
                            .putExtra("extra_owner_data", keyInfo),
                    1333
            )
        })
    }

    /**
     * Asks the server to send a code for this key id and phone number. The countdown starts only
     * after the server confirms.
     */
    private fun trySendCode(mobile: String) {
        val params = HashMap<String, String>()
                .apply {
                    put(KeyField.HsKeyId.key, mKeyId)
                    put("mobile", mobile)
                }

        workingRequest(this, API().getKeyBoxSendVCode, params, DataCallback { data ->
            if (1 == data.optInt("result")) {
                toast_Short("验证码已发送，请向其他中介经纪人索要验证码")
                mHandler.sendEmptyMessage(0)
            }
        })
    }

    // Clears the field when the right-hand compound drawable is tapped
    @SuppressLint("ClickableViewAccessibility")
    private val mClearPhoneDrawEvent = View.OnTouchListener { v, event ->
        val drawable: Drawable = mPhoneEt.getCompoundDrawables().getOrNull(2) ?: return@OnTouchListener false
        if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false
        // The tap counts only inside the drawable's area at the right edge. With width 600, right
        // padding 20 and a 40-wide icon, only x values above 540 clear the field.
        if (event.x > mPhoneEt.getWidth() - mPhoneEt.getPaddingRight() - drawable.intrinsicWidth) {
            mPhoneEt.clear()
        }
        // Returning false lets the EditText still handle the touch normally, for example to take
        // focus or move the cursor.
        false
    }

    @SuppressLint("ClickableViewAccessibility")
    private val mClearDrawEvent = View.OnTouchListener { v, event ->
        val drawable: Drawable = mVerifyCodeEt.getCompoundDrawables()[2] ?: return@OnTouchListener false
        if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false
        if (event.x > mVerifyCodeEt.getWidth() - mVerifyCodeEt.getPaddingRight() - drawable.intrinsicWidth) {
            mVerifyCodeEt.clear()
        }
        false
    }

    // -1: enable the send button, 0: start the countdown, 1: one second elapsed
    private val mHandler = Handler(Handler.Callback {
        when (it.what) {
            -1 -> {
                mSendCodeBtn.setEnabled(true)
                mSendCodeBtn.setBackgroundResource(R.drawable.bg_red_btn_small)
            }
            0 -> {
                // Message 0 always restarts from the full count, even if a countdown is already
                // running.
                mSecondCount = MIN_RE_SEND_SECOND
                mSendCodeBtn.setEnabled(false)
                mSendCodeBtn.setBackgroundResource(R.drawable.btn_gray)
                setSecond()
            }
            1 -> {
                mSecondCount -= 1
                setSecond()
            }
        }
        true
    })

    /**
     * Draws one countdown step and schedules the next. While the count is at least zero, it shows
     * the value and posts message 1 one second later. Once the count drops below zero, the chain
     * stops.
     */
    private fun setSecond() {
        if (mSecondCount >= 0) {
            val result = String.format(Locale.CHINESE, "%ds", mSecondCount)
            mSendCodeBtn.setText(result)
            mHandler.sendEmptyMessageDelayed(1, 1000)
        } else {
            mSendCodeBtn.setText("发送验证码")
            // Re-enabling goes through message -1, so the enabled state and red background are set
            // in the same place as every other button state change.
            mHandler.sendEmptyMessage(-1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the owner screen finishes this one with OK. A cancel leaves the
        // user here so they can retry.
        if (Activity.RESULT_OK == resultCode && requestCode == 1333) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
