/*
 * Marks an Intent with the boolean extra "is_for_result_extra" set to true.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import android.content.Intent

internal object ScannerIntentInit : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("is_for_result_extra", true)
    }
}
