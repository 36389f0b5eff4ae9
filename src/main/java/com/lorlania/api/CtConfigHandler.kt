/*
 * Reads the CALL.CONFIG.CT string from the response's data map as JSON and copies its call start
 * offset and duration range onto the shared record configuration from TelephonyCenter.
 */
package com.lorlania.api

import com.welbenor.model.StringMapCommonResponse
import com.yh.recordlib.TelephonyCenter
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

internal object CtConfigHandler : (StringMapCommonResponse) -> Unit {
    override fun invoke(response: StringMapCommonResponse) {
        val config = (response.data as Map<*, *>?)?.get("CALL.CONFIG.CT") as String?

        // A missing or malformed config reads as an empty one, so the values below fall back.
        val json = try { JSONObject(config ?: "{}") } catch (e: JSONException) { JSONObject() }
        val recordConfigure = TelephonyCenter.get().recordConfigure
        // A missing key stores -1.
        recordConfigure.ctConfig.callStartOffsetTime = json.optInt("call_start_offset_time", -1)

        val durationRangeArray = json.optJSONArray("check_duration_range")
        // Only a two-element array is applied; anything else keeps the current range.
        if (durationRangeArray?.length() == 2) {
            val start = max(1, durationRangeArray.optInt(0))
            val end = durationRangeArray.optInt(1, -1)
            // Example: [0, 30] gives 1..30; [5, 5] or a missing end (-1) fails and leaves the
            // range unchanged.
            if (start in 1..<end) recordConfigure.ctConfig.checkDurationRange = start..end
        }
    }
}
