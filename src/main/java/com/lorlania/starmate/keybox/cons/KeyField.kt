/*
 * Lists the fields of a key record, pairing each server field name (key) with a Chinese display
 * label (tag) through BaseField.
 */
package com.lorlania.starmate.keybox.cons

import com.lorlania.utils.cons.BaseField

enum class KeyField(override val key: String, override val tag: String) :
    BaseField {

    KeySource("key_source", "钥匙获取方式"),
    CreatedAt("created_at", "创建时间"),
    rFidCardShowNo("rfid_card_show_no", "标签编号"),
    KeyCanLentOut("key_can_lent_out", "钥匙是否可外借其他中介"),
    KeyMgrMode("key_mgr_mode", "钥匙管理方式"),
    /**
     * The key here is emp_id, which does not follow from the constant's name, so lookups by key
     * must use emp_id.
     */
    KeyHoldEmpId("emp_id", "收钥匙人员ID"),
    ChargeEmpId("charge_emp_id", "房源钥匙归属人"),
    DoorCardDesc("door_card_desc", "门禁密码"),
    HsKeyId("hs_key_id", "钥匙编号"),
    KeyCnt("key_cnt", "钥匙数量")

    ;
}
