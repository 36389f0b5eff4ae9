/*
 * Writes only the Huawei certificate ID to the push JSON; an empty huaweiAppId also makes the
 * settings invalid.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

/**
 * huawei push
 */
class HuaweiPushConfig(timPushCertificateID: Int, val huaweiAppId: String, val tokenScope: String = "HCM"): AbsVendorPushConfig(timPushCertificateID) {
    override fun loadConfig(container: JSONObject) {
        container.put("huaweiPushBussinessId", timPushCertificateID)
    }

    override fun isInvalid(): Boolean {
        return super.isInvalid() || huaweiAppId.isEmpty()
    }
}
