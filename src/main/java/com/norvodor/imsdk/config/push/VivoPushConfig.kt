/*
 * Writes only the vivo certificate ID; vivoAppId and vivoAppKey are checked by isInvalid but not
 * written to the push JSON.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

/**
 * vivo push
 */
class VivoPushConfig(timPushCertificateID: Int, val vivoAppId: String, val vivoAppKey: String): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("vivoPushBussinessId", timPushCertificateID)
    }

    override fun isInvalid(): Boolean {
        return super.isInvalid() || vivoAppId.isEmpty() || vivoAppKey.isEmpty()
    }
}
