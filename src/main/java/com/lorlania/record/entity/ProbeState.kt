/*
 * Maps server report-status codes to states, where several codes can share one state. The matched
 * code is kept in realType.
 */
package com.lorlania.record.entity

/** 报备状态，types 为对应的服务端类型值 */

enum class ProbeState(val fromName: String,val types: IntArray,var realType:Int = 1) {
    UNKNOWN("未报备",intArrayOf(1)),
    Success("报备成功",intArrayOf(2,4)),
    Invalid("报备无效",intArrayOf(3)),
    Lapse("报备失败",intArrayOf(5,6));

    companion object {
        @JvmStatic
        fun typeOf(type: String?): ProbeState {
            // A non-numeric string makes toInt throw NumberFormatException.
            return typeOf(type?.toInt())
        }

        @JvmStatic
        fun typeOf(type: Int?): ProbeState {
            if (type == null) return UNKNOWN

            // For example, 4 returns Success and sets its realType to 4. An unmatched code such as
            // 9 returns UNKNOWN without changing realType.
            values().firstOrNull {
                type in it.types
            }?.let {
                it.realType = type
                return it
            }

            return UNKNOWN
        }
    }
}
