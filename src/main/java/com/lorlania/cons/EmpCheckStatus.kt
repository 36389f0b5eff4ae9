/*
 * Maps employee status codes to statuses, each with a display name and a short tag shared across
 * groups such as the three onboarding states. Jackson reads and writes each status as its integer
 * code.
 */
package com.lorlania.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * 人员状态
 */
enum class EmpCheckStatus(
    private val statusCode: Int,
    private val statusName: String,
    private val logogram: String
) {
    Unknown(-1, "未知", ""),
    Initialization(5361, "初始化", "跑盘"),
    WaitingForJoin(5362, "待入职", "跑盘"),
    JoinPendingReview(5363, "入职待审核", "跑盘"),

    Official(5351, "正式", ""),
    TryWorking(5352, "试用", ""),
    WaitingGoOut(5353, "待离职", "待离职"),
    JoinTermination(5364, "入职终止", "离职"),

    Dismissal(5371, "辞退", "离职"),
    NormalResignation(5372, "正常离职", "离职"),
    AutomaticResignation(5373, "自动离职", "离职");

    fun getLogogram(): String {
        return logogram
    }

    fun getStatusCode(): Int {
        return statusCode
    }

    fun getStatusName(): String {
        return statusName
    }

    /**
     * Returns the same value as getStatusCode, but only this getter is annotated as the serialized
     * form.
     */
    @JsonValue
    fun getStateCode(): Int {
        return statusCode
    }

    companion object {
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): EmpCheckStatus {
            // Any value matching no code resolves to Unknown, so callers never receive null.
            return values().firstOrNull {
                it.getStateCode() == EnumCreator.cast2Type(value, Int::class.javaObjectType)
            } ?: Unknown
        }
    }
}
