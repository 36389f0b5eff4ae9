/*
 * Starts the call-option screen with a CallFrom value in the "EXTRA_CALL_FROM" extra and hands
 * back that screen's raw result code; the checker set in init accepts any non-null result.
 */
package com.welrovan

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity
import com.lorlania.record.entity.CallFrom
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher

class CallOptionLauncher(provider: IActResultRegistryProvider) : BaseLauncher<CallFrom, Int>(provider) {

    init {
        checker { it != null }
    }
    override fun createContract(): ActivityResultContract<CallFrom, Int> {
        return object : ActivityResultContract<CallFrom, Int>() {
            override fun createIntent(context: Context, input: CallFrom): Intent {
                return Intent(context, CallOptionActivity::class.java).apply {
                    putExtra("EXTRA_CALL_FROM", input)
                }
            }

            /**
             * Any data in the returned intent is ignored, so callers only learn the result code,
             * such as RESULT_OK or RESULT_CANCELED.
             */
            override fun parseResult(resultCode: Int, intent: Intent?): Int {
                return resultCode
            }
        }
    }
}
