/*
 * Base for vendor push settings; -1 marks a missing certificate ID, which isInvalid reports.
 */
package com.norvodor.imsdk.config.push

import org.json.JSONObject

abstract class AbsVendorPushConfig(val timPushCertificateID: Int = -1) {
    abstract fun loadConfig(container: JSONObject)

    open fun isInvalid(): Boolean {
        return timPushCertificateID == -1
    }
}
