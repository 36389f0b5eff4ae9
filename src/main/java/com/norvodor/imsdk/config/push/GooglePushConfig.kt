/*
 * Adds the FCM certificate ID to the merged push JSON; there are no extra validity rules.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

/**
 * google push
 */
class GooglePushConfig(timPushCertificateID: Int): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("fcmPushBussinessId", timPushCertificateID)
    }
}
