/*
 * Writes the certificate ID, app ID and app key under Xiaomi keys into the shared push JSON; an ID
 * of -1 or any empty string makes it invalid.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

class XiaomiPushConfig(timPushCertificateID: Int, private val xiaomiAppId: String, private val xiaomiAppKey: String): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("xiaomiPushBussinessId", timPushCertificateID)
        container.put("xiaomiPushAppId", xiaomiAppId)
        container.put("xiaomiPushAppKey", xiaomiAppKey)
    }

    override fun isInvalid(): Boolean {
        return super.isInvalid() || xiaomiAppId.isEmpty() || xiaomiAppKey.isEmpty()
    }
}
