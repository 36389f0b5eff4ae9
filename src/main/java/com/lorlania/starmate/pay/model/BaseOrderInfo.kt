/*
 * Holds the JSON fields shared by order records, each mapped to a snake_case key with Jackson's
 * JsonProperty. Subclasses supply the order-specific data through the abstract isPos and getReal*
 * functions. Properties start with fixed defaults at construction, and only reportId and reportNo
 * can be changed afterwards.
 */
package com.lorlania.starmate.pay.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

abstract class BaseOrderInfo : Serializable {


    /**
     * Each subclass decides this for itself, since the base class has no field that backs it.
     */
    abstract fun isPos(): Boolean

    /**
     * The String properties start as empty strings at construction rather than null.
     */
    @JsonProperty("bank_card_prefix")
    val bankCardPrefix: String = ""

    @JsonProperty("bank_card_suffix")
    val bankCardSuffix: String = ""

    @JsonProperty("broker_dept_id")
    val brokerDeptId: String = ""

    @JsonProperty("broker_dept_name")
    val brokerDeptName: String = ""

    @JsonProperty("broker_emp_no")
    val brokerEmpNo: String = ""

    @JsonProperty("broker_id")
    val brokerId: String = ""
    @JsonProperty("broker_name")
    val brokerName: String = ""

    @JsonProperty("build_id")
    val buildId: String = ""
    @JsonProperty("build_name")
    val buildName: String = ""

    @JsonProperty("city_id")
    val cityId: String = ""

    @JsonProperty("city_name")
    val cityName: String = ""

    @JsonProperty("created_at")
    val createdAt: String = ""
    @JsonProperty("dic_id")
    val dicId: String = ""
    @JsonProperty("dic_name")
    val dicName: String = ""
    /**
     * This is nullable and starts at 0, which the later defaults of orderType and paymentType
     * copy.
     */
    @JsonProperty("delete_flag")
    val deleteFlag: Int? = 0
    @JsonProperty("deleted_at")
    val deletedAt: String = ""
    @JsonProperty("house_code")
    val houseCode: String = ""
    @JsonProperty("house_id")
    val houseId: String = ""
    @JsonProperty("order_money")
    val orderMoney: String = ""
    @JsonProperty("yr_money")
    val yrMoney: String = ""
    /**
     * Property initializers run top to bottom, so deleteFlag already holds 0 here and orderType
     * also starts at 0.
     */
    @JsonProperty("order_type")
    val orderType: Int? = deleteFlag


    @JsonProperty("payee_dept_id")
    val payeeDeptId: String = ""

    @JsonProperty("payee_dept_name")
    val payeeDeptName: String = ""

    @JsonProperty("payee_id")
    val payeeId: String = ""

    @JsonProperty("payee_name")
    val payeeName: String = ""

    @JsonProperty("remark")
    val remark: String = ""

    @JsonProperty("room_num")
    val roomNum: String = ""


    @JsonProperty("unit_id")
    val unitId: String = ""

    @JsonProperty("unit_name")
    val unitName: String = ""

    @JsonProperty("updated_at")
    val updatedAt: String = ""

    @JsonProperty("check_emp_id")
    val checkEmpId: String = ""

    @JsonProperty("check_emp_name")
    val checkEmpName: String = ""

    @JsonProperty("checked_at")
    val checkedAt: String = ""

    @JsonProperty("company_no")
    val companyNo: String = ""

    @JsonProperty("company_short_name")
    val companyShortName: String = ""

    /**
     * This copies orderType the same way, so with no other assignment paymentType starts at 0 as
     * well.
     */
    @JsonProperty("payment_type")
    val paymentType: Int? = orderType

    @JsonProperty("payment_type_name")
    val paymentTypeName: String = ""

    @JsonProperty("revoke_at")
    val revokeAt: String = ""


    /**
     * The order id, number, status and reference number come only from these abstract getters,
     * which leaves each subclass to choose where they come from.
     */
    abstract fun getRealOrderId(): String?

    abstract fun getRealOrderNo(): String?

    abstract fun getRealOrderStatus(): Int?

    abstract fun getRealReferNo(): String?

    @JsonProperty("report_id")
    var reportId: String = ""

    @JsonProperty("report_no")
    var reportNo: String = ""

    @JsonProperty("receipt_company_no")
    val receiptCompanyNo: String = ""

    @JsonProperty("receipt_company_name")
    val receiptCompanyName: String = ""


}
