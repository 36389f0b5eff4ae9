/*
 * Upload categories, each with a JSON value, an upload ID and a display name. JSON writes type and
 * reads it back through getItem.
 */
package com.telrevan.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * 上传类别
 * @property type Int 类别值（JSON 序列化使用）
 * @property typeId Int 上传标识
 * @property typeName String 上传类别名称
 */
enum class ExtraSrcType(
    @get:JsonValue val type: Int,
    @JvmField val typeId: Int,
    val typeName: String
) {

    @JsonEnumDefaultValue
    UNKNOWN(-1, -1, "未知"),

    /**
     * typeId is not unique (several entries share 1, 2 or 3), so only type identifies an entry.
     */
    HOUSE_IMG(0, 4, "房源图片"),

    SITE_SURVEY_IMG(1, 3, "空看图片"),

    HOUSE_VIDEO(2, 2, "房源视频"),

    SITE_SURVEY_VIDEO(3, 3, "空看视频"),

    ATT_MODIFY_APPLY_IMG(4, 1, "考勤补打卡图片"),

    ATT_MODIFY_APPLY_VIDEO(5, 2, "考勤补打卡视频"),

    MSR_LOG(6, 1, "手动同步通话记录日志"),

    FXW_SHARE_IMG(7, 1, "房星网资源分享-图片"),

    HOUSE_COMMEND_IMG(8, 1, "房评图片"),

    HOUSE_COMMEND_VIDEO(9, 2, "房评视频"),
    ;

    companion object {
        /**
         * A converted value that matches no type yields UNKNOWN: 2 gives HOUSE_VIDEO, while 42
         * gives UNKNOWN.
         */
        @JvmStatic
        @JsonCreator
        fun getItem(value: Any?): ExtraSrcType = EnumCreator.cast2Type(value, Int::class.javaObjectType).let { o ->
            values().firstOrNull { it.type == o } ?: UNKNOWN
        }
    }
}
