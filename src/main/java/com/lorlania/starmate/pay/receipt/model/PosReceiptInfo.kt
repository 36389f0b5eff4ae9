/*
 * Holds one payment receipt record as received from a JSON source, mapping each snake_case key to
 * a Kotlin property through Jackson's JsonProperty annotations. Every value is nullable, and IDs,
 * counts and the money amount are all kept as strings, so callers must parse them before doing
 * arithmetic. Report and trade types are the only typed fields, using the PosReportType and
 * PosTradeType enums with UNKNOWN as their default. The class implements Serializable, so a whole
 * receipt can be written and read with Java object serialization. A derived flag tells whether the
 * payer details needed for the receipt are incomplete.
 */
package com.lorlania.starmate.pay.receipt.model

import android.text.TextUtils
import com.lorlania.starmate.pay.cons.PosReportType
import com.lorlania.starmate.pay.cons.PosTradeType
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Constructor defaults apply only when an argument is left out: ID-like fields fall back to "0"
 * and text fields to "", while an explicit null is kept as null. Equality, hashCode and copy come
 * from the data class and cover only these constructor properties. isInValid is a getter with no
 * backing field, so it is recomputed on each read and is not stored by serialization.
 * TextUtils.isEmpty treats null and "" alike, so the flag is true if any of payerName, payerMobile
 * or receiptDirector is null or empty. For example, a receipt with a payer name and mobile but the
 * default receiptDirector "0" is valid, since "0" is not empty. protylePayerMobile is never
 * checked.
 */
data class PosReceiptInfo(
    @JsonProperty("allow_print")
    val allowPrint: String? = "0",
    @JsonProperty("broker_dept_id")
    val brokerDeptId: String? = "0",
    @JsonProperty("broker_dept_name")
    val brokerDeptName: String? = "",
    @JsonProperty("broker_emp_no")
    val brokerEmpNo: String? = "0",
    @JsonProperty("broker_id")
    val brokerId: String? = "0",
    @JsonProperty("broker_name")
    val brokerName: String? = "",
    @JsonProperty("build_id")
    val buildId: String? = "",
    @JsonProperty("build_name")
    val buildName: String? = "",
    @JsonProperty("city_id")
    val cityId: String? = "0",
    @JsonProperty("city_name")
    val cityName: String? = "",
    @JsonProperty("company_no")
    val companyNo: String? = "",
    @JsonProperty("company_short_name")
    val companyShortName: String? = "",
    @JsonProperty("created_at")
    val createdAt: String? = "",
    @JsonProperty("deal_type")
    val dealType: String? = "0",
    @JsonProperty("delete_flag")
    val deleteFlag: String? = "0",
    @JsonProperty("deleted_at")
    val deletedAt: String? = "",
    @JsonProperty("dic_id")
    val dicId: String? = "0",
    @JsonProperty("dic_name")
    val dicName: String? = "",
    @JsonProperty("director_dept_id")
    val directorDeptId: String? = "0",
    @JsonProperty("director_dept_name")
    val directorDeptName: String? = "",
    @JsonProperty("house_code")
    val houseCode: String? = "",
    @JsonProperty("house_id")
    val houseId: String? = "",
    @JsonProperty("is_pos")
    val isPos: String? = "0",
    @JsonProperty("last_print_at")
    val lastPrintAt: String? = "",
    @JsonProperty("last_print_emp_id")
    val lastPrintEmpId: String? = "",
    @JsonProperty("last_print_id")
    val lastPrintId: String? = "",
    @JsonProperty("last_print_name")
    val lastPrintName: String? = "",
    @JsonProperty("object_id")
    val objectId: String? = "",
    @JsonProperty("payee_dept_id")
    val payeeDeptId: String? = "0",
    @JsonProperty("payee_dept_name")
    val payeeDeptName: String? = "",
    @JsonProperty("payee_id")
    val payeeId: String? = "0",
    @JsonProperty("payee_name")
    val payeeName: String? = "",
    @JsonProperty("payer_mobile")
    val payerMobile: String? = "",
    @JsonProperty("payer_name")
    val payerName: String? = "",
    @JsonProperty("payment_type")
    val paymentType: String? = "0",
    @JsonProperty("payment_type_name")
    val paymentTypeName: String? = "",
    @JsonProperty("print_cnt")
    val printCnt: String? = "0",
    @JsonProperty("protyle_payer_mobile")
    val protylePayerMobile: String? = "",
    @JsonProperty("receipt_abstract")
    val receiptAbstract: String? = "",
    @JsonProperty("receipt_director")
    val receiptDirector: String? = "0",
    @JsonProperty("receipt_director_no")
    val receiptDirectorNo: String? = "0",
    @JsonProperty("receipt_director_name")
    val receiptDirectorName: String? = "",
    @JsonProperty("receipt_director_phone")
    val receiptDirectorPhone: String? = "",
    @JsonProperty("receipt_no")
    val receiptNo: String? = "",
    @JsonProperty("receipt_remark")
    val receiptRemark: String? = ""
    ,
    @JsonProperty("receipt_type")
    val receiptType: String? = "0",
    @JsonProperty("receive_money")
    val receiveMoney: String? = "",
    @JsonProperty("report_type")
    val reportType: PosReportType? = PosReportType.UNKNOWN,
    @JsonProperty("room_num")
    val roomNum: String? = "",
    @JsonProperty("trade_type")
    val tradeType: PosTradeType? = PosTradeType.UNKNOWN,
    @JsonProperty("unit_id")
    val unitId: String? = "",
    @JsonProperty("unit_name")
    val unitName: String? = "",
    @JsonProperty("receipt_at")
    val receiptAt: String? = "",
    @JsonProperty("updated_at")
    val updatedAt: String? = ""
) : Serializable{
    /**
     * 判断收据支付人信息是否不完整
     * 1.支付人姓名
     * 2.手机号
     * 3.收据负责人
     */
    val isInValid:Boolean get() = TextUtils.isEmpty(payerName)
            ||TextUtils.isEmpty(payerMobile)
            ||TextUtils.isEmpty(receiptDirector)
}
