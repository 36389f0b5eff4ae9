/*
 * Identifies one key box zone taken from a position record, storing null record fields as empty
 * strings. It can be compared with other marks or directly with position records, and it renders
 * as a box-and-zone label.
 */
package com.lorlania.starmate.keybox.box.model

import android.text.TextUtils

import java.util.Locale

/**
 * @description 键盒标识
 */
class KeyBoxMark(pos: KeyPosList.Data) {

    var boxId: String = pos.hsKeyBoxId.orEmpty()
    var boxNo: String = pos.boxNo.orEmpty()
    var zoneCode: String = pos.zoneCode.orEmpty()
    var zoneId: String = pos.hsKeyBoxZoneId.orEmpty()

    /**
     * 获取显示名称
     */
    val displayName: String
        get() = String.format(Locale.CHINESE, "%s#钥匙箱%s区", boxNo, zoneCode)

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is KeyBoxMark) {
            // Only boxId, boxNo and zoneCode are compared here, the same three fields hashCode
            // uses, and zoneId is ignored.
            return (boxId == other.boxId) && (boxNo == other.boxNo) && (zoneCode == other.zoneCode)
        }
        if (other is KeyPosList.Data) {
            // When compared with a record, boxId and zoneId must always match. boxNo and zoneCode
            // are checked only when the record has them, so a record with an empty boxNo matches a
            // mark with any boxNo.
            var same = boxId == other.hsKeyBoxId
            if (!TextUtils.isEmpty(other.boxNo))
                same = same and (boxNo == other.boxNo)
            if (!TextUtils.isEmpty(other.zoneCode))
                same = same and (zoneCode == other.zoneCode)
            return same and (zoneId == other.hsKeyBoxZoneId)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + boxNo.hashCode()
        result = 31 * result + zoneCode.hashCode()
        return result
    }

    override fun toString(): String {
        return displayName
    }
}
