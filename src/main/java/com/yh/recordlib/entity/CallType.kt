/*
 * Stored by ordinal, so the order of the constants is part of the persisted format.
 */
package com.yh.recordlib.entity

/**
 * Direction of a call; [CallRecord.callType] holds the ordinal.
 */
enum class CallType {
    Unknown, CallIn, CallOut
}
