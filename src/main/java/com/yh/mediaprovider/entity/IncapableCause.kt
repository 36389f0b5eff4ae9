/*
 * Carries a refusal message for a media item and shows it as a short toast, but only when its form
 * is TOAST.
 */
package com.yh.mediaprovider.entity

import android.content.Context
import android.widget.Toast

/**
 * Why a media item cannot be chosen, and how to tell the user.
 */
class IncapableCause @JvmOverloads constructor(val message: String?, val form: Int = TOAST) {

    companion object {
        const val TOAST = 0
        const val NONE = 1

        @JvmStatic
        fun handleCause(context: Context?, cause: IncapableCause?) {
            // A missing context, cause or message does nothing, and a NONE cause is kept silent by
            // the check below.
            if (context == null || cause == null || cause.message.isNullOrEmpty()) return
            if (cause.form == TOAST) Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show()
        }
    }
}
