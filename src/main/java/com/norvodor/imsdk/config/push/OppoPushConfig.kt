/*
 * Writes the certificate ID, app key and secret to the push JSON. oppoAppId is not written, but
 * isInvalid still requires it along with the key, the secret and a certificate ID other than -1.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

/**
 * oppo push
 */
class OppoPushConfig(timPushCertificateID: Int, val oppoAppId: String, val oppoAppKey: String, val oppoAppSecret: String): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("oppoPushBussinessId", timPushCertificateID)
        container.put("oppoPushAppKey", oppoAppKey)
        container.put("oppoPushAppSecret", oppoAppSecret)
    }

    override fun isInvalid(): Boolean {
        return super.isInvalid() || oppoAppId.isEmpty() || oppoAppKey.isEmpty() || oppoAppSecret.isEmpty()
    }
}
