/*
 * Each status fixes a mark colour, parsed from hex once when the enum loads, a one-character
 * prefix and a Chinese name. Several statuses share a colour, so the prefix is what tells them
 * apart.
 */
package com.lorlania.starmate.attendance.table

import android.graphics.Color

/**
 * How a day's status shows in the attendance table: the mark's colour, its one-character prefix
 * and its name.
 */
enum class AttTableStatus(val color: Int, val prefix: String, val desc: String) {
    /**
     * Normal is the only status with an empty prefix, so its mark shows no character.
     */
    Normal(Color.parseColor("#B5B6BA"), "", "正常"),
    CHECK(Color.parseColor("#215BF1"), "补", "补卡"),
    ASK_FOR_LEAVE(Color.parseColor("#449156"), "假", "请假"),
    REST(Color.parseColor("#449156"), "休", "休息"),
    GO_OUT(Color.parseColor("#449156"), "外", "外出"),
    BE_LATE(Color.parseColor("#FC7A32"), "迟", "迟到"),
    LEAVE_EARLY(Color.parseColor("#FD3A47"), "早", "早退"),
    NOT_PRESENT(Color.parseColor("#FD3A47"), "旷", "旷工"),
    HOLIDAY(Color.parseColor("#449156"), "节", "节假日")
}
