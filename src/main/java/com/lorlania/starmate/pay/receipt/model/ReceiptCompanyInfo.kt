/*
 * Receipt company record that Jackson maps from snake_case JSON keys. Every field is nullable with
 * an empty-string default, and Serializable lets it be put into Intent extras.
 */
package com.lorlania.starmate.pay.receipt.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class ReceiptCompanyInfo(
    @JsonProperty("city_id")
    val cityId: String? = "",
    @JsonProperty("city_name")
    val cityName: String? = "",
    @JsonProperty("company_name")
    val companyName: String? = "",
    @JsonProperty("company_no")
    val companyNo: String? = "",
    @JsonProperty("company_short_name")
    val companyShortName: String? = ""
) : Serializable
