/*
 * Honor settings default to ID -1, so without an explicit ID isInvalid returns true.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

/**
 * honor push (default: disable)
 */
class HonorPushConfig(timPushCertificateID: Int = -1): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("honorPushBussinessId", timPushCertificateID)
    }
}
