/*
 * Builds upload metadata objects from a house record or a call record. Each creates the requested
 * subclass reflectively, then fills in the source type, a display name and the target identifiers.
 */
package com.telrevan.ext

import com.lorlania.record.ext.displayNumber
import com.lorlania.record.ext.getCallTypeName
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.telrevan.model.ExtraImageInfo
import com.telrevan.model.ExtraLogInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.ExtraVideoInfo
import com.yh.recordlib.entity.CallRecord

/**
 * EVI must have a public no-argument constructor, or newInstance throws. Both house extensions
 * share one naming and ID scheme.
 */
inline fun <reified EVI : ExtraVideoInfo> HouseDataInfo.extraVideoInfo(): EVI = EVI::class.java.newInstance().apply {
    extraSrcType = ExtraSrcType.HOUSE_VIDEO
    // Null parts are dropped: dicName "A", buildName null, unitName "3" and roomNum "201" give
    // "A·3·201".
    displayFileName = listOfNotNull(dicName, buildName, unitName, roomNum).joinToString("·")
    targetId = houseId
    targetNo = houseCode
}

inline fun <reified EII : ExtraImageInfo> HouseDataInfo.extraImageInfo(): EII = EII::class.java.newInstance().apply {
    extraSrcType = ExtraSrcType.HOUSE_IMG
    displayFileName = listOfNotNull(dicName, buildName, unitName, roomNum).joinToString("·")
    targetId = houseId
    targetNo = houseCode
}

inline fun <reified ELI : ExtraLogInfo> CallRecord.extraLogInfo(): ELI = ELI::class.java.newInstance().apply {
    extraSrcType = ExtraSrcType.MSR_LOG
    displayFileName = listOfNotNull(getCallTypeName(this@extraLogInfo), this@extraLogInfo.displayNumber()).joinToString("·")
    targetId = recordId
    // When callLogId is 0, targetNo keeps its default value.
    if (callLogId != 0L)
        targetNo = callLogId.toString()
}
