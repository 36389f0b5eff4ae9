/*
 * Hot line entry whose subtitle is the phone number, prefixed by the service name and a space when
 * one is set, e.g. "Sales 123".
 */
package com.lorlania.starmate.v2.home.bean

data class HomeHotLineInfo(
    val title: String?,
    val serviceName: String?,
    val phoneNumber: String?
) {
    fun subTitle(): String? {
        val noServiceName = serviceName == null || serviceName.isEmpty()
        return if (noServiceName) phoneNumber else "$serviceName $phoneNumber"
    }
}
