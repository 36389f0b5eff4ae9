/*
 * Opens the phone probe screen from the Flutter side and turns what it returns into an
 * FActResultInfo. Params holds the call details, and createIntent copies each field into its own
 * Intent extra. parseResult reads a serialized FActResultInfo back from the result Intent.
 */
package com.lorlania.starmate_flutter.module.callRecord.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lorlania.broker.activities.probe.ProbeByPhoneActivity
import com.lorlania.broker.activities.probe.ProbeType
import com.lorlania.starmate_flutter.engine.FActResultInfo
import com.lorlania.starmate_flutter.launcher.FBaseLauncher
import com.yh.sarl.IActResultRegistryProvider

class ProbeByPhoneLauncher(provider: IActResultRegistryProvider) : FBaseLauncher<ProbeByPhoneLauncher.Params, FActResultInfo>(provider){
    /**
     * Only probeType and phone are required; the nullable fields are passed on unchanged, so the
     * activity may receive null extras for them.
     */
    data class Params (
        val probeType: ProbeType,
        val phone: String,
        val customerName: String?,
        val channelId: String?,
        val channelName: String?,
        val recordId: String?,
        val callAt: Long?,
        val callCast: Long?)

    override fun createContract(): ActivityResultContract<Params, FActResultInfo> {
        return object : ActivityResultContract<Params, FActResultInfo>() {
            override fun createIntent(context: Context, input: Params): Intent {
                return Intent(context, ProbeByPhoneActivity::class.java).apply {
                    putExtra("extra_probe_type", input.probeType)
                    putExtra("extra_phone", input.phone)
                    putExtra("extra_name", input.customerName)
                    putExtra("extra_channel", input.channelId)
                    putExtra("extra_channel_name", input.channelName)
                    putExtra("extra_call_id", input.recordId)
                    putExtra("extra_call_at", input.callAt)
                    putExtra("extra_call_cast", input.callCast)

                    // This is set on every launch through this launcher, so the activity can tell
                    // that the request came from Flutter.
                    putExtra("extra_from_flutter", true)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): FActResultInfo {
                // resultCode is ignored. A null Intent, a missing extra or an extra of another
                // type all give FActResultInfo.cancel().
                return intent?.getSerializableExtra("extra_result_info") as? FActResultInfo ?: FActResultInfo.cancel()
            }

        }
    }

}
