/*
 * Pairs app-tracked calls with system call-log entries: findMappingRecords sorts both lists newest
 * first, findDateMapping maps each claimed system entry to one call and drops matched calls from
 * the working list, and the remaining calls are returned as unmatched.
 */
package com.yh.recordlib.utils

import com.yh.recordlib.TelephonyCenter
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.entity.RecordMappingInfo
import com.yh.recordlib.entity.SystemCallRecord

internal object RecordFilter {
    /**
     * 查找匹配的记录
     * @param systemRecords 系统原始通话记录
     * @param callRecords 基于系统通话记录的通话开始时间/结束时间
     */
    fun findMappingRecords(
        systemRecords: List<SystemCallRecord>,
        callRecords: List<CallRecord>
    ): RecordMappingInfo {
        // Sorting by descending start time lets the newest call claim its system entry before
        // older calls can.
        val tmpCallRecords = callRecords.sortedByDescending { it.callStartTime }.toMutableList()
        val tmpSystemCallRecords = systemRecords.sortedByDescending { it.date }.toMutableList()
        val mappingRecords = hashMapOf<SystemCallRecord, CallRecord>()
        findDateMapping(tmpCallRecords, tmpSystemCallRecords, mappingRecords)
        val noMappingCallRecords = tmpCallRecords.toList()
        return RecordMappingInfo().apply {
            this.noMappingRecords = noMappingCallRecords
            this.mappingRecords = mappingRecords.toMap()
        }
    }

    /**
     * 查找匹配通话记录
     */
    private fun findDateMapping(
        tmpCallRecords: MutableList<CallRecord>,
        tmpSystemCallRecords: MutableList<SystemCallRecord>,
        result: HashMap<SystemCallRecord, CallRecord>
    ) {
        if (tmpCallRecords.isEmpty()) {
            return
        }
        for (call in tmpCallRecords) {
            /**
             * 1.通话号码一致
             * 2.系统日志时间 - 通话开始时间 >= 0
             * 3.系统日志时间 - 通话开始时间 < max
             * 4.并且在系统日志时间 < 通话结束时间
             */
            var matchedSystem: SystemCallRecord? = null
            // minDateOffset narrows only in the branch for calls with no end time; calls with an
            // end time are ranked by minCallOffset instead.
            var minDateOffset = Long.MAX_VALUE
            var minCallOffset = Long.MAX_VALUE
            for (system in tmpSystemCallRecords) {
                //当前系统日志已关联则不继续
                if (result.containsKey(system)) {
                    continue
                }
                if (system.phoneNumber != call.phoneNumber) {
                    continue
                }
                // A system entry is considered only if its date falls in [callStartTime,
                // callStartTime + maxCallTimeOffset).
                val dateOffset = system.date - call.callStartTime //系统日志时间与通话开始时间偏移量
                //系统日志时间 < 通话开始时间, 同时系统日志时间 与 通话开始时间 超过一定的偏移量, 则不考虑关联
                if (dateOffset < 0L || dateOffset >= TelephonyCenter.get().recordConfigure.maxCallTimeOffset) {
                    continue
                }
                //偏移量大的不做关联
                if (dateOffset >= minDateOffset) {
                    continue
                }
                // A call with no end time takes the entry closest after its start. For example,
                // start 1000 with entries at 1500 and 1200 picks 1200.
                if (call.callEndTime <= 0L) {
                    matchedSystem = system
                    minDateOffset = dateOffset
                    continue
                }
                //系统日志时间 >= 通话结束时间, 则不考虑关联
                if (system.date >= call.callEndTime) {
                    continue
                }
                // The smallest callOffset wins, which is the latest entry before the end. For
                // example, start 1000 and end 5000 with entries at 3000 and 1200 give offsets 2000
                // and 3800, so 3000 is picked.
                val callOffset = call.callEndTime - system.date //系统时间 与 通话结束时间 偏移量
                //还需要系统日志时间在此通话结束时间之前，按理通话未产生后续偏移量大
                if (callOffset < minCallOffset) {
                    matchedSystem = system
                    minCallOffset = callOffset
                    continue
                }
            }
            /*该系统日志与当前通话关联*/
            if (null != matchedSystem) {
                result[matchedSystem] = call
                // The entry is removed after the inner loop, so the list is not changed while it
                // is being iterated, and later calls cannot claim this entry.
                tmpSystemCallRecords.remove(matchedSystem)
            }
        }
        if (result.isNotEmpty()) {
            // This is deferred until after the outer loop for the same reason, and it relies on
            // CallRecord equality to drop the matched calls.
            tmpCallRecords.removeAll(result.values)
        }
    }
}
