/*
 * Activity that shows the biometric type the device reports and shows the auth button only when
 * biometricEnable is true. A click opens a BiometricPrompt, and each result is written into
 * txtAuthResult. promptInfo and authCallback are built once per activity, and every prompt reuses
 * them.
 */
package com.lorlania.starmate.v2.dev

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActDevAuthBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.biometric.BiometricHelper
import com.lorlania.starmate.v2.biometric.BiometricType

/**
 * 认证界面
 */
class DevAuthAct : BaseViewBindingAct<ActDevAuthBinding>(R.layout.act_dev_auth) {

    /**
     * 记录引导提示语
     */
    private val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
        setTitle("登录")
        // BiometricPrompt requires negative button text when device credentials are not allowed;
        // without it, build() throws.
        setNegativeButtonText("取消")
    }.build()

    /**
     * 生物认证结果回调
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        // The cancel button and unrecoverable errors end here; the prompt is dismissed.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            updateAuthResult("Authentication error[$errorCode]: $errString")
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            updateAuthResult("Authentication succeeded!")
        }

        // Called for each rejected attempt while the prompt stays open, so it can fire several
        // times before success or error.
        override fun onAuthenticationFailed() {
            updateAuthResult("Authentication failed")
        }
    }


    override fun binderCreator(savedInstanceState: Bundle?): ActDevAuthBinding {
        return ActDevAuthBinding.inflate(layoutInflater);
    }

    /**
     * Inside this extension, this is the binding, so the activity must be passed as
     * this@DevAuthAct.
     */
    override fun ActDevAuthBinding.initView(savedInstanceState: Bundle?) {
        //生物认证帮助类
        val biometricHelper = BiometricHelper(this@DevAuthAct)
        //认证方式
        val biometricType: BiometricType = biometricHelper.getBiometricType()
        txtAuthType.text = biometricType.name
        btnAuth.visibility = if (biometricHelper.biometricEnable()) {
            View.VISIBLE
        } else {
            // GONE also removes the button from layout, not just from sight.
            View.GONE
        }
        //显示生物认证界面
        btnAuth.setOnClickListener {
            biometricHelper.showBiometricPrompt(promptInfo, authCallback)
        }
    }

    /**
     * All three callback outcomes pass through here, and each overwrites the previous text.
     */
    private fun updateAuthResult(result: String) {
        changeBinder {
            txtAuthResult.text = result
        }
    }
}
