/*
 * Writes the certificate ID, app ID and app key under Meizu keys into the shared push JSON. The
 * settings count as invalid if the ID is -1 or either string is empty.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

class MeizhuPushConfig(timPushCertificateID: Int, private val meizhuAppId: String, private val meizhuAppKey: String): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("meizuPushBussinessId", timPushCertificateID)
        container.put("meizuPushAppId", meizhuAppId)
        container.put("meizuPushAppKey", meizhuAppKey)
    }

    override fun isInvalid(): Boolean {
        return super.isInvalid() || meizhuAppId.isEmpty() || meizhuAppKey.isEmpty()
    }
}
