/*
 * Realm entity for the online side of a call, keyed by recordId. It holds the source, the report
 * state, several timestamps, the upload flag, extra info and a remark. Each setter-style method
 * writes one field, persists the whole object with save and returns this, so calls can be chained.
 */
package com.lorlania.record.entity

import com.yh.krealmextensions.save
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

/** 线上通话记录 **/
@RealmClass
open class FXCallRecord(
    @PrimaryKey
    @Required
    var recordId: String = ""
) : RealmObject() {
    //通话来源
    var callFrom: Int = CallFrom.UnKnown.type
    //报备类型
    var probeState: Int = ProbeState.UNKNOWN.types.first()

    /**
     * Stores realType rather than a fixed value, so the exact server code picked in
     * ProbeState.typeOf (for example 4 for Success) is kept. realType is mutable state on the
     * shared enum constant and reflects its latest typeOf match.
     */
    fun setProbeState(probeState: ProbeState): FXCallRecord {
        this.probeState = probeState.realType
        this.save()
        return this
    }

    fun setCallFrom(callFrom: CallFrom): FXCallRecord {
        this.callFrom = callFrom.type
        this.save()
        return this
    }


    //报备时间
    var probeTime: Long = 0L
    //是否已上传
    var isUpload = false
    //后台返回操作时间
    var serverTime: Long = 0L
    //跟进时间
    var followTime: Long = 0L
    //附加信息
    var otherInfo: String = ""
    //用户上传备注
    var uploadRemark: String? = ""

    /**
     * A null argument is stored as an empty string, so otherInfo stays non-null.
     */
    fun saveOtherInfo(otherInfo: String?): FXCallRecord {
        this.otherInfo = otherInfo ?: ""
        this.save()
        return this
    }

    override fun toString(): String {
        return "FXCallRecord(recordId='$recordId', callFrom=$callFrom, probeState=$probeState, " +
                "probeTime=$probeTime, isUpload=$isUpload, serverTime=$serverTime, " +
                "followTime=$followTime, otherInfo='$otherInfo', uploadRemark=$uploadRemark)"
    }
}
