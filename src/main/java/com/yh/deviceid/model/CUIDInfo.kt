/*
 * Holds a versioned pair of device identifiers and converts it to and from a three-key JSON
 * string. serialize writes the two identifiers and the version under the companion's key strings,
 * and parse reads the same keys back, so both must keep using those constants for a round trip to
 * work.
 */
package com.yh.deviceid.model

import android.text.TextUtils

import com.yh.appbasic.logger.Logs
import com.yh.deviceid.DeviceIDManager
import com.yh.deviceid.utils.Base64

import java.io.Serializable

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

class CUIDInfo : Serializable{
    /**
     * Only 4 is accepted by parse, so an object whose version is changed to 3 still serializes but
     * parses back to null.
     */
    var version = 4
    var deviceId = ""
    var realDeviceId = ""

    fun serialize(): String? {
        try {
            return JSONObject()
                    .put(ID, deviceId)
                    .put(VER, version)
                    .put(REAL, realDeviceId)
                    .toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Reached only when building the JSON throws JSONException.
        return null
    }

    override fun toString(): String {
        return "CUIDInfo($version, '$deviceId', '$realDeviceId')"
    }

    companion object {

        private val ID = String(byteArrayOf(0x5A, 0x47, 0x6B, 0x3D), Charsets.UTF_8)

        private val VER = String(byteArrayOf(0x63, 0x6D, 0x56, 0x32), Charsets.UTF_8)

        private val REAL = String(byteArrayOf(0x62, 0x47, 0x46, 0x6C, 0x63, 0x67, 0x3D, 0x3D), Charsets.UTF_8)

        private fun getBase64DecodeStr(data: ByteArray): String {
            val temp = Base64.decode(data)
            return String(temp)
        }

        fun parse(data: String?): CUIDInfo? {
            Logs.logJSON("$data", DeviceIDManager.get())

            // The raw input is logged before this check, so null and empty strings are logged too
            // before null is returned.
            if (data == null || TextUtils.isEmpty(data)) {
                return null
            }

            try {
                val json = JSONObject(data)
                // A missing version key reads as 0 and is rejected below.
                val version = json.optInt(VER, 0)

                if (version != 4) {
                    return null
                }

                val cuid = CUIDInfo()
                cuid.version = version
                cuid.deviceId = json.optString(ID, "")
                // Missing identifier keys become empty strings rather than failing the parse.
                cuid.realDeviceId = json.optString(REAL, "")
                return cuid
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }
    }
}
