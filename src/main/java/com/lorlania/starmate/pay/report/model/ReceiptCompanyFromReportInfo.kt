/*
 * Holds one receipt company linked to a deal report, read from snake_case JSON keys, of which the
 * list adapter shows four fields.
 */
package com.lorlania.starmate.pay.report.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A plain class, not a data class, so it has no generated equals or copy, and every field is
 * nullable with no default.
 */
class ReceiptCompanyFromReportInfo(
    @JsonProperty("contract_number")
    val contractNumber: String?,
    @JsonProperty("deal_emp_name")
    val dealEmpName: String?,
    @JsonProperty("deal_report_id")
    val dealReportId: String?,
    @JsonProperty("deal_report_no")
    val dealReportNo: String?,
    @JsonProperty("display")
    val display: String?,
    @JsonProperty("house_certificate_name")
    val houseCertificateName: String?,
    @JsonProperty("receipt_company_name")
    val receiptCompanyName: String?,
    @JsonProperty("receipt_company_no")
    val receiptCompanyNo: String?,
    @JsonProperty("value")
    val value: String?
)
