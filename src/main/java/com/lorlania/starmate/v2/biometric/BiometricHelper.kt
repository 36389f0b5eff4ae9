/*
 * Reports whether the activity's device can use strong biometrics, and shows the system prompt.
 * The check and the prompt are independent: showBiometricPrompt does not consult getBiometricType
 * itself.
 */
package com.lorlania.starmate.v2.biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Biometric authentication for an activity: what the device offers, and the system prompt.
 */
class BiometricHelper(private val activity: FragmentActivity) {

    private val manager = BiometricManager.from(activity)

    /**
     * Only BIOMETRIC_STRONG is asked about. Every status other than success and none-enrolled,
     * such as missing hardware or a pending security update, maps to UNAVAILABLE.
     */
    fun getBiometricType(): BiometricType =
        when (manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricType.BIOMETRIC
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricType.NONE_ENROLLED
            else -> BiometricType.UNAVAILABLE
        }

    fun biometricEnable(): Boolean = getBiometricType() == BiometricType.BIOMETRIC

    fun showBiometricPrompt(promptInfo: BiometricPrompt.PromptInfo, callback: BiometricPrompt.AuthenticationCallback) {
        // A new prompt is built on each call, and its callback is delivered through the activity's
        // main executor, so it runs on the main thread.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(promptInfo)
    }
}
