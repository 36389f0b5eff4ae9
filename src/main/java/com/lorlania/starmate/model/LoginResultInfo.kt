/*
 * Holds the login response, with JSON keys mapped to properties through Jackson @JsonProperty
 * names. Nested MobilePool and AuthStatus hold list entries and permission flags. Several defaults
 * copy an earlier property's value while the object is built, so their declaration order fixes
 * those defaults. requestMethods and sipConfig are private vars that callers read only through
 * their getters.
 */
package com.lorlania.starmate.model

import com.lorlania.api.ApiInfo
import com.fasterxml.jackson.annotation.JsonProperty

class LoginResultInfo {

    @JsonProperty("avatar")
    val avatar: String? = ""

    @JsonProperty("customer_ispilot")
    val customerIspilot: Int? = -1

    @JsonProperty("gender")
    val gender: Int? = 0

    @JsonProperty("u_d_id")
    val uDId: String? = ""

    @JsonProperty("u_d_name")
    val uDName: String? = ""

    @JsonProperty("u_d_office")
    val uDOffice: String? = ""

    @JsonProperty("user_id")
    val userId: String? = ""

    @JsonProperty("user_name")
    val userName: String? = ""

    @JsonProperty("house_ispilot")
    val houseIspilot: Int? = customerIspilot

    @JsonProperty("house_loop_every_time")
    val houseLoopEveryTime: Int? = gender

    @JsonProperty("house_loop_times")
    val houseLoopTimes: Int? = houseLoopEveryTime

    @JsonProperty("im_id")
    val imId: String? = ""

    @JsonProperty("im_token")
    val imToken: String? = ""

    @JsonProperty("mobile_pool")
    val mobilePool: List<MobilePool?>? = emptyList()

    @JsonProperty("mobile_pool_desc")
    val mobilePoolDesc: String? = ""

    @JsonProperty("public_customer_phoneCall_provacy")
    val publicCustomerPhoneCallProvacy: Int? = houseIspilot

    @JsonProperty("public_customer_gotoneCall")
    val publicCustomerGotoneCall: Int? = publicCustomerPhoneCallProvacy

    @JsonProperty("request_methods")
    private var requestMethods: ApiInfo? = null

    @JsonProperty("emp_no")
    val empNo: String? = ""

    @JsonProperty("sip_config")
    private var sipConfig: Map<String, String?>? = null

    @JsonProperty("auth_status")
    val authStatus: AuthStatus? = AuthStatus()

    @JsonProperty("city_id")
    val cityId: String? = ""

    @JsonProperty("probe_building_max_count")
    val probeBuildingMaxCount: Int? = houseLoopTimes

    fun getRequestMethods(): ApiInfo? {
        return requestMethods
    }

    fun getSipConfig(): Map<String, String?>? {
        return sipConfig
    }

    class MobilePool {

        @JsonProperty("mobile")
        val mobile: String? = ""

        @JsonProperty("mobile_pool_id")
        val mobilePoolId: String? = ""
    }

    class AuthStatus {
        @JsonProperty("change_to_visit")
        val changeToVisit: Boolean? = false

        @JsonProperty("scan_confirm")
        val scanConfirm: Boolean? = changeToVisit

        @JsonProperty("select_estate")
        var selectEstate: Boolean? = false

        @JsonProperty("view_estate_before_deal")
        val viewEstateBeforeDeal: Boolean? = scanConfirm

        @JsonProperty("visit_add")
        val visitAdd: Boolean? = viewEstateBeforeDeal
    }
}
