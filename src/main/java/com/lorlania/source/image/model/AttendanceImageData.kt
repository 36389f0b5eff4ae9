/*
 * Maps an attendance-report attachment from JSON onto the image hooks. The attachment id, name,
 * sort and full URL feed the base getters, and the category comes from a fixed ExtraSrcType value.
 */
package com.lorlania.source.image.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.telrevan.model.ExtraSrcType

/**上门考勤相关图片接口*/
class AttendanceImageData : AbsImageData() {

    @JsonProperty("attach_cover_img_url")
    val attachCoverImgUrl: String = ""

    @JsonProperty("attach_date_key")
    val attachDateKey: String = ""

    @JsonProperty("attach_desc")
    val attachDesc: String = ""

    @JsonProperty("attach_name")
    val attachName: String = ""

    @JsonProperty("attach_size")
    val attachSize: Int? = 0

    @JsonProperty("attach_sort")
    val attachSort: Int? = 0

    @JsonProperty("atten_report_attach_id")
    val attenReportAttachId: String = "" // 图片ID

    @JsonProperty("atten_report_order_id")
    val attenReportOrderId: String = "" // 签到ID

    @JsonProperty("full_attach_url")
    val fullAttachUrl: String = "" // 图片地址

    override fun isNetSource() = true
    override fun imgId(): String? = attenReportAttachId
    override fun imgName(): String? = attachName
    /**
     * A null attach_sort reaches compareTo as null and is ranked as 0.
     */
    override fun imgSort(): Int? = attachSort
    override fun sourceUrl(): String? = fullAttachUrl
    /**
     * Reports ATT_MODIFY_APPLY_IMG's typeId as text in place of the base category. The category
     * name is not overridden, so it keeps the base value.
     */
    override fun sourceCate(): String  = ExtraSrcType.ATT_MODIFY_APPLY_IMG.typeId.toString()
}
