/*
 * Holds matched pairs keyed by log entry, plus the app records left without an entry; both start
 * empty.
 */
package com.yh.recordlib.entity

/**
 * Result of matching app call records to system call log entries.
 */
class RecordMappingInfo {
    var mappingRecords: Map<SystemCallRecord, CallRecord> = emptyMap()
    var noMappingRecords: List<CallRecord> = emptyList()
}
